/*
 * Runs the profile screen of a logged-in user: it shows the stored nickname and masked phone,
 * loads a banner carousel with page-indicator dots, fetches a score total, and gets one AMap
 * location fix that it uses to search nearby points of interest and offer a route to the first
 * result. Network work goes through OkGoUtils callbacks, which check that the host activity is not
 * finishing before they touch views, and several of them end the pull-to-refresh animation. Fresh
 * data arrives through initUser from onResume, onHiddenChanged, pull-to-refresh and a "my_refresh"
 * broadcast receiver; needRefresh holds back a refresh that arrives while the fragment is hidden.
 * When login state is false, initUser clears the login state and finishes the host activity.
 * onDestroy unregisters the receiver, releases the location client and cancels tagged requests.
 */
package com.caldanor.vista.yn.module.main.main.my;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.caldanor.vista.yn.R;
import com.caldanor.vista.yn.core.http.OkGoUtils;
import com.caldanor.vista.yn.core.manager.UserInfoManager;
import com.caldanor.vista.yn.core.util.CustomRoundedImageLoader;
import com.caldanor.vista.yn.core.util.TextUtil;
import com.caldanor.vista.yn.core.util.ToastUtils;
import com.caldanor.vista.yn.core.view.CircleImageView;
import com.caldanor.vista.yn.core.view.dialog.ListBottomDialog;
import com.caldanor.vista.yn.module.common.fragment.BaseFragment;
import com.caldanor.vista.yn.module.main.localservice.activity.LocalServiceWebLinkActivity;
import com.caldanor.vista.yn.module.main.main.activity.NewsActivity;
import com.caldanor.vista.yn.module.main.main.home.MainBannerTopBean;
import com.caldanor.vista.yn.module.main.my.collection.MyCollectionActivity;
import com.caldanor.vista.yn.module.main.my.login.activity.ChangePassWordActivity;
import com.caldanor.vista.yn.module.main.my.login.activity.LoginActivity;
import com.caldanor.vista.yn.module.main.my.questionnaire.activity.ConsultingServiceActivity;
import com.caldanor.vista.yn.module.main.my.questionnaire.activity.QuestionnaireActivity;
import com.caldanor.vista.yn.module.main.my.real.WorkerCertificationActivity;
import com.caldanor.vista.yn.module.main.my.score.bean.MyScoreCardCountBean;
import com.caldanor.vista.yn.module.main.my.setting.UserSettingActivity;
import com.caldanor.vista.yn.module.main.my.userinfo.UserInfoBeanNew;
import com.caldanor.vista.yn.module.main.my.userinfo.UserPersonalDataActivity;
import com.lzy.okgo.OkGo;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.xw.banner.Banner;
import com.xw.banner.Transformer;
import com.xw.banner.listener.OnBannerListener;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyFragment extends BaseFragment implements AMapLocationListener, PoiSearch.OnPoiSearchListener {

    @BindView(R.id.iv_header)
    CircleImageView ivHeader;

    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.rel_feedback)
    RelativeLayout rel_feedback;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.txt_address)
    TextView txt_address;
    @BindView(R.id.txt_curlant)
    TextView txt_curlant;
    @BindView(R.id.txt_location)
    TextView txt_location;
    /**
     * Results of the latest POI search; cleared at the start of every onPoiSearched callback, and
     * only its first entry is read.
     */
    private ArrayList<PoiItem> poiDatas = new ArrayList<>();
    private PoiSearch poiSearch;
    private AMapLocationClient mlocationClient;
    /**
     * Position of the first POI found, used as the route destination by openGaodeMapToGuide; null
     * until a search succeeds with at least one result.
     */
    private LatLonPoint latLonPoint;
    /**
     * Device position from the latest successful fix, passed to doSearchQuery as the centre of the
     * search circle.
     */
    private LatLonPoint searchLatlonPoint;
    private String searchName;
    /**
     * Latitude and longitude of the last successful fix, used as the route start; both stay 0.0
     * until onLocationChanged receives a fix with error code 0.
     */
    private double lat, log;

    private ImmersionBar immersionBar;

    private Activity activity;
    private boolean isFirst = true;
    /**
     * Mirrors the last onHiddenChanged value; onResume and RefreshReceiver check it so they do not
     * refresh views while the fragment is hidden.
     */
    private boolean isHidden = false;
    /**
     * Set by RefreshReceiver when a refresh arrives while hidden; onHiddenChanged uses it once and
     * clears it when the fragment is shown again.
     */
    private boolean needRefresh = false;
    private String organId = "";
    private boolean hasJx = false;
    /**
     * Chooses the indicator container and dot drawables used by initPointer, and whether
     * initBanner sets up and starts the carousel at all.
     */
    private boolean isCertification = true;

    //军休所
    private static final int MILITARY = 1;
    /**
     * Menu ids stored under the "id" key of the maps built by initUIData.
     */
    private static final int ACTIVITY = 2;
    private static final int COLLECTION = 3;
    private static final int FEEDBACK = 4;
    private static final int ABOUT = 5;
    private static final int SETTING = 6;

    /**
     * The four values are distinct powers of two (1, 2, 4, 8), so they can be OR-ed into one mask
     * and tested bit by bit; for example 1 | 4 = 5 holds both RXRZ and GABRZ.
     */
    public static final Short RXRZ = 1;
    public static final Short SMRZ = 2;
    public static final Short GABRZ = 4;
    public static final Short GBRZ = 8;


    /**
     * Menu entries built by initUIData, each a map with "id", "title", "icon" and "hasView" keys.
     */
    private List<Map<String, Object>> dataAll;
    private HashMap<String, Object> militaryMap;
    private Map<String, Object> mapDataPerson;

    private RequestManager glide;

    @BindView(R.id.iv_edit)
    ImageView iv_edit;

    @BindView(R.id.banner1)
    Banner meBanner;

    /**
     * One indicator dot per banner image, rebuilt by initPointer; onPageSelected indexes it by
     * page position, so its length must match the banner image count.
     */
    private ImageView[] imageViews;

    @BindView(R.id.ll_smrz)
    LinearLayout ll_smrz;

    @BindView(R.id.military_viewGroup)
    LinearLayout militaryViewGroup;
    private LinearLayout viewGroup;

    @BindView(R.id.materal_header)
    MaterialHeader materalHeader;


    /**
     * Total from the score endpoint; stays 0 until a response with code "P00000" arrives.
     */
    private int score;


    private ListBottomDialog dialog;

    /**
     * 刷新广播接收器
     */
    private RefreshReceiver refreshReceiver;

    /**
     * Keeps the host activity because the network callbacks check activity.isFinishing() and
     * ImmersionBar is bound to it in initView.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public int initLayout() {
        return R.layout.fragment_my_new1;
    }

    /**
     * Starts the one-shot location request, builds the menu maps, issues the user-info, score and
     * banner requests, registers the refresh receiver and turns off load-more so the layout
     * supports only pull-down refresh.
     */
    @Override
    public void initView() {
        materalHeader.setColorSchemeColors(getResources().getColor(R.color.red_e60012));
        immersionBar = ImmersionBar.with(activity);
        immersionBar.reset().statusBarColor(R.color.blue_0070f9).fitsSystemWindows(true).init();
        glide = Glide.with(this);
        // initLocation must come first: startLocation dereferences mlocationClient, which
        // initLocation creates.
        initLocation();
        startLocation();
        // This entry uses id 0, a value that none of the named menu constants hold.
        mapDataPerson = new HashMap<>();
        mapDataPerson.put("id", 0);
        mapDataPerson.put("title", "个人基本信息");
        mapDataPerson.put("icon", R.drawable.icon_my_jx);
        mapDataPerson.put("hasLine", "0");


        initUIData();
        initUser();
        initUserInfo();
        initScore();
        getBanner();
        registerBroadCast();
        smartRefresh.setEnableLoadMore(false);
        // initUser ends the refresh animation on its own; when the user is logged out, the else
        // branch also ends it.
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                initUser();
                if (UserInfoManager.getLoginState(getContext())) {
                    initUser();
                } else {
                    smartRefresh.finishRefresh();
                }

            }
        });
        initCertificationState();
    }

    /**
     * Registers this fragment as the listener, so fixes arrive in onLocationChanged.
     */
    private void initLocation() {
        //初始化客户端
        mlocationClient = new AMapLocationClient(activity);
        mlocationClient.setLocationListener(this);
    }

    private void startLocation() {
        //设置定位参数
        mlocationClient.setLocationOption(getOption());
        mlocationClient.startLocation();// 启动定位
    }

    /**
     * High-accuracy, single-shot fix with a 30000 ms (30 s) network timeout and the cache off, so
     * each startLocation call returns one fresh result. Address data is requested because
     * onLocationChanged reads getAddress() and getCity().
     */
    private AMapLocationClientOption getOption() {
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//设置定位模式为高精度模式
        mOption.setHttpTimeOut(30000);//设置网络请求超时时间
        mOption.setNeedAddress(true);//设置返回逆地理地址信息
        mOption.setLocationCacheEnable(false); //不使用缓存定位
        mOption.setOnceLocation(true);//设置单次定位
        return mOption;
    }


    /**
     * Requests banners for moduleCode "2" under the tag "GET_MAIN_BANNER". On success it parses
     * MainBannerTopBean and builds the carousel only when the code is "P00000" and the region list
     * is non-empty. Once the activity is not finishing, every outcome callback ends the
     * pull-to-refresh animation.
     */
    private void getBanner() {
        Map<String, Object> map = new HashMap<>();
        map.put("moduleCode", "2");
        OkGoUtils.getInstance().Get("http://203.0.113.20:8001/tyjr-app-api/application/index/selBannerList", "GET_MAIN_BANNER", null, map, new OkGoUtils.onLoadingPage() {
            @Override
            public void onLoading() {

            }
        }, new OkGoUtils.onSuccessResult() {
            @Override
            public void onSuccess(String json) {
                // When the host is closing, its views may already be torn down, so the callback
                // skips all UI work.
                if (activity.isFinishing()) {
                    return;
                }
                hidePageLayout();
                smartRefresh.finishRefresh();
                MainBannerTopBean bannerBean = new Gson().fromJson(json, MainBannerTopBean.class);
                if (bannerBean != null) {
                    if ("P00000".equals(bannerBean.getCode())) {
                        // getData() is checked before getRegionBannerList() is called on it. The
                        // cast to ArrayList depends on Gson filling List fields with ArrayList,
                        // which is its default.
                        if (bannerBean.getData() != null && bannerBean.getData().getRegionBannerList().size() > 0) {
                            initBanner(meBanner, (ArrayList<MainBannerTopBean.DataBean.RegionBannerListBean>) bannerBean.getData().getRegionBannerList());
                        }
                    }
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
     * Takes the first ';'-separated URL of each banner, so "a.jpg;b.jpg" gives "a.jpg"; ";;"
     * splits to an empty array and adds "". Titles are built as "" + name, so a null name becomes
     * the text "null". The dots are created before the images are set, one per picture, so the
     * counts match.
     */
    private void initBanner(Banner banner, final ArrayList<MainBannerTopBean.DataBean.RegionBannerListBean> banners) {
        List<String> picData = new ArrayList<>();
        List<String> titleData = new ArrayList<>();
        for (int i = 0; i < banners.size(); i++) {
            String[] bannerList = (banners.get(i).getBannerUrl().split(";"));
            if(bannerList.length > 0){
                picData.add(bannerList[0]);
            }else{
                picData.add("");
            }
            titleData.add("" + banners.get(i).getBannerName());
        }
        initPointer(picData.size());
        if(isCertification){
            //设置显示样式
            banner.setBannerStyle(6);
            //设置图片加载器
            banner.setImageLoader(new CustomRoundedImageLoader());
            banner.setImages(picData);
            //设置Banner动画效果
            banner.setBannerAnimation(Transformer.Default);
            //设置自动轮播
            banner.isAutoPlay(true);
            //设置轮播时间
            banner.setDelayTime(5000);
            banner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                }
            });
            banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                /**
                 * This method will be invoked when the current page is scrolled, either as a part
                 * of a programmatically initiated smooth scroll or a user initiated touch scroll.
                 *
                 * @param position             Position index of the first page currently being displayed.
                 *                             Page position+1 will be visible if positionOffset is nonzero.
                 * @param positionOffset       Value from [0, 1) indicating the offset from the page at position.
                 * @param positionOffsetPixels Value in pixels indicating the offset from position.
                 */
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                /**
                 * This method will be invoked when a new page becomes selected. Animation is not
                 * necessarily complete.
                 *
                 * @param position Position index of the new selected page.
                 */
                @Override
                public void onPageSelected(int position) {
                    // On each pass the selected dot is set again and every other index is reset,
                    // so after the loop only the dot at position shows as selected; position must
                    // be below imageViews.length.
                    for (int i = 0; i < imageViews.length; i++) {
                        imageViews[position]
                                .setImageResource(R.drawable.dot_selected_military);
                        if (position != i) {
                            imageViews[i].setImageResource(R.drawable.dot_normal_military);
                        }
                    }
                }

                /**
                 * Called when the scroll state changes. Useful for discovering when the user
                 * begins dragging, when a fake drag is started, when the pager is automatically
                 * settling to the current page, or when it is fully stopped/idle.
                 *
                 * @param state The new scroll state.
                 * @see ViewPager#SCROLL_STATE_IDLE
                 * @see ViewPager#SCROLL_STATE_DRAGGING
                 * @see ViewPager#SCROLL_STATE_SETTLING
                 */
                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            //banner设置方法全部调用完毕时最后调用
            banner.start();

        }
    }

    /**
     * Replaces the dot array and clears the container first, so a repeated banner load does not
     * stack old dots. Each dot is dp_12 by dp_5 and centred horizontally, and only index 0 starts
     * as selected. With size 0, both the array and the container end up empty.
     */
    private void initPointer(int size) {
        imageViews = new ImageView[size];
        if(isCertification){
            militaryViewGroup.removeAllViews();
            for (int i = 0; i < imageViews.length; i++) {
                ImageView imageView = new ImageView(getContext());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams( (int) getResources().getDimension(R.dimen.dp_12),(int) getResources().getDimension(R.dimen.dp_5));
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
        }else{
            viewGroup.removeAllViews();
            for (int i = 0; i < imageViews.length; i++) {
                ImageView imageView = new ImageView(getContext());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams( (int) getResources().getDimension(R.dimen.dp_12),(int) getResources().getDimension(R.dimen.dp_5));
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
     * Fetches the score sum for the stored user id under the tag "GET_MY_SCORE" and stores data
     * only on code "P00000"; no view is updated here. Generic and network errors leave score
     * unchanged, and a token error issues the same request again.
     */
    private void initScore() {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", UserInfoManager.getUserId(getContext()));
        OkGoUtils.getInstance().Get("http://203.0.113.20:8001/tyjr-app-api/application/sce/sum", "GET_MY_SCORE", null, map, new OkGoUtils.onLoadingPage() {
            @Override
            public void onLoading() {

            }
        }, new OkGoUtils.onSuccessResult() {
            @Override
            public void onSuccess(String json) {
                MyScoreCardCountBean myScoreCardCountBean = new Gson().fromJson(json, MyScoreCardCountBean.class);
                if (myScoreCardCountBean != null) {
                    if ("P00000".equals(myScoreCardCountBean.getCode())) {
                        score = myScoreCardCountBean.getData();
                    }
                }
            }
        }, new OkGoUtils.onErrorResult() {
            @Override
            public void onError(String errorMsg) {

            }
        }, new OkGoUtils.onErrorNetResult() {
            @Override
            public void onErrorNet() {

            }
        }, new OkGoUtils.onErrorTokenResult() {
            @Override
            public void onErrorToken() {
                initScore();
            }
        });
    }


    /**
     * militaryMap is built with hasView "1" but kept apart from dataAll; the three entries that
     * are added all carry hasView "0" and pair the COLLECTION, FEEDBACK and SETTING ids with their
     * titles.
     */
    private void initUIData() {
        dataAll = new ArrayList<>();
        militaryMap = new HashMap<>();
        militaryMap.put("id", MILITARY);
        militaryMap.put("title", "我的军休所");
        militaryMap.put("icon", R.drawable.icon_my_sc);
        militaryMap.put("hasView", "1");

        Map<String, Object> mapData = new HashMap<>();
        mapData.put("id", COLLECTION);
        mapData.put("title", "我的办件");
        mapData.put("icon", R.drawable.icon_my_jf);
        mapData.put("hasView", "0");
        dataAll.add(mapData);

        mapData = new HashMap<>();
        mapData.put("id", FEEDBACK);
        mapData.put("title", "浏览记录");
        mapData.put("icon", R.drawable.icon_my_jf);
        mapData.put("hasView", "0");
        dataAll.add(mapData);

        mapData = new HashMap<>();
        mapData.put("id", SETTING);
        mapData.put("title", "意见反馈");
        mapData.put("icon", R.drawable.icon_my_jf);
        mapData.put("hasView", "0");
        dataAll.add(mapData);
    }

    /**
     * immersionBar is null until initView runs, hence the check. When the fragment is shown, the
     * status bar colour is applied again, and a refresh held back while it was hidden runs once,
     * with the flag cleared before it runs.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        isHidden = hidden;
        if (!hidden && immersionBar != null) {
            immersionBar.init();
            immersionBar.reset().statusBarColor(R.color.blue_0070f9).fitsSystemWindows(true).init();
            if (needRefresh) {
                needRefresh = false;
                initUser();
                initCertificationState();
            }
        }
    }


    /**
     * 初始化认证状态
     */
    private void initCertificationState() {
        if (UserInfoManager.getLoginState(getContext())) {
            if (TextUtil.isEmpty(UserInfoManager.getWorkCertification(getContext())) && TextUtil.isEmpty(UserInfoManager.getCertification(getContext()))) {
            }else if(
                    "1".equals(UserInfoManager.getWorkCertification(getContext())) ||
                            "1".equals(UserInfoManager.getCertification(getContext()))){
            }else if("0".equals(UserInfoManager.getWorkCertification(getContext())) || "0".equals(UserInfoManager.getCertification(getContext()))){
            }else if(TextUtil.isEmpty(UserInfoManager.getWorkCertification(getContext())) && TextUtil.isEmpty(UserInfoManager.getCertification(getContext()))){
            }
            if(!"".equals(UserInfoManager.getHasPerson(getContext())) && !"true".equals(UserInfoManager.getHasPerson(getContext()))){
            }else if("false".equals(UserInfoManager.getHasPerson(getContext()))){
            }
        }
    }


    /**
     * A hidden fragment returns early; its refresh happens in onHiddenChanged when it is shown
     * again.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (isHidden) {
            return;
        }

        initUser();
        initCertificationState();
    }

    /**
     * 获取用户信息
     */
    private void initUserInfo() {
        // Loads the login user's data under the tag "GET_USER_INFO", which onDestroy cancels. With
        // status 0 and non-null data, it stores the masked phone, names and email in
        // UserInfoManager, broadcasts "refresh_main_menu" and redraws through initUser. A token
        // error requests again unless the host is finishing.
        OkGoUtils.getInstance().GetUserInfo(getContext(),
                "http://203.0.113.10:80/uoc/uac-boot/userManage/nature/getLoginInfo", "GET_USER_INFO",
                null, null, new OkGoUtils.onLoadingPage() {
                    @Override
                    public void onLoading() {

                    }
                }, new OkGoUtils.onSuccessResult() {
                    @Override
                    public void onSuccess(String json) {
                        if (activity.isFinishing()) {
                            return;
                        }
                        UserInfoBeanNew myCertificationBean = new Gson().fromJson(json, UserInfoBeanNew.class);
                        if (myCertificationBean != null) {
                            if (myCertificationBean.getStatus() == 0) {
                                if (myCertificationBean.getData() != null) {
                                    UserInfoBeanNew.DataBean data = myCertificationBean.getData();
                                    StringBuilder sb = new StringBuilder();
                                    // 手机号中间四位打码
                                    if (!TextUtils.isEmpty(data.getPhone())) {
                                        for (int i = 0; i < data.getPhone().length(); i++) {
                                            char c = data.getPhone().charAt(i);
                                            if (i >= 3 && i <= 6) {
                                                sb.append('*');
                                            } else {
                                                sb.append(c);
                                            }
                                        }
                                    }
                                    UserInfoManager.setUserPhone(getContext(), TextUtil.isEmptyConvert(sb.toString()));
                                    UserInfoManager.setLoginName(getContext(), TextUtil.isEmptyConvert(data.getUserName()));
                                    UserInfoManager.setNickName(getContext(), TextUtil.isEmptyConvert(data.getNickName()));
                                    UserInfoManager.setCantCode(getContext(), TextUtil.isEmptyConvert(data.getEmail()));
                                    UserInfoManager.setName(getContext(), data.getUserName());

                                    // Tells receivers of "refresh_main_menu" that the stored user
                                    // data changed. getActivity() can be null if the fragment has
                                    // been detached by the time the response arrives.
                                    Intent intentMainMenu = new Intent();
                                    intentMainMenu.setAction("refresh_main_menu");
                                    if (getActivity() != null) {
                                        getActivity().sendBroadcast(intentMainMenu);
                                    }

                                    initUser();
                                }
                            }
                        }
                        // Runs whenever the activity is not finishing, even when the status is not
                        // 0 or the data is null, so the spinner always stops on a parsed reply.
                        smartRefresh.finishRefresh();
                    }
                }, new OkGoUtils.onErrorResult() {
                    @Override
                    public void onError(String errorMsg) {
                        if (activity.isFinishing()) {
                            return;
                        }

                        smartRefresh.finishRefresh();
                    }
                }, new OkGoUtils.onErrorNetResult() {
                    @Override
                    public void onErrorNet() {
                    }
                }, new OkGoUtils.onErrorTokenResult() {
                    @Override
                    public void onErrorToken() {
                        if (activity.isFinishing()) {
                            return;
                        }
                        initUserInfo();
                    }
                });
    }

    /**
     * Writes the bitmap as a quality-100 JPEG named after the current millisecond time into a
     * "qlgh" folder under external storage. It then inserts the file into MediaStore and
     * broadcasts a media scan for it. If writing fails, a failure toast is shown and the gallery
     * steps are skipped.
     */
    public void saveImageToGallery(Context context, Bitmap bmp) {
        // 首先保存图片
        File appDir = new File(Environment.getExternalStorageDirectory(), "qlgh");
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(appDir, fileName);
        // try-with-resources closes the stream on every path, including when compress or flush
        // throws.
        try (FileOutputStream fos = new FileOutputStream(file)) {
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            ToastUtils.getInstance().toast("保存图片失败");
            return;
        } catch (IOException e) {
            e.printStackTrace();
            ToastUtils.getInstance().toast("保存图片失败");
            return;
        }
        // 其次把文件插入到系统图库
        try {
            MediaStore.Images.Media.insertImage(context.getContentResolver(),
                    file.getAbsolutePath(), fileName, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // 最后通知图库更新
        context.sendBroadcast(new Intent(
                Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                Uri.fromFile(file)));
        ToastUtils.getInstance().toast("保存图片成功");
    }

    /**
     * 注册广播
     */
    private void registerBroadCast() {
        // The receiver is registered on the host activity, and only when one is attached;
        // onDestroy unregisters it from the same activity.
        refreshReceiver = new RefreshReceiver();
        IntentFilter iFilter = new IntentFilter();
        iFilter.addAction("my_refresh");
        if (getActivity() != null) {
            getActivity().registerReceiver(refreshReceiver, iFilter);
        }
    }

    /**
     * Acts on the "type" extra of "my_refresh": "nickName" redraws the user views, and
     * "head_avatar" triggers nothing. Any other value, including a missing extra, refreshes now
     * when the fragment is visible, or sets needRefresh so onHiddenChanged does it later.
     */
    public class RefreshReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if ("my_refresh".equals(intent.getAction())) {
                if ("nickName".equals(intent.getStringExtra("type"))) {
                    initUser();
                } else if ("head_avatar".equals(intent.getStringExtra("type"))) {
                } else {
                    if (!isHidden) {
                        needRefresh = false;
                        initUser();
                        if (UserInfoManager.getLoginState(getContext())) {
                            initCertificationState();
                        }
                    } else {
                        needRefresh = true;
                    }
                    initUser();
                }
            }
        }

    }

    /**
     * Sends each bound view to its own screen. The web entries pass "link" and "titleName" (plus
     * "noTitle" = "1" for the resume page) to LocalServiceWebLinkActivity. Tapping the name opens
     * login only when logged out, ll_btn opens personal data only when logged in, and settings is
     * started for a result only when logged in.
     */
    @OnClick({R.id.tv_name, R.id.ll_btn, R.id.rel_wdyy, R.id.rel_wdpxpm, R.id.rel_feedback,
            R.id.image_news, R.id.rel_authentication, R.id.rel_change_password,
            R.id.rel_set_up, R.id.txt_curlant,
            R.id.rel_wdjl, R.id.rel_jltdjd, R.id.rel_collection, R.id.ll_smrz})
    public void onViewClicked(View view) {
        Map<String, Object> map = new HashMap<>();
        switch (view.getId()) {
            case R.id.txt_curlant:
                openGaodeMapToGuide();
                break;
            case R.id.image_news:
                startAty(NewsActivity.class);
                break;
            case R.id.ll_smrz:
                startAty(ConsultingServiceActivity.class);
                break;
            case R.id.rel_collection:
                startAty(MyCollectionActivity.class);
                break;
            case R.id.rel_feedback:
                startAty(QuestionnaireActivity.class);
                break;
            case R.id.rel_authentication:
                startAty(WorkerCertificationActivity.class);
                break;

            case R.id.rel_wdyy:
                map = new HashMap<>();
                map.put("link", "http://203.0.113.10/internet-wx/#/pages/app/my-order");
                map.put("titleName", "我的预约");
                startAty(LocalServiceWebLinkActivity.class, map);
                break;

            case R.id.rel_wdpxpm:
                map = new HashMap<>();
                map.put("link", "http://203.0.113.10/internet-wx/#/pages/app/mytraining-registration");
                map.put("titleName", "我的培训报名");
                startAty(LocalServiceWebLinkActivity.class, map);
                break;

            case R.id.rel_wdjl:
                map = new HashMap<>();
                map.put("link", "http://203.0.113.10/internet-wx/#/pages/auths?code=/pages/server/my-resume");
                map.put("titleName", "我的简历");
                map.put("noTitle", "1");
                startAty(LocalServiceWebLinkActivity.class, map);
                break;

            case R.id.rel_jltdjd:
                map = new HashMap<>();
                map.put("link", "http://203.0.113.10/internet-wx/#/pages/app/resume-record");
                map.put("titleName", "简历投递进度");
                startAty(LocalServiceWebLinkActivity.class, map);
                break;

            case R.id.tv_name:
                if (!UserInfoManager.getLoginState(getContext())) {
                    startAty(LoginActivity.class);
                }
                break;
            case R.id.ll_btn:
                if (UserInfoManager.getLoginState(getContext())) {
                    startAty(UserPersonalDataActivity.class);
                }
                break;
            case R.id.rel_change_password:
                startAty(ChangePassWordActivity.class);
                break;
            case R.id.rel_set_up:
                if (!UserInfoManager.getLoginState(getContext())) {
                    startAty(LoginActivity.class);
                } else {
                    startAtyForResult(UserSettingActivity.class);
                }
                break;
        }
    }

    /**
     * Builds an androidamap route URI from the last fix (lat, log) to the first POI's coordinates.
     * latLonPoint is non-null here only because txt_curlant is made visible after a search that
     * returned results. If no installed app handles the scheme, startActivity throws
     * ActivityNotFoundException.
     */
    private void openGaodeMapToGuide() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        Uri uri = null;
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        String url = "androidamap://route?sourceApplication=amap&slat=" + lat + "&slon=" + log + "&dlat=" + latLonPoint.getLatitude() + "&dlon=" + latLonPoint.getLongitude() + "&dname=" + "合肥市" + "&dev=0&t=1";
        uri = Uri.parse(url);
        intent.setData(uri);
        startActivity(intent);
    }

    /**
     * Only result code 1000 with at least one POI takes the success path: it stores the items,
     * shows the first item's title plus snippet, keeps its position as the route target and makes
     * the route button visible. An empty or null result, or any other code, clears the address
     * text and hides the button.
     */
    @Override
    public void onPoiSearched(PoiResult poiResult, int i) {

        if (poiDatas != null) {
            poiDatas.clear();
        }
        if (1000 == i) {
            if (null == poiResult || poiResult.getPois().size() <= 0) {
                txt_address.setText("");
                txt_curlant.setVisibility(View.GONE);
                return;
            }
            txt_curlant.setVisibility(View.VISIBLE);
            List<PoiItem> poiItems = poiResult.getPois();
            poiDatas.addAll(poiItems);
            searchName = poiDatas.get(0).getTitle() + poiDatas.get(0).getSnippet();
            latLonPoint = poiDatas.get(0).getLatLonPoint();
            txt_address.setText("最近的办事处位置：" + searchName);
            return;
        }
        txt_address.setText("");
        txt_curlant.setVisibility(View.GONE);
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    /**
     * Only a fix with error code 0 is used: it shows the address, stores the coordinates for
     * routing and starts the POI search around that point.
     */
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation != null) {
            if (aMapLocation.getErrorCode() == 0) {
                searchLatlonPoint = new LatLonPoint(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                if (searchLatlonPoint != null) {
                    txt_location.setText("当前所在地：" + aMapLocation.getAddress());
                    lat = aMapLocation.getLatitude();
                    log = aMapLocation.getLongitude();
                    doSearchQuery(searchLatlonPoint, aMapLocation.getCity());
                }
            }
        }
    }

    /**
     * Keyword search on the first page (pageNum 0), up to 10 items, limited to a 500 m circle
     * around centerpoint with distance sorting on, so the first result that onPoiSearched reads is
     * the nearest match. Each call replaces the previous PoiSearch object.
     */
    private void doSearchQuery(LatLonPoint centerpoint, String city) {
        PoiSearch.Query query = new PoiSearch.Query("退役军人", "", "");
        query.setPageSize(10);
        query.setPageNum(0);
        poiSearch = new PoiSearch(activity, query);
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.setBound(new PoiSearch.SearchBound(centerpoint, 500, true));
        poiSearch.searchPOIAsyn();
    }

    /**
     * Nulling the client after onDestroy makes a second call a no-op.
     */
    private void destroyLocation() {
        if (null != mlocationClient) {
            mlocationClient.onDestroy();
            mlocationClient = null;
        }
    }

    /**
     * Ends any running refresh, then fills the phone and nickname only from non-empty stored
     * values, so empty values keep the previous text. When logged out, it opens login, sets result
     * 10011 on the host, finishes it and clears the login state. Because onResume, the receiver
     * and pull-to-refresh all call this, a logged-out state closes the host from any of them.
     */
    private void initUser() {
        smartRefresh.finishRefresh();
        if (UserInfoManager.getLoginState(getContext())) {
            if (!TextUtil.isEmpty(UserInfoManager.getUserPhone(getContext()))) {
                tv_phone.setText(UserInfoManager.getUserPhone(getContext()));
            }
            if (!TextUtil.isEmpty(UserInfoManager.getNickName(getContext()))) {
                tv_name.setText(UserInfoManager.getNickName(getContext()));
            }
        } else {
            startAty(LoginActivity.class);
            activity.
                    setResult(10011);
            activity.finish();
            OkGoUtils.getInstance().clearLoginState();
        }
    }

    /**
     * Unregisters the receiver added in registerBroadCast, releases the location client and
     * cancels the requests tagged "GET_USER_INFO" and "GET_SYSTEM_NOREAD_URL".
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (getActivity() != null) {
            getActivity().unregisterReceiver(refreshReceiver);
        }
        destroyLocation();
        OkGo.cancelTag(OkGo.getInstance().getOkHttpClient(), "GET_USER_INFO");
        OkGo.cancelTag(OkGo.getInstance().getOkHttpClient(), "GET_SYSTEM_NOREAD_URL");
    }

}
