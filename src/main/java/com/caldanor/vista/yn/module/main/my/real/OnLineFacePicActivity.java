/*
 * Face-picture page that reuses the title-only layout, sets its title and closes from the back
 * arrow. The click is wired by hand through View.OnClickListener rather than through an @OnClick
 * binding.
 */
package com.caldanor.vista.yn.module.main.my.real;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.caldanor.vista.yn.R;
import com.caldanor.vista.yn.module.common.activity.BaseActivity;

import butterknife.BindView;

/**
 * 人脸图片 (opened from OnLineFaceActivity): the title bar only.
 */
public class OnLineFacePicActivity extends BaseActivity implements View.OnClickListener {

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
        tv_title.setText("人脸图片");
        // The back arrow is the only view given this listener.
        iv_back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Because only the back arrow is registered, every click reaching here closes the page
        // through finish.
        finish();
    }
}
