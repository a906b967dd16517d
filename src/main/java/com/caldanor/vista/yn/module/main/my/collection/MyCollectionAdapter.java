/*
 * Binds each collected policy: the title goes into txt_title and ctime, formatted by
 * Utils.getTime, into txt_date. The RequestManager parameter is only taken by the constructor, and
 * rows show no image.
 */
package com.caldanor.vista.yn.module.main.my.collection;

import com.bumptech.glide.RequestManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldanor.vista.yn.R;
import com.caldanor.vista.yn.core.util.Utils;

import java.util.List;

/**
 * 我的收藏条目：标题和收藏日期
 */
public class MyCollectionAdapter extends BaseQuickAdapter<MyCollectInfoBean.DataBean.ListBean, BaseViewHolder> {

    public MyCollectionAdapter(int layoutResId, List<MyCollectInfoBean.DataBean.ListBean> data, RequestManager glide) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyCollectInfoBean.DataBean.ListBean item) {
        // ctime goes to Utils.getTime as received, with no scaling.
        helper.setText(R.id.txt_title, item.getTitle())
                .setText(R.id.txt_date, Utils.getTime(item.getCtime()));
    }
}
