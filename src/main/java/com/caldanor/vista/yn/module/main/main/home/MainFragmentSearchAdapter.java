/*
 * Binds each service search row: the name goes into txt_name and the icon URL is loaded through
 * GlideShowUtils with the given Glide RequestManager, with icon_search_app as the fallback image.
 */
package com.caldanor.vista.yn.module.main.main.home;

import com.bumptech.glide.RequestManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldanor.vista.yn.R;
import com.caldanor.vista.yn.core.util.GlideShowUtils;

import java.util.List;

/**
 * 服务搜索结果：图标与名称
 */
public class MainFragmentSearchAdapter extends BaseQuickAdapter<MainFragmentSearchBean.DataBean.ListBean, BaseViewHolder> {

    /**
     * Supplied by the owner, so every row's image load goes through the same RequestManager and is
     * tied to whatever it was created for.
     */
    private RequestManager glide;

    public MainFragmentSearchAdapter(int layoutResId, List<MainFragmentSearchBean.DataBean.ListBean> data, RequestManager glide) {
        super(layoutResId, data);
        this.glide = glide;
    }

    @Override
    protected void convert(BaseViewHolder helper, MainFragmentSearchBean.DataBean.ListBean item) {
        helper.setText(R.id.txt_name, item.getName());
        GlideShowUtils.GlidePicture(glide, item.getIcon(), helper.getView(R.id.iv_icon), R.drawable.icon_search_app, true);
    }
}
