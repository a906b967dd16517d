/*
 * A borderless waiting dialog. Each show(...) call fills in the message, whether back can cancel
 * it and the cancel listener, then shows the dialog, and dialogDismiss() closes it only while it
 * is showing.
 */
package com.caldanor.vista.yn.core.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.caldanor.vista.yn.R;

/** A small waiting box: a spinner over an optional message. */
public class ProgressDialog extends Dialog {

    public ProgressDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_progress);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /** Shows the box with message (none when empty); cancelable lets back close it. */
    public void show(Context context, String message, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        // Android cannot show a dialog for an activity that is finishing, so the call returns
        // without showing anything.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        TextView tvMessage = findViewById(R.id.tv_dialog_message);
        tvMessage.setText(message);
        // A null or empty message hides the text view so the spinner stands alone; any other text
        // is shown under it.
        tvMessage.setVisibility(message == null || message.isEmpty() ? View.GONE : View.VISIBLE);
        setCancelable(cancelable);
        setOnCancelListener(cancelListener);
        show();
    }

    public void dialogDismiss() {
        // Because of this check, callers can call dialogDismiss repeatedly without checking first.
        if (isShowing()) {
            dismiss();
        }
    }
}
