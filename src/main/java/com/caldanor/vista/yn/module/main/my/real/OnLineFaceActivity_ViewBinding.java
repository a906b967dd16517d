package com.caldanor.vista.yn.module.main.my.real;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caldanor.vista.yn.R;

public class OnLineFaceActivity_ViewBinding implements Unbinder {
    private OnLineFaceActivity target;

    public OnLineFaceActivity_ViewBinding(OnLineFaceActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public OnLineFaceActivity_ViewBinding(OnLineFaceActivity target, View source) {
        this.target = target;

        target.tv_1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv_1'", TextView.class);
        target.tv_2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv_2'", TextView.class);
        target.ed_author_id = Utils.findRequiredViewAsType(source, R.id.ed_author_id, "field 'ed_author_id'", EditText.class);
        target.tv_pic = Utils.findRequiredViewAsType(source, R.id.tv_pic, "field 'tv_pic'", TextView.class);
        target.tv_pic2 = Utils.findRequiredViewAsType(source, R.id.tv_pic2, "field 'tv_pic2'", TextView.class);
        target.iv_1 = Utils.findRequiredViewAsType(source, R.id.iv_1, "field 'iv_1'", ImageView.class);
        target.iv_2 = Utils.findRequiredViewAsType(source, R.id.iv_2, "field 'iv_2'", ImageView.class);
        target.tv_3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'tv_3'", TextView.class);
    }

    @Override
    public void unbind() {
        OnLineFaceActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_1 = null;
        target.tv_2 = null;
        target.ed_author_id = null;
        target.tv_pic = null;
        target.tv_pic2 = null;
        target.iv_1 = null;
        target.iv_2 = null;
        target.tv_3 = null;
    }
}
