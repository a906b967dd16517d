/*
 * Read-only holder for one page of service search results: a code and message beside a data object
 * with the paging counters and the rows of the page. Each row carries an id, name, target URL,
 * icon URL and a kind code. Fields are only filled from outside, so data or list may be null.
 */
package com.caldanor.vista.yn.module.main.main.home;

import java.util.List;

/**
 * 服务搜索（application/home/search）的返回：code P00000 为成功，data 为一页应用
 */
public class MainFragmentSearchBean {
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

    public static class DataBean {
        private int totalPage;
        private int currPage;
        private List<ListBean> list;

        public int getTotalPage() {
            return totalPage;
        }

        public int getCurrPage() {
            return currPage;
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * One search hit; MainFragmentSearchAdapter reads only its name and icon.
         */
        public static class ListBean {
            private String id;
            private String name;
            private String url;
            private String icon;
            //msg 为资讯，其他为应用
            private String code;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getUrl() {
                return url;
            }

            public String getIcon() {
                return icon;
            }

            public String getCode() {
                return code;
            }
        }
    }
}
