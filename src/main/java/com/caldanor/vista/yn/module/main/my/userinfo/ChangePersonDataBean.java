/*
 * Carries only a response's code string, read back through getCode.
 */
package com.caldanor.vista.yn.module.main.my.userinfo;

/**
 * 修改头像的结果（uac-boot/nature/user/updateNickName）
 */
public class ChangePersonDataBean {
    private String code;

    public String getCode() {
        return code;
    }
}
