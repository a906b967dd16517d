// Stands in for com.scwang.smartrefresh.header.MaterialHeader (SmartRefreshLayout 1.x, not
// served): the served 2.0.5 com.scwang.smart.refresh.header.MaterialHeader under its 1.x name.
package com.scwang.smartrefresh.header;

import android.content.Context;
import android.util.AttributeSet;

public class MaterialHeader extends com.scwang.smart.refresh.header.MaterialHeader {

    public MaterialHeader(Context context) {
        super(context);
    }

    public MaterialHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
