/*
 * Adapter for the tag list of NewsTagTabBean items. convert writes each name and colours it by
 * comparing the row's adapter position with the index stored through getIndex, so exactly one row,
 * the one at index, is blue.
 */
package com.caldanor.vista.yn.module.main.hotline;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.bumptech.glide.RequestManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldanor.vista.yn.R;
import com.caldanor.vista.yn.module.NewsTagTabBean;

import java.util.List;

/**
 * 消息分类标签；getIndex(position) 记下选中的标签，选中的标签蓝色显示
 */
public class NewsAdapter extends BaseQuickAdapter<NewsTagTabBean.DataBean.ListBean, BaseViewHolder> {

    private RequestManager glide;
    private int index = 0;

    public NewsAdapter(Context context, int layoutResId, List<NewsTagTabBean.DataBean.ListBean> data, RequestManager glide) {
        super(layoutResId, data);
        this.glide = glide;
    }

    /**
     * This only stores the index; the caller must refresh the list, for example with
     * notifyDataSetChanged, before the colours change.
     */
    public void getIndex(int position) {
        this.index = position;
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsTagTabBean.DataBean.ListBean item) {
        TextView txt_name = helper.getView(R.id.txt_name);
        txt_name.setText(item.getName());
        txt_name.setTextColor(helper.getAdapterPosition() == index ? Color.parseColor("#0070F9") : Color.parseColor("#666666"));
    }
}
