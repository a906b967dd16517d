/*
 * Binds each day map to one cell of the check-in strip. A cell shows a checked view, an unchecked
 * view labelled "+" and its position, or a gift icon on the final cell. Connector lines are drawn
 * between neighbouring cells.
 */
package com.caldanor.vista.yn.module.main.my.sign.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldanor.vista.yn.R;

import java.util.List;
import java.util.Map;

public class SignAdapter extends BaseQuickAdapter<Map<String, String>, BaseViewHolder> {

    /**
     * Same list the activity mutates. Its size at bind time decides which position counts as last.
     */
    private List<Map<String, String>> data;

    public SignAdapter(int layoutResId, List<Map<String, String>> data) {
        super(layoutResId, data);
        this.data = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, Map<String, String> item) {
        // check："1" 已签到，其他为未签到；最后一项显示礼物
        if (helper.getAdapterPosition() != data.size() - 1) {
            if ("1".equals(item.get("check"))) {
                helper.setVisible(R.id.rl_check,true);
                helper.setGone(R.id.rl_uncheck,false);
                helper.setGone(R.id.iv_gift,false);
            }else {
                helper.setVisible(R.id.rl_uncheck,true);
                helper.setGone(R.id.rl_check,false);
                helper.setGone(R.id.iv_gift,false);
                helper.setText(R.id.tv_uncheck,"+"+helper.getAdapterPosition());
            }
        }else {
            helper.setVisible(R.id.iv_gift,true);
            helper.setGone(R.id.rl_check,false);
            helper.setGone(R.id.rl_uncheck,false);
        }
        // Connector lines are hidden at the two ends of the strip: the first cell has no left line
        // and the last has no right line.
        if (helper.getAdapterPosition() == 0){
            helper.setVisible(R.id.view_line_left,false);
        }else {
            helper.setVisible(R.id.view_line_left,true);
        }

        if (helper.getAdapterPosition() == data.size() -1){
            helper.setVisible(R.id.view_line_right,false);
        }else {
            helper.setVisible(R.id.view_line_right,true);
        }

        // The label is one-based, so position 0 reads as day 1.
        helper.setText(R.id.tv_day,"第"+(helper.getAdapterPosition() +1 )+"天");
    }
}
