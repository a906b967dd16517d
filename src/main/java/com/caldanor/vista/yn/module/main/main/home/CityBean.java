/*
 * Read-only data holder: the list in data holds rows that each expose just a regName, with no
 * setters.
 */
package com.caldanor.vista.yn.module.main.main.home;

import java.util.List;

/**
 * 城市列表（旧）：MainFragmentCityAdapter 的行
 */
public class CityBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String regName;

        public String getRegName() {
            return regName;
        }
    }
}
