/*
 * Read-only holder for one page of the user's collected policies: a numeric status and message,
 * then the paging fields pageNum and lastPage and the list of entries, each with an int id, a
 * title and a ctime. MyCollectionAdapter shows the title and ctime.
 */
package com.caldanor.vista.yn.module.main.my.collection;

import java.util.List;

/**
 * 我的收藏列表（policylaw/api/policy/getCollectionList）
 */
public class MyCollectInfoBean {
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
        private int pageNum;
        private int lastPage;
        private List<ListBean> list;

        public int getPageNum() {
            return pageNum;
        }

        public int getLastPage() {
            return lastPage;
        }

        public List<ListBean> getList() {
            return list;
        }

        /** 收藏的一条政策 */
        public static class ListBean {
            private int id;
            private String title;
            /**
             * MyCollectionAdapter hands this value to Utils.getTime exactly as received.
             */
            private long ctime;

            public int getId() {
                return id;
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
