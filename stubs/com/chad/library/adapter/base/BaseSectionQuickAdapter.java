// Stands in for com.chad.library.adapter.base.BaseSectionQuickAdapter (BaseRecyclerViewAdapterHelper
// 2.x, not served): rows that are section heads use their own layout and are bound in convertHead().
package com.chad.library.adapter.base;

import com.chad.library.adapter.base.entity.SectionEntity;

import java.util.List;

public abstract class BaseSectionQuickAdapter<T extends SectionEntity, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {

    protected static final int SECTION_HEADER_VIEW = 0x00000444;
    protected int mSectionHeadResId;

    public BaseSectionQuickAdapter(int layoutResId, int sectionHeadResId, List<T> data) {
        super(layoutResId, data);
        mSectionHeadResId = sectionHeadResId;
    }

    protected abstract void convertHead(K helper, T item);

    @Override
    public int getItemViewType(int position) {
        return mData.get(position).isHeader ? SECTION_HEADER_VIEW : 0;
    }

    @Override
    protected int getLayoutId(int viewType) {
        return viewType == SECTION_HEADER_VIEW ? mSectionHeadResId : mLayoutResId;
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        T item = mData.get(position);
        if (item.isHeader) {
            // Heads get no full span in staggered grids, unlike the library, which sets it before
            // convertHead.
            convertHead(holder, item);
        } else {
            convert(holder, item);
        }
    }
}
