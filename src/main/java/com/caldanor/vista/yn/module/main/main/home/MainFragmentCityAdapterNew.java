/*
 * Binds each CityBeanNew entry's name to a row's text. convert sets only that text, so every row
 * looks the same whatever city and activity are passed in.
 */
package com.caldanor.vista.yn.module.main.main.home;

import android.app.Activity;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldanor.vista.yn.R;

import java.util.List;

public class MainFragmentCityAdapterNew extends BaseQuickAdapter<CityBeanNew.DataBean, BaseViewHolder> {
  private String city;
    private Activity context;
    public MainFragmentCityAdapterNew(Activity context,int layoutResId, List<CityBeanNew.DataBean> data,String city) {
        super(layoutResId, data);
        this.context=context;
        this.city=city;
    }

    @Override
    protected void convert(BaseViewHolder helper, CityBeanNew.DataBean item) {
        TextView txt_city= helper.getView(R.id.txt_city);
        txt_city.setText(item.getCantName());
    }


}
