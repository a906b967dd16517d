/*
 * Binds each policy search row: the title goes into txt_title and the formatted publish time into
 * txt_date. The RequestManager parameter is only taken by the constructor, and rows show no image.
 */
package com.caldanor.vista.yn.module.main.main.search.adapter;

import com.bumptech.glide.RequestManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldanor.vista.yn.R;
import com.caldanor.vista.yn.core.util.Utils;
import com.caldanor.vista.yn.module.main.main.search.bean.MainSearchBean;

import java.util.List;

/**
 * 政策搜索结果：标题和发布时间（无图条目）
 */
public class SearchNewsAdapterNew extends BaseQuickAdapter<MainSearchBean.DataBean.RowsBean, BaseViewHolder> {

    public SearchNewsAdapterNew(int layoutResId, List<MainSearchBean.DataBean.RowsBean> data, RequestManager glide) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MainSearchBean.DataBean.RowsBean item) {
        // ctime is in seconds, so it is multiplied by 1000 to give milliseconds for Utils.getTime;
        // for example 1600000000 becomes 1600000000000.
        helper.setText(R.id.txt_title, item.getTitle())
                .setText(R.id.txt_date, Utils.getTime(item.getCtime() * 1000L));
    }
}
