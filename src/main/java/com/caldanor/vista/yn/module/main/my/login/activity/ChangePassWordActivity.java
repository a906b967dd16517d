/*
 * Password change screen: the submit button checks the old password and the two new entries, then
 * posts them as JSON with the user's token and session headers. A progress dialog shows while the
 * request runs, and each callback closes it unless the activity is finishing. Success shows a
 * toast and closes the screen; any other status shows the server's error message. The request is
 * tagged so that onDestroy can cancel it.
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
import com.caldanor.vista.yn.core.util.Utils;
import com.caldanor.vista.yn.core.view.dialog.ProgressDialog;
import com.caldanor.vista.yn.module.common.activity.BaseActivity;
import com.caldanor.vista.yn.module.main.my.login.bean.ChangePasswordBean;
import com.lzy.okgo.model.HttpHeaders;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * 修改密码：原密码 + 两次新密码
 */
public class ChangePassWordActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.ed_old_pwd)
    EditText ed_old_pwd;
    @BindView(R.id.ed_new_pwd)
    EditText ed_new_pwd;
    @BindView(R.id.ed_new_pwd_again)
    EditText ed_new_pwd_again;
    private ProgressDialog dialog;

    @Override
    public int initLayout() {
        return R.layout.activity_change_password;
    }

    @Override
    public void initView() {
        tv_title.setText("修改密码");
        // Created once here; show and dismiss reuse it for every submit.
        dialog = new ProgressDialog(mContext);
    }

    @OnClick({R.id.iv_back, R.id.tv_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finishAty();
                break;
            case R.id.tv_btn:
                // Hides the keyboard before any check, so it closes even when validation fails.
                KeyBoardUtils.hideSoftKeyBoard(this);
                String oldPassword = ed_old_pwd.getText().toString().trim();
                String newPassword = ed_new_pwd.getText().toString().trim();
                if (TextUtil.isEmpty(oldPassword)) {
                    ToastUtils.getInstance().toast("请输入原密码");
                    return;
                }
                // A rejection by Utils.checkPassword stops the submit here; this method raises no
                // toast for it.
                if (!Utils.checkPassword(newPassword)) {
                    return;
                }
                // The confirmation is trimmed the same way as the new password, so trailing spaces
                // in either do not cause a mismatch.
                if (!newPassword.equals(ed_new_pwd_again.getText().toString().trim())) {
                    ToastUtils.getInstance().toast("两次密码输入不一致");
                    return;
                }
                // Allows 8 to 16 characters; each lookahead rejects a string made only of two
                // categories (or of one), so at least three of upper case, lower case, digits and
                // specials are needed. For example abc12345 fails with only lower case and digits,
                // while Abc12345 passes.
                String pwdPattern = "^(?![a-zA-Z]+$)(?![A-Z0-9]+$)(?![A-Z\\W_!@#$%^&*`~()-+=]+$)(?![a-z0-9]+$)(?![a-z\\W_!@#$%^&*`~()-+=]+$)(?![0-9\\W_!@#$%^&*`~()-+=]+$)[a-zA-Z0-9\\W_!@#$%^&*`~()-+=]{8,16}$";
                if (!Pattern.matches(pwdPattern, newPassword)) {
                    ToastUtils.getInstance().toast("新密码必须满足大写字母、小写字母、数字、特殊字符，其中任意三种组合");
                    return;
                }
                // The dialog is shown before the request, and all four result callbacks dismiss
                // it.
                dialog.show(mContext, "", true, null);
                changePassword(oldPassword, newPassword);
                break;
        }
    }

    private void changePassword(final String oldPassword, final String newPassword) {
        HttpHeaders headers = new HttpHeaders();
        // Token and session are read from UserInfoManager and sent as headers beside the JSON
        // body, which holds only oldpwd and newpwd.
        headers.put("X-CSRF-TOKEN", UserInfoManager.getUserToken(mContext));
        headers.put("SESSION", UserInfoManager.getUserSession(mContext));
        headers.put("Content-Type", "application/json; charset=utf-8");
        Map<String, Object> map = new HashMap<>();
        map.put("oldpwd", oldPassword);
        map.put("newpwd", newPassword);
        // The tag CHANGE_PASSWORD must match the one cancelled in onDestroy.
        OkGoUtils.getInstance().UserPostJson(ApiManager.CHANGE_PASSWORD, "CHANGE_PASSWORD", headers, null, Utils.mapToJson(map), new OkGoUtils.onLoadingPage() {
            @Override
            public void onLoading() {
            }
        }, new OkGoUtils.onSuccessResult() {
            @Override
            public void onSuccess(String json) {
                // Callbacks can arrive while the screen is closing; returning early skips touching
                // the dialog and views then.
                if (isFinishing()) return;
                dialog.dialogDismiss();
                ChangePasswordBean bean = new Gson().fromJson(json, ChangePasswordBean.class);
                // Status 0 is success; a null bean or any other status goes to the error branch.
                if (bean != null && bean.getStatus() == 0) {
                    ToastUtils.getInstance().toast("密码修改成功");
                    finishAty();
                } else {
                    // The same json is parsed again as ErrorBean to show its message text.
                    ToastUtils.getInstance().toast(new Gson().fromJson(json, ErrorBean.class).getMessage());
                }
            }
        }, new OkGoUtils.onErrorResult() {
            @Override
            public void onError(String errorMsg) {
                if (isFinishing()) return;
                // Only closes the dialog; no message is shown for this failure.
                dialog.dialogDismiss();
            }
        }, new OkGoUtils.onErrorNetResult() {
            @Override
            public void onErrorNet() {
                if (isFinishing()) return;
                dialog.dialogDismiss();
                ToastUtils.getInstance().toast(getString(R.string.check_net_setting));
            }
        }, new OkGoUtils.onErrorTokenResult() {
            @Override
            public void onErrorToken() {
                if (isFinishing()) return;
                // A token failure only closes the dialog here; nothing else follows in this
                // method.
                dialog.dialogDismiss();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels a still-running request by its tag once the screen is gone.
        OkGoUtils.getInstance().cancel("CHANGE_PASSWORD");
    }
}
