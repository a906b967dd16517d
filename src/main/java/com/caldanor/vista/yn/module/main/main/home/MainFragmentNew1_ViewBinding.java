package com.caldanor.vista.yn.module.main.main.home;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caldanor.vista.yn.R;
import com.caldanor.vista.yn.core.view.MySlidingTabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.xw.banner.Banner;

/**
 * Links the views of a MainFragmentNew1 layout to the fragment's fields, then releases them. One
 * instance serves one target and can be unbound only once.
 */
public class MainFragmentNew1_ViewBinding implements Unbinder {
  private MainFragmentNew1 target;

  /**
   * Every lookup is required. If source has no view with that id, or the view is not of the given
   * class, the call throws and later fields stay unset. The quoted field name only labels the
   * failing field in that error.
   */
  public MainFragmentNew1_ViewBinding(MainFragmentNew1 target, View source) {
    this.target = target;

    target.rl_menu = Utils.findRequiredViewAsType(source, R.id.rl_menu, "field 'rl_menu'", RelativeLayout.class);
    target.menu_place_holder = Utils.findRequiredViewAsType(source, R.id.menu_place_holder, "field 'menu_place_holder'", ImageView.class);
    target.viewPagerNews = Utils.findRequiredViewAsType(source, R.id.viewPager_news, "field 'viewPagerNews'", ViewPager.class);
    target.list_place_holder = Utils.findRequiredViewAsType(source, R.id.list_place_holder, "field 'list_place_holder'", RelativeLayout.class);
    // The field name differs from the layout id. Renaming the "banner" id means changing this
    // line, not the field.
    target.militaryBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'militaryBanner'", Banner.class);
    target.banner_place_holder = Utils.findRequiredViewAsType(source, R.id.banner_place_holder, "field 'banner_place_holder'", ImageView.class);
    target.main_page = Utils.findRequiredViewAsType(source, R.id.main_page, "field 'main_page'", RelativeLayout.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.classicsFooter = Utils.findRequiredViewAsType(source, R.id.classicsFooter, "field 'classicsFooter'", ClassicsFooter.class);
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.appbarLayout = Utils.findRequiredViewAsType(source, R.id.appbarLayout, "field 'appbarLayout'", AppBarLayout.class);
    target.tv_score = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tv_score'", TextView.class);
    target.tv_score_text = Utils.findRequiredViewAsType(source, R.id.tv_score_text, "field 'tv_score_text'", TextView.class);
    target.rl_viewPager = Utils.findRequiredViewAsType(source, R.id.rl_viewPager, "field 'rl_viewPager'", RelativeLayout.class);
    target.recyclerViewMenu = Utils.findRequiredViewAsType(source, R.id.recyclerView_menu, "field 'recyclerViewMenu'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'toolbarLayout'", CollapsingToolbarLayout.class);
    target.rlBg = Utils.findRequiredViewAsType(source, R.id.rl_bg, "field 'rlBg'", RelativeLayout.class);
    target.ivCityArrowDown = Utils.findRequiredViewAsType(source, R.id.iv_city_arrow_down, "field 'ivCityArrowDown'", ImageView.class);
    target.rlQueryMessage = Utils.findRequiredViewAsType(source, R.id.rl_query_message, "field 'rlQueryMessage'", RelativeLayout.class);
    target.militaryViewGroup = Utils.findRequiredViewAsType(source, R.id.military_viewGroup, "field 'militaryViewGroup'", LinearLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", MySlidingTabLayout.class);
    // The view under this id must be a MarqueeTextView. MainFragmentNew2 binds the same id as
    // another class, so each fragment's own layout decides the type.
    target.marqueeTv = Utils.findRequiredViewAsType(source, R.id.marqueeTv, "field 'marqueeTv'", MarqueeTextView.class);
  }

  @Override
  public void unbind() {
    // this.target is copied to a local and cleared before any field is touched. A second unbind
    // then fails with IllegalStateException instead of running again.
    MainFragmentNew1 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping all 23 view references stops the fragment from holding its view hierarchy after it
    // is gone. Any field bound in the constructor must also be nulled here.
    target.rl_menu = null;
    target.menu_place_holder = null;
    target.viewPagerNews = null;
    target.list_place_holder = null;
    target.militaryBanner = null;
    target.banner_place_holder = null;
    target.main_page = null;
    target.smartRefresh = null;
    target.classicsFooter = null;
    target.coordinatorLayout = null;
    target.appbarLayout = null;
    target.tv_score = null;
    target.tv_score_text = null;
    target.rl_viewPager = null;
    target.recyclerViewMenu = null;
    target.toolbar = null;
    target.toolbarLayout = null;
    target.rlBg = null;
    target.ivCityArrowDown = null;
    target.rlQueryMessage = null;
    target.militaryViewGroup = null;
    target.tabLayout = null;
    target.marqueeTv = null;
  }
}
