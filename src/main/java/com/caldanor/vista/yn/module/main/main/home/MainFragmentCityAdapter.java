/*
 * Lists regions by name and highlights the row whose name equals the city given at construction.
 */
package com.caldanor.vista.yn.module.main.main.home;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldanor.vista.yn.R;

import java.util.List;

public class MainFragmentCityAdapter extends BaseQuickAdapter<CityBean.DataBean, BaseViewHolder> {
  private String city;
    public MainFragmentCityAdapter(int layoutResId, List<CityBean.DataBean> data,String city) {
        super(layoutResId, data);
        this.city=city;
    }

    @Override
    protected void convert(BaseViewHolder helper, CityBean.DataBean item) {
        TextView txt_city= helper.getView(R.id.txt_city);
        txt_city.setText(item.getRegName());
        // city must be non-null, or equals throws here. Both branches set a background, so a
        // recycled row never keeps the highlight from the item it showed before.
        if(city.equals(item.getRegName())){
            txt_city.setBackgroundResource(R.drawable.sh_all_ye_12);

        }else{
            txt_city.setBackgroundResource(R.drawable.select_city_style);
        }
    }


}
