/*
 * Read-only holder for one collected item's detail: a numeric status and message, and a data
 * object with the item name, the organisation name, the publish time and the body.
 */
package com.caldanor.vista.yn.module.main.my.collection;

/**
 * 收藏详情（sc-web-manager/netpDynamicInfos/web/{id}）
 */
public class MyCollectionDetailsBean {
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
        private String infoName;
        private String corgName;
        /** 发布时间，单位毫秒 */
        private long ctime;
        /** 正文 HTML */
        private String dynamicContent;

        public String getInfoName() {
            return infoName;
        }

        public String getCorgName() {
            return corgName;
        }

        /**
         * Already in milliseconds, unlike the second-based ctime of SearchDetailsBean, so it needs
         * no scaling before formatting.
         */
        public long getCtime() {
            return ctime;
        }

        public String getDynamicContent() {
            return dynamicContent;
        }
    }
}
