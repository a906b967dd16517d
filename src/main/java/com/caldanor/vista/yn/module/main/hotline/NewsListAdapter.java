/*
 * Binds each NewsListBean to a row of the layout id given to the constructor. It copies the title,
 * source, time and content into text views and shows an unread marker only when the item is not
 * read.
 */
package com.caldanor.vista.yn.module.main.hotline;

import android.view.View;

import com.bumptech.glide.RequestManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldanor.vista.yn.R;

import java.util.List;

public class NewsListAdapter extends BaseQuickAdapter<NewsListBean, BaseViewHolder> {

    private RequestManager glide;

    public NewsListAdapter(int layoutResId, List<NewsListBean> data, RequestManager glide) {
        super(layoutResId, data);
        this.glide = glide;
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsListBean item) {
        helper.setText(R.id.txt_title, item.getTitle());
        helper.setText(R.id.txt_source, item.getStrSource());
        helper.setText(R.id.txt_time, item.getTime());
        helper.setText(R.id.txt_content, item.getContent());
        // Both branches set the visibility explicitly because recycled row views keep the state of
        // the item they showed before. Setting only one case would leave a stale marker on reused
        // rows.
        if (item.isRead()) {
            helper.getView(R.id.txt_read).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.txt_read).setVisibility(View.VISIBLE);
        }
    }
}
