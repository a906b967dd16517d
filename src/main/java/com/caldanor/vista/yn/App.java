package com.caldanor.vista.yn;

import android.app.Application;

import com.caldanor.vista.yn.core.http.OkGoUtils;
import com.caldanor.vista.yn.core.util.ToastUtils;
import com.caldanor.vista.yn.trtc.utils.HawkUtil;

/**
 * Hands the application context to the helpers that outlive a screen (requests, toasts, kept objects).
 */
public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        OkGoUtils.init(this);
        ToastUtils.init(this);
        HawkUtil.init(this);
    }
}
