/*
 * Final step of password recovery: sets a new password for the phone number and verification code
 * passed in through the intent. The submit button is enabled only while both password fields are
 * non-empty, tracked by two text watchers through the shared setIsEmpty and confirmIsEmpty flags.
 * On submit, the fields pass emoji, length, equality and strength checks. The password is then
 * AES-encrypted and POSTed as JSON, and a success code returns the user to LoginActivity.
 */
package com.caldanor.vista.yn.module.main.my.login.activity;

import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.caldanor.vista.yn.R;
import com.caldanor.vista.yn.core.http.OkGoUtils;
import com.caldanor.vista.yn.core.manager.UserInfoManager;
import com.caldanor.vista.yn.core.util.AesEncryptUtil;
import com.caldanor.vista.yn.core.util.EmojiFilterUtils;
import com.caldanor.vista.yn.core.util.KeyBoardUtils;
import com.caldanor.vista.yn.core.util.TextUtil;
import com.caldanor.vista.yn.core.util.ToastUtils;
import com.caldanor.vista.yn.core.util.Utils;
import com.caldanor.vista.yn.core.view.dialog.ProgressDialog;
import com.caldanor.vista.yn.module.common.activity.BaseActivity;
import com.caldanor.vista.yn.module.main.my.login.bean.SendMessageBean;
import com.lzy.okgo.model.HttpHeaders;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

public class ResetPassWordForForgetActivity extends BaseActivity {
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_get_check_code)
    TextView tv_get_check_code;
    @BindView(R.id.ed_input)
    EditText ed_input;
    @BindView(R.id.ed_input_2)
    EditText ed_input_2;
    @BindView(R.id.tv_btn)
    TextView tv_btn;
    private ProgressDialog dialog;
    /**
     * True while the matching field is empty. Each watcher reads the other field's flag, so the
     * button is enabled only after both fields hold text.
     */
    private boolean setIsEmpty = true;
    private boolean confirmIsEmpty = true;
    private String phone;
    private String code;

    @Override
    public int initLayout() {
        return R.layout.activity_forget_password;
    }

    @Override
    public void initView() {
        dialog = new ProgressDialog(mContext);
        tv_name.setText(R.string.reset_password);
        tv_btn.setText(R.string.submit);
        // The code arrives in the intent, so the get-code control is hidden but keeps its layout
        // space.
        tv_get_check_code.setVisibility(View.INVISIBLE);
        ed_input.setHint(R.string.please_set_password);
        // A 16-character input cap matches the upper length bound checked on submit.
        Utils.setEditTextMaxLength(ed_input, 16);
        ed_input_2.setHint(R.string.please_confirm_password);
        Utils.setEditTextMaxLength(ed_input_2, 16);
        //设置密码，输入隐藏
        ed_input.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
        ed_input_2.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
        code = getIntent().getStringExtra("verification_code");
        phone = getIntent().getStringExtra("phone");
        BtnListener();
    }

    @OnClick({R.id.iv_back, R.id.tv_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finishAty();
                break;
            case R.id.tv_btn:
                KeyBoardUtils.hideSoftKeyBoard(this);
                // Both fields are checked for emoji before any other rule, so an emoji is reported
                // before a length or match error.
                if (EmojiFilterUtils.hasEmoji(ed_input.getText().toString().trim())) {
                    ToastUtils.getInstance().toast("请不要输入表情符号");
                    return;
                }
                if (EmojiFilterUtils.hasEmoji(ed_input_2.getText().toString().trim())) {
                    ToastUtils.getInstance().toast("请不要输入表情符号");
                    return;
                }
                String password = ed_input.getText().toString().trim();
                String password1 = ed_input_2.getText().toString().trim();
                // When checkPassword returns false this handler stops without a toast of its own.
                if (!Utils.checkPassword(password)) {
                    return;
                }
                if (TextUtil.isEmpty(password1)) {
                    ToastUtils.getInstance().toast("请输入确认密码");
                    return;
                }
                // Confirmation length must be 6 to 16. Because the two values must be equal and
                // the pattern below requires 8 to 16, the effective minimum is 8.
                if (password1.length() < 6) {
                    ToastUtils.getInstance().toast("确认密码最少6位密码");
                    return;
                }
                if (password1.length() > 16) {
                    ToastUtils.getInstance().toast("确认密码长度不大于16位");
                    return;
                }
                if (!password1.equals(password)) {
                    ToastUtils.getInstance().toast("请检查密码是否一致");
                    return;
                }
                // Each negative lookahead rejects a password built from only one or two of the
                // four kinds: upper case, lower case, digits and specials. Together with the 8 to
                // 16 length, at least three kinds must appear. For example, "Abcdefg1" passes, but
                // "abcdefg1" fails the lower-case-and-digits lookahead.
                String EgPassWord = "^(?![a-zA-Z]+$)(?![A-Z0-9]+$)(?![A-Z\\W_!@#$%^&*`~()-+=]+$)(?![a-z0-9]+$)(?![a-z\\W_!@#$%^&*`~()-+=]+$)(?![0-9\\W_!@#$%^&*`~()-+=]+$)[a-zA-Z0-9\\W_!@#$%^&*`~()-+=]{8,16}$";
                if (!Pattern.matches(EgPassWord, password)) {
                    ToastUtils.getInstance().toast("新密码必须满足大写字母、小写字母、数字、特殊字符，其中任意三种组合");
                    return;
                }
                // The progress dialog is dismissed in the success and error callbacks.
                dialog.show(mContext, "", true, null);
                resetPassword(password);
                break;
        }
    }

    private void resetPassword(String password) {
        HttpHeaders headers = new HttpHeaders();
        // The visit token is sent as the Authorization header.
        headers.put("Authorization", UserInfoManager.getVisitToken(mContext));
        headers.put("Content-Type", "application/json");
        String encryptPassWord = null;
        try {
            // If encryption throws, encryptPassWord stays null and null is put into the body as
            // the password.
            encryptPassWord = AesEncryptUtil.encrypt(password);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        // Sent as the string "true" alongside the AES-encrypted password.
        map.put("isEncode", "true");
        map.put("password", encryptPassWord);
        // The verification code travels in the query string, while phone and password go in the
        // JSON body. The tag "FORGET_PASSWORD" is cancelled in onDestroy.
        OkGoUtils.getInstance().UserPostJson("https://203.0.113.20:8001/tyjr-uac/api/v1/user_info/my_info/password/forget?verification_code=" + code, "FORGET_PASSWORD", headers, null, Utils.mapToJson(map), new OkGoUtils.onLoadingPage() {
            @Override
            public void onLoading() {
            }
        }, new OkGoUtils.onSuccessResult() {
            @Override
            public void onSuccess(String json) {
                if (isFinishing()) return;
                if (dialog != null) {
                    dialog.dialogDismiss();
                }
                SendMessageBean sendMessageBean = new Gson().fromJson(json, SendMessageBean.class);
                // With code "P00000" the user is sent back to LoginActivity. Any other parsed body
                // shows the server's msg, and an unparsable body shows nothing.
                if (sendMessageBean != null && "P00000".equals(sendMessageBean.getCode())) {
                    ToastUtils.getInstance().toast("密码重置成功");
                    startAtyForTop(LoginActivity.class);
                } else if (sendMessageBean != null) {
                    ToastUtils.getInstance().toast(sendMessageBean.getMsg());
                }
            }
        }, new OkGoUtils.onErrorResult() {
            @Override
            public void onError(String errorMsg) {
                if (isFinishing()) return;
                if (dialog != null) {
                    dialog.dialogDismiss();
                }
            }
        }, new OkGoUtils.onErrorNetResult() {
            @Override
            public void onErrorNet() {
                if (isFinishing()) return;
                // This path shows a network-settings toast.
                ToastUtils.getInstance().toast(getString(R.string.check_net_setting));
            }
        }, new OkGoUtils.onErrorTokenResult() {
            @Override
            public void onErrorToken() {
                if (isFinishing()) return;
                // A token error re-sends the same password. This repeats for each further token
                // error while the activity is not finishing.
                resetPassword(password);
            }
        });
    }

    private void BtnListener() {
        ed_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Typing into this field enables the button only if the confirm field already has
                // text. Clearing it disables the button whatever the other field holds. For
                // example, text here with an empty confirm field changes nothing until the confirm
                // field is filled.
                if (!TextUtil.isEmpty(s.toString())) {
                    setIsEmpty = false;
                    if (!confirmIsEmpty) {
                        tv_btn.setBackgroundResource(R.drawable.sh_all_red_6);
                        tv_btn.setEnabled(true);
                    }
                } else {
                    setIsEmpty = true;
                    tv_btn.setBackgroundResource(R.drawable.sh_all_red_6_2);
                    tv_btn.setEnabled(false);
                }
            }
        });
        ed_input_2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Mirrors the first watcher with the roles swapped. This field's state goes to
                // confirmIsEmpty, and the button is enabled only when setIsEmpty is already false.
                if (!TextUtil.isEmpty(s.toString())) {
                    confirmIsEmpty = false;
                    if (!setIsEmpty) {
                        tv_btn.setBackgroundResource(R.drawable.sh_all_red_6);
                        tv_btn.setEnabled(true);
                    }
                } else {
                    confirmIsEmpty = true;
                    tv_btn.setBackgroundResource(R.drawable.sh_all_red_6_2);
                    tv_btn.setEnabled(false);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any pending reset request so its callbacks do not act on a destroyed screen.
        OkGoUtils.getInstance().cancel("FORGET_PASSWORD");
    }
}
