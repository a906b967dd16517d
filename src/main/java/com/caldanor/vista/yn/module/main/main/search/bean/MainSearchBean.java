/*
 * Read-only holder for a page of policy rows: a numeric status and message beside a data object
 * with the rows, each holding a policy id, a title and a publish time. SearchNewsAdapterNew reads
 * the title and the time.
 */
package com.caldanor.vista.yn.module.main.main.search.bean;

import java.util.List;

/**
 * 政策列表（policylaw/api/policy/getList）：通知列表、政策搜索和首页跑马灯共用
 */
public class MainSearchBean {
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
        private List<RowsBean> rows;

        public List<RowsBean> getRows() {
            return rows;
        }

        public static class RowsBean {
            private String policyId;
            private String title;
            /** 发布时间，单位秒 */
            private long ctime;

            /**
             * policyId is a string key, unlike the int id used in collection rows.
             */
            public String getPolicyId() {
                return policyId;
            }

            public String getTitle() {
                return title;
            }

            public long getCtime() {
                return ctime;
            }
        }
    }
}
