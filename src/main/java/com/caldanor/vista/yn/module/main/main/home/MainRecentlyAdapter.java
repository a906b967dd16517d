/*
 * Binds each recently used module row from MainMenuBeanNew: moduleName goes into tv_menu_item and
 * iconUrl is loaded into iv_menu_item via GlideShowUtils, with icon_menu_default as the fallback.
 * It uses the same item view ids as MainMenuAdapterNew.
 */
package com.caldanor.vista.yn.module.main.main.home;

import com.bumptech.glide.RequestManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldanor.vista.yn.R;
import com.caldanor.vista.yn.core.util.GlideShowUtils;
import com.caldanor.vista.yn.module.main.main.activity.bean.MainMenuBeanNew;

import java.util.List;

/**
 * 最近使用：名称与网络图标
 */
public class MainRecentlyAdapter extends BaseQuickAdapter<MainMenuBeanNew, BaseViewHolder> {
    /**
     * The caller's Glide manager, reused for every row.
     */
    private RequestManager glide;

    public MainRecentlyAdapter(int layoutResId, List<MainMenuBeanNew> data, RequestManager glide) {
        super(layoutResId, data);
        this.glide = glide;
    }

    @Override
    protected void convert(BaseViewHolder helper, MainMenuBeanNew item) {
        helper.setText(R.id.tv_menu_item, item.getModuleName());
        GlideShowUtils.GlidePicture(glide, item.getIconUrl(), helper.getView(R.id.iv_menu_item), R.drawable.icon_menu_default, false);
    }
}
