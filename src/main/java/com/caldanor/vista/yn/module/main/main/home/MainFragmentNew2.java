/*
 * Home screen fragment for MainActivity: it fetches several lists over HTTP, parses them with Gson
 * and shows them in RecyclerView adapters that hold references to this class's list fields, so
 * each success callback clears and refills a list in place and then notifies its adapter. initView
 * drives startup: it sends the top menu request (which first sends the home app list request),
 * registers on EventBus, wires pull-to-refresh, loads marquee titles, starts AMap location and
 * then builds every adapter in setView. The success callbacks notify those adapters, so they need
 * setView to have run first. A region code, stored through UserInfoManager by the location
 * callback or by EventBus message 119, is read by the next home app list request. Taps on the top
 * menu are saved as a JSON list of positions, and getData turns that history into the recently
 * used grid.
 */
package com.caldanor.vista.yn.module.main.main.home;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.barlibrary.ImmersionBar;
import com.caldanor.vista.yn.R;
import com.caldanor.vista.yn.core.http.OkGoUtils;
import com.caldanor.vista.yn.core.manager.UserInfoManager;
import com.caldanor.vista.yn.core.util.CustomRoundedImageLoader;
import com.caldanor.vista.yn.core.util.PermissionsCheckerUtils;
import com.caldanor.vista.yn.core.util.TextUtil;
import com.caldanor.vista.yn.core.util.ToastUtils;
import com.caldanor.vista.yn.core.util.Utils;
import com.caldanor.vista.yn.module.common.activity.PermissionsActivity;
import com.caldanor.vista.yn.module.common.activity.WebLinkActivity;
import com.caldanor.vista.yn.module.common.adapter.ViewPagerAdapter;
import com.caldanor.vista.yn.module.common.fragment.LazyBaseFragment;
import com.caldanor.vista.yn.module.main.localservice.activity.LocalServiceWebLinkActivity;
import com.caldanor.vista.yn.module.main.main.activity.MainActivity;
import com.caldanor.vista.yn.module.main.main.activity.MarqueeDataListActivity;
import com.caldanor.vista.yn.module.main.main.activity.MarqueeDetailsActivity;
import com.caldanor.vista.yn.module.main.main.activity.NewsActivity;
import com.caldanor.vista.yn.module.main.main.activity.bean.MainMenuBeanNew;
import com.caldanor.vista.yn.module.main.main.search.SearchActivity;
import com.caldanor.vista.yn.module.main.main.search.bean.MainSearchBean;
import com.caldanor.vista.yn.module.main.my.font.DataBaseCURD;
import com.caldanor.vista.yn.module.main.my.font.MessageSocket;
import com.caldanor.vista.yn.module.main.my.login.activity.LoginActivity;
import com.caldanor.vista.yn.module.main.qrcode.ScannerActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.xw.banner.Banner;
import com.xw.banner.Transformer;
import com.xw.banner.listener.OnBannerListener;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Also the single click listener for the header views; onClick dispatches on the view id.
 */
public class MainFragmentNew2 extends LazyBaseFragment implements View.OnClickListener {
    private static final long CLICK_INTERVAL_TIME = 300L;
    private static final String STATE_SAVE_IS_HIDDEN = "STATE_SAVE_IS_HIDDEN";

    private MainActivity activity;
    /**
     * Static, so it is shared by every instance and can be read from other classes; onClick sets
     * it to false after handling the scan button.
     */
    public static boolean tag = false;
    public static boolean tag2 = true;
    private static long lastClickTime = 0L;
    private final int SCAN_RESULT = 1028;// 扫描二维码返回
    @BindView(R.id.recyclerView_menu)
    RecyclerView recyclerViewMenu;

    private MainMenuAdapterNew mainMenuAdapter;
    private MainBannerTabAdapter mainBannerTabAdapter;
    private MainRecentlyAdapter recentlyAdapter;
    private MainBottomAdapter mainBannerAdapter;
    private MakeAdapter makeAdapter;
    private List<MainMenuBeanNew> mainMenuBeanList = new ArrayList<>();
    private ViewPagerAdapter viewPagerAdapterNews;
    private List<Fragment> mFragmentListNews = new ArrayList<>();
    private List<String> mTitleListNews = new ArrayList<>();
    private int currentNewsFragmentPosition = 0;
    /**
     * 记录fragment是否初始化完毕
     */
    private boolean isFirstLoadFinish = false;
    /**
     * 用来计时刷新的时间
     */
    private long refreshTime = 0;

    /**
     * Created again on each scan button click, just before the camera permission check.
     */
    private PermissionsCheckerUtils mPermissionsChecker; // 权限检测器
    private String score;
    /**
     * Set in setView from Glide.with(this), so image loads follow this fragment's lifecycle; the
     * same RequestManager is handed to every adapter.
     */
    private RequestManager glide;
    /**
     * Only the camera permission; it is checked before opening the scanner and passed to
     * PermissionsActivity when asking for it.
     */
    static final String[] PERMISSIONS = {Manifest.permission.CAMERA};
    /**
     * Request code given to PermissionsActivity.startActivityForResult in
     * startPermissionsActivity.
     */
    private final int permissionCode = 6001;

    private ImmersionBar immersionBar;
    /**
     * Selects which dot container and which dot drawables initPointer uses, and whether
     * initBannerMiddle configures the banner at all; set to true here.
     */
    private boolean isCertification = true;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.image_make)
    ImageView image_make;
    @BindView(R.id.txt_make)
    TextView txt_make;
    private NewsLableBean mainDataBean;
    /**
     * banner指示器的小圆点
     */
    private ImageView[] imageViews;
    /**
     * Data list of mainMenuAdapter, passed by reference in setView; getMainDataTop refills it in
     * place. The positions stored in serviceList are indexes into this list.
     */
    private List<MainDataTopBean.DataBean> hometopBeanList = new ArrayList<>();

    /**
     * Cleared and refilled by getMainData; mainBannerTabAdapter is notified after the refill.
     */
    private List<MainFragmentBean.DataBean.HomemidBean> homemidBeanList = new ArrayList<>();

    /**
     * Groups from getMainData, each with an app list; getMainData flattens them into
     * fragmentEntityList.
     */
    private List<MainFragmentBean.DataBean.HotBean> hotBeanList = new ArrayList<>();

    /**
     * Cleared and refilled from the preferential part of the getMainData response.
     */
    private List<MainFragmentBean.DataBean.PreferentialBean> preferentialBeanList = new ArrayList<>();

    /**
     * Flattened rows for mainBannerAdapter: one header entry per hot group, followed by one
     * content entry per app in that group.
     */
    private List<MainFragmentEntity> fragmentEntityList = new ArrayList<>();

    /**
     * Filled by getMake, which drops every entry whose isDelete is "1".
     */
    private List<MakeBean.DataBean.ListBean> makeList = new ArrayList<>();

    @BindView(R.id.recyclerView_banner)
    RecyclerView recyclerView_banner;// 金刚区

    @BindView(R.id.recyclerView_recently)
    RecyclerView recyclerView_recently;//常用区

    @BindView(R.id.classicsFooter)
    ClassicsFooter classicsFooter;

    @BindView(R.id.rv_first)
    RecyclerView rv_first;

    @BindView(R.id.marqueeTv)
    AutoVerticalViewView marqueeTv;
    @BindView(R.id.recyclerView_make)
    RecyclerView recyclerView_make;
    @BindView(R.id.txt_city)
    TextView txt_city;// 城市
    @BindView(R.id.image_scan)
    ImageView image_scan;// 扫一扫

    @BindView(R.id.image_news)
    ImageView image_news;// 信息

    @BindView(R.id.rl_menu)
    RelativeLayout rl_menu;

    @BindView(R.id.list_place_holder)
    RelativeLayout list_place_holder;

    @BindView(R.id.military_viewGroup)
    LinearLayout militaryViewGroup;
    /**
     * Only used by initPointer when isCertification is false.
     */
    private LinearLayout viewGroup;

    @BindView(R.id.image_banner)
    ImageView image_banner;// 招聘会

    @BindView(R.id.txt_more)
    TextView txt_more;// 更多

    @BindView(R.id.txt_search)
    TextView txt_search;// 搜索

    @BindView(R.id.txt_more_preferent)
    TextView txt_more_preferent;// 更多优待〉

    @BindView(R.id.txt_marqueeMore)
    TextView txt_marqueeMore;// 更多跑马灯

    private String cityName;
    /**
     * Positions of tapped top menu items, duplicates included; saved as JSON with
     * UserInfoManager.setMenuName1 and replaced by the saved copy each time getData reads it.
     */
    private List<Integer> serviceList;

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    @Override
    public int initLayout() {
        return R.layout.fragment_main_new3;
    }

    /**
     * Runs on the main thread through EventBus. Only id 119 is acted on: content1 becomes the
     * shown city and content2 the region code.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(MessageSocket message) {
        // Messages with any other id are ignored here.
        if (message.id == 119) {
            txt_city.setText(message.content1);
            mRegionCode = message.content2;
            // Once saved, the region code is what the next getMainData request sends, for example
            // after a pull-to-refresh.
            UserInfoManager.setRegionCode(activity, mRegionCode);
        }
    }

    /**
     * The requests are sent before setView creates the adapters, and their success callbacks call
     * notifyDataSetChanged on those adapters, so setView must stay inside this method.
     */
    @Override
    public void initView() {
        // Both lists are created before any request is sent, so the callbacks and getData always
        // find them non-null.
        serviceList = new ArrayList<>();
        datas = new ArrayList<>();
        getMainDataTop();
        immersionBar = ImmersionBar.with(activity);
        Utils.hideSmartFreshFooter(classicsFooter);
        // Paired with unregister in onDestroyView; EventBus throws if the same subscriber is
        // registered twice, so the two calls must stay matched.
        EventBus.getDefault().register(this);
        // Only pull-to-refresh is enabled. A refresh sends getMainDataTop again, and that also
        // sends getMainData; the marquee titles are not reloaded.
        smartRefresh.setEnableLoadMore(false);
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getMainDataTop();
            }
        });
        marqueeData();
        initLocation();
        setView();
        txt_search.setOnClickListener(this);
        // Same status bar setup that onHiddenChanged applies again whenever the fragment is shown.
        immersionBar.reset().statusBarColor(R.color.blue_0070f9).fitsSystemWindows(true).init();
        UserInfoManager.getLoginState(getContext());
        txt_more.setOnClickListener(this);
        txt_city.setOnClickListener(this);
        image_scan.setOnClickListener(this);
        txt_more_preferent.setOnClickListener(this);
        image_news.setOnClickListener(this);
        image_banner.setOnClickListener(this);
        //更多跑马灯
        txt_marqueeMore.setOnClickListener(this);

        // datas starts with this one fixed entry; a successful marquee response with rows clears
        // it before adding the titles.
        datas.add(new AutoVerticalViewDataData("示例单位工作有序推进"));
    }

    /**
     * Marquee entries shown by marqueeTv; entry i comes from row i of mainInformationBean, and the
     * item click handler depends on that match.
     */
    List<AutoVerticalViewDataData> datas;

    /**
     * 获取政策宣传标题
     */
    private void marqueeData() {
        Map<String, Object> map = new HashMap<>();
        map.put("fileType", 8);
        map.put("pageSize", "10");
        map.put("page", "0");
        OkGoUtils.getInstance().UserPostJsonSC(" http://203.0.113.10/policylaw/api/policy/getList",
                "GET_MAIN_SEARCH",
                null,
                null, Utils.mapToJson(map), new OkGoUtils.onLoadingPage() {
                    @Override
                    public void onLoading() {
                    }
                }, new OkGoUtils.onSuccessResult() {
            @Override
            public void onSuccess(String json) {
                // Both the placeholder page and the refresh spinner are cleared before the
                // response is parsed.
                hidePageLayout();
                smartRefresh.finishRefresh();
                // Kept in a field so the item click listener reads the rows at click time; a later
                // response replaces them.
                mainInformationBean = new Gson().fromJson(json, MainSearchBean.class);
                if (mainInformationBean != null && mainInformationBean.getStatus() == 0) {
                    // With no rows, datas and the marquee are left as they were, so the earlier
                    // titles or the fixed entry stay on screen.
                    if (mainInformationBean.getData().getRows() != null && mainInformationBean.getData().getRows().size() > 0) {
                        if (datas != null) {
                            datas.clear();
                        }
                        // One marquee entry per row, in the same order, so click position n maps
                        // to row n.
                        for (int i = 0; i < mainInformationBean.getData().getRows().size(); i++) {
                            datas.add(new AutoVerticalViewDataData(mainInformationBean.getData().getRows().get(i).getTitle()));
                        }
                        marqueeTv.setViews(datas);
                        marqueeTv.setOnItemClickListener(new AutoVerticalViewView.OnItemClickListener() {
                            @Override
                            public void onItemClick(int position) {
                                Map<String, Object> map = new HashMap<>();
                                // The row's title and policy id are passed to
                                // MarqueeDetailsActivity as strInfoname and searchId.
                                map.put("strInfoname", mainInformationBean.getData().getRows().get(position).getTitle());
                                map.put("searchId", mainInformationBean.getData().getRows().get(position).getPolicyId());
                                startAty(MarqueeDetailsActivity.class, map);
                            }
                        });
                    }
                } else if (mainInformationBean != null && mainInformationBean.getStatus() != 0) {
                    // Appending an empty string makes a null message show as the text "null"
                    // instead of passing null to the toast.
                    ToastUtils.getInstance().toast(mainInformationBean.getMsg() + "");
                } else {
                    // Reached when Gson returns null, for example for an empty body.
                    ToastUtils.getInstance().toast("数据加载失败");
                }
            }
        }, new OkGoUtils.onErrorResult() {
            @Override
            public void onError(String errorMsg) {
                smartRefresh.finishRefresh();
                Log.e("dev", "测试通知公告bug-==---" + errorMsg);

                // A failed request replaces the content with the empty news placeholder.
                showPageLayout(R.drawable.icon_empty_news, "暂无数据");
            }
        }, new OkGoUtils.onErrorNetResult() {
            @Override
            public void onErrorNet() {
            }
        }, new OkGoUtils.onErrorTokenResult() {
            @Override
            public void onErrorToken() {

            }
        });
    }

    /**
     * Data list of recentlyAdapter. getData clears and refills it in place and never replaces it,
     * so the adapter keeps seeing the same list.
     */
    private List<MainMenuBeanNew> list = new ArrayList<>();

    /**
     * Sends the home app list request first and then the top menu config request with showPlace
     * appHomeCore; the two responses are independent and can arrive in either order.
     */
    public void getMainDataTop() {
        getMainData();
        Map<String, Object> map = new HashMap<>();
        map.put("showPlace", "appHomeCore");
        map.put("appName", "");
        OkGoUtils.getInstance().Get("http://203.0.113.10/yn-web-manager/api/netpAppConfigs/getList", "GETMAINTOPDATA",
                null, map,
                new OkGoUtils.onLoadingPage() {
                    @Override
                    public void onLoading() {

                    }
                }, new OkGoUtils.onSuccessResult() {
                    @Override
                    public void onSuccess(String json) {
                        // Callbacks can arrive after the host activity has started finishing; they
                        // then stop before touching views.
                        if (activity.isFinishing()) {
                            return;
                        }
                        // Only this request and its error path stop the refresh spinner, so the
                        // spinner ends when the top config answers, whatever getMainData is doing.
                        smartRefresh.finishRefresh();
                        MainDataTopBean mainDataTopBean = new Gson().fromJson(json, MainDataTopBean.class);
                        if (mainDataTopBean != null && mainDataTopBean.getStatus() == 0) {
                            if (mainDataTopBean.getData() != null) {
                                if (hometopBeanList != null) {
                                    hometopBeanList.clear();
                                }
                                // Refilled in place because mainMenuAdapter holds this same list
                                // object.
                                hometopBeanList.addAll(mainDataTopBean.getData());
                                Log.e("dev", "cehs首页数据-==---" + hometopBeanList.size());
                                // Rebuilds the recently used grid, resolving the saved positions
                                // against the new top menu list.
                                getData();
                                mainMenuAdapter.notifyDataSetChanged();
                            } else {
                                // Status 0 with no data still shows the server message.
                                ToastUtils.getInstance().toast(mainDataTopBean.getMsg());
                            }
                        } else if (mainDataTopBean != null && mainDataTopBean.getStatus() != 0) {
                            ToastUtils.getInstance().toast(mainDataTopBean.getMsg());
                        }
                    }
                }, new OkGoUtils.onErrorResult() {
                    @Override
                    public void onError(String errorMsg) {
                        // The spinner is stopped before the finishing check, so it also stops
                        // while the activity is closing.
                        smartRefresh.finishRefresh();
                        if (activity.isFinishing()) {
                            return;
                        }
                    }
                }, new OkGoUtils.onErrorNetResult() {
                    @Override
                    public void onErrorNet() {
                        if (activity.isFinishing()) {
                            return;
                        }
                    }
                }, new OkGoUtils.onErrorTokenResult() {
                    @Override
                    public void onErrorToken() {
                        if (activity.isFinishing()) {
                            return;
                        }
                    }
                });
    }

    /**
     * Reads the region code saved by the location callback or by message 119; this endpoint
     * reports success with the string code "P00000", not the integer status the other responses
     * use.
     */
    public void getMainData() {
        Map<String, Object> map = new HashMap<>();
        map.put("regionCode", UserInfoManager.getRegionCode(activity));
        OkGoUtils.getInstance().Get("http://203.0.113.20:8001/tyjr-app-api/application/home/getHomeAppList", "MAINFRAGMENTDATA",
                null, map,
                new OkGoUtils.onLoadingPage() {
                    @Override
                    public void onLoading() {

                    }
                }, new OkGoUtils.onSuccessResult() {
                    @Override
                    public void onSuccess(String json) {
                        if (activity.isFinishing()) {
                            return;
                        }
                        // All five lists are cleared before any refill, so none of them keeps rows
                        // from an earlier response.
                        MainFragmentBean bannerBean = new Gson().fromJson(json, MainFragmentBean.class);
                        if (bannerBean != null && "P00000".equals(bannerBean.getCode())) {
                            if (bannerBean.getData() != null) {
                                if (homemidBeanList != null) {
                                    homemidBeanList.clear();
                                }
                                if (hotBeanList != null) {
                                    hotBeanList.clear();
                                }
                                if (fragmentEntityList != null) {
                                    fragmentEntityList.clear();
                                }
                                if (bgStrList != null) {
                                    bgStrList.clear();
                                }
                                if (preferentialBeanList != null) {
                                    preferentialBeanList.clear();
                                }
                                homemidBeanList.addAll(bannerBean.getData().getHomemid());
                                hotBeanList.addAll(bannerBean.getData().getHot());
                                preferentialBeanList.addAll(bannerBean.getData().getPreferential());
                                // The three grid adapters are notified before the bottom rows are
                                // rebuilt below.
                                mainBannerTabAdapter.notifyDataSetChanged();
                                mainMenuAdapter.notifyDataSetChanged();
                                recentlyAdapter.notifyDataSetChanged();
                                // For example, groups A with apps a1, a2, a3 and B with b1, b2
                                // give seven rows: A, a1, a2, a3, B, b1, b2; bgStrList becomes
                                // [a3, b2].
                                for (int i = 0; i < hotBeanList.size(); i++) {
                                    MainFragmentEntity header = new MainFragmentEntity(true, hotBeanList.get(i).getGroupName(), hotBeanList.get(i).getGroupIcon());
                                    fragmentEntityList.add(header);
                                    for (int j = 0; j < hotBeanList.get(i).getAppList().size(); j++) {
                                        // Only the last app of each group adds its name to
                                        // bgStrList, so bgStrList gets one entry for each group
                                        // that has apps.
                                        if (j == hotBeanList.get(i).getAppList().size() - 1) {
                                            bgStrList.add(hotBeanList.get(i).getAppList().get(j).getAppName());
                                        }
                                        MainFragmentEntity content = new MainFragmentEntity(hotBeanList.get(i).getAppList().get(j));
                                        fragmentEntityList.add(content);
                                    }
                                }
                                // Passes the same list object the adapter was built with, and then
                                // notifies it.
                                mainBannerAdapter.setNewData(fragmentEntityList);
                                mainBannerAdapter.notifyDataSetChanged();
                            }
                        } else if (bannerBean != null && "P00000".equals(bannerBean.getCode())) {
                        }
                    }
                }, new OkGoUtils.onErrorResult() {
                    @Override
                    public void onError(String errorMsg) {
                        if (activity.isFinishing()) {
                            return;
                        }

                    }
                }, new OkGoUtils.onErrorNetResult() {
                    @Override
                    public void onErrorNet() {
                        if (activity.isFinishing()) {
                            return;
                        }
                    }
                }, new OkGoUtils.onErrorTokenResult() {
                    @Override
                    public void onErrorToken() {
                        if (activity.isFinishing()) {
                            return;
                        }
                    }
                });
    }

    /**
     * Builds the layout manager, adapter and click handling for each list on the page; it must run
     * before any callback calls notifyDataSetChanged.
     */
    private void setView() {
        glide = Glide.with(this);

        // Three-column grid backed directly by hometopBeanList, so a refill shows up after
        // notifyDataSetChanged.
        recyclerViewMenu.setLayoutManager(new GridLayoutManager(getContext(), 3));
        mainMenuAdapter = new MainMenuAdapterNew(R.layout.fragment_main_menu_item1, hometopBeanList, glide);
        recyclerViewMenu.setAdapter(mainMenuAdapter);
        mainMenuAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Every position except the last is recorded. With six items, taps on 0 to 4 are
                // added and a tap on 5 is not. Repeated taps add duplicates, which getData
                // removes.
                if (position < hometopBeanList.size() - 1) {
                    serviceList.add(position);
                }
                // The whole history is saved on each tap; for example taps on 2, 0 and 2 save
                // [2,0,2].
                UserInfoManager.setMenuName1(getContext(), new Gson().toJson(serviceList));
                // The recently used grid is rebuilt at once, so the tapped entry appears right
                // away.
                getData();
                // Items are told apart by their app name as the server sends it, not by position.
                if ("我要报到".equals(hometopBeanList.get(position).getAppName())) {
                    ToastUtils.getInstance().toast("建设中...");
                } else if ("我要就业".equals(hometopBeanList.get(position).getAppName())) {
                    // Types 0 and 1 make getWorkTrainIntention read the title from hometopBeanList
                    // at this index.
                    getWorkTrainIntention(0, position);
                } else if ("我要培训".equals(hometopBeanList.get(position).getAppName())) {
                    getWorkTrainIntention(1, position);
                } else if ("更多".equals(hometopBeanList.get(position).getAppName())) {
                    // Posts MessageSocket id 1111 on the default bus for whichever subscriber
                    // handles that id.
                    EventBus.getDefault().post(new MessageSocket(1111, null, null, null));
                } else {
                    // Any other item opens in the web view only when it is among the first five
                    // positions and its appType is "h5".
                    if (position <= 4) {
                        if ("h5".equals(hometopBeanList.get(position).getAppType())) {
                            Map<String, Object> map = new HashMap<>();
                            map.put("link", hometopBeanList.get(position).getAppUrl());
                            map.put("titleName", hometopBeanList.get(position).getAppName());
                            startAty(LocalServiceWebLinkActivity.class, map);
                        }
                    }
                }
            }
        });
        // 金刚区
        recyclerView_banner.setLayoutManager(new GridLayoutManager(getContext(), 3));
        // Built from the three fixed entries of getBannerTabData; taps on it do nothing.
        mainBannerTabAdapter = new MainBannerTabAdapter(R.layout.fragment_main_bannertab_item, getBannerTabData(), glide);
        recyclerView_banner.setAdapter(mainBannerTabAdapter);
        mainBannerTabAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        // 常用区
        recyclerView_recently.setLayoutManager(new GridLayoutManager(getContext(), 5));
        // Five-column grid backed by list, which getData keeps at no more than five entries.
        recentlyAdapter = new MainRecentlyAdapter(R.layout.fragment_main_recently_item, list, glide);
        recyclerView_recently.setAdapter(recentlyAdapter);
        recentlyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Matched by module name; types 3 and 4 make getWorkTrainIntention read the title
                // from list instead of hometopBeanList.
                if ("我要报到".equals(list.get(position).getModuleName())) {
                    ToastUtils.getInstance().toast("建设中...");
                } else if ("我要就业".equals(list.get(position).getModuleName())) {
                    getWorkTrainIntention(3, position);
                } else if ("我要培训".equals(list.get(position).getModuleName())) {
                    getWorkTrainIntention(4, position);
                } else if ("更多服务".equals(list.get(position).getModuleName())) {
                    EventBus.getDefault().post(new MessageSocket(1111, null, null, null));
                } else {
                    // The position in list is compared with the size of hometopBeanList before the
                    // entry's link opens.
                    if (position < hometopBeanList.size() - 1) {
                        Map<String, Object> map = new HashMap<>();
                        map.put("link", list.get(position).getLink());
                        map.put("titleName", list.get(position).getModuleName());
                        startAty(LocalServiceWebLinkActivity.class, map);
                    }
                }

            }
        });
        rv_first.setLayoutManager(new LinearLayoutManager(getContext()));
        // Receives both row layouts, fragmentEntityList and bgStrList by reference, so getMainData
        // must refill those lists in place and never reassign them.
        mainBannerAdapter = new MainBottomAdapter(R.layout.main_banner_adapter, R.layout.main_banner_adapter_first, fragmentEntityList, glide, bgStrList);
        mainBannerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Header rows do nothing when tapped; content rows open their redirect URI in
                // WebLinkActivity with share and collect turned off and title and close turned on.
                MainFragmentEntity entity = fragmentEntityList.get(position);
                if (!entity.isHeader) {
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("link", entity.t.getRedirectUri());
                    map.put("titleName", entity.t.getAppName());
                    map.put("hasShare", false);
                    map.put("hasCollect", false);
                    map.put("hasTitle", true);
                    map.put("hasClose", true);
                    startAty(WebLinkActivity.class, map);
                }
            }
        });
        rv_first.setAdapter(mainBannerAdapter);
        // A horizontal list for the five fixed cards from getMakeData.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        //设置管理器
        recyclerView_make.setLayoutManager(linearLayoutManager);
        makeAdapter = new MakeAdapter(activity, R.layout.fragment_make_item, getMakeData(), glide);
        recyclerView_make.setAdapter(makeAdapter);
        makeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Each position opens a fixed page, in the same order as the entries of
                // getMakeData: 0 service centre, 1 policy, 2 work guide, 3 notices, 4 news.
                if (position == 0) {
                    //跳转服务中心
                    Map<String, Object> map = new HashMap<>();
                    map.put("link", "http://203.0.113.10/internet-wx/#/pages/app/organization-infor");
                    map.put("titleName", "服务中心");
                    startAty(LocalServiceWebLinkActivity.class, map);
                } else if (position == 1) {
                    //跳转政策法规
                    Map<String, Object> map = new HashMap<>();
                    map.put("link", "http://203.0.113.10/internet-wx/#/pages/app/policy");
                    map.put("titleName", "政策法规");
                    startAty(LocalServiceWebLinkActivity.class, map);
                } else if (position == 2) {
                    //跳转办事指南
                    Map<String, Object> map = new HashMap<>();
                    map.put("link", "http://203.0.113.10/internet-wx/#/pages/app/work-guide");
                    map.put("titleName", "办事指南");
                    startAty(LocalServiceWebLinkActivity.class, map);
                } else if (position == 3) {
                    //跳转通知公告
                    Map<String, Object> map = new HashMap<>();
                    map.put("link", "http://203.0.113.10/internet-wx/#/pages/app/notice");
                    map.put("titleName", "通知公告");
                    startAty(LocalServiceWebLinkActivity.class, map);
                } else if (position == 4) {
                    //跳转动态资讯
                    Map<String, Object> map = new HashMap<>();
                    map.put("link", "http://203.0.113.10/internet-wx/#/pages/app/dynamic-information");
                    map.put("titleName", "动态资讯");
                    startAty(LocalServiceWebLinkActivity.class, map);
                }
            }
        });
    }

    /**
     * 就业培训意向填报
     */
    private void getWorkTrainIntention(final int type, final int index) {
        // Queries by the stored member id. When the response has data, the target page opens; when
        // data is null, the intention form opens. index is read when the response arrives, so it
        // indexes whatever the list holds then.
        Map<String, Object> map = new HashMap<>();
        map.put("userId", UserInfoManager.getMemberId(getContext()));
        OkGoUtils.getInstance().Get("http://203.0.113.10:80/noUocScEmplentrepVeteran/manage/hlw/getWorkTrainIntention", "GETWORKTRAN",
                null, map,
                new OkGoUtils.onLoadingPage() {
                    @Override
                    public void onLoading() {

                    }
                }, new OkGoUtils.onSuccessResult() {
                    @Override
                    public void onSuccess(String json) {
                        if (activity.isFinishing()) {
                            return;
                        }
                        Log.e("dev", "测试---=----" + json);
                        MainWorkTrainBean bannerBean = new Gson().fromJson(json, MainWorkTrainBean.class);
                        // A non-zero status does nothing at all, and no toast is shown.
                        if (bannerBean != null && bannerBean.getStatus() == 0) {
                            if (bannerBean.getData() != null) {
                                Map<String, Object> map = new HashMap<>();
                                // type 0 gives the job page and type 1 the training page, titled
                                // from hometopBeanList; type 3 gives the job page and any other
                                // value the training page, titled from list.
                                if (type == 0) {
                                    map.put("titleName", hometopBeanList.get(index).getAppName());
                                    map.put("link", "http://203.0.113.10/internet-wx/#/pages/app/job-server");
                                } else if (type == 1) {
                                    map.put("titleName", hometopBeanList.get(index).getAppName());
                                    map.put("link", "http://203.0.113.10/internet-wx/#/pages/app/offline-training-details");
                                } else if (type == 3) {
                                    map.put("titleName", list.get(index).getModuleName());
                                    map.put("link", "http://203.0.113.10/internet-wx/#/pages/app/job-server");
                                } else {
                                    map.put("titleName", list.get(index).getModuleName());
                                    map.put("link", "http://203.0.113.10/internet-wx/#/pages/app/offline-training-details");
                                }
                                startAty(LocalServiceWebLinkActivity.class, map);
                            } else {
                                // Status 0 with null data sends the user to the intention form
                                // instead.
                                Map<String, Object> map = new HashMap<>();
                                map.put("link", "http://203.0.113.10/internet-wx/#/pages/app/intention-filling");
                                map.put("titleName", "就业创业意向填报");
                                startAty(LocalServiceWebLinkActivity.class, map);
                            }
                        } else if (bannerBean != null && bannerBean.getStatus() != 0) {
                        }
                    }
                }, new OkGoUtils.onErrorResult() {
                    @Override
                    public void onError(String errorMsg) {
                        if (activity.isFinishing()) {
                            return;
                        }
                        // Error paths stop the refresh spinner, and the generic error also hides
                        // the placeholder page.
                        hidePageLayout();
                        smartRefresh.finishRefresh();
                    }
                }, new OkGoUtils.onErrorNetResult() {
                    @Override
                    public void onErrorNet() {
                        if (activity.isFinishing()) {
                            return;
                        }
                        smartRefresh.finishRefresh();
                    }
                }, new OkGoUtils.onErrorTokenResult() {
                    @Override
                    public void onErrorToken() {
                        if (activity.isFinishing()) {
                            return;
                        }
                        smartRefresh.finishRefresh();
                    }
                });

    }

    public ArrayList<MainMenuBeanNew> getAdapterData() {
        // Builds a new list of two fixed entries with drawable icons on each call.
        ArrayList<MainMenuBeanNew> list = new ArrayList<>();
        list.add(new MainMenuBeanNew("对退出现役残疾军人集中供养的确定", R.drawable.icon_service01));
        list.add(new MainMenuBeanNew("补换伤残证件", R.drawable.icon_service02));
        return list;
    }

    /**
     * 模块菜单
     */
    public List<MainMenuBeanNew> getData() {
        // Cleared in place so recentlyAdapter keeps its reference.
        list.clear();
        // If there is no saved history or no top menu data, the grid shows only the fixed "更多服务"
        // entry.
        if (!TextUtils.isEmpty(UserInfoManager.getMenuName1(getContext())) && hometopBeanList.size() > 0) {
            Type listType = new TypeToken<List<Integer>>() {
            }.getType();
            // serviceList is replaced by the saved copy, so later taps add to the saved history
            // rather than to an older list in memory.
            serviceList = new Gson().fromJson(UserInfoManager.getMenuName1(getContext()), listType);
            // LinkedHashSet removes duplicates and keeps the order of first taps; for example
            // [3,1,3,0,2,6] becomes [3,1,0,2,6].
            LinkedHashSet<Integer> hashSet = new LinkedHashSet<>(serviceList);
            List<Integer> menuList = new ArrayList<>(hashSet);
            int indexMune;
            // The cap is five entries or the top menu size, whichever is smaller; with eight top
            // items the cap is 5.
            if (hometopBeanList.size() > 5) {
                indexMune = 5;
            } else {
                indexMune = hometopBeanList.size();
            }
            // With fewer distinct positions than the cap, all of them are shown; for example [3,1]
            // gives two entries plus the fixed one.
            if (menuList.size() < indexMune) {
                if (list != null) {
                    list.clear();
                }
                for (int i = 0; i < menuList.size(); i++) {
                    list.add(new MainMenuBeanNew(hometopBeanList.get(menuList.get(i)).getAppName(), hometopBeanList.get(menuList.get(i)).getConfigIcon(), hometopBeanList.get(menuList.get(i)).getAppUrl()));
                }
            } else if (menuList.size() >= indexMune) {
                list.clear();
                // Takes cap minus one entries to leave room for the fixed entry; [3,1,0,2,6] with
                // cap 5 gives items 3, 1, 0 and 2, and then "更多服务" makes five.
                for (int i = 0; i < indexMune - 1; i++) {
                    Log.e("dev", "测试list个数-==--" + serviceList.get(i));
                    list.add(new MainMenuBeanNew(hometopBeanList.get(menuList.get(i)).getAppName(), hometopBeanList.get(menuList.get(i)).getConfigIcon(), hometopBeanList.get(menuList.get(i)).getAppUrl()));
                }
            }
        }
        // Always added last; its name is the one the recently used click handler checks.
        list.add(new MainMenuBeanNew("更多服务", "http://203.0.113.10:7899/tyjr-internet/4768b578ba154fbbb230e3ec9ce722d6.png", ""));
        // Uses recentlyAdapter, so getData can only run after setView has created it.
        recentlyAdapter.notifyDataSetChanged();
        return list;
    }

    /**
     * 模块菜单
     */
    public List<MainMenuBeanNew> getMenuData() {
        // Six fixed entries with mipmap icons; a new list on each call.
        List<MainMenuBeanNew> list = new ArrayList<>();
        list.add(new MainMenuBeanNew("我要报到", R.mipmap.icon_home_wybd));
        list.add(new MainMenuBeanNew("我要预约", R.mipmap.icon_home_wyyy));
        list.add(new MainMenuBeanNew("我要就业", R.mipmap.icon_home_wyjy));
        list.add(new MainMenuBeanNew("我要培训", R.mipmap.icon_home_wypx));

        list.add(new MainMenuBeanNew("我要创业", R.mipmap.icon_home_wycy));

        list.add(new MainMenuBeanNew("更多", R.mipmap.icon_home_more));

        return list;
    }

    /**
     *
     * 模块菜单
     */
    public List<MainMenuBeanNew> getMakeData() {
        // Five cards, each with a title, a subtitle, an icon and a background; makeAdapter's click
        // handler uses the same positions.
        List<MainMenuBeanNew> list = new ArrayList<>();
        list.add(new MainMenuBeanNew("服务中心", "有困难找我们", R.mipmap.icon_home_jgtb, R.mipmap.img_home_bg01));
        list.add(new MainMenuBeanNew("政策法规", "最新政策及时了解", R.mipmap.icon_home_zcfgtb, R.mipmap.img_home_bg02));
        list.add(new MainMenuBeanNew("办事指南", "办事流程一目了然", R.mipmap.icon_home_bszn, R.mipmap.img_home_bg03));
        list.add(new MainMenuBeanNew("通知公告", "信息通知不错过", R.mipmap.icon_home_tzgg, R.mipmap.img_home_bg04));
        list.add(new MainMenuBeanNew("动态资讯", "实时资讯尽在掌握", R.mipmap.icon_home_dtzx, R.mipmap.img_home_bg05));

        return list;
    }

    /**
     * 金刚区菜单
     */
    public List<MainMenuBeanNew> getBannerTabData() {
        // The three fixed entries of the banner tab grid.
        List<MainMenuBeanNew> list = new ArrayList<>();
        list.add(new MainMenuBeanNew("安康码", R.drawable.icon_ankang_code));
        list.add(new MainMenuBeanNew("优待证", R.drawable.icon_courtesy_card));
        list.add(new MainMenuBeanNew("诉求提报", R.drawable.icon_claim_submission));

        return list;
    }

    /**
     * Empty: loading starts in initView and in pull-to-refresh, not in this lazy load hook.
     */
    @Override
    protected void lazyLoad() {

    }

    /**
     * The host has to be a MainActivity, or this cast throws ClassCastException. The stored
     * activity is used for the isFinishing checks, ImmersionBar and UserInfoManager.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = (MainActivity) activity;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time the fragment is shown again, the same status bar style as initView is applied;
        // the null check covers a call before initView.
        if (!hidden) {
            if (immersionBar != null) {
                immersionBar.reset().statusBarColor(R.color.blue_0070f9).fitsSystemWindows(true).init();
            }
        }
    }

    /**
     * Last marquee response; the marquee item click handler reads its rows.
     */
    private MainSearchBean mainInformationBean;

    //预约
    private void getMake() {
        Map<String, Object> map = new HashMap<>();
        // Asks for page "1" with up to "50" entries.
        map.put("page", "1");
        map.put("limit", "50");
        // When UserInfoManager has no card number, the fixed literal on the next line is sent
        // instead.
        if (TextUtils.isEmpty(UserInfoManager.getCardNum(getContext()))) {
            map.put("idCardNum", "000000000000000000");
        } else {
            map.put("idCardNum", UserInfoManager.getCardNum(getContext()));
        }
        OkGoUtils.getInstance().Get("https://203.0.113.30:11003/onestopservice/api/getExpertAppointment", "GETMAKE",
                null, map,
                new OkGoUtils.onLoadingPage() {
                    @Override
                    public void onLoading() {
                    }
                }, new OkGoUtils.onSuccessResult() {
                    @Override
                    public void onSuccess(String json) {
                        if (activity.isFinishing()) {
                            return;
                        }
                        Log.e("dev", "测试我得预约json数据-==----" + json);
                        hidePageLayout();
                        smartRefresh.finishRefresh();
                        MakeBean makeBean = new Gson().fromJson(json, MakeBean.class);
                        if (makeBean != null && makeBean.getStatus() == 0) {
                            // The list is shown before filtering and hidden again below if
                            // filtering leaves it empty.
                            recyclerView_make.setVisibility(View.VISIBLE);
                            image_make.setVisibility(View.GONE);
                            txt_make.setVisibility(View.GONE);
                            if (makeList != null) {
                                makeList.clear();
                            }
                            makeList.addAll(makeBean.getData().getList());
                            if (makeList.size() > 0) {
                                // i-- re-checks the slot after a removal, because the next element
                                // shifts into it. For [a:1, b:1, c:0], a and b are removed and c
                                // is kept.
                                for (int i = 0; i < makeList.size(); i++) {
                                    if ("1".equals(makeList.get(i).getIsDelete())) {
                                        makeList.remove(i);
                                        i--;
                                    }
                                }
                            }
                            // When nothing is left, the placeholder image and text take the list's
                            // place.
                            if (makeList.size() == 0) {
                                recyclerView_make.setVisibility(View.GONE);
                                image_make.setVisibility(View.VISIBLE);
                                txt_make.setVisibility(View.VISIBLE);
                                image_make.setBackgroundResource(R.mipmap.icon_make);
                            } else {
                                makeAdapter.notifyDataSetChanged();
                            }
                        } else if (makeBean != null) {
                            // Non-zero status shows the server message; a null bean shows nothing.
                            ToastUtils.getInstance().toast(makeBean.getMsg());
                        }
                    }
                }, new OkGoUtils.onErrorResult() {
                    @Override
                    public void onError(String errorMsg) {
                        if (activity.isFinishing()) {
                            return;
                        }
                        hidePageLayout();
                        smartRefresh.finishRefresh();
                    }
                }, new OkGoUtils.onErrorNetResult() {
                    @Override
                    public void onErrorNet() {
                        if (activity.isFinishing()) {
                            return;
                        }
                        smartRefresh.finishRefresh();
                    }
                }, new OkGoUtils.onErrorTokenResult() {
                    @Override
                    public void onErrorToken() {
                        if (activity.isFinishing()) {
                            return;
                        }
                        smartRefresh.finishRefresh();

                    }
                });

    }

    /**
     * 获取首页顶部banner
     */
    private void getBanner(final String moduleCode) {
        // Posts the module code; on success it hides the placeholder page and stops the refresh
        // spinner before parsing the response.
        Map<String, Object> map = new HashMap<>();
        map.put("moduleCode", moduleCode);
        OkGoUtils.getInstance().Get("http://203.0.113.20:8001/tyjr-app-api/application/index/selBannerList", "GET_MAIN_BANNER",
                null, map,
                new OkGoUtils.onLoadingPage() {
                    @Override
                    public void onLoading() {
                    }
                }, new OkGoUtils.onSuccessResult() {
                    @Override
                    public void onSuccess(String json) {
                        if (activity.isFinishing()) {
                            return;
                        }
                        hidePageLayout();
                        smartRefresh.finishRefresh();
                        MainBannerTopBean bannerBean = new Gson().fromJson(json, MainBannerTopBean.class);
                        if (bannerBean != null && "P00000".equals(bannerBean.getCode())) {
                            if (bannerBean.getData() != null && bannerBean.getData().getRegionBannerList().size() > 0) {
                                if ("1".equals(moduleCode)) {
                                }
                            }
                        } else if (bannerBean != null && "P00000".equals(bannerBean.getCode())) {
                        }
                    }
                }, new OkGoUtils.onErrorResult() {
                    @Override
                    public void onError(String errorMsg) {
                        if (activity.isFinishing()) {
                            return;
                        }
                        hidePageLayout();
                        smartRefresh.finishRefresh();
                    }
                }, new OkGoUtils.onErrorNetResult() {
                    @Override
                    public void onErrorNet() {
                        if (activity.isFinishing()) {
                            return;
                        }
                        smartRefresh.finishRefresh();
                    }
                }, new OkGoUtils.onErrorTokenResult() {
                    @Override
                    public void onErrorToken() {
                        if (activity.isFinishing()) {
                            return;
                        }
                        smartRefresh.finishRefresh();
                    }
                });

    }

    /**
     * 初始化banner(中间轮播)
     *
     * @param banner
     * @param banners
     */
    private void initBannerMiddle(Banner banner, final ArrayList<MainBannerTopBean.DataBean.RegionBannerListBean> banners) {
        // Parallel lists, where index i in both is banner i; "" + turns a null URL or name into
        // the text "null".
        final List<String> picData = new ArrayList<>();
        final List<String> titleData = new ArrayList<>();
        for (int i = 0; i < banners.size(); i++) {
            picData.add("" + banners.get(i).getBannerUrl());
            titleData.add("" + banners.get(i).getBannerName());
        }
        // The dots are built before the banner is set up, so onPageSelected finds an array with
        // one dot per image.
        initPointer(picData.size());
        if (isCertification) {

            /**
             * 设置banner样式
             */
            banner.setBannerStyle(6);
            /**
             * 设置图片加载器
             */
            banner.setImageLoader(new CustomRoundedImageLoader());
            /**
             * 设置图片集合
             */
            banner.setImages(picData);
            /**
             * 设置banner动画效果
             */
            banner.setBannerAnimation(Transformer.Default);
            /**
             * 设置自动轮播
             */
            banner.isAutoPlay(true);
            /**
             * 设置轮播时间
             */
            banner.setDelayTime(5000);
            banner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    // The click is recorded through DataBaseCURD before any branch, even when the
                    // link turns out to be empty.
                    DataBaseCURD.getInstance().getContext(activity).insert("0", "tzgg_banner");

                    // A non-null type other than "H5" opens a screen only for the one inner link
                    // below; type "H5" and a null type both open the link in WebLinkActivity.
                    if (banners.get(position).getBannerType() != null) {
                        if (!banners.get(position).getBannerType().equals("H5")) {
                            if (banners.get(position).getBannerLink().equals("inner.android.institutiontour")) {//机构风采跳转
                                startAty(InstitutionTourActivity.class);
                            }
                        } else {
                            Map<String, Object> map = new HashMap<>();
                            String link = banners.get(position).getBannerLink();
                            // An empty link or the text "null" makes the tap do nothing more.
                            if (TextUtil.isEmpty(link) || "null".equals(link)) {
                                return;
                            }
                            // Any link starting with "http" (which also covers https) is used as
                            // it is; any other link is appended to the fixed base address.
                            if (link.startsWith("http") || link.startsWith("https")) {
                                map.put("link", banners.get(position).getBannerLink());
                            } else {
                                map.put("link", "http://203.0.113.20:8001/tyjr/" + banners.get(position).getBannerLink());
                            }
                            // titleData has the same index as banners, so the page title matches
                            // the tapped banner.
                            map.put("titleName", titleData.get(position));
                            map.put("hasShare", false);//分享
                            map.put("hasCollect", false);//收藏
                            map.put("hasTitle", true);//title
                            startAty(WebLinkActivity.class, map);

                        }
                    } else {
                        Map<String, Object> map = new HashMap<>();
                        String link = banners.get(position).getBannerLink();
                        if (TextUtil.isEmpty(link) || "null".equals(link)) {
                            return;
                        }
                        if (link.startsWith("http") || link.startsWith("https")) {
                            map.put("link", banners.get(position).getBannerLink());
                        } else {
                            map.put("link", "http://203.0.113.20:8001/tyjr/" + banners.get(position).getBannerLink());
                        }
                        map.put("titleName", titleData.get(position));
                        map.put("hasShare", false);//分享
                        map.put("hasCollect", false);//收藏
                        map.put("hasTitle", true);//title
                        startAty(WebLinkActivity.class, map);
                    }
                }
            });
            banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // With one image or none, the dots are left as they are. Otherwise the dot at
                    // the selected position gets the selected drawable and every other dot gets
                    // the normal one.
                    if (imageViews.length > 1) {
                        for (int i = 0; i < imageViews.length; i++) {
                            imageViews[position].setImageResource(R.drawable.dot_selected_military);
                            if (position != i) {
                                imageViews[i].setImageResource(R.drawable.dot_normal_military);
                            }
                        }
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
            /**
             * banner设置方法全部调用完毕时最后调用
             */
            banner.start();
        }
    }

    /**
     * Builds size dots sized from the dp_12 by dp_5 dimensions, first one selected, after clearing
     * the container so repeated calls don't stack old dots.
     */
    private void initPointer(int size) {
        imageViews = new ImageView[size];
        if (isCertification) {
            militaryViewGroup.removeAllViews();
            for (int i = 0; i < imageViews.length; i++) {
                ImageView imageView = new ImageView(getContext());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) getResources().getDimension(R.dimen.dp_12),
                        (int) getResources().getDimension(R.dimen.dp_5));
                params.gravity = Gravity.CENTER_HORIZONTAL;
                imageView.setLayoutParams(params);
                imageViews[i] = imageView;
                if (i == 0) {
                    imageViews[i].setImageResource(R.drawable.dot_selected_military);
                } else {
                    imageViews[i].setImageResource(R.drawable.dot_normal_military);
                }
                militaryViewGroup.addView(imageViews[i]);
            }
        } else {
            viewGroup.removeAllViews();
            for (int i = 0; i < imageViews.length; i++) {
                ImageView imageView = new ImageView(getContext());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) getResources().getDimension(R.dimen.dp_12),
                        (int) getResources().getDimension(R.dimen.dp_5));
                params.gravity = Gravity.CENTER_HORIZONTAL;
                imageView.setLayoutParams(params);
                imageViews[i] = imageView;
                if (i == 0) {
                    imageViews[i].setImageResource(R.drawable.dot_selected);
                } else {
                    imageViews[i].setImageResource(R.drawable.dot_normal);
                }
                viewGroup.addView(imageViews[i]);
            }

        }


    }

    /**
     * Last app name of each hot group, refilled in place by getMainData because mainBannerAdapter
     * holds this list.
     */
    private List<String> bgStrList = new ArrayList<>();

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_search: //搜索
                startAty(SearchActivity.class);
                break;
            case R.id.txt_more://更多
                gotoHallFragment();
                break;
            case R.id.txt_marqueeMore:
                //更多跑马灯
                startAty(MarqueeDataListActivity.class);
                break;
            case R.id.txt_city:
                // Passes the city now shown and the last located city; locationCity is still null
                // until a location fix succeeds.
                Map<String, Object> map = new HashMap<>();
                map.put("strCity", txt_city.getText().toString());
                map.put("locationCity", locationCity);
                startAty(MainChoiceCityActivity.class, map);
                break;
            case R.id.txt_more_preferent:
                startAty(MainPreferentActivity.class);
                break;
            case R.id.image_scan:
                mPermissionsChecker = new PermissionsCheckerUtils(getContext());
                // Without the camera permission: if the stored flag is empty, the request screen
                // opens; once the flag is set, later clicks only show a toast pointing to system
                // settings.
                if (mPermissionsChecker.lacksPermissions(PERMISSIONS)) {
                    if (TextUtil.isEmpty(UserInfoManager.getCheckCameraPermission(getContext()))) {
                        startPermissionsActivity();
                        return;
                    } else {
                        ToastUtils.getInstance().toastLong("未获取到存储、拍照权限，请前往系统设置-权限管理打开示例应用存储、拍照权限");
                        return;
                    }
                } else {
                    // With the permission, a logged-in user opens the scanner, with picture
                    // scanning enabled, for a result here; otherwise the login screen opens.
                    if (UserInfoManager.getLoginState(getContext())) {
                        Intent intent = new Intent(getContext(), ScannerActivity.class);
                        intent.putExtra("is_enable_scan_from_pic", true);
                        startActivityForResult(intent, RESULT_REQUEST_CODE);
                    } else {
                        startAty(LoginActivity.class);
                    }

                }
                // Reached only from the permission-granted branch, because both other branches
                // return first.
                tag = false;
                break;
            case R.id.image_news:
                startAty(NewsActivity.class);
                break;
            case R.id.image_banner:
                Map<String, Object> map2 = new HashMap<>();
                map2.put("link", "http://203.0.113.10/internet-wx/#/pages/app/work-server");
                map2.put("titleName", "招聘会");
                startAty(LocalServiceWebLinkActivity.class, map2);
                break;

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles only RESULT_OK with RESULT_REQUEST_CODE; the scanned text is opened as a link in
        // WebLinkActivity, and super is still called for every result.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case RESULT_REQUEST_CODE://扫码结果处理
                    if (data == null) {
                        return;
                    }
                    data.getStringExtra("result_code_type");
                    String content = data.getStringExtra("result_content");
                    Map<String, Object> map = new HashMap<>();
                    map.put("link", content);
                    map.put("hasShare", false);//分享
                    map.put("hasCollect", false);//收藏
                    map.put("isLikeCount", "1");
                    startAty(WebLinkActivity.class, map);
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void startPermissionsActivity() {
        PermissionsActivity.startActivityForResult(getActivity(), permissionCode, PERMISSIONS);
        // The flag is saved right after the request screen opens, so later denied clicks take the
        // toast branch instead.
        UserInfoManager.setCheckCameraPermission(getContext(), "1");
    }

    /**
     * 跳转服务
     */
    public void gotoHallFragment() {
        // Posts MessageSocket id 666 on the default bus; the txt_more click leads here.
        EventBus.getDefault().post(new MessageSocket(666,null,null,null));
    }
    /**
     * 跳转通知消息
     */
    public void gotoMessageFragment() {
        // Posts MessageSocket id 777 on the default bus.
        EventBus.getDefault().post(new MessageSocket(777,null,null,null));
    }

    /**
     * Created in initLocation and released in onDestroyView.
     */
    public AMapLocationClient mLocationClient = null;

    private void initLocation() {
        //初始化定位
        mLocationClient = new AMapLocationClient(getContext().getApplicationContext());
        //设置定位回调监听
        mLocationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                // Error code 0 means success: the area code becomes the region code, which is
                // saved for getMainData, and the city is shown and kept for the city picker.
                if (aMapLocation.getErrorCode() == 0) {
                    mRegionCode = aMapLocation.getAdCode();
                    UserInfoManager.setRegionCode(activity, mRegionCode);
                    locationCity = aMapLocation.getCity();
                    txt_city.setText(locationCity);
                }
                // Stops after the first callback, success or failure, so each initView gets a
                // single location fix.
                mLocationClient.stopLocation();
            }
        });
        mLocationOption = new AMapLocationClientOption();
        //设置定位场景为签到
        mLocationOption.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.SignIn);
        if (mLocationClient != null) {
            mLocationClient.setLocationOption(mLocationOption);
            //设置场景模式后先stop，再start以保证场景模式生效
            mLocationClient.stopLocation();
            mLocationClient.startLocation();
        }
    }

    public AMapLocationClientOption mLocationOption = null;
    private String locationCity;
    /**
     * Empty until a location fix or message 119 sets it.
     */
    private String mRegionCode = "";
    /**
     * Request code the scanner is started with and that onActivityResult matches.
     */
    private final int RESULT_REQUEST_CODE = 1;

    @Override
    public void onDestroyView() {
        // The unregister pairs with the register in initView, so a recreated view can register
        // again without EventBus throwing; the location client is released too.
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        mLocationClient.onDestroy();
    }
}
