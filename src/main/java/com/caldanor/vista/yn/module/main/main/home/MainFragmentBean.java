/*
 * Read-only holder for the grouped home-app response: a code string and a data object with three
 * lists. Only the hot list has typed content: each group has a name, an icon and its apps, and
 * each app has a name, an icon and a redirect URI. The homemid and preferential element types
 * declare no fields, so their rows carry nothing readable.
 */
package com.caldanor.vista.yn.module.main.main.home;

import java.util.List;

/**
 * 首页应用分组（application/home/getHomeAppList）
 */
public class MainFragmentBean {
    private String code;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<HomemidBean> homemid;
        private List<HotBean> hot;
        private List<PreferentialBean> preferential;

        public List<HomemidBean> getHomemid() {
            return homemid;
        }

        public List<HotBean> getHot() {
            return hot;
        }

        public List<PreferentialBean> getPreferential() {
            return preferential;
        }

        public static class HomemidBean {
        }

        public static class PreferentialBean {
        }

        /**
         * A named group with an icon URL and its list of apps; the list may be null or empty when
         * the group has none.
         */
        public static class HotBean {
            private String groupName;
            private String groupIcon;
            private List<AppListBean> appList;

            public String getGroupName() {
                return groupName;
            }

            public String getGroupIcon() {
                return groupIcon;
            }

            public List<AppListBean> getAppList() {
                return appList;
            }

            /**
             * One app inside a hot group; redirectUri holds its target address as a plain string.
             */
            public static class AppListBean {
                private String appName;
                private String appIcon;
                private String redirectUri;

                public String getAppName() {
                    return appName;
                }

                public String getAppIcon() {
                    return appIcon;
                }

                public String getRedirectUri() {
                    return redirectUri;
                }
            }
        }
    }
}
