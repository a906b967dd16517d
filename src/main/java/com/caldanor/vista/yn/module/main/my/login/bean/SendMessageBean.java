/*
 * Gson target for the shared code and msg reply, read by SMS sending and by real-name
 * certification.
 */
package com.caldanor.vista.yn.module.main.my.login.bean;

/**
 * 统一认证接口的返回：code 为 "P00000" 时成功，msg 为提示信息
 */
public class SendMessageBean {
    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
