package com.caldanor.vista.yn.core.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Shows toasts on the application context that the Application class hands to init(Context).
 * Calls from other threads are posted to the main thread.
 */
public class ToastUtils {

    private static final ToastUtils INSTANCE = new ToastUtils();
    private static Context appContext;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static ToastUtils getInstance() {
        return INSTANCE;
    }

    public void toast(String text) {
        show(text, Toast.LENGTH_SHORT);
    }

    public void toastLong(String text) {
        show(text, Toast.LENGTH_LONG);
    }

    private void show(final String text, final int duration) {
        if (appContext == null) {
            return;
        }
        if (Looper.myLooper() != Looper.getMainLooper()) {
            handler.post(() -> show(text, duration));
            return;
        }
        Toast.makeText(appContext, text, duration).show();
    }
}
