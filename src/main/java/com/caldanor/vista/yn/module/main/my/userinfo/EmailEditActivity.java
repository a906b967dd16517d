/*
 * Lets the user edit their email and submit it to the server after local checks and a confirmation
 * dialog. initView reads the title, tag and current value from the intent and remembers that value
 * in formorName. Tapping finish runs the emoji, ID-card (tag 1), unchanged and email-format checks
 * before the dialog opens. The dialog's confirm button shows a progress dialog and calls
 * changeMyInfo. changeMyInfo posts the email with the stored nickname, and its callbacks close the
 * progress dialog, broadcast refreshes and return the new value to the caller. Requests carry the
 * tag "NATUREUPDATE" so onDestroy can cancel one still pending.
 */
package com.caldanor.vista.yn.module.main.my.userinfo;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.caldanor.vista.yn.R;
import com.caldanor.vista.yn.core.http.OkGoUtils;
import com.caldanor.vista.yn.core.manager.UserInfoManager;
import com.caldanor.vista.yn.core.util.EmojiFilterUtils;
import com.caldanor.vista.yn.core.util.KeyBoardUtils;
import com.caldanor.vista.yn.core.util.TextUtil;
import com.caldanor.vista.yn.core.util.ToastUtils;
import com.caldanor.vista.yn.core.util.Utils;
import com.caldanor.vista.yn.core.view.dialog.NormalDialog;
import com.caldanor.vista.yn.core.view.dialog.ProgressDialog;
import com.caldanor.vista.yn.module.common.activity.BaseActivity;
import com.caldanor.vista.yn.module.main.my.login.activity.ErrorBean;
import com.caldanor.vista.yn.module.main.my.login.activity.LoginActivity;
import com.caldanor.vista.yn.module.main.my.real.ChangeNickNameBean;
import com.lzy.okgo.model.HttpHeaders;

import java.util.HashMap;
import java.util.Map;

public class EmailEditActivity extends BaseActivity {


    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.ed_input)
    EditText ed_input;
    @BindView(R.id.iv_clean)
    ImageView iv_clean;

    private String title;
    /**
     * Chooses the extra check and the keyboard: 1 requires a valid ID-card number on submit, 2
     * switches to a phone keypad, and the intent default is 0.
     */
    private int tag;
    private String inputStr = "";
    private ProgressDialog progressDialog;

    @Override
    public int initLayout() {
        return R.layout.activity_user_data_edit;
    }

    @Override
    public void initView() {

        title = getIntent().getStringExtra("title");
        tag = getIntent().getIntExtra("tag", 0);
        inputStr = getIntent().getStringExtra("inputStr");

        tv_title.setText(String.format(getString(R.string.edit_title), title));
        ed_input.setHint(String.format(getString(R.string.please_input), title));
        // The starting value is kept in formorName so that submitting it unchanged is refused.
        if (!TextUtil.isEmpty(inputStr)) {
            formorName = inputStr;
            ed_input.setText(inputStr);
            ed_input.setSelection(inputStr.length());
        }

        if (tag == 2) {
            ed_input.setInputType(InputType.TYPE_CLASS_PHONE);
        } else {
            ed_input.setInputType(InputType.TYPE_CLASS_TEXT);
        }

        KeyBoardUtils.showSoftKeyBoardDelay(ed_input,800);
        setEditListener();
    }

    private void setEditListener() {
        ed_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Toggles the clear icon with the field's content on every edit, including the
                // clearing done by iv_clean.
                if (!TextUtil.isEmpty(s.toString())) {
                    iv_clean.setVisibility(View.VISIBLE);
                } else {
                    iv_clean.setVisibility(View.GONE);
                }
            }
        });
    }

    @OnClick({R.id.tv_cancel, R.id.tv_finish, R.id.iv_clean})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.tv_cancel:    // 取消
                finishAty();
                break;
            case R.id.tv_finish:    // 确定

                // This local shadows the inputStr field and is captured by the dialog listener
                // below. The value confirmed is therefore the text at the moment finish was
                // tapped.
                String inputStr = ed_input.getText().toString();
                if (EmojiFilterUtils.hasEmoji(inputStr)) {
                    ToastUtils.getInstance().toast("请不要输入表情符号");
                    return;
                }
                // Each check returns early with a toast, so their order decides which message the
                // user sees first. The confirmation dialog opens only once all checks pass.
                if (tag == 1) {
                    if (!Utils.checkIdCard(inputStr)) {
                        ToastUtils.getInstance().toast("请检查身份证号是否正确");
                        return;
                    }
                }

                // formorName stays "" when no value was passed, so an empty input with no original
                // value is reported as unchanged here.
                if (formorName.equals(inputStr)) {
                    ToastUtils.getInstance().toast("邮箱未修改！");
                    return;
                }
                if (!Utils.emailFormat(inputStr)) {
                    ToastUtils.getInstance().toast("请检查输入邮箱是否正确");
                    return;
                }


                if (!TextUtil.isEmpty(inputStr)) {
                    NormalDialog.Builder builder = new NormalDialog.Builder(mContext);
                    builder.setTitle("确认修改邮箱？", true);
                    builder.setConfirmButton("确认", R.color.red_f13232, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // The progress dialog is created only when a context is present, which
                            // is why the callbacks check progressDialog for null before dismissing
                            // it.
                            if (mContext != null) {
                                progressDialog = new ProgressDialog(mContext);
                                progressDialog.show(mContext,

                                        "提交中..", true, null);
                            }
                            changeMyInfo(inputStr);
                        }
                    });
                    builder.setCancelButton("取消", R.color.red_f13232, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.create().show();

                } else {
                    ToastUtils.getInstance().toast("请输入" + title);
                }

                break;
            case R.id.iv_clean:
                ed_input.setText("");
                break;
        }
    }

    /**
     * Value the field opened with; it is empty when the intent gave none.
     */
    private String formorName = "";

    // 提交修改后的邮箱
    private void changeMyInfo(final String email_input) {
        // Token and session are read from UserInfoManager on every call, so a retry after a token
        // error sends whatever values are stored at that moment.
        HttpHeaders httpHeaders = new HttpHeaders();  // 请求头header，可添加多个header
        httpHeaders.put("X-CSRF-TOKEN", UserInfoManager.getUserToken(mContext));
        httpHeaders.put("SESSION", UserInfoManager.getUserSession(mContext));
        httpHeaders.put("Accept", "application/json");
        httpHeaders.put("Content-Type", "application/json; charset=utf-8");

        // The stored nickname goes into the body alongside the new email. Utils.mapToJson turns
        // the map into the JSON string posted below.
        Map<String, Object> map = new HashMap<>();
        map.put("nickName", UserInfoManager.getName(this));
        map.put("email", email_input);


        String json;
        json = Utils.mapToJson(map);
        Log.e("gao", "测试修改昵称jsontoken-===--" + json);

        // The loading callback is empty because progress is already shown by the dialog opened in
        // the confirm handler.
        OkGoUtils.getInstance().UserPostJsonBoby("https://203.0.113.21/uoc/uac-boot/userManage/natureUpdate", "NATUREUPDATE", httpHeaders, null, json, new OkGoUtils.onLoadingPage() {
            @Override
            public void onLoading() {

            }
        }, new OkGoUtils.onSuccessResult() {
            @Override
            public void onSuccess(String json) {

                Log.e("gao", "测试修改邮箱--=0--" + json);

                // Each callback returns early once the activity is finishing, so no dialog, toast
                // or result is touched on a closing screen.
                if (isFinishing()) {
                    return;
                }

                if (progressDialog != null) {
                    progressDialog.dialogDismiss();
                }
                ChangeNickNameBean changePersonDataBean = new Gson().fromJson(json, ChangeNickNameBean.class);
                // Status 0 counts as success. The new email is saved locally through setCantCode,
                // two refresh broadcasts go out, and result code 10001 returns the title and new
                // value before the screen closes.
                if (changePersonDataBean != null && changePersonDataBean.getStatus() == 0) {
                    UserInfoManager.setCantCode(mContext, email_input);
                    ToastUtils.getInstance().toast("保存成功");
                    Intent intent = new Intent();
                    intent.putExtra("type", "nickName");
                    intent.setAction("my_refresh");
                    sendBroadcast(intent);


                    Intent intentMilitary = new Intent();
                    intentMilitary.putExtra("type", "nickName");
                    intentMilitary.setAction("military_refresh");
                    sendBroadcast(intentMilitary);
                    setResult(10001, new Intent().putExtra("title", title).putExtra("input", email_input));
                    finishAty();
                } else {
                    // Any other status is read again as ErrorBean to show the server's message.
                    ErrorBean errorBean = new Gson().fromJson(json, ErrorBean.class);
                    ToastUtils.getInstance().toast(errorBean.getMessage());
                }

            }
        }, new OkGoUtils.onErrorResult() {
            @Override
            public void onError(String message) {
                Log.e("gao", "测试修改邮箱bug-=----" + message);
                if (isFinishing()) {
                    return;
                }
                if (progressDialog != null) {
                    progressDialog.dialogDismiss();
                }
                // An error message of exactly "401" sends the user to login and closes this
                // screen. Any other error shows a generic save failure.
                if ("401".equals(message)) {
                    startAty(LoginActivity.class);
                    finishAty();
                } else {
                    ToastUtils.getInstance().toast("保存失败");
                }
            }
        }, new OkGoUtils.onErrorNetResult() {
            @Override
            public void onErrorNet() {
                if (isFinishing()) {
                    return;
                }
                if (progressDialog != null) {
                    progressDialog.dialogDismiss();
                }
                ToastUtils.getInstance().toast(getString(R.string.check_net_setting));
            }
        }, new OkGoUtils.onErrorTokenResult() {
            @Override
            public void onErrorToken() {
                if (isFinishing()) {
                    return;
                }
                // On a token error the same email is submitted again through a fresh call. The
                // progress dialog stays open until one of the other callbacks closes it.
                changeMyInfo(email_input);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any request still pending under the tag used in changeMyInfo.
        OkGoUtils.getInstance().cancel("NATUREUPDATE");
    }
}
