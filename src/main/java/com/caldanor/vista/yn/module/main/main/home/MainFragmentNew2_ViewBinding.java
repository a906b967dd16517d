package com.caldanor.vista.yn.module.main.main.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caldanor.vista.yn.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

/**
 * Links MainFragmentNew2's views from the given root to its fields and releases them on unbind. It
 * allows one bind and one unbind.
 */
public class MainFragmentNew2_ViewBinding implements Unbinder {
  private MainFragmentNew2 target;

  /**
   * Each lookup throws if source lacks the id or the view has another class. The layout must
   * therefore hold all 21 ids. The quoted string only names the failing field in that message.
   */
  public MainFragmentNew2_ViewBinding(MainFragmentNew2 target, View source) {
    this.target = target;

    target.rl_menu = Utils.findRequiredViewAsType(source, R.id.rl_menu, "field 'rl_menu'", RelativeLayout.class);
    target.list_place_holder = Utils.findRequiredViewAsType(source, R.id.list_place_holder, "field 'list_place_holder'", RelativeLayout.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.classicsFooter = Utils.findRequiredViewAsType(source, R.id.classicsFooter, "field 'classicsFooter'", ClassicsFooter.class);
    target.recyclerViewMenu = Utils.findRequiredViewAsType(source, R.id.recyclerView_menu, "field 'recyclerViewMenu'", RecyclerView.class);
    target.recyclerView_banner = Utils.findRequiredViewAsType(source, R.id.recyclerView_banner, "field 'recyclerView_banner'", RecyclerView.class);
    target.militaryViewGroup = Utils.findRequiredViewAsType(source, R.id.military_viewGroup, "field 'militaryViewGroup'", LinearLayout.class);
    // This is the same id MainFragmentNew1 uses, but bound here as AutoVerticalViewView. This
    // fragment's marqueeTv must be that class.
    target.marqueeTv = Utils.findRequiredViewAsType(source, R.id.marqueeTv, "field 'marqueeTv'", AutoVerticalViewView.class);
    target.rv_first = Utils.findRequiredViewAsType(source, R.id.rv_first, "field 'rv_first'", RecyclerView.class);
    target.txt_more = Utils.findRequiredViewAsType(source, R.id.txt_more, "field 'txt_more'", TextView.class);
    target.txt_search = Utils.findRequiredViewAsType(source, R.id.txt_search, "field 'txt_search'", TextView.class);
    target.txt_city = Utils.findRequiredViewAsType(source, R.id.txt_city, "field 'txt_city'", TextView.class);
    target.image_scan = Utils.findRequiredViewAsType(source, R.id.image_scan, "field 'image_scan'", ImageView.class);
    target.recyclerView_recently = Utils.findRequiredViewAsType(source, R.id.recyclerView_recently, "field 'recyclerView_recently'", RecyclerView.class);
    target.txt_more_preferent = Utils.findRequiredViewAsType(source, R.id.txt_more_preferent, "field 'txt_more_preferent'", TextView.class);
    target.recyclerView_make = Utils.findRequiredViewAsType(source, R.id.recyclerView_make, "field 'recyclerView_make'", RecyclerView.class);
    target.image_news = Utils.findRequiredViewAsType(source, R.id.image_news, "field 'image_news'", ImageView.class);
    target.image_banner = Utils.findRequiredViewAsType(source, R.id.image_banner, "field 'image_banner'", ImageView.class);
    target.image_make = Utils.findRequiredViewAsType(source, R.id.image_make, "field 'image_make'", ImageView.class);
    target.txt_make = Utils.findRequiredViewAsType(source, R.id.txt_make, "field 'txt_make'", TextView.class);
    target.txt_marqueeMore = Utils.findRequiredViewAsType(source, R.id.txt_marqueeMore, "field 'txt_marqueeMore'", TextView.class);
  }

  @Override
  public void unbind() {
    // Clearing this.target before the fields means a repeated unbind throws rather than silently
    // succeeding.
    MainFragmentNew2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor needs a matching null here. Otherwise the fragment keeps
    // that view after its hierarchy is destroyed.
    target.rl_menu = null;
    target.list_place_holder = null;
    target.smartRefresh = null;
    target.classicsFooter = null;
    target.recyclerViewMenu = null;
    target.recyclerView_banner = null;
    target.militaryViewGroup = null;
    target.marqueeTv = null;
    target.rv_first = null;
    target.txt_more = null;
    target.txt_search = null;
    target.txt_city = null;
    target.image_scan = null;
    target.recyclerView_recently = null;
    target.txt_more_preferent = null;
    target.recyclerView_make = null;
    target.image_news = null;
    target.image_banner = null;
    target.image_make = null;
    target.txt_make = null;
    target.txt_marqueeMore = null;
  }
}
