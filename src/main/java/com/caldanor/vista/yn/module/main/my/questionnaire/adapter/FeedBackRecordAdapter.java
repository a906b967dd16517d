/*
 * Binds each feedback record to its list row. The numeric type string is mapped through
 * FeedBackEnum into a label, and the reply state picks both the status text and its color.
 */
package com.caldanor.vista.yn.module.main.my.questionnaire.adapter;

import android.support.annotation.Nullable;

import com.caldanor.vista.yn.R;
import com.caldanor.vista.yn.bean.FeedBackEnum;
import com.caldanor.vista.yn.core.util.Utils;
import com.caldanor.vista.yn.module.main.my.questionnaire.bean.FeedBackRecordBeanNew;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 我的反馈记录的一行：反馈内容、类型、反馈时间和回复状态
 */
public class FeedBackRecordAdapter extends BaseQuickAdapter<FeedBackRecordBeanNew.DataBean.ListBean, BaseViewHolder> {

    public FeedBackRecordAdapter(int layoutResId, @Nullable List<FeedBackRecordBeanNew.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FeedBackRecordBeanNew.DataBean.ListBean item) {
        String type = null;
        try {
            // Integer.parseInt throws NumberFormatException for null or non-numeric input. In that
            // case type stays null and the cell is blank instead of the row failing.
            type = FeedBackEnum.getCode(Integer.parseInt(item.getFeedbackType()));
        } catch (NumberFormatException e) {
        }
        // Only the exact string "1" counts as replied; null or any other value shows 未回复.
        boolean replied = "1".equals(item.getReplyState());
        // The colors are opaque ARGB ints: teal for a replied record and grey for an unreplied
        // one.
        helper.setText(R.id.txt_content, item.getFeedbackInfo())
                .setText(R.id.txt_type, type == null ? "" : type)
                .setText(R.id.txt_time, Utils.getTime(item.getFeedbackDate()))
                .setText(R.id.txt_state, replied ? "已回复" : "未回复")
                .setTextColor(R.id.txt_state, replied ? 0xFF3DBECB : 0xFF999999);
    }
}
