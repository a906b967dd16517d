/*
 * Mirrors a response made of a status number, a message and a data object whose nested DataBean
 * holds the user's name, nickname, phone and email as strings. There are no setters or
 * constructors, so the fields are filled by whatever writes private fields directly.
 */
package com.caldanor.vista.yn.module.main.my.userinfo;

/**
 * 登录用户信息（uac-boot/userManage/nature/getLoginInfo）
 */
public class UserInfoBeanNew {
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

    /**
     * Static nested, so it is built without an outer instance; data stays null when nothing fills
     * it.
     */
    public static class DataBean {
        private String userName;
        private String nickName;
        private String phone;
        private String email;

        public String getUserName() {
            return userName;
        }

        public String getNickName() {
            return nickName;
        }

        public String getPhone() {
            return phone;
        }

        public String getEmail() {
            return email;
        }
    }
}
