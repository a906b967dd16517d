/*
 * Read-only holder for the expert appointment list: a numeric status and message beside a data
 * object wrapping the list of appointments. Each appointment carries a string-coded state, a
 * cancel flag and a consult type plus a ctime timestamp. Unlike the other holders here, its rows
 * have setters, so callers can rewrite them after parsing.
 */
package com.caldanor.vista.yn.module.main.main.home;

import java.util.List;

/**
 * 我的预约 (onestopservice/api/getExpertAppointment): status 0 is success.
 */
public class MakeBean {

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

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            /** 1 待排期, 2 已排期, 3 已结束 */
            private String state;
            /** "1" when cancelled */
            private String isDelete;
            /**
             * Creation time as a long; this class does not fix its unit.
             */
            private long ctime;
            /** a ConsultTypeEnum code */
            private String consultType;

            public String getState() {
                return state;
            }

            public void setState(String state) {
                this.state = state;
            }

            public String getIsDelete() {
                return isDelete;
            }

            public void setIsDelete(String isDelete) {
                this.isDelete = isDelete;
            }

            public long getCtime() {
                return ctime;
            }

            public void setCtime(long ctime) {
                this.ctime = ctime;
            }

            /**
             * Held as a string, so it must be parsed to int before ConsultTypeEnum.getCode, which
             * returns an empty string for an unknown code such as 4.
             */
            public String getConsultType() {
                return consultType;
            }

            public void setConsultType(String consultType) {
                this.consultType = consultType;
            }
        }
    }
}
