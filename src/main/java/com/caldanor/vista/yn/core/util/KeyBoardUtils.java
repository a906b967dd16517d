/*
 * Hides or shows the soft keyboard through InputMethodManager; hiding works from a view's window
 * token, and showing needs the view focused first.
 */
package com.caldanor.vista.yn.core.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class KeyBoardUtils {

    /** Hides the soft keyboard from the activity's focused view, if any. */
    public static void hideSoftKeyBoard(Activity activity) {
        // With no focused view there is no window token to hide from, so nothing happens.
        View view = activity.getCurrentFocus();
        if (view != null) {
            hideSoftKeyBoard(activity, view);
        }
    }

    public static void hideSoftKeyBoard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // getSystemService can return null, and then the call does nothing.
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** Focuses the view and shows the soft keyboard for it after delayMillis. */
    public static void showSoftKeyBoardDelay(final View view, long delayMillis) {
        // Runs on the view's message queue after delayMillis, so focus and the keyboard request
        // happen on the UI thread once the delay passes.
        view.postDelayed(() -> {
            view.requestFocus();
            InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
            }
        }, delayMillis);
    }
}
