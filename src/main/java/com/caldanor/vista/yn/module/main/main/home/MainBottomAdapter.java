package com.caldanor.vista.yn.module.main.main.home;

import android.graphics.Color;
import android.widget.RelativeLayout;

import com.bumptech.glide.RequestManager;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldanor.vista.yn.R;
import com.caldanor.vista.yn.core.util.GlideShowUtils;

import java.util.List;

/**
 * Sectioned adapter. Header rows show a group title with a remote icon; item rows show one app of
 * that group.
 */
public class MainBottomAdapter extends BaseSectionQuickAdapter<MainFragmentEntity, BaseViewHolder> {
    private RequestManager glide;
    private OnChildClickListener onChildClickListener;
    private String name;
    private List<String> bgStrList;
    private int position;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * @param layoutResId      The layout resource id of each item.
     * @param sectionHeadResId The section head layout id for each item
     * @param data             The section entities to show
     */
    public MainBottomAdapter(int layoutResId, int sectionHeadResId, List<MainFragmentEntity> data, RequestManager glide,List<String> bgStrList) {
        // bgStrList must not be null, because convert iterates it for every item row.
        super(layoutResId, sectionHeadResId, data);
        this.glide = glide;
        this.bgStrList = bgStrList;
    }

    @Override
    protected void convertHead(BaseViewHolder helper, MainFragmentEntity item) {
        helper.setText(R.id.txt_title, item.header);
        // The icon loads through glide and falls back to icon_menu_default.
        GlideShowUtils.GlidePicture(glide, item.getIcon(), helper.getView(R.id.image_item), R.drawable.icon_menu_default, true);
    }

    /**
     * Click callback for a child inside a group, given by group index and child index.
     */
    public interface OnChildClickListener {
        void onClick(int groupPosition, int childPosition);
    }

    public void setOnChildPositionListener(OnChildClickListener onChildPositionListener) {
        this.onChildClickListener = onChildPositionListener;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    protected void convert(BaseViewHolder helper, MainFragmentEntity item) {
        // Item rows carry their app in item.t; header rows use item.header and getIcon instead.
        MainFragmentBean.DataBean.HotBean.AppListBean itemTem = item.t;
        helper.setText(R.id.txt_title, itemTem.getAppName());
        RelativeLayout rel_banner=helper.getView(R.id.rel_banner);
        // An app whose name appears in bgStrList gets the white rounded background, any other the
        // plain white one. A duplicate name just sets it again.
        rel_banner.setBackgroundColor(Color.WHITE);
        for(int i=0;i<bgStrList.size();i++){
            if(bgStrList.get(i).equals(itemTem.getAppName())){
                rel_banner.setBackgroundResource(R.drawable.sh_bottom_white_10);
            }
        }
        GlideShowUtils.GlidePicture(glide, itemTem.getAppIcon(), helper.getView(R.id.image_item), R.drawable.icon_menu_default, true);
    }
}
