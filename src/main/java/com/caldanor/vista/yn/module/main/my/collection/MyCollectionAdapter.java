package com.caldanor.vista.yn.module.main.my.collection;

import com.bumptech.glide.RequestManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldanor.vista.yn.R;
import com.caldanor.vista.yn.module.main.main.activity.bean.MainMenuBeanNew;

import java.util.List;

/**
 * 我的收藏条目：标题（moduleName）和日期（content）
 */
public class MyCollectionAdapter extends BaseQuickAdapter<MainMenuBeanNew, BaseViewHolder> {

    public MyCollectionAdapter(int layoutResId, List<MainMenuBeanNew> data, RequestManager glide) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MainMenuBeanNew item) {
        helper.setText(R.id.txt_title, item.getModuleName())
                .setText(R.id.txt_date, item.getContent());
    }
}
