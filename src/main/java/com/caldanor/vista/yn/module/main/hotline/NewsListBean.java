/*
 * A row for the key-notice list: title, source, time, content and a read flag, all set once in the
 * constructor and only read through getters, since there are no setters.
 */
package com.caldanor.vista.yn.module.main.hotline;

/**
 * 重点通知列表的一行
 */
public class NewsListBean {
    private String title;
    private String strSource;
    private String time;
    private String content;
    private boolean read;

    public NewsListBean(String title, String strSource, String time, String content, boolean read) {
        this.title = title;
        this.strSource = strSource;
        this.time = time;
        this.content = content;
        this.read = read;
    }

    public String getTitle() {
        return title;
    }

    public String getStrSource() {
        return strSource;
    }

    public String getTime() {
        return time;
    }

    public String getContent() {
        return content;
    }

    public boolean isRead() {
        return read;
    }
}
