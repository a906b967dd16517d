/*
 * Used by both code login and registration to request an SMS code and to throttle the button. send
 * disables the button and GETs the url with the phone number. A P00000 reply starts a 60-second
 * count-down that rewrites the button text each second and re-enables the button at the end. Any
 * other outcome re-enables it at once. stop sets a flag that the callbacks check, and cancels a
 * running timer; owners call it on teardown.
 */
package com.caldanor.vista.yn.module.main.my.login.activity;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.google.gson.Gson;
import com.caldanor.vista.yn.R;
import com.caldanor.vista.yn.core.http.OkGoUtils;
import com.caldanor.vista.yn.core.util.ToastUtils;
import com.caldanor.vista.yn.module.main.my.login.bean.SendMessageBean;

import java.util.HashMap;
import java.util.Map;

/**
 * 获取短信验证码：asks the server to send a code to a phone, then counts the button down 60 s before
 * it may be tapped again (code login, registration).
 */
public class SmsCodeSender {
    private final TextView button;
    /**
     * Null until a send succeeds, which is why stop checks it before cancelling.
     */
    private CountDownTimer timer;
    /**
     * Set by stop and never cleared, so a sender cannot be used again after it is stopped.
     */
    private boolean stopped;

    public SmsCodeSender(TextView button) {
        this.button = button;
    }

    public void send(String url, String tag, String phone) {
        // Disabled before the request goes out, so a second tap cannot send again while the first
        // is pending.
        button.setEnabled(false);
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        OkGoUtils.getInstance().Get(url, tag, null, map, new OkGoUtils.onLoadingPage() {
            @Override
            public void onLoading() {
            }
        }, new OkGoUtils.onSuccessResult() {
            @Override
            public void onSuccess(String json) {
                if (stopped) return;
                SendMessageBean bean = new Gson().fromJson(json, SendMessageBean.class);
                if (bean != null && "P00000".equals(bean.getCode())) {
                    ToastUtils.getInstance().toast("验证码已发送");
                    // 60000 ms in 1000 ms steps gives a per-second label until onFinish restores
                    // the button.
                    timer = new CountDownTimer(60000, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            // Example: with 42,300 ms left, 42300 / 1000 is 42 by integer
                            // division, so the button reads 42秒后重发.
                            button.setText(millisUntilFinished / 1000 + "秒后重发");
                        }

                        @Override
                        public void onFinish() {
                            button.setText("获取验证码");
                            button.setEnabled(true);
                        }
                    }.start();
                } else {
                    // A non-P00000 reply, or one that parses to null, ends the wait at once; only
                    // a parsed reply has a msg to show.
                    button.setEnabled(true);
                    if (bean != null) {
                        ToastUtils.getInstance().toast(bean.getMsg());
                    }
                }
            }
        }, new OkGoUtils.onErrorResult() {
            @Override
            public void onError(String errorMsg) {
                // A server error re-enables the button without a toast.
                if (!stopped) button.setEnabled(true);
            }
        }, new OkGoUtils.onErrorNetResult() {
            @Override
            public void onErrorNet() {
                if (stopped) return;
                button.setEnabled(true);
                ToastUtils.getInstance().toast(button.getContext().getString(R.string.check_net_setting));
            }
        }, new OkGoUtils.onErrorTokenResult() {
            @Override
            public void onErrorToken() {
            }
        });
    }

    /** The screen is gone: stops the count-down and leaves a late answer unshown. */
    public void stop() {
        // Set before cancelling, so callbacks of a request already in flight return without
        // touching the button.
        stopped = true;
        if (timer != null) {
            timer.cancel();
        }
    }
}
