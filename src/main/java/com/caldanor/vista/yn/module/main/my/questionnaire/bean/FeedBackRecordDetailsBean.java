/*
 * Gson target for the details of one feedback, with the user's text and pictures alongside the
 * reply's text and pictures. The two picture lists use separate element types that each carry only
 * a file path.
 */
package com.caldanor.vista.yn.module.main.my.questionnaire.bean;

import java.util.List;

/**
 * 一条反馈的详情（yn-web-manager/webFeedbacks/web/{id}）：反馈与回复的时间、内容、图片，反馈类型
 */
public class FeedBackRecordDetailsBean {
    private int status;
    private String msg;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private long feedbackDate;
        /**
         * Like feedbackDate, a long; it stays 0 when the JSON omits it.
         */
        private long replyTime;
        private String feedbackInfo;
        private String feedbackReply;
        /**
         * A string like the type in the record list, not an int.
         */
        private String feedbackType;
        /**
         * Either picture list is null when the JSON omits it, so callers must check before
         * looping.
         */
        private List<ImgFileListBean> imgFileList;
        private List<ReplyImgListBean> replyImgList;

        public long getFeedbackDate() {
            return feedbackDate;
        }

        public long getReplyTime() {
            return replyTime;
        }

        public String getFeedbackInfo() {
            return feedbackInfo;
        }

        public String getFeedbackReply() {
            return feedbackReply;
        }

        public String getFeedbackType() {
            return feedbackType;
        }

        public List<ImgFileListBean> getImgFileList() {
            return imgFileList;
        }

        public List<ReplyImgListBean> getReplyImgList() {
            return replyImgList;
        }

        /** 反馈的图片 */
        public static class ImgFileListBean {
            private String filePath;

            public String getFilePath() {
                return filePath;
            }
        }

        /** 回复的图片 */
        public static class ReplyImgListBean {
            private String filePath;

            public String getFilePath() {
                return filePath;
            }
        }
    }
}
