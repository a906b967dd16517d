/*
 * Fragment for logging in with a phone number and an SMS code. Both buttons first require a valid
 * phone number. The send button asks SmsCodeSender for a login code. The login button builds a
 * sms_code grant map and passes it to FragmentUserName.getToken, which posts it and hands control
 * back to the LoginActivity host. The sender is created in initView and stopped in onDestroyView,
 * so a late reply or a running count-down stops updating the button.
 */
package com.caldanor.vista.yn.module.main.my.login.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.caldanor.vista.yn.R;
import com.caldanor.vista.yn.core.http.ApiManager;
import com.caldanor.vista.yn.core.util.KeyBoardUtils;
import com.caldanor.vista.yn.core.util.TextUtil;
import com.caldanor.vista.yn.core.util.ToastUtils;
import com.caldanor.vista.yn.core.util.Utils;
import com.caldanor.vista.yn.module.common.fragment.BaseFragment;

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
    private SmsCodeSender smsCode;

    @Override
    public int initLayout() {
        return R.layout.fragment_login_code;
    }

    @Override
    public void initView() {
        // Created here, after the views are bound, because the sender keeps the button it disables
        // and counts down on.
        smsCode = new SmsCodeSender(tv_get_check_code);
    }

    @OnClick({R.id.tv_get_check_code, R.id.tv_login})
    public void onViewClicked(View view) {
        String phone = ed_phone_code.getText().toString().trim();
        // This check runs before the switch, so an invalid phone blocks both sending a code and
        // logging in.
        if (!Utils.checkPhoneNum(phone)) {
            ToastUtils.getInstance().toast("请检查手机号是否正确");
            return;
        }
        switch (view.getId()) {
            case R.id.tv_get_check_code:
                smsCode.send(ApiManager.GET_LOGIN_CODE, "GET_LOGIN_CODE", phone);
                break;
            case R.id.tv_login:
                String code = ed_input_code.getText().toString().trim();
                if (TextUtil.isEmpty(code)) {
                    ToastUtils.getInstance().toast("请输入验证码");
                    return;
                }
                // The keyboard is hidden only after the code check passes, so an empty code leaves
                // the keyboard up.
                KeyBoardUtils.hideSoftKeyBoard(getActivity());
                Map<String, Object> map = new HashMap<>();
                map.put("grant_type", "sms_code");
                map.put("phone", phone);
                map.put("code", code);
                // The cast requires the host activity to be a LoginActivity, because getToken
                // calls back into it on success.
                FragmentUserName.getToken((LoginActivity) getActivity(), map);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        // Stopped before the view is destroyed, so a reply or timer tick that arrives later does
        // not update this view's button.
        smsCode.stop();
        super.onDestroyView();
    }
}
