/*
 * Binds each main-menu entry to a row. The row's text is the module name, and the icon view's
 * background is the module icon used as a drawable resource id.
 */
package com.caldanor.vista.yn.module.main.main.home;

import android.widget.ImageView;

import com.bumptech.glide.RequestManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldanor.vista.yn.R;
import com.caldanor.vista.yn.module.main.main.activity.bean.MainMenuBeanNew;

import java.util.List;

public class MainBannerTabAdapter extends BaseQuickAdapter<MainMenuBeanNew,BaseViewHolder> {
    private RequestManager glide;
    public MainBannerTabAdapter(int layoutResId, List<MainMenuBeanNew> data,RequestManager glide ) {
        super(layoutResId, data);
        this.glide=glide;
    }

    @Override
    protected void convert(BaseViewHolder helper, MainMenuBeanNew item) {
        helper.setText(R.id.tv_menu_item,item.getModuleName());
        ImageView imageView=helper.getView(R.id.iv_menu_item);
        // The icon is applied directly from a resource id, not loaded through the stored
        // RequestManager, so getModuleIcon must name a valid drawable.
        imageView.setBackgroundResource(item.getModuleIcon());
    }
}
