package com.caldanor.vista.yn.module.main.main.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caldanor.vista.yn.R;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

public class NewsActivity_ViewBinding implements Unbinder {
  private NewsActivity target;

  public NewsActivity_ViewBinding(NewsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NewsActivity_ViewBinding(NewsActivity target, View source) {
    this.target = target;

    target.horizontalRecyclerView = Utils.findRequiredViewAsType(source, R.id.horizontalRecyclerView, "field 'horizontalRecyclerView'", RecyclerView.class);
    target.verticalRecyclerView = Utils.findRequiredViewAsType(source, R.id.verticalRecyclerView, "field 'verticalRecyclerView'", RecyclerView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.classicsFooter = Utils.findRequiredViewAsType(source, R.id.classicsFooter, "field 'classicsFooter'", ClassicsFooter.class);
    target.materalHeader = Utils.findRequiredViewAsType(source, R.id.materal_header, "field 'materalHeader'", MaterialHeader.class);
    target.txt_markread = Utils.findRequiredViewAsType(source, R.id.txt_markread, "field 'txt_markread'", TextView.class);
    target.rel_news_search = Utils.findRequiredViewAsType(source, R.id.rel_news_search, "field 'rel_news_search'", RelativeLayout.class);
    target.image_back = Utils.findRequiredViewAsType(source, R.id.image_back, "field 'image_back'", ImageView.class);
  }

  @Override
  public void unbind() {
    NewsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.horizontalRecyclerView = null;
    target.verticalRecyclerView = null;
    target.smartRefresh = null;
    target.classicsFooter = null;
    target.materalHeader = null;
    target.txt_markread = null;
    target.rel_news_search = null;
    target.image_back = null;
  }
}
