/*
 * Collection screen: it sets the title, wires the back icon to finishAty and hosts
 * MyCollectionFragment in fl_content.
 */
package com.caldanor.vista.yn.module.main.my.collection;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.caldanor.vista.yn.R;
import com.caldanor.vista.yn.module.common.activity.BaseActivity;

/**
 * 我的收藏：标题栏下放 MyCollectionFragment
 */
public class MyCollectionActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;

    @Override
    public int initLayout() {
        return R.layout.activity_mycollection;
    }

    @Override
    public void initView() {
        tv_title.setText("我的收藏");
        iv_back.setOnClickListener(this);
        // The fragment manager restores fragments after recreation, so adding only when fl_content
        // is empty avoids stacking a second MyCollectionFragment after a rotation.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_content) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fl_content, new MyCollectionFragment()).commit();
        }
    }

    @Override
    public void onClick(View v) {
        // Only the back icon registers this listener; any other id does nothing.
        if (v.getId() == R.id.iv_back) {
            finishAty();
        }
    }
}
