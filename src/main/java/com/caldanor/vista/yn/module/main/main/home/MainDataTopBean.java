/*
 * Read-only holder for the home core-menu response: a numeric status and message beside a list of
 * menu entries, each with a name, type, target URL and icon URL. MainMenuAdapterNew shows the name
 * and icon of each entry.
 */
package com.caldanor.vista.yn.module.main.main.home;

import java.util.List;

/**
 * 首页核心菜单（netpAppConfigs/getList）
 */
public class MainDataTopBean {
    private int status;
    private String msg;
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String appName;
        private String appType;
        private String appUrl;
        private String configIcon;

        public String getAppName() {
            return appName;
        }

        public String getAppType() {
            return appType;
        }

        public String getAppUrl() {
            return appUrl;
        }

        public String getConfigIcon() {
            return configIcon;
        }
    }
}
