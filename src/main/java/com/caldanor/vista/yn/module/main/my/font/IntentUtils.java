/*
 * Starts activities from an Activity through overloads that all end in the four-argument
 * toActivity, filling in defaults where left out: animation on, and request code -1, which means
 * no result is awaited. That final method runs on the UI thread and, when asked, applies the
 * right-push-in and left-push-out transition right after starting.
 */
package com.caldanor.vista.yn.module.main.my.font;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.caldanor.vista.yn.R;

public class IntentUtils {

    public static void toActivity(Activity activity, Class<?> clazz, Boolean showAnimation) {
        Intent intent = new Intent(activity, clazz);
        toActivity(activity, intent, showAnimation);
    }




    /**
     * The bundle is stored as one extra under the key "Bundle", so the target reads it with
     * getBundleExtra("Bundle") rather than as individual extras.
     */
    public static void toActivity(Activity activity, Class<?> clazz, Bundle bundle, int requestCode, Boolean showAnimation) {
        Intent intent = new Intent(activity, clazz);
        intent.putExtra("Bundle", bundle);
        toActivity(activity, intent, requestCode, showAnimation);
    }

    public static void toActivity(Activity activity, Intent intent) {
        toActivity(activity, intent, true);
    }

    /**
     * Request code -1 selects plain startActivity in the final overload.
     */
    public static void toActivity(Activity activity, Intent intent, boolean showAnimation) {
        toActivity(activity, intent, -1, showAnimation);
    }

    public static void toActivity(Activity context, Intent intent, int requestCode) {
        toActivity(context, intent, requestCode, true);
    }

    public static void toActivity(Activity activity, Class<?> clazz, int requestCode, Boolean showAnimation) {
        Intent intent = new Intent(activity, clazz);
        toActivity(activity, intent, requestCode, showAnimation);
    }

    /**
     * 在主线程中启动界面，requestCode 小于 0 时不等待返回结果
     */
    public static void toActivity(final Activity activity, final Intent intent,
                                  final int requestCode, final boolean showAnimation) {
        // runOnUiThread runs the block at once when already on the UI thread and posts it
        // otherwise, so these methods can be called from any thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (requestCode < 0) {
                    activity.startActivity(intent);
                } else {
                    activity.startActivityForResult(intent, requestCode);
                }

                // overridePendingTransition has to follow the start call to apply to the
                // transition that call begins.
                if (showAnimation) {
                    activity.overridePendingTransition(R.anim.right_push_in, R.anim.left_push_out);
                }
            }
        });
    }

}
