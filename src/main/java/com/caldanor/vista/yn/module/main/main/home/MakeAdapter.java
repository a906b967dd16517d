/*
 * Binds MainMenuBeanNew entries to list rows through BaseQuickAdapter. convert writes the module
 * name and content into two text views and applies the item's bg and icon values as background
 * resources, so those getters must return drawable resource ids. getIndex only records a position
 * in myPos.
 */
package com.caldanor.vista.yn.module.main.main.home;

import android.app.Activity;

import com.bumptech.glide.RequestManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldanor.vista.yn.R;
import com.caldanor.vista.yn.module.main.main.activity.bean.MainMenuBeanNew;

import java.util.List;

public class MakeAdapter extends BaseQuickAdapter<MainMenuBeanNew, BaseViewHolder> {

    private Activity context;

    private int myPos;

    private RequestManager glide;
    public MakeAdapter(Activity context, int id, List<MainMenuBeanNew> dataBeanList, RequestManager glide) {
        super(id, dataBeanList);
        this.glide = glide;
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MainMenuBeanNew item) {
        helper.setText(R.id.txt_title, item.getModuleName());
        helper.setText(R.id.txt_content, item.getContent());
        helper.getView(R.id.rel).setBackgroundResource(item.getBg());
        helper.getView(R.id.image_item).setBackgroundResource(item.getModuleIcon());

    }

    public void getIndex(int positon) {
        myPos = positon;
    }


}
