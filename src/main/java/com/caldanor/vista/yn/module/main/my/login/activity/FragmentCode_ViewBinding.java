package com.caldanor.vista.yn.module.main.my.login.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caldanor.vista.yn.R;

public class FragmentCode_ViewBinding implements Unbinder {
    private FragmentCode target;

    public FragmentCode_ViewBinding(FragmentCode target, View source) {
        this.target = target;

        target.tv_get_check_code = Utils.findRequiredViewAsType(source, R.id.tv_get_check_code, "field 'tv_get_check_code'", TextView.class);
        target.ed_phone_code = Utils.findRequiredViewAsType(source, R.id.ed_phone_code, "field 'ed_phone_code'", EditText.class);
        target.ed_input_code = Utils.findRequiredViewAsType(source, R.id.ed_input_code, "field 'ed_input_code'", EditText.class);
        target.tv_login = Utils.findRequiredViewAsType(source, R.id.tv_login, "field 'tv_login'", TextView.class);
    }

    @Override
    public void unbind() {
        FragmentCode target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_get_check_code = null;
        target.ed_phone_code = null;
        target.ed_input_code = null;
        target.tv_login = null;
    }
}
