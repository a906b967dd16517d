/*
 * Holds the parsed tag-list response: a code, and a data object whose list gives the tag names
 * that NewsAdapter draws, one row per ListBean.
 */
package com.caldanor.vista.yn.module;

import java.util.List;

/**
 * 消息分类标签（application/messages/tagListByType）的返回
 */
public class NewsTagTabBean {
    private String code;
    private DataBean data;

    public String getCode() {
        return code;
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
            private String name;

            public String getName() {
                return name;
            }
        }
    }
}
