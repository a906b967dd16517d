/*
 * Shows a list of cities fetched from a server and reports which one the user picks. initView
 * reads the chosen and located city names from the launching intent, starts the request and binds
 * an adapter to cityList. The success callback refills that same list and notifies the adapter.
 * Tapping a row posts the city's name and code as a MessageSocket event with code 119 on the
 * default EventBus, then closes the screen instead of returning an activity result.
 */
package com.caldanor.vista.yn.module.main.main.home;

import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.caldanor.vista.yn.R;
import com.caldanor.vista.yn.core.http.OkGoUtils;
import com.caldanor.vista.yn.module.common.activity.BaseActivity;
import com.caldanor.vista.yn.module.main.my.font.MessageSocket;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class MainChoiceCityActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.txt_city)
    TextView txt_city;

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.choice_city)
    TextView choice_city;

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private MainFragmentCityAdapterNew adapter;
    private List<CityBeanNew.DataBean> cityList;
    private String strCity, locationCity;

    @Override
    public int initLayout() {
        return R.layout.activity_mainchoicecity;
    }

    @Override
    public void initView() {
        // strCity is shown as the current choice and handed to the adapter, and locationCity is
        // shown as the located city. Either is null if the launcher did not put it in the intent.
        strCity = getIntent().getStringExtra("strCity");
        locationCity = getIntent().getStringExtra("locationCity");
        choice_city.setText(strCity);
        txt_city.setText(locationCity);
        immersionBar.reset().statusBarColor(R.color.blue_0070f9).fitsSystemWindows(true).init();
        tv_title.setText("城市列表");
        cityList = new ArrayList<>();
        // The request is asynchronous, and its success callback relies on the adapter created a
        // few lines below. The list it fills is the same instance given to that adapter.
        getCity();

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        adapter = new MainFragmentCityAdapterNew(this, R.layout.fragment_main_city_item, cityList, strCity);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes cityList directly, which matches the rows because the adapter
                // shares that list.
                EventBus.getDefault().post(new MessageSocket(119, cityList.get(position).getCantName(), cityList.get(position).getCantCode(), null));
                finishAty();
            }
        });

        iv_back.setOnClickListener(this);
    }

    private void getCity() {
        Map<String, Object> paramsMap = new HashMap<>();
        // The region parameter is fixed, so the list fetched never depends on strCity or
        // locationCity.
        paramsMap.put("cant", "53");
        OkGoUtils.getInstance().Get("http://203.0.113.21/yn-web-manager/netpAppStarts/web/cant/tree", "GETCITY", null, paramsMap, new OkGoUtils.onLoadingPage() {
            @Override
            public void onLoading() {

            }
        }, new OkGoUtils.onSuccessResult() {
            @Override
            public void onSuccess(String data) {
                Log.e("gao","测试城市-==---"+data);
                CityBeanNew cityBean = new Gson().fromJson(data, CityBeanNew.class);
                // Only status 0 replaces the rows. Clear then addAll keeps the list reference the
                // adapter holds. The error, network and token callbacks do nothing, so a failed
                // first load leaves the list empty.
                if (cityBean != null && cityBean.getStatus() == 0) {
                    if (cityList != null) {
                        cityList.clear();
                    }
                    cityList.addAll(cityBean.getData());
                    adapter.notifyDataSetChanged();
                }
            }
        }, new OkGoUtils.onErrorResult() {
            @Override
            public void onError(String error) {

            }
        }, new OkGoUtils.onErrorNetResult() {
            @Override
            public void onErrorNet() {

            }
        }, new OkGoUtils.onErrorTokenResult() {
            @Override
            public void onErrorToken() {

            }
        });
    }

    @Override
    public void onClick(View v) {
        // The back arrow is the only view registered with this listener.
        switch (v.getId()) {
            case R.id.iv_back:
                finishAty();
                break;
        }
    }
}
