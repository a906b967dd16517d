/*
 * Runs a two-step password-recovery screen: the first tap on the action button only swaps the
 * phone panel for the new-password panel and relabels the button, and later taps validate the
 * phone number and both password fields before posting them as JSON. resetPassword sends the phone
 * text and the filtered newPassword field and reports each outcome as a toast. On success it
 * clears the stored user session and opens the login screen. Each of the two checkboxes toggles
 * visibility of one password field through togglePassword, which keeps the caret in place.
 */
package com.caldanor.vista.yn.module.main.my.login.activity;

import android.graphics.Color;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.caldanor.vista.yn.R;
import com.caldanor.vista.yn.core.http.OkGoUtils;
import com.caldanor.vista.yn.core.manager.UserInfoManager;
import com.caldanor.vista.yn.core.util.EmojiFilterUtils;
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

public class ForgetNumberActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.txt_verify_phone)
    TextView txt_verify_phone;
    @BindView(R.id.txt_set_newpass)
    TextView txt_set_newpass;
    @BindView(R.id.txt_btn)
    TextView txt_btn;
    @BindView(R.id.lin_pass)
    LinearLayout lin_pass;
    @BindView(R.id.lin_phone)
    LinearLayout lin_phone;
    @BindView(R.id.ed_new_pwd_input)
    EditText ed_new_pwd_input;
    @BindView(R.id.ed_new_pwd_input_again)
    EditText ed_new_pwd_input_again;
    @BindView(R.id.ed_input)
    EditText ed_input;
    @BindView(R.id.checkbox_old)
    CheckBox mCheckboxOld;
    @BindView(R.id.checkbox_new)
    CheckBox checkbox_new;

    private String newPassword; //新密码
    private String newPasswordAgain; // 确认新密码
    /**
     * Created lazily on the first valid submit and reused for later ones; every response callback
     * dismisses it when it exists.
     */
    private ProgressDialog dialog;

    @Override
    public int initLayout() {
        return R.layout.activity_forgetnumber;
    }

    @Override
    public void initView() {
        immersionBar.reset()
                .statusBarColor(R.color.blue_0070f9)
                .fitsSystemWindows(true)
                .init();
        tv_title.setText("找回密码");
        iv_back.setOnClickListener(this);
        txt_btn.setOnClickListener(this);
        mCheckboxOld.setOnCheckedChangeListener(this);
        checkbox_new.setOnCheckedChangeListener(this);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finishAty();
                break;
            case R.id.txt_btn: ///下一步 不接入验证码 直接手机号
                // The button label decides the step: validation and the request run only when the
                // button already reads the submit text, so on the first tap this block is skipped
                // and only the panel switch below happens.
                if ("提交".equals(txt_btn.getText().toString())) {// 设置新密码
                    KeyBoardUtils.hideSoftKeyBoard(this);
                    // Both passwords are trimmed and emoji-filtered before any check, so length is
                    // measured on the filtered text, and that same filtered value is what gets
                    // sent.
                    newPassword = EmojiFilterUtils.filterEmoji(ed_new_pwd_input.getText().toString().trim());
                    newPasswordAgain = EmojiFilterUtils.filterEmoji(ed_new_pwd_input_again.getText().toString().trim());
                    if (TextUtil.isEmpty(ed_input.getText().toString())) {
                        ToastUtils.getInstance().toast("请输入手机号");
                        return;
                    }

                    // The phone number is checked untrimmed, exactly as typed, and the same
                    // untrimmed text is posted later in resetPassword.
                    if (!Utils.checkPhoneNum(ed_input.getText().toString())) {
                        ToastUtils.getInstance().toast("请检查手机号是否正确");
                        return;
                    }

                    if (TextUtil.isEmpty(newPassword)) {
                        ToastUtils.getInstance().toast("请输入新密码");
                        return;
                    }
                    // These bounds repeat the {8,16} in the pattern below but show a specific
                    // message first; for example, a 7-character entry stops here.
                    if (newPassword.length() < 8) {
                        ToastUtils.getInstance().toast("新密码最少8位密码");
                        return;
                    }
                    if (newPassword.length() > 16) {
                        ToastUtils.getInstance().toast("新密码长度不大于16位");
                        return;
                    }

                    if (!newPassword.equals(newPasswordAgain)) {
                        ToastUtils.getInstance().toast("两次密码输入不一致");
                        return;
                    }
                    // Each negative lookahead rejects a password drawn from only one or two
                    // character groups, so at least three of uppercase, lowercase, digits and
                    // symbols are needed: Abcdefg1 passes with upper, lower and digit, while
                    // abcdefg1 fails the lowercase-plus-digit lookahead.
                    String pwdPattern = "^(?![a-zA-Z]+$)(?![A-Z0-9]+$)(?![A-Z\\W_!@#$%^&*`~()-+=]+$)(?![a-z0-9]+$)(?![a-z\\W_!@#$%^&*`~()-+=]+$)(?![0-9\\W_!@#$%^&*`~()-+=]+$)[a-zA-Z0-9\\W_!@#$%^&*`~()-+=]{8,16}$";
                    if (!Pattern.matches(pwdPattern, newPassword)) {
                        ToastUtils.getInstance().toast("新密码必须满足大写字母、小写字母、数字、特殊字符，其中任意三种组合");
                        return;
                    }
                    if (dialog == null) {
                        dialog = new ProgressDialog(mContext);
                    }
                    dialog.show(mContext, "", true, null);
                    resetPassword();
                }
                // Reached on every first tap and after a submit that passed all checks; any failed
                // check above returns before this, so the panels stay as they are.
                lin_pass.setVisibility(View.VISIBLE);
                lin_phone.setVisibility(View.GONE);
                txt_btn.setText("提交");
                txt_verify_phone.setTextColor(Color.parseColor("#7f7f7f"));
                txt_set_newpass.setTextColor(Color.parseColor("#0070f9"));
                break;
        }
    }

    /**
     * 找回密码
     */
    private void resetPassword() {
        HttpHeaders headers = new HttpHeaders();
        headers.put("Accept", "application/json");
        headers.put("Content-Type", "application/json; charset=utf-8");
        // The body keys are the field names the request sends; the phone number goes as typed and
        // the password as filtered in onClick.
        Map<String, Object> pwdMap = new HashMap<>();
        pwdMap.put("loginPhone", ed_input.getText().toString());
        pwdMap.put("newpwd", newPassword);
        OkGoUtils.getInstance().UserPostJson("https://203.0.113.21/uac-boot/userManage/pwdForget", "GETFORGETNUMBER", headers, null, Utils.mapToJson(pwdMap), new OkGoUtils.onLoadingPage() {
            @Override
            public void onLoading() {
            }
        }, new OkGoUtils.onSuccessResult() {

            @Override
            public void onSuccess(String data) {
                if (dialog != null) {
                    dialog.dialogDismiss();
                }
                ChangePasswordBean changePasswordBean = new Gson().fromJson(data, ChangePasswordBean.class);
                // Status 0 is the success case; any other status, or a null parse result, falls
                // through to the error branch.
                if (changePasswordBean != null && changePasswordBean.getStatus() == 0) {
                    ToastUtils.getInstance().toast("找回密码成功");
                    // The stored account fields are blanked and the login flag is cleared, so the
                    // app treats the user as logged out before the login screen opens.
                    UserInfoManager.setUserToken(mContext, "");
                    UserInfoManager.setUserPhone(mContext, "");
                    UserInfoManager.setLoginName(mContext, "");
                    UserInfoManager.setNickName(mContext, "");
                    UserInfoManager.setCantCode(mContext, "");
                    UserInfoManager.setName(mContext, "");
                    UserInfoManager.setLoginState(mContext, false);
                    UserInfoManager.setUserSession(mContext, "");
                    startAty(LoginActivity.class);
                    finishAty();
                } else {
                    // A non-success reply is parsed a second time as ErrorBean so that the message
                    // returned with the reply is shown.
                    ErrorBean errorBean = new Gson().fromJson(data, ErrorBean.class);
                    ToastUtils.getInstance().toast(errorBean.getMessage());
                }
            }
        }, new OkGoUtils.onErrorResult() {

            @Override
            public void onError(String data) {
                if (dialog != null) {
                    dialog.dialogDismiss();
                }
                ToastUtils.getInstance().toast("找回密码失败");
                Log.e("gao", "测试修改密码bug-==---" + data);
            }
        }, new OkGoUtils.onErrorNetResult() {
            @Override
            public void onErrorNet() {
                // Skips all work once the activity is closing, so no dialog or toast is touched
                // for a screen that is being torn down.
                if (isFinishing()) {
                    return;
                }
                if (dialog != null) {
                    dialog.dialogDismiss();
                }
                ToastUtils.getInstance().toast(getString(R.string.check_net_setting));
            }
        }, new OkGoUtils.onErrorTokenResult() {
            @Override
            public void onErrorToken() {
                if (isFinishing()) {
                    return;
                }
                if (dialog != null) {
                    dialog.dialogDismiss();
                }
                // Dismisses the dialog and resends the whole request, reading the phone field and
                // newPassword again at the time of the call.
                resetPassword();
            }
        });

    }

    /**
     * Each checkbox controls its own field: checkbox_old the first new-password entry, and
     * checkbox_new the confirmation entry.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.checkbox_old:
                togglePassword(ed_new_pwd_input, isChecked);
                break;
            case R.id.checkbox_new:
                togglePassword(ed_new_pwd_input_again, isChecked);
                break;
            default:
                break;
        }
    }

    private void togglePassword(EditText editText, boolean isChecked) {
        // The selection is saved before setInputType and restored after it, so the caret stays
        // where the user left it.
        int end = editText.getSelectionEnd();
        int start = editText.getSelectionStart();
        // When checked, the visible-password variation is ORed in; when unchecked, only the plain
        // password variation remains, which masks the input.
        int inputType = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
        if (isChecked) {
            // 显示密码
            inputType = (inputType | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else {
            // 隐藏密码
            inputType = (inputType | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
        editText.setInputType(inputType);
        editText.setSelection(start, end);
    }
}
