/*
 * Builds a question dialog with two buttons. The Builder collects the title, the button texts, the
 * colour resources and the listeners, and create() makes a new NormalDialog and writes them into
 * its views. Each button passes its click to its listener with the matching DialogInterface button
 * code. When a button has no listener, the click just dismisses the dialog, so a listener that
 * wants the dialog closed must dismiss it itself.
 */
package com.caldanor.vista.yn.core.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.TextView;

import com.caldanor.vista.yn.R;

/** A question with a cancel and a confirm button, made through its Builder. */
public class NormalDialog extends Dialog {

    public NormalDialog(Context context) {
        super(context);
        // The no-title feature has to be requested before setContentView, so these two calls must
        // stay in this order.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_normal);
        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public static class Builder {
        private final Context context;
        private String title;
        private boolean titleBold;
        private String confirmText;
        private int confirmColor;
        private DialogInterface.OnClickListener confirmListener;
        private String cancelText;
        private int cancelColor;
        private DialogInterface.OnClickListener cancelListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title, boolean bold) {
            this.title = title;
            this.titleBold = bold;
            return this;
        }

        /** colorRes is a colour resource for the button text. */
        public Builder setConfirmButton(String text, int colorRes, DialogInterface.OnClickListener listener) {
            confirmText = text;
            confirmColor = colorRes;
            confirmListener = listener;
            return this;
        }

        public Builder setCancelButton(String text, int colorRes, DialogInterface.OnClickListener listener) {
            cancelText = text;
            cancelColor = colorRes;
            cancelListener = listener;
            return this;
        }

        public NormalDialog create() {
            // Each call makes a new dialog, so one Builder can produce several dialogs with the
            // same settings.
            final NormalDialog dialog = new NormalDialog(context);
            // findViewById works here because the constructor has already set the content view.
            TextView tvTitle = dialog.findViewById(R.id.tv_dialog_title);
            tvTitle.setText(title);
            // A null typeface keeps the view's current font family and changes only the style.
            tvTitle.setTypeface(null, titleBold ? Typeface.BOLD : Typeface.NORMAL);
            button(dialog, R.id.tv_dialog_confirm, confirmText, confirmColor, confirmListener, DialogInterface.BUTTON_POSITIVE);
            button(dialog, R.id.tv_dialog_cancel, cancelText, cancelColor, cancelListener, DialogInterface.BUTTON_NEGATIVE);
            return dialog;
        }

        private void button(final NormalDialog dialog, int id, String text, int colorRes,
                            final DialogInterface.OnClickListener listener, final int which) {
            TextView button = dialog.findViewById(id);
            button.setText(text);
            // 0 is the field's default when no colour was given, so the layout's own text colour
            // stays.
            if (colorRes != 0) {
                button.setTextColor(context.getResources().getColor(colorRes));
            }
            button.setOnClickListener(v -> {
                if (listener != null) {
                    // which is BUTTON_POSITIVE for confirm and BUTTON_NEGATIVE for cancel, so one
                    // listener can tell the two buttons apart.
                    listener.onClick(dialog, which);
                } else {
                    dialog.dismiss();
                }
            });
        }
    }
}
