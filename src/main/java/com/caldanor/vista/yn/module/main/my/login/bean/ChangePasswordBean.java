package com.caldanor.vista.yn.module.main.my.login.bean;

/**
 * 只关心 status 的返回（0 为成功；否则按 ErrorBean 读 message）
 */
public class ChangePasswordBean {
    private int status;

    public int getStatus() {
        return status;
    }
}
