/*
 * Binds appointment records to rows. convert shows ctime as formatted by Utils.getTime and writes
 * the ConsultTypeEnum.getCode result for consultType into both txt_xl and txt_title. getIndex only
 * stores a position in myPos.
 */
package com.caldanor.vista.yn.module.main.main.home;

import android.app.Activity;

import com.bumptech.glide.RequestManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldanor.vista.yn.R;
import com.caldanor.vista.yn.core.util.Utils;

import java.util.List;

public class MakeDetailsAdapter extends BaseQuickAdapter<MakeBean.DataBean.ListBean, BaseViewHolder> {

    private Activity context;

    private int myPos;

    private RequestManager glide;
    public MakeDetailsAdapter(Activity context, int id, List<MakeBean.DataBean.ListBean> dataBeanList, RequestManager glide) {
        super(id, dataBeanList);
        this.glide = glide;
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MakeBean.DataBean.ListBean item) {
        helper.setText(R.id.tv_time, Utils.getTime(item.getCtime()));
        // consultType must hold a decimal integer string; Integer.valueOf throws
        // NumberFormatException for null or any other text, which aborts binding the row.
        helper.setText(R.id.txt_xl, ConsultTypeEnum.getCode(Integer.valueOf(item.getConsultType())));
        helper.setText(R.id.txt_title, ConsultTypeEnum.getCode(Integer.valueOf(item.getConsultType())));

    }

    public void getIndex(int positon) {
        myPos = positon;
    }


}
