/*
 * Screen with nothing but a title bar: it reuses the shared title-only layout, sets the title text
 * and closes when the back icon is tapped.
 */
package com.caldanor.vista.yn.module.main.main.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.caldanor.vista.yn.R;
import com.caldanor.vista.yn.module.common.activity.BaseActivity;

import butterknife.BindView;

/**
 * 机构风采
 */
public class InstitutionTourActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;

    @Override
    public int initLayout() {
        return R.layout.activity_title_only;
    }

    @Override
    public void initView() {
        tv_title.setText("机构风采");
        iv_back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only iv_back registers this listener, so any click here means back.
        finish();
    }
}
