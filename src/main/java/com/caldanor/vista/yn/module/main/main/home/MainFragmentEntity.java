/*
 * Section entity for the bottom list. Header entries carry a title and an optional icon string
 * that MainBottomAdapter loads in convertHead. Item entries wrap an app entry in t and leave icon
 * null.
 */
package com.caldanor.vista.yn.module.main.main.home;

import com.chad.library.adapter.base.entity.SectionEntity;

public class MainFragmentEntity extends SectionEntity<MainFragmentBean.DataBean.HotBean.AppListBean> {
    private String icon;

    public MainFragmentEntity(boolean isHeader, String header) {
        super(isHeader, header);
    }
    public MainFragmentEntity(boolean isHeader, String header, String icon) {
        super(isHeader, header);
        this.icon=icon;
    }
    public MainFragmentEntity(MainFragmentBean.DataBean.HotBean.AppListBean dataBean) {
        super(dataBean);
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
