/*
 * Gson target holding the status and msg of a nickname or e-mail update reply.
 */
package com.caldanor.vista.yn.module.main.my.real;

/**
 * 修改昵称、邮箱的结果（updateNickName、natureUpdate）
 */
public class ChangeNickNameBean {
    private int status;
    private String msg;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }
}
