/*
 * A message row holding a title, content, a date and an id; the id stays 0 when the three-argument
 * constructor is used.
 */
package com.caldanor.vista.yn.module.main.hotline;

/**
 * 消息列表的一行（本地示例数据）
 */
public class NewsVerticalBean {
    private String title;
    private String content;
    private String date;
    private int id;

    public NewsVerticalBean(String title, String content, String date) {
        this.title = title;
        this.content = content;
        this.date = date;
    }

    public NewsVerticalBean(String title, String content, String date, int id) {
        this(title, content, date);
        this.id = id;
    }
}
