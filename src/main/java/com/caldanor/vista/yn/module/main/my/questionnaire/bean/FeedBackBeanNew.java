/*
 * Gson target for the newer feedback submit reply, read through its int status only.
 */
package com.caldanor.vista.yn.module.main.my.questionnaire.bean;

/**
 * 意见反馈提交结果（yn-web-manager/webFeedbacks/web/api）：status 为 0 时成功
 */
public class FeedBackBeanNew {
    private int status;
    private String msg;

    public int getStatus() {
        return status;
    }
}
