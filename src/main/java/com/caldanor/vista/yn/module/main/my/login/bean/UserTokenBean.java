/*
 * Gson target for the login reply. FragmentUserName.getToken checks the code first, then copies
 * each DataBean field into UserInfoManager.
 */
package com.caldanor.vista.yn.module.main.my.login.bean;

/**
 * 登录（tyjr-uac/oauth/token）的返回：code 为 "P00000" 时 data 中为令牌及用户 id
 */
public class UserTokenBean {
    private String code;
    private String msg;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * The token fields keep the server's underscore names, so Gson maps them by field name without
     * annotations.
     */
    public static class DataBean {
        private String access_token;
        private String token_type;
        private String refresh_token;
        /**
         * Both ids are primitive ints, so an id the JSON omits reads as 0 and is stored that way.
         */
        private int userId;
        private int memberId;

        public String getAccess_token() {
            return access_token;
        }

        public String getToken_type() {
            return token_type;
        }

        public String getRefresh_token() {
            return refresh_token;
        }

        public int getUserId() {
            return userId;
        }

        public int getMemberId() {
            return memberId;
        }
    }
}
