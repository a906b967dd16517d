/*
 * Binds server message rows to list items. The title comes from NewsEnum looked up by the row's
 * type, and the date is Utils.getTime applied to the row's ctime. The text colors show whether the
 * row is read.
 */
package com.caldanor.vista.yn.module.main.hotline;

import android.graphics.Color;
import android.widget.TextView;

import com.bumptech.glide.RequestManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldanor.vista.yn.R;
import com.caldanor.vista.yn.bean.NewsEnum;
import com.caldanor.vista.yn.core.util.Utils;

import java.util.List;

public class NewsVerticalAdapter extends BaseQuickAdapter<NewsTabListBean.DataBean.RowsBean, BaseViewHolder> {

    private RequestManager glide;

    public NewsVerticalAdapter(int layoutResId, List<NewsTabListBean.DataBean.RowsBean> data, RequestManager glide) {
        super(layoutResId, data);
        this.glide = glide;
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsTabListBean.DataBean.RowsBean item) {

        // The title view shows the NewsEnum lookup of the type code, not any title text carried by
        // the row.
        helper.setText(R.id.txt_title, NewsEnum.getCode(item.getType()));
        helper.setText(R.id.txt_content, item.getContent());
        helper.setText(R.id.txt_date, Utils.getTime(item.getCtime()));

        TextView txt_content = helper.getView(R.id.txt_content);
        TextView txt_title = helper.getView(R.id.txt_title);

        // Status "01" gets the darker colors. Any other value takes the lighter branch, including
        // null, because equals is called on the literal. Both branches set both colors so that a
        // recycled view never keeps the previous row's colors.
        if ("01".equals(item.getStatus())) {
            //未读
            txt_content.setTextColor(Color.parseColor("#353535"));
            txt_title.setTextColor(Color.parseColor("#000000"));
        } else {
            txt_content.setTextColor(Color.parseColor("#99999999"));
            txt_title.setTextColor(Color.parseColor("#7f7f7f"));
        }
    }
}
