/*
 * Registration page. One click handler serves back, send-code and submit, and both non-back
 * buttons first require a valid phone number. Send-code goes through SmsCodeSender with the
 * registration-code endpoint. Submit checks the code, the password rules and the repeated
 * password, then posts the three fields as JSON. A status of 0 closes the page; otherwise the
 * reply is parsed again as ErrorBean for its message. The sender is stopped in onDestroy.
 */
package com.caldanor.vista.yn.module.main.my.reg.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.caldanor.vista.yn.R;
import com.caldanor.vista.yn.core.http.ApiManager;
import com.caldanor.vista.yn.core.http.OkGoUtils;
import com.caldanor.vista.yn.core.util.KeyBoardUtils;
import com.caldanor.vista.yn.core.util.TextUtil;
import com.caldanor.vista.yn.core.util.ToastUtils;
import com.caldanor.vista.yn.core.util.Utils;
import com.caldanor.vista.yn.module.common.activity.BaseActivity;
import com.caldanor.vista.yn.module.main.my.login.activity.ErrorBean;
import com.caldanor.vista.yn.module.main.my.login.activity.SmsCodeSender;
import com.caldanor.vista.yn.module.main.my.login.bean.ChangePasswordBean;

import java.util.HashMap;
import java.util.Map;

/**
 * 注册：手机号、短信验证码、密码
 */
public class RegisterActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.ed_phone)
    EditText ed_phone;
    @BindView(R.id.ed_code)
    EditText ed_code;
    @BindView(R.id.tv_get_check_code)
    TextView tv_get_check_code;
    @BindView(R.id.ed_password)
    EditText ed_password;
    @BindView(R.id.ed_password_again)
    EditText ed_password_again;
    private SmsCodeSender smsCode;

    @Override
    public int initLayout() {
        return R.layout.activity_register;
    }

    @Override
    public void initView() {
        tv_title.setText("注册");
        // Created after the views are bound, because the sender keeps the code button.
        smsCode = new SmsCodeSender(tv_get_check_code);
    }

    @OnClick({R.id.iv_back, R.id.tv_get_check_code, R.id.tv_btn})
    public void onViewClicked(View view) {
        // Back is handled first, so it needs no valid input.
        if (view.getId() == R.id.iv_back) {
            finishAty();
            return;
        }
        String phone = ed_phone.getText().toString().trim();
        if (!Utils.checkPhoneNum(phone)) {
            ToastUtils.getInstance().toast("请检查手机号是否正确");
            return;
        }
        // Sending a code needs only the phone number; the later checks apply to submit alone.
        if (view.getId() == R.id.tv_get_check_code) {
            smsCode.send(ApiManager.GET_SMS_CODE, "GET_SMS_CODE", phone);
            return;
        }
        String code = ed_code.getText().toString().trim();
        String password = ed_password.getText().toString().trim();
        if (TextUtil.isEmpty(code)) {
            ToastUtils.getInstance().toast("请输入验证码");
            return;
        }
        // This path shows no toast of its own and simply returns when the check fails.
        if (!Utils.checkPassword(password)) {
            return;
        }
        // The repeat is trimmed as well, so two passwords that differ only in outer spaces count
        // as equal.
        if (!password.equals(ed_password_again.getText().toString().trim())) {
            ToastUtils.getInstance().toast("两次密码输入不一致");
            return;
        }
        KeyBoardUtils.hideSoftKeyBoard(this);
        register(phone, code, password);
    }

    private void register(String phone, String code, String password) {
        Map<String, Object> map = new HashMap<>();
        map.put("loginPhone", phone);
        map.put("code", code);
        map.put("password", password);
        // No headers are passed, so registration carries no token.
        OkGoUtils.getInstance().UserPostJson(ApiManager.REGISTER_USER, "REGISTER_USER", null, null, Utils.mapToJson(map), new OkGoUtils.onLoadingPage() {
            @Override
            public void onLoading() {
            }
        }, new OkGoUtils.onSuccessResult() {
            @Override
            public void onSuccess(String json) {
                if (isFinishing()) return;
                ChangePasswordBean bean = new Gson().fromJson(json, ChangePasswordBean.class);
                // status is a primitive int, so a reply that omits it parses as 0 and takes the
                // success branch.
                if (bean != null && bean.getStatus() == 0) {
                    ToastUtils.getInstance().toast("注册成功，请登录");
                    finishAty();
                } else {
                    // The same JSON is parsed a second time as ErrorBean to read its message
                    // field.
                    ToastUtils.getInstance().toast(new Gson().fromJson(json, ErrorBean.class).getMessage());
                }
            }
        }, new OkGoUtils.onErrorResult() {
            @Override
            public void onError(String errorMsg) {
            }
        }, new OkGoUtils.onErrorNetResult() {
            @Override
            public void onErrorNet() {
                // A late network failure on a closing page shows nothing.
                if (isFinishing()) return;
                ToastUtils.getInstance().toast(getString(R.string.check_net_setting));
            }
        }, new OkGoUtils.onErrorTokenResult() {
            @Override
            public void onErrorToken() {
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy; the stopped flag keeps late replies and timer ticks away
        // from the button.
        smsCode.stop();
    }
}
