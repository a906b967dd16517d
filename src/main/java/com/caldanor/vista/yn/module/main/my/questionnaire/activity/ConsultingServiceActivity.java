/*
 * Consulting-service page that shows only a titled bar from the shared title-only layout. The back
 * arrow closes it through finishAty.
 */
package com.caldanor.vista.yn.module.main.my.questionnaire.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.caldanor.vista.yn.R;
import com.caldanor.vista.yn.module.common.activity.BaseActivity;

//咨询服务
public class ConsultingServiceActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tv_title;

    @Override
    public int initLayout() {
        return R.layout.activity_title_only;
    }

    @Override
    public void initView() {
        // The title is set in code because the layout is shared by several pages.
        tv_title.setText("咨询服务");
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        finishAty();
    }
}
