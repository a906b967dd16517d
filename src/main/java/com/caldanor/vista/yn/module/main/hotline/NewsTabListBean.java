/*
 * A parsed message-list page: a status, and data with the total count, the page number and the
 * rows of that page. Each row carries an id, a type, the content, ctime, a status string and the
 * sender's name.
 */
package com.caldanor.vista.yn.module.main.hotline;

import java.util.List;

/**
 * 消息列表（manage/hlw/getMessageList）的返回：status 0 为成功，data 为一页消息
 */
public class NewsTabListBean {
    private int status;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int totalCount;
        private int page;
        private List<RowsBean> rows;

        public int getTotalCount() {
            return totalCount;
        }

        public int getPage() {
            return page;
        }

        public List<RowsBean> getRows() {
            return rows;
        }

        public static class RowsBean {
            private String id;
            private int type;
            private String content;
            /**
             * ctime is kept as a long, just as it is received.
             */
            private long ctime;
            //01 未读，02 已读
            private String status;
            private String sendName;

            public String getId() {
                return id;
            }

            public int getType() {
                return type;
            }

            public String getContent() {
                return content;
            }

            public long getCtime() {
                return ctime;
            }

            public String getStatus() {
                return status;
            }

            public String getSendName() {
                return sendName;
            }
        }
    }
}
