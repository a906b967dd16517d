package com.caldanor.vista.yn.module.main.my.font;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caldanor.vista.yn.R;

public class TextSizeShowActivity_ViewBinding implements Unbinder {
  private TextSizeShowActivity target;

  /**
   * Binds against the window's decor view, so setContentView must already have run.
   */
  public TextSizeShowActivity_ViewBinding(TextSizeShowActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TextSizeShowActivity_ViewBinding(TextSizeShowActivity target, View source) {
    this.target = target;

    // Each lookup throws if the view is missing or of another type, so a layout lacking one of
    // these ids fails right here.
    target.fontSliderBar = Utils.findRequiredViewAsType(source, R.id.fontSliderBar, "field 'fontSliderBar'", FontSliderBar.class);
    target.tvContent1 = Utils.findRequiredViewAsType(source, R.id.tv_chatcontent1, "field 'tvContent1'", TextView.class);
    target.tvContent2 = Utils.findRequiredViewAsType(source, R.id.tv_chatcontent, "field 'tvContent2'", TextView.class);
    target.tvContent3 = Utils.findRequiredViewAsType(source, R.id.tv_chatcontent3, "field 'tvContent3'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.ivUserhead = Utils.findRequiredViewAsType(source, R.id.iv_userhead, "field 'ivUserhead'", ImageView.class);
  }

  @Override
  public void unbind() {
    TextSizeShowActivity target = this.target;
    // Unbinding twice throws, because the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fontSliderBar = null;
    target.tvContent1 = null;
    target.tvContent2 = null;
    target.tvContent3 = null;
    target.ivBack = null;
    target.ivUserhead = null;
  }
}
