/*
 * Serializable holder for one list of MessageNumBean.DataBean, read and replaced through getBeans
 * and setBeans on its single field.
 */
package com.caldanor.vista.yn.module.main.hotline;

import java.io.Serializable;
import java.util.List;

public class NoticeDeleteStatusBean implements Serializable {
    private List<MessageNumBean.DataBean> bean;

    public List<MessageNumBean.DataBean> getBeans() {
        return bean;
    }

    public void setBeans(List<MessageNumBean.DataBean> beans) {
        this.bean = beans;
    }
}
