/*
 * Read-only holder for the home banner response: a code string and a data object wrapping a list
 * of region banners, each with a name, image URL, type and link. The nesting follows the response
 * shape, and with no setters or constructor any level stays null when nothing fills it, so callers
 * must check data and the list before reading.
 */
package com.caldanor.vista.yn.module.main.main.home;

import java.util.List;

/**
 * 首页轮播（application/index/selBannerList）
 */
public class MainBannerTopBean {
    private String code;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<RegionBannerListBean> regionBannerList;

        public List<RegionBannerListBean> getRegionBannerList() {
            return regionBannerList;
        }

        public static class RegionBannerListBean {
            private String bannerName;
            private String bannerUrl;
            private String bannerType;
            private String bannerLink;

            public String getBannerName() {
                return bannerName;
            }

            public String getBannerUrl() {
                return bannerUrl;
            }

            public String getBannerType() {
                return bannerType;
            }

            public String getBannerLink() {
                return bannerLink;
            }
        }
    }
}
