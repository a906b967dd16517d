/*
 * Shows the current member's messages in a pull-to-refresh vertical list, with a horizontal strip
 * of tags above it. initView ties both RecyclerViews to the shared lists tagList and
 * tabDetailsList and sets up the refresh layout. A pull-down goes to getListDate, which reloads
 * page 0 and replaces the rows. A load-more goes to LoadMore, which raises page and appends rows.
 * The page field is the cursor shared by both paths and is rolled back whenever a load-more fails;
 * a MessageSocket event with id 113 and a successful mark-all-read both reset it to 0 and reload.
 */
package com.caldanor.vista.yn.module.main.main.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.caldanor.vista.yn.R;
import com.caldanor.vista.yn.core.http.OkGoUtils;
import com.caldanor.vista.yn.core.manager.UserInfoManager;
import com.caldanor.vista.yn.core.util.ToastUtils;
import com.caldanor.vista.yn.core.util.Utils;
import com.caldanor.vista.yn.module.NewsTagTabBean;
import com.caldanor.vista.yn.module.common.activity.BaseActivity;
import com.caldanor.vista.yn.module.main.hotline.NewsAdapter;
import com.caldanor.vista.yn.module.main.hotline.NewsTabListBean;
import com.caldanor.vista.yn.module.main.hotline.NewsVerticalAdapter;
import com.caldanor.vista.yn.module.main.hotline.NewsVerticalBean;
import com.caldanor.vista.yn.module.main.hotline.NoticeDetailsActivity;
import com.caldanor.vista.yn.module.main.main.activity.bean.MainMenuBeanNew;
import com.caldanor.vista.yn.module.main.main.home.MainFragmentSearchActivity;
import com.caldanor.vista.yn.module.main.my.font.MessageSocket;
import com.caldanor.vista.yn.module.main.my.login.activity.ErrorBean;
import com.caldanor.vista.yn.module.main.my.login.bean.ChangePasswordBean;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Handles its own clicks for the mark-read text, the search bar and the back image through
 * onClick.
 */
public class NewsActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.horizontalRecyclerView)
    RecyclerView horizontalRecyclerView;
    @BindView(R.id.verticalRecyclerView)
    RecyclerView verticalRecyclerView;

    @BindView(R.id.txt_markread)
    TextView txt_markread;

    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.classicsFooter)
    ClassicsFooter classicsFooter;
    @BindView(R.id.materal_header)
    MaterialHeader materalHeader;

    NewsAdapter newsAdapter;
    NewsVerticalAdapter verticalAdapter;

    private ImmersionBar immersionBar;
    private RequestManager glide;
    /**
     * Page size sent as pageSize, and also the divisor in the end-of-data test after each list
     * reply.
     */
    private final int limit = 10;
    /**
     * Page index sent with each list request: 0 for a refresh, raised by one per load-more and
     * lowered again when that load fails.
     */
    private int page = 0;
    /**
     * Index of the most recently tapped tag.
     */
    private int pos = 0;
    private String[] typeStr = {"notice", "info", "other"};

    @BindView(R.id.rel_news_search)
    RelativeLayout rel_news_search;

    @BindView(R.id.image_back)
    ImageView image_back;
    /**
     * Backing list of newsAdapter; the adapter was given this instance in initView, so it is
     * cleared and refilled in place rather than replaced.
     */
    private List<NewsTagTabBean.DataBean.ListBean> tagList;
    /**
     * Backing list of verticalAdapter, refilled in place for the same reason; row clicks index
     * into it directly.
     */
    private List<NewsTabListBean.DataBean.RowsBean> tabDetailsList;

    @Override
    public int initLayout() {
        return R.layout.activity_news;
    }

    /**
     * 收到消息推送时重新加载列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(MessageSocket message) {
        // Only a message whose id is 113 triggers a reload, and it restarts from page 0 so the
        // list is replaced, not appended to.
        if (message.id == 113) {
            page = 0;
            getListDate();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the register call in initView so the bus stops delivering events to this
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initView() {
        // Registered here and unregistered in onDestroy; onGetMessage receives events only between
        // the two.
        EventBus.getDefault().register(this);
        tagList = new ArrayList<>();
        tabDetailsList = new ArrayList<>();
        immersionBar = ImmersionBar.with(this);
        immersionBar.reset().statusBarColor(R.color.blue_0070f9).fitsSystemWindows(true).init();
        // One Glide request manager, bound to this activity, is shared by both adapters.
        glide = Glide.with(this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        horizontalRecyclerView.setLayoutManager(manager);
        newsAdapter = new NewsAdapter(this, R.layout.fragment_news_item, tagList, glide);
        horizontalRecyclerView.setAdapter(newsAdapter);

        verticalRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        verticalAdapter = new NewsVerticalAdapter(R.layout.fragment_news_vertical_item, tabDetailsList, glide);
        verticalRecyclerView.setAdapter(verticalAdapter);
        newsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Remembers the tapped tag and passes its index to the adapter, then redraws every
                // row rather than just the tapped one.
                pos = position;
                newsAdapter.getIndex(position);
                newsAdapter.notifyDataSetChanged();
            }
        });
        verticalAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Map<String, Object> map = new HashMap<>();
                // Looks up the row in tabDetailsList by the clicked position, so the list and the
                // adapter must stay in step; the row's id goes to the detail screen under the key
                // "id".
                map.put("id", tabDetailsList.get(position).getId());
                startAty(NoticeDetailsActivity.class, map);
            }
        });
        // Load-more is not offered while the rows do not fill the screen, and over-scroll drag and
        // bounce are switched off.
        smartRefresh.setEnableLoadMoreWhenContentNotFull(false);
        smartRefresh.setEnableOverScrollDrag(false);
        smartRefresh.setEnableOverScrollBounce(false);
        materalHeader.setColorSchemeColors(getResources().getColor(R.color.red_e60012));
        smartRefresh.autoRefresh();
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Advances the page before the request; LoadMore's failure callbacks subtract one
                // so a retry asks for the same page. Example: after a refresh page is 0, so the
                // first load-more sends page 1.
                page = page + 1;
                LoadMore();
            }
        });
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull-down always restarts at page 0, and getListDate replaces the rows.
                page = 0;
                getListDate();
            }
        });
        // Re-enables mark-all-read each time the view is built; getMarkRead disables it after a
        // successful call.
        txt_markread.setEnabled(true);
        txt_markread.setOnClickListener(this);
        rel_news_search.setOnClickListener(this);
        image_back.setOnClickListener(this);
    }

    //新闻tab分类接口
    private void getMsgCounts() {
        Map<String, Object> map = new HashMap<>();
        // Fetches the contents of the tag strip with a GET that sends no parameters.
        OkGoUtils.getInstance().Get("http://203.0.113.10:8001/tyjr-app-api/application/messages/tagListByType", "GETTAGLIST", null, null, new OkGoUtils.onLoadingPage() {
            @Override
            public void onLoading() {
            }
        }, new OkGoUtils.onSuccessResult() {
            @Override
            public void onSuccess(String responseInfo) {
                // Replies can arrive after the activity starts closing; returning here keeps the
                // callback from touching its views.
                if (isFinishing()) {
                    return;
                }
                hidePageLayout();
                NewsTagTabBean msgCountBean = new Gson().fromJson(responseInfo, NewsTagTabBean.class);
                // Tags are replaced only when the code is "P00000" and the list is non-empty; any
                // other reply leaves the current tags on screen.
                if (msgCountBean != null && "P00000".equals(msgCountBean.getCode())) {
                    if (msgCountBean.getData().getList().size() > 0) {
                        if (tagList != null) {
                            tagList.clear();
                        }
                        tagList.addAll(msgCountBean.getData().getList());

                        newsAdapter.notifyDataSetChanged();
                    }
                } else if (msgCountBean != null && "P00000".equals(msgCountBean.getCode())) {

                } else {
                }
            }
        }, new OkGoUtils.onErrorResult() {
            @Override
            public void onError(String error) {
                if (isFinishing()) {
                    return;
                }
                // A failed tag request only hides the page layout, so the existing tags stay.
                hidePageLayout();
            }
        }, new OkGoUtils.onErrorNetResult() {
            @Override
            public void onErrorNet() {
                if (isFinishing()) {
                    return;
                }
            }
        }, new OkGoUtils.onErrorTokenResult() {
            @Override
            public void onErrorToken() {
                if (isFinishing()) {
                    return;
                }
            }
        });
    }

    /**
     * 列表加载更多
     */
    public void LoadMore() {
        Map<String, Object> map = new HashMap<>();
        // pageSize and page select the slice; receiveId is the current member's id, and status is
        // sent as an empty string.
        map.put("pageSize", limit);
        map.put("page", page);
        map.put("receiveId", UserInfoManager.getMemberId(this));
        map.put("status", "");
        OkGoUtils.getInstance().UserPostJson("https://203.0.113.20/noUocScEmplentrepVeteran/manage/hlw/getMessageList", "GETBROWSERECORDLIST", null, null,
                Utils.mapToJson(map), new OkGoUtils.onLoadingPage() {
                    @Override
                    public void onLoading() {
                    }
                }, new OkGoUtils.onSuccessResult() {
                    @Override
                    public void onSuccess(String responseInfo) {
                        if (isFinishing()) {
                            return;
                        }
                        NewsTabListBean listBean = new Gson().fromJson(responseInfo, NewsTabListBean.class);
                        // A status of 0 marks success; rows are appended, not replaced, so earlier
                        // pages stay visible.
                        if (listBean != null && listBean.getStatus() == 0) {
                            if (listBean.getData() != null && listBean.getData().getRows().size() > 0) {
                                tabDetailsList.addAll(listBean.getData().getRows());
                                verticalAdapter.notifyDataSetChanged();
                                // Ends paging when totalCount divided by limit, in integer
                                // arithmetic, equals the page the server reports. With totalCount
                                // 25 and limit 10 that quotient is 2, so a reply for page 2
                                // finishes with no more data.
                                if (listBean.getData().getTotalCount() / limit == listBean.getData().getPage()) {
                                    smartRefresh.finishLoadMoreWithNoMoreData();
                                } else {
                                    smartRefresh.finishLoadMore();
                                }
                            } else {
                                // An empty page also ends paging.
                                smartRefresh.finishLoadMoreWithNoMoreData();
                            }
                        } else {
                            // A non-zero status stops the spinner, turns load-more off and rolls
                            // page back, so the counter matches the last page actually shown.
                            smartRefresh.finishLoadMore();
                            smartRefresh.setEnableLoadMore(false);
                            page = page - 1;
                        }
                    }
                }, new OkGoUtils.onErrorResult() {
                    @Override
                    public void onError(String error) {
                        if (isFinishing()) {
                            return;
                        }
                        // Any error rolls page back by one and stops the spinner; the error text
                        // is shown as a toast.
                        page = page - 1;
                        smartRefresh.finishLoadMore();
                        ToastUtils.getInstance().toast("" + error);
                    }
                }, new OkGoUtils.onErrorNetResult() {
                    @Override
                    public void onErrorNet() {
                        if (isFinishing()) {
                            return;
                        }
                        // A network failure rolls back the same way and shows the network-settings
                        // message.
                        page = page - 1;
                        smartRefresh.finishLoadMore();
                        ToastUtils.getInstance().toast(getString(R.string.check_net_setting));
                    }
                }, new OkGoUtils.onErrorTokenResult() {
                    @Override
                    public void onErrorToken() {
                        if (isFinishing()) {
                            return;
                        }

                        // A token error rolls back the page too, without a toast.
                        page = page - 1;
                        smartRefresh.finishLoadMore();
                    }
                });
    }

    //消息列表接口
    private void getListDate() {
        Map<String, Object> map = new HashMap<>();
        map.put("pageSize", limit);
        // Every caller in this class sets page to 0 before calling, so this request always fetches
        // the first page.
        map.put("page", page);
        map.put("receiveId", UserInfoManager.getMemberId(this));
        map.put("status", "");
        OkGoUtils.getInstance().UserPostJson("https://203.0.113.20/noUocScEmplentrepVeteran/manage/hlw/getMessageList", "GETTAGLISTBYTYPE", null, null,
                Utils.mapToJson(map), new OkGoUtils.onLoadingPage() {
                    @Override
                    public void onLoading() {
                    }
                }, new OkGoUtils.onSuccessResult() {
                    @Override
                    public void onSuccess(String responseInfo) {
                        if (isFinishing()) {
                            return;
                        }
                        hidePageLayout();
                        Log.e("dev", "测试消息列表页数据-===--" + responseInfo);
                        // The refresh spinner is stopped before parsing, so it ends even when the
                        // reply is empty or an error.
                        smartRefresh.finishRefresh();
                        NewsTabListBean listBean = new Gson().fromJson(responseInfo, NewsTabListBean.class);
                        if (listBean != null && listBean.getStatus() == 0) {
                            if (listBean.getData() != null && listBean.getData().getRows().size() > 0) {
                                // Replaces the rows: the list is cleared and refilled with the
                                // first page.
                                if (tabDetailsList != null) {
                                    tabDetailsList.clear();
                                }
                                tabDetailsList.addAll(listBean.getData().getRows());
                                verticalAdapter.notifyDataSetChanged();
                                Log.e("dev", "3333-====---" + listBean.getData().getTotalCount() / limit);
                                // Uses the same end-of-data test as LoadMore. Here it switches
                                // load-more off, or back on with the no-more-data flag cleared, so
                                // a list that ended earlier can page again.
                                if (listBean.getData().getTotalCount() / limit == listBean.getData().getPage()) {
                                    smartRefresh.setEnableLoadMore(false);
                                } else {
                                    smartRefresh.setEnableLoadMore(true);
                                    smartRefresh.setNoMoreData(false);
                                }
                            } else {
                                // With no rows, the list is emptied and load-more disabled, so an
                                // empty result shows a blank list rather than stale rows.
                                tabDetailsList.clear();
                                verticalAdapter.notifyDataSetChanged();
                                smartRefresh.setEnableLoadMore(false);
                            }
                        } else if (listBean != null && listBean.getStatus() != 0) {
                            // A non-zero status is parsed again as ErrorBean to show the server's
                            // message.
                            ErrorBean errorBean = new Gson().fromJson(responseInfo, ErrorBean.class);
                            ToastUtils.getInstance().toast(errorBean.getMessage());
                        } else {
                            // Reached when parsing yields no object at all.
                            ToastUtils.getInstance().toast("数据加载失败");
                        }
                    }
                }, new OkGoUtils.onErrorResult() {
                    @Override
                    public void onError(String error) {
                        if (isFinishing()) {
                            return;
                        }
                        // On failure the current rows stay; only the page layout and the spinner
                        // are closed.
                        hidePageLayout();
                        smartRefresh.finishRefresh();
                    }
                }, new OkGoUtils.onErrorNetResult() {
                    @Override
                    public void onErrorNet() {
                        if (isFinishing()) {
                            return;
                        }
                        // Network and token failures just stop the spinner and keep the current
                        // rows.
                        smartRefresh.finishRefresh();
                    }
                }, new OkGoUtils.onErrorTokenResult() {
                    @Override
                    public void onErrorToken() {
                        if (isFinishing()) {
                            return;
                        }
                        smartRefresh.finishRefresh();
                    }
                });
    }

    public List<MainMenuBeanNew> getData() {
        // Builds a fixed list of three menu entries, each a label with an icon.
        List<MainMenuBeanNew> list = new ArrayList<>();
        list.add(new MainMenuBeanNew("通知公告", R.drawable.icon_news01));
        list.add(new MainMenuBeanNew("服务资讯", R.drawable.icon_news03));
        list.add(new MainMenuBeanNew("其他", R.drawable.icon_news04));
        return list;
    }

    public List<NewsVerticalBean> getVerticalData() {
        List<NewsVerticalBean> list = new ArrayList<>();
        // Five fixed sample rows, each with a category, title, date and a running number from 1 to
        // 5.
        list.add(new NewsVerticalBean("通知公告", "永善县7所烈士陵园被列为县级烈士纪念设施保护单位", "08-18", 1));
        list.add(new NewsVerticalBean("通知公告", "文山州多举措开展烈士纪念设施数据校核工作", "05-31", 2));
        list.add(new NewsVerticalBean("通知公告", "云岭大地上的“兵支书”", "05-27", 3));
        list.add(new NewsVerticalBean("通知公告", "玉溪市多措并举推进烈士纪念设施整修工作", "05-13", 4));
        list.add(new NewsVerticalBean("通知公告", "西双版纳州召开全州双拥办主任会议", "03-15", 5));
        return list;
    }

    public List<NewsVerticalBean> getVerticalData(String title) {
        List<NewsVerticalBean> list = new ArrayList<>();
        // Five identical rows, all labelled with the given title.
        list.add(new NewsVerticalBean(title, "关于第五批省级烈士纪念设施", "12-21"));
        list.add(new NewsVerticalBean(title, "关于第五批省级烈士纪念设施", "12-21"));
        list.add(new NewsVerticalBean(title, "关于第五批省级烈士纪念设施", "12-21"));
        list.add(new NewsVerticalBean(title, "关于第五批省级烈士纪念设施", "12-21"));
        list.add(new NewsVerticalBean(title, "关于第五批省级烈士纪念设施", "12-21"));
        return list;
    }

    /**
     * 全部已读
     */
    private void getMarkRead() {
        // Only receiveId is sent, so the request names no single message.
        Map<String, Object> map = new HashMap<>();
        map.put("receiveId", UserInfoManager.getMemberId(this));
        OkGoUtils.getInstance().UserPostJson("https://203.0.113.20/noUocScEmplentrepVeteran/manage/hlw/updateMessageAll", "GETMARKALLREAD", null, null,
                Utils.mapToJson(map), new OkGoUtils.onLoadingPage() {
                    @Override
                    public void onLoading() {
                    }
                }, new OkGoUtils.onSuccessResult() {
                    @Override
                    public void onSuccess(String responseInfo) {
                        if (isFinishing()) {
                            return;
                        }
                        Log.e("dev", "测试消息全部已读接口--=----" + responseInfo);
                        hidePageLayout();
                        ChangePasswordBean msgCountBean = new Gson().fromJson(responseInfo, ChangePasswordBean.class);
                        // On success the list reloads from page 0, and the button stays disabled
                        // until initView runs again.
                        if (msgCountBean != null && msgCountBean.getStatus() == 0) {
                            page = 0;
                            getListDate();
                            txt_markread.setEnabled(false);
                        } else if (msgCountBean != null && msgCountBean.getStatus() != 0) {

                            // Error replies are parsed a second time as ErrorBean to get the toast
                            // text.
                            ErrorBean errorBean = new Gson().fromJson(responseInfo, ErrorBean.class);
                            ToastUtils.getInstance().toast(errorBean.getMessage());
                        }
                    }
                }, new OkGoUtils.onErrorResult() {
                    @Override
                    public void onError(String error) {
                        if (isFinishing()) {
                            return;
                        }
                        hidePageLayout();
                    }
                }, new OkGoUtils.onErrorNetResult() {
                    @Override
                    public void onErrorNet() {
                        if (isFinishing()) {
                            return;
                        }
                    }
                }, new OkGoUtils.onErrorTokenResult() {
                    @Override
                    public void onErrorToken() {
                        if (isFinishing()) {
                            return;
                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id; the three ids handled are the views given this listener in
        // initView.
        switch (v.getId()) {
            case R.id.txt_markread:
                getMarkRead();
                break;
            case R.id.rel_news_search:
                //去信息搜索页
                startAty(MainFragmentSearchActivity.class);
                break;
            case R.id.image_back:
                finishAty();
                break;
            default:
                break;
        }
    }
}
