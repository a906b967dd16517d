package com.caldanor.vista.yn.core.view.dialog;

import android.app.Dialog;
import android.content.Context;

/** A dialog at the bottom of the screen; MyFragment declares one and never shows it. */
public class ListBottomDialog extends Dialog {

    public ListBottomDialog(Context context) {
        super(context);
    }
}
