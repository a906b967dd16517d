/*
 * Settings page whose logout tells the server and then drops the local login and returns to the
 * login page. The success callback and all three error callbacks of the logout POST call toLogin,
 * so the local logout happens whatever the server answers.
 */
package com.caldanor.vista.yn.module.main.my.setting;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.caldanor.vista.yn.R;
import com.caldanor.vista.yn.core.http.ApiManager;
import com.caldanor.vista.yn.core.http.OkGoUtils;
import com.caldanor.vista.yn.core.manager.AppManager;
import com.caldanor.vista.yn.module.common.activity.BaseActivity;
import com.caldanor.vista.yn.module.main.my.login.activity.LoginActivity;

//设置
public class UserSettingActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tv_title;

    @Override
    public int initLayout() {
        return R.layout.activity_user_setting;
    }

    @Override
    public void initView() {
        tv_title.setText("设置");
    }

    @OnClick({R.id.iv_back, R.id.tv_login_out})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finishAty();
                break;
            case R.id.tv_login_out:
                loginOut();
                break;
        }
    }

    // 退出登录：通知服务端后清除本地登录状态，关闭所有页面回到登录页
    private void loginOut() {
        // No headers or params are passed here.
        OkGoUtils.getInstance().POST(ApiManager.USER_LOGIN_OUT, "USER_LOGIN_OUT", null, null, new OkGoUtils.onLoadingPage() {
            @Override
            public void onLoading() {
            }
        }, new OkGoUtils.onSuccessResult() {
            @Override
            public void onSuccess(String json) {
                toLogin();
            }
        }, new OkGoUtils.onErrorResult() {
            @Override
            public void onError(String errorMsg) {
                toLogin();
            }
        }, new OkGoUtils.onErrorNetResult() {
            @Override
            public void onErrorNet() {
                toLogin();
            }
        }, new OkGoUtils.onErrorTokenResult() {
            @Override
            public void onErrorToken() {
                toLogin();
            }
        });
    }

    private void toLogin() {
        // Skipped when the page is already closing, so a late callback does not open the login
        // page a second time.
        if (isFinishing()) {
            return;
        }
        // Local login state is cleared before LoginActivity starts, and AppExit runs last.
        OkGoUtils.getInstance().clearLoginState();
        startAty(LoginActivity.class);
        AppManager.getInstance().AppExit();
    }
}
