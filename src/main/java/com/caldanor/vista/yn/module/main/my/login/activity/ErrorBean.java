/*
 * Holds the message text that Gson reads from a failed reply's JSON; RegisterActivity shows it in
 * a toast.
 */
package com.caldanor.vista.yn.module.main.my.login.activity;

/**
 * 接口出错时的返回，message 为提示信息
 */
public class ErrorBean {
    private String message;

    public String getMessage() {
        return message;
    }
}
