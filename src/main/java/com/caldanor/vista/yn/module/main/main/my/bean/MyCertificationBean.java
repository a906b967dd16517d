/*
 * Read-only holder for the user info response: a code string and a data object with the account's
 * identity fields (id, phone, avatar, login and nick names, region code, role ids and names,
 * certificate number, real name), two int flags and the certification level. There are no setters,
 * so values stay as parsed.
 */
package com.caldanor.vista.yn.module.main.main.my.bean;

/**
 * 用户信息及认证状态（tyjr-uac/api/v1/userInfo）
 */
public class MyCertificationBean {
    private String code;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String phone;
        private String headAvatar;
        private String loginName;
        private String nickname;
        private String regCode;
        /**
         * Role ids and role names each arrive as a single string, not as lists.
         */
        private String roleIds;
        private String roleNames;
        private String certNo;
        private String name;
        private int nameFlag;
        private int imageFlag;
        /** 已通过的认证种类的位掩码：1 人像，2 实名，4 公安部，8 干部 */
        private String celebrityLevel;

        public int getId() {
            return id;
        }

        public String getPhone() {
            return phone;
        }

        public String getHeadAvatar() {
            return headAvatar;
        }

        public String getLoginName() {
            return loginName;
        }

        public String getNickname() {
            return nickname;
        }

        public String getRegCode() {
            return regCode;
        }

        public String getRoleIds() {
            return roleIds;
        }

        public String getRoleNames() {
            return roleNames;
        }

        public String getCertNo() {
            return certNo;
        }

        public String getName() {
            return name;
        }

        public int getNameFlag() {
            return nameFlag;
        }

        public int getImageFlag() {
            return imageFlag;
        }

        /**
         * Returned as a string, so callers must parse it before testing bits; for example "6" has
         * bits 2 and 4 set, meaning 实名 and 公安部 passed while 人像 and 干部 did not.
         */
        public String getCelebrityLevel() {
            return celebrityLevel;
        }
    }
}
