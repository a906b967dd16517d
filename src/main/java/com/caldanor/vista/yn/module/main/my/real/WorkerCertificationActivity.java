/*
 * Real-name certification page. It checks a name and an ID-card number, then posts them as JSON
 * together with the saved bearer token. A P00000 reply marks the user certified in
 * UserInfoManager, stores the name and card number, opens MainActivity and closes this page. Any
 * other parsed reply shows its msg. The callbacks return early once the page is finishing.
 */
package com.caldanor.vista.yn.module.main.my.real;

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
import com.caldanor.vista.yn.core.util.Utils;
import com.caldanor.vista.yn.module.common.activity.BaseActivity;
import com.caldanor.vista.yn.module.main.main.activity.MainActivity;
import com.caldanor.vista.yn.module.main.my.login.bean.SendMessageBean;
import com.lzy.okgo.model.HttpHeaders;

import java.util.HashMap;
import java.util.Map;

/**
 * 实名认证：姓名 + 身份证号
 */
public class WorkerCertificationActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.ed_name)
    EditText ed_name;
    @BindView(R.id.ed_card)
    EditText ed_card;

    @Override
    public int initLayout() {
        return R.layout.activity_worker_certification;
    }

    @Override
    public void initView() {
        tv_title.setText("实名认证");
    }

    @OnClick({R.id.iv_back, R.id.tv_btn})
    public void onViewClicked(View view) {
        // Back is handled before the fields are read, so it works even with empty or invalid
        // input.
        if (view.getId() == R.id.iv_back) {
            finishAty();
            return;
        }
        String name = ed_name.getText().toString().trim();
        String certNo = ed_card.getText().toString().trim();
        if (TextUtil.isEmpty(name)) {
            ToastUtils.getInstance().toast("请输入真实姓名");
            return;
        }
        // The card number is checked only after the name, so only the first problem is reported.
        if (!Utils.checkIdCard(certNo)) {
            ToastUtils.getInstance().toast("请检查身份证号是否正确");
            return;
        }
        KeyBoardUtils.hideSoftKeyBoard(this);
        certify(name, certNo);
    }

    private void certify(final String name, final String certNo) {
        HttpHeaders headers = new HttpHeaders();
        // The token saved at login is sent in a Bearer Authorization header.
        headers.put("Authorization", "Bearer " + UserInfoManager.getUserToken(mContext));
        Map<String, Object> map = new HashMap<>();
        map.put("name", name);
        map.put("certNo", certNo);
        // The fields go as a JSON body built from the map, not as form parameters.
        OkGoUtils.getInstance().UserPostJson(ApiManager.USER_AUTH, "USER_AUTH", headers, null, Utils.mapToJson(map), new OkGoUtils.onLoadingPage() {
            @Override
            public void onLoading() {
            }
        }, new OkGoUtils.onSuccessResult() {
            @Override
            public void onSuccess(String json) {
                // The reply can arrive after the user has left; a finishing page saves nothing and
                // opens nothing.
                if (isFinishing()) return;
                SendMessageBean bean = new Gson().fromJson(json, SendMessageBean.class);
                if (bean != null && "P00000".equals(bean.getCode())) {
                    // The certified flag is stored as the string "1", and the name and card number
                    // are saved only on this success path.
                    UserInfoManager.setWorkCertification(mContext, "1");
                    UserInfoManager.setName(mContext, name);
                    UserInfoManager.setCardNum(mContext, certNo);
                    ToastUtils.getInstance().toast("认证成功");
                    // MainActivity is started first, then this page closes.
                    startAty(MainActivity.class);
                    finishAty();
                } else if (bean != null) {
                    // A body that parses to null shows nothing.
                    ToastUtils.getInstance().toast(bean.getMsg());
                }
            }
        }, new OkGoUtils.onErrorResult() {
            // Server and token errors pass silently; only a network failure shows a toast.
            @Override
            public void onError(String errorMsg) {
            }
        }, new OkGoUtils.onErrorNetResult() {
            @Override
            public void onErrorNet() {
                if (isFinishing()) return;
                ToastUtils.getInstance().toast(getString(R.string.check_net_setting));
            }
        }, new OkGoUtils.onErrorTokenResult() {
            @Override
            public void onErrorToken() {
            }
        });
    }
}
