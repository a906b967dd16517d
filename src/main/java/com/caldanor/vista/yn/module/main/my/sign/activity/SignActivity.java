/*
 * Shows a seven-day check-in strip and marks days as checked when the sign button is tapped.
 * initView fills a list of seven maps whose "check" value is "1" or "0" and hands that same list
 * to SignAdapter in a seven-column grid. onViewClicked rewrites those maps in place and then asks
 * the adapter to redraw.
 */
package com.caldanor.vista.yn.module.main.my.sign.activity;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.caldanor.vista.yn.R;
import com.caldanor.vista.yn.module.common.activity.BaseNoBarActivity;
import com.caldanor.vista.yn.module.main.my.sign.adapter.SignAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SignActivity extends BaseNoBarActivity {
    private List<Map<String, String>> list = new ArrayList<>();
    private SignAdapter signAdapter;
    /**
     * Count of checked days. It starts at 1 to match the first cell marked in initView and is kept
     * only in memory, so each new instance starts over at 1.
     */
    private int days = 1;

    private ImmersionBar immersionBar;

    @Override
    public int initLayout() {
        return R.layout.activity_sign;
    }

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_top)
    TextView tv_top;

    @BindView(R.id.tv_sign)
    TextView tv_sign;


    @Override
    public void initView() {
        immersionBar = ImmersionBar.with(this);
        immersionBar.titleBar(tv_top).navigationBarColor(R.color.colorPrimary)
                .statusBarDarkFont(true, 0.2f).keyboardEnable(true)
                .init();

        // Only index 0 starts checked, matching days = 1.
        for (int i = 0; i < 7; i++) {
            Map<String, String> map = new HashMap<>();
            if (i == 0) {
                map.put("check", "1");
            } else {
                map.put("check", "0");
            }
            list.add(map);
        }
        // Seven columns put all seven cells on a single row.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 7));
        signAdapter = new SignAdapter(R.layout.adapter_sign_item, list);
        recyclerView.setAdapter(signAdapter);
    }


    @OnClick({R.id.iv_back, R.id.tv_sign})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finishAty();
                break;
            case R.id.tv_sign:
                // After the increment, cells with an index below days become "1" and the rest "0".
                // For example, going from 1 to 2 checks indices 0 and 1. The button is disabled
                // right after, so a screen takes one tap.
                days++;
                for (int i = 0; i < list.size(); i++) {
                    if (days <= i) {
                        list.get(i).put("check", "0");
                    } else {
                        list.get(i).put("check", "1");
                    }
                }
                signAdapter.notifyDataSetChanged();
                tv_sign.setText("已签到");
                tv_sign.setEnabled(false);
                break;
        }
    }
}
