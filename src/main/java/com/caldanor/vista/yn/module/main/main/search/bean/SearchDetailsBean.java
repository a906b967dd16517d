/*
 * Read-only holder for one policy's detail: a numeric status and message, and a data object
 * carrying the publish time and the body. Nothing here formats or renders either value.
 */
package com.caldanor.vista.yn.module.main.main.search.bean;

/**
 * 政策详情（policylaw/api/policy/getContent）
 */
public class SearchDetailsBean {
    private int status;
    private String msg;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /** 发布时间，单位秒 */
        private long ctime;
        /** 正文 HTML */
        private String content;

        public long getCtime() {
            return ctime;
        }

        public String getContent() {
            return content;
        }
    }
}
