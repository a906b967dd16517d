/*
 * Re-declares View.OnClickListener's single onClick method unchanged, so implementers supply just
 * that callback.
 */
package com.caldanor.vista.yn.module.main.main.home;

import android.view.View;

public interface MarqueeTextViewClickListener extends View.OnClickListener {

    public void onClick(View view);
}
