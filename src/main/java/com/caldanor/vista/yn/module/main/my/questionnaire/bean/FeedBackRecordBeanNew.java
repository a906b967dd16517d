/*
 * Gson target for one page of the user's feedback records. DataBean carries the page numbers and
 * the list, and each ListBean is one row that FeedBackRecordAdapter binds.
 */
package com.caldanor.vista.yn.module.main.my.questionnaire.bean;

import java.util.List;

/**
 * 我的反馈记录列表（yn-web-manager/webFeedbacks/web/getPage）
 */
public class FeedBackRecordBeanNew {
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
        private int pageNum;
        private int lastPage;
        /**
         * Null when the JSON has no list, because Gson leaves an absent field at its default.
         */
        private List<ListBean> list;

        public int getPageNum() {
            return pageNum;
        }

        public int getLastPage() {
            return lastPage;
        }

        public List<ListBean> getList() {
            return list;
        }

        /** 一条反馈：内容、类型（1 业务 2 产品 3 其他）、反馈时间、回复状态（0 未回复 1 已回复） */
        public static class ListBean {
            private long id;
            private String feedbackInfo;
            /**
             * Kept as a string; the adapter parses it to an int and leaves the type blank when it
             * is not a number.
             */
            private String feedbackType;
            /**
             * Passed as a long to Utils.getTime to produce the displayed time.
             */
            private long feedbackDate;
            /**
             * Also a string; the adapter compares it with "1" to choose between replied and not
             * replied.
             */
            private String replyState;

            public long getId() {
                return id;
            }

            public String getFeedbackInfo() {
                return feedbackInfo;
            }

            public String getFeedbackType() {
                return feedbackType;
            }

            public long getFeedbackDate() {
                return feedbackDate;
            }

            public String getReplyState() {
                return replyState;
            }
        }
    }
}
