/*
 * Picture-grid adapter for feedback that draws either the add cell or a chosen image with a delete
 * badge. Images load through the Glide RequestManager passed in, and taps on the badge are routed
 * to the adapter's item-child click listener.
 */
package com.caldanor.vista.yn.module.main.my.questionnaire.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.caldanor.vista.yn.R;
import com.caldanor.vista.yn.module.main.my.questionnaire.bean.PicBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 意见反馈的图片格子：添加格子（type "normal"）显示加号，图片格子显示图片和删除角标 pic_close
 */
public class QuestionnairePicAdapter extends BaseQuickAdapter<PicBean, BaseViewHolder> {

    private final RequestManager glide;

    public QuestionnairePicAdapter(int layoutResId, @Nullable List<PicBean> data, RequestManager glide, Context context) {
        super(layoutResId, data);
        this.glide = glide;
        // mContext belongs to the base adapter; it is set here from the caller's context.
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, PicBean item) {
        ImageView pic = helper.getView(R.id.iv_pic);
        if ("normal".equals(item.getType())) {
            // Clears any pending Glide load on a recycled view, so an earlier image cannot land on
            // top of the plus icon.
            glide.clear(pic);
            helper.setImageResource(R.id.iv_pic, R.drawable.icon_questionnaire_add)
                    .setGone(R.id.pic_close, false);
        } else {
            // Center-crop fills the square cell with the picture from the chosen file.
            glide.load(item.getFile()).apply(RequestOptions.centerCropTransform()).into(pic);
            // Registering pic_close lets the owner's child-click listener remove this picture.
            helper.setGone(R.id.pic_close, true).addOnClickListener(R.id.pic_close);
        }
    }
}
