package com.caldanor.vista.yn.module.main.my.login.activity;

import android.os.CountDownTimer;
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
import com.caldanor.vista.yn.module.common.fragment.BaseFragment;
import com.caldanor.vista.yn.module.main.my.login.bean.SendMessageBean;

import java.util.HashMap;
import java.util.Map;

/**
 * 手机号 + 短信验证码登录
 */
public class FragmentCode extends BaseFragment {
    @BindView(R.id.tv_get_check_code)
    TextView tv_get_check_code;
    @BindView(R.id.ed_phone_code)
    EditText ed_phone_code;
    @BindView(R.id.ed_input_code)
    EditText ed_input_code;
    @BindView(R.id.tv_login)
    TextView tv_login;
    private CountDownTimer timer;

    @Override
    public int initLayout() {
        return R.layout.fragment_login_code;
    }

    @Override
    public void initView() {
    }

    @OnClick({R.id.tv_get_check_code, R.id.tv_login})
    public void onViewClicked(View view) {
        String phone = ed_phone_code.getText().toString().trim();
        if (!Utils.checkPhoneNum(phone)) {
            ToastUtils.getInstance().toast("请检查手机号是否正确");
            return;
        }
        switch (view.getId()) {
            case R.id.tv_get_check_code:
                getCode(phone);
                break;
            case R.id.tv_login:
                String code = ed_input_code.getText().toString().trim();
                if (TextUtil.isEmpty(code)) {
                    ToastUtils.getInstance().toast("请输入验证码");
                    return;
                }
                KeyBoardUtils.hideSoftKeyBoard(getActivity());
                Map<String, Object> map = new HashMap<>();
                map.put("grant_type", "sms_code");
                map.put("phone", phone);
                map.put("code", code);
                FragmentUserName.getToken((LoginActivity) getActivity(), map);
                break;
        }
    }

    private void getCode(String phone) {
        tv_get_check_code.setEnabled(false);
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        OkGoUtils.getInstance().Get(ApiManager.GET_LOGIN_CODE, "GET_LOGIN_CODE", null, map, new OkGoUtils.onLoadingPage() {
            @Override
            public void onLoading() {
            }
        }, new OkGoUtils.onSuccessResult() {
            @Override
            public void onSuccess(String json) {
                if (tv_get_check_code == null) return;
                SendMessageBean bean = new Gson().fromJson(json, SendMessageBean.class);
                if (bean != null && "P00000".equals(bean.getCode())) {
                    ToastUtils.getInstance().toast("验证码已发送");
                    startCountDown();
                } else {
                    tv_get_check_code.setEnabled(true);
                    if (bean != null) {
                        ToastUtils.getInstance().toast(bean.getMsg());
                    }
                }
            }
        }, new OkGoUtils.onErrorResult() {
            @Override
            public void onError(String errorMsg) {
                if (tv_get_check_code != null) tv_get_check_code.setEnabled(true);
            }
        }, new OkGoUtils.onErrorNetResult() {
            @Override
            public void onErrorNet() {
                if (tv_get_check_code == null) return;
                tv_get_check_code.setEnabled(true);
                ToastUtils.getInstance().toast(getString(R.string.check_net_setting));
            }
        }, new OkGoUtils.onErrorTokenResult() {
            @Override
            public void onErrorToken() {
            }
        });
    }

    private void startCountDown() {
        timer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tv_get_check_code.setText(millisUntilFinished / 1000 + "秒后重发");
            }

            @Override
            public void onFinish() {
                tv_get_check_code.setText("获取验证码");
                tv_get_check_code.setEnabled(true);
            }
        }.start();
    }

    @Override
    public void onDestroyView() {
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroyView();
    }
}
