/*
 * Read-only holder for a city response: a status code beside a list of rows, each carrying a
 * display name (cantName) and a code (cantCode).
 */
package com.caldanor.vista.yn.module.main.main.home;

import java.util.List;

/**
 * 城市列表（cant/tree）：status 为 0 时 data 为城市行
 */
public class CityBeanNew {
    private int status;
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String cantName;
        private String cantCode;

        public String getCantName() {
            return cantName;
        }

        public String getCantCode() {
            return cantCode;
        }
    }
}
