/*
 * Binds each core-menu entry from MainDataTopBean: appName goes into tv_menu_item and configIcon
 * is loaded into iv_menu_item through GlideShowUtils with the shared RequestManager, falling back
 * to icon_menu_default.
 */
package com.caldanor.vista.yn.module.main.main.home;

import com.bumptech.glide.RequestManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldanor.vista.yn.R;
import com.caldanor.vista.yn.core.util.GlideShowUtils;

import java.util.List;

/**
 * 首页核心菜单：名称与网络图标
 */
public class MainMenuAdapterNew extends BaseQuickAdapter<MainDataTopBean.DataBean, BaseViewHolder> {
    /**
     * Kept from the constructor; every row load goes through this same Glide manager.
     */
    private RequestManager glide;

    public MainMenuAdapterNew(int layoutResId, List<MainDataTopBean.DataBean> data, RequestManager glide) {
        super(layoutResId, data);
        this.glide = glide;
    }

    @Override
    protected void convert(BaseViewHolder helper, MainDataTopBean.DataBean item) {
        helper.setText(R.id.tv_menu_item, item.getAppName());
        GlideShowUtils.GlidePicture(glide, item.getConfigIcon(), helper.getView(R.id.iv_menu_item), R.drawable.icon_menu_default, false);
    }
}
