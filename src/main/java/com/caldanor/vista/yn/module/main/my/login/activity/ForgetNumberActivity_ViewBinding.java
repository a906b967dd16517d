package com.caldanor.vista.yn.module.main.my.login.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caldanor.vista.yn.R;

public class ForgetNumberActivity_ViewBinding implements Unbinder {
  private ForgetNumberActivity target;

  public ForgetNumberActivity_ViewBinding(ForgetNumberActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ForgetNumberActivity_ViewBinding(ForgetNumberActivity target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.txt_verify_phone = Utils.findRequiredViewAsType(source, R.id.txt_verify_phone, "field 'txt_verify_phone'", TextView.class);
    target.txt_set_newpass = Utils.findRequiredViewAsType(source, R.id.txt_set_newpass, "field 'txt_set_newpass'", TextView.class);
    target.txt_btn = Utils.findRequiredViewAsType(source, R.id.txt_btn, "field 'txt_btn'", TextView.class);
    target.lin_pass = Utils.findRequiredViewAsType(source, R.id.lin_pass, "field 'lin_pass'", LinearLayout.class);
    target.lin_phone = Utils.findRequiredViewAsType(source, R.id.lin_phone, "field 'lin_phone'", LinearLayout.class);
    target.ed_new_pwd_input = Utils.findRequiredViewAsType(source, R.id.ed_new_pwd_input, "field 'ed_new_pwd_input'", EditText.class);
    target.ed_new_pwd_input_again = Utils.findRequiredViewAsType(source, R.id.ed_new_pwd_input_again, "field 'ed_new_pwd_input_again'", EditText.class);
    target.ed_input = Utils.findRequiredViewAsType(source, R.id.ed_input, "field 'ed_input'", EditText.class);
    target.mCheckboxOld = Utils.findRequiredViewAsType(source, R.id.checkbox_old, "field 'mCheckboxOld'", CheckBox.class);
    target.checkbox_new = Utils.findRequiredViewAsType(source, R.id.checkbox_new, "field 'checkbox_new'", CheckBox.class);
  }

  @Override
  public void unbind() {
    ForgetNumberActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.iv_back = null;
    target.txt_verify_phone = null;
    target.txt_set_newpass = null;
    target.txt_btn = null;
    target.lin_pass = null;
    target.lin_phone = null;
    target.ed_new_pwd_input = null;
    target.ed_new_pwd_input_again = null;
    target.ed_input = null;
    target.mCheckboxOld = null;
    target.checkbox_new = null;
  }
}
