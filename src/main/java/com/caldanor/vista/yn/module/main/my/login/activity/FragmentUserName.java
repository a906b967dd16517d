/*
 * Password login for a user name or phone, plus the static token request that the SMS-code
 * fragment shares. A tap checks that both fields are filled, builds a password grant map and calls
 * getToken, which posts the map to the token endpoint. On a P00000 reply that has data, the
 * tokens, user id and member id are saved through UserInfoManager, the login flag is set, and the
 * LoginActivity continues with initCertificationData. Any other parsed reply shows its msg, and a
 * network failure shows the generic network-settings toast.
 */
package com.caldanor.vista.yn.module.main.my.login.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.caldanor.vista.yn.R;
import com.caldanor.vista.yn.core.http.ApiManager;
import com.caldanor.vista.yn.core.http.OkGoUtils;
import com.caldanor.vista.yn.core.manager.UserInfoManager;
import com.caldanor.vista.yn.core.util.KeyBoardUtils;
import com.caldanor.vista.yn.core.util.TextUtil;
import com.caldanor.vista.yn.core.util.ToastUtils;
import com.caldanor.vista.yn.module.common.fragment.BaseFragment;
import com.caldanor.vista.yn.module.main.my.login.bean.UserTokenBean;

import java.util.HashMap;
import java.util.Map;

/**
 * 用户名（或手机号）+ 密码登录
 */
public class FragmentUserName extends BaseFragment {
    @BindView(R.id.ed_user_name)
    EditText ed_user_name;
    @BindView(R.id.ed_password)
    EditText ed_password;
    @BindView(R.id.tv_login)
    TextView tv_login;

    @Override
    public int initLayout() {
        return R.layout.fragment_login_user_name;
    }

    @Override
    public void initView() {
    }

    @OnClick(R.id.tv_login)
    public void onViewClicked(View view) {
        String userName = ed_user_name.getText().toString().trim();
        // Both fields are trimmed, so spaces typed at either end of the password are not sent.
        String password = ed_password.getText().toString().trim();
        if (TextUtil.isEmpty(userName)) {
            ToastUtils.getInstance().toast("请输入用户名");
            return;
        }
        if (TextUtil.isEmpty(password)) {
            ToastUtils.getInstance().toast("请输入密码");
            return;
        }
        KeyBoardUtils.hideSoftKeyBoard(getActivity());
        Map<String, Object> map = new HashMap<>();
        map.put("grant_type", "password");
        map.put("username", userName);
        map.put("password", password);
        // Takes the same path as FragmentCode; the two login methods differ only in the grant map.
        getToken((LoginActivity) getActivity(), map);
    }

    /**
     * 取令牌：成功后保存会话信息，再由 LoginActivity 读取用户信息并进入首页；失败时提示服务端信息
     */
    static void getToken(final LoginActivity activity, Map<String, Object> map) {
        OkGoUtils.getInstance().POST(ApiManager.GET_USER_TOKEN, "DO_LOGIN_IN", null, map, new OkGoUtils.onLoadingPage() {
            @Override
            public void onLoading() {
            }
        }, new OkGoUtils.onSuccessResult() {
            @Override
            public void onSuccess(String json) {
                // The request can outlive the screen, so a finishing activity is skipped and
                // nothing is saved or started on it.
                if (activity.isFinishing()) return;
                UserTokenBean bean = new Gson().fromJson(json, UserTokenBean.class);
                // Success needs all three conditions: a parsed body, the P00000 code and a
                // non-null data block. A P00000 reply without data falls through to the msg toast
                // below.
                if (bean != null && "P00000".equals(bean.getCode()) && bean.getData() != null) {
                    UserTokenBean.DataBean data = bean.getData();
                    UserInfoManager.setUserToken(activity, data.getAccess_token());
                    UserInfoManager.setUserTokenType(activity, data.getToken_type());
                    UserInfoManager.setRefreshToken(activity, data.getRefresh_token());
                    UserInfoManager.setUserId(activity, data.getUserId());
                    UserInfoManager.setUserMemberId(activity, data.getMemberId());
                    // The login flag is set only after every token and id field has been stored.
                    UserInfoManager.setLoginState(activity, true);
                    activity.initCertificationData();
                } else if (bean != null) {
                    ToastUtils.getInstance().toast(bean.getMsg());
                }
            }
        }, new OkGoUtils.onErrorResult() {
            // Server and token errors stay silent; only a network failure produces a toast.
            @Override
            public void onError(String errorMsg) {
            }
        }, new OkGoUtils.onErrorNetResult() {
            @Override
            public void onErrorNet() {
                ToastUtils.getInstance().toast(activity.getString(R.string.check_net_setting));
            }
        }, new OkGoUtils.onErrorTokenResult() {
            @Override
            public void onErrorToken() {
            }
        });
    }
}
