/*
 * Gson target for a feedback submit reply. data is a plain Object, so whatever JSON value the
 * server sends maps into it.
 */
package com.caldanor.vista.yn.module.main.my.questionnaire.bean;

/**
 * 意见反馈提交结果（tyjr-manager-api/manager/question/addInfo）：code 为 "P00000" 且 data 不为空时成功
 */
public class FeedBackBean {
    private String code;
    private String msg;
    private Object data;

    public String getCode() {
        return code;
    }

    public Object getData() {
        return data;
    }
}
