/*
 * Shows paged search results in a pull-to-refresh list and opens a tapped result in a web-view
 * screen. initView reads param and code from the fragment arguments, starts the first request, and
 * wires up the RecyclerView, the adapter and the SmartRefreshLayout. getSearchAppList loads a page
 * and replaces the list. LoadMore appends the page that the load-more listener has already
 * advanced to, and both send the same query map and check the same success code. The adapter shows
 * the same list object that both requests change, so each change is followed by
 * notifyDataSetChanged, and every callback returns early if the host activity is finishing.
 */
package com.caldanor.vista.yn.module.main.main.home;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.caldanor.vista.yn.R;
import com.caldanor.vista.yn.core.http.OkGoUtils;
import com.caldanor.vista.yn.core.util.ToastUtils;
import com.caldanor.vista.yn.module.common.activity.WebLinkActivity;
import com.caldanor.vista.yn.module.common.fragment.LazyBaseFragment;
import com.caldanor.vista.yn.module.main.localservice.activity.LocalServiceWebLinkActivity;
import com.caldanor.vista.yn.module.main.main.activity.bean.MainMenuBeanNew;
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

public class MainSearchFragment extends LazyBaseFragment {

    /**
     * Host activity saved in onAttach; every network callback checks isFinishing on it before
     * touching any view.
     */
    private Activity activity;
    MainFragmentSearchAdapter adapter;
    @BindView(R.id.classicsFooter)
    ClassicsFooter classicsFooter;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.materal_header)
    MaterialHeader materalHeader;
    /**
     * One-based page number sent with each request. A refresh resets it to 1, load-more increments
     * it before requesting, and every failed load-more decrements it so that the same page is
     * retried on the next pull.
     */
    private int page = 1;
    /**
     * Page size, sent as limit in both requests.
     */
    private final int limit = 10;
    private RequestManager glide;

    private String param;
    private String code;
    /**
     * List shared with the adapter. getSearchAppList replaces its contents and LoadMore appends to
     * it.
     */
    private List<MainFragmentSearchBean.DataBean.ListBean> dataBeanList;

    @Override
    public int initLayout() {
        return R.layout.fragment_mainsearch;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public void initView() {
        glide = Glide.with(this);
        dataBeanList = new ArrayList<>();
        //接收传入的搜索参数
        Bundle bundle = this.getArguments();
        // Without arguments, param and code stay null and still go into the query map as null
        // values.
        if (bundle != null) {
            param = bundle.getString("param");
            code = bundle.getString("code");
        }


        //调用接口
        getSearchAppList();
        // The request above is asynchronous, while its success callback uses adapter, which is
        // only created on the next lines; the callback relies on running after initView has
        // finished.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter is given the dataBeanList field itself, so later clear and addAll calls on
        // that list change the rows it shows once notifyDataSetChanged runs.
        adapter = new MainFragmentSearchAdapter(R.layout.fragment_main_fragment_search_item, dataBeanList, glide);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Map<String, Object> map = new HashMap<>();

                // Items whose code is "msg" open LocalServiceWebLinkActivity with the url, the
                // name and the id as newsId. Every other item opens WebLinkActivity with the url
                // and name plus fixed flags for share, collect, title bar and close button.
                if ("msg".equals(dataBeanList.get(position).getCode())) {
                    Map<String, Object> mapMsg = new HashMap<>();
                    mapMsg.put("link", dataBeanList.get(position).getUrl());
                    mapMsg.put("titleName", dataBeanList.get(position).getName());
                    mapMsg.put("newsId", dataBeanList.get(position).getId());
                    startAty(LocalServiceWebLinkActivity.class, mapMsg);
                } else {
                    map.put("link", dataBeanList.get(position).getUrl());
                    map.put("titleName", dataBeanList.get(position).getName());
                    map.put("hasShare", false);
                    map.put("isCollect", "1");
                    map.put("hasTitle", true);
                    map.put("hasClose", true);
                    startAty(WebLinkActivity.class, map);
                }

            }
        });
        // Load-more stays off while the results do not fill the screen, and over-scroll drag and
        // bounce are both turned off.
        smartRefresh.setEnableLoadMoreWhenContentNotFull(false);
        smartRefresh.setEnableOverScrollDrag(false);
        smartRefresh.setEnableOverScrollBounce(false);
        materalHeader.setColorSchemeColors(getResources().getColor(R.color.red_e60012));
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // page is advanced before LoadMore runs because LoadMore reads this field for its
                // query. For example, with page 1 shown, the next pull requests page 2.
                page++;
                LoadMore();
            }
        });
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh restarts from page 1, and getSearchAppList replaces the list instead
                // of appending to it.
                page = 1;

                getSearchAppList();
                // finishRefresh is called straight after the request is sent, so the header closes
                // without waiting for the response.
                smartRefresh.finishRefresh();
            }
        });
    }

    /**
     * Builds a new list of four MainMenuBeanNew entries from fixed titles, with no request. The
     * local list shadows the dataBeanList field, so the adapter's data is not affected.
     */
    public List<MainMenuBeanNew> getSearchData() {
        List<MainMenuBeanNew> dataBeanList = new ArrayList<>();
        MainMenuBeanNew menuBeanNew = new MainMenuBeanNew("民政部财政部关于调整部分优抚对象等人员抚恤");
        dataBeanList.add(menuBeanNew);
        MainMenuBeanNew menuBeanNew1 = new MainMenuBeanNew("军休抚恤优待条例");
        dataBeanList.add(menuBeanNew1);
        MainMenuBeanNew menuBeanNew2 = new MainMenuBeanNew("军休部下达部分通知");
        dataBeanList.add(menuBeanNew2);
        MainMenuBeanNew menuBeanNew3 = new MainMenuBeanNew("财政部下达春节放假通知");
        dataBeanList.add(menuBeanNew3);
        return dataBeanList;
    }

    /**
     * Left empty: the first load is started from initView, not from this lazy-load hook.
     */
    @Override
    protected void lazyLoad() {

    }

    private void getSearchAppList() {
        // Query: a fixed obode value, param and code from the arguments, and limit and page for
        // paging.
        Map<String, Object> map = new HashMap<>();
        map.put("obode", "340100");
        map.put("param", param);
        map.put("code", code);
        map.put("limit", limit);
        map.put("page", page);

        OkGoUtils.getInstance().Get("http://203.0.113.10:8001/tyjr-app-api/application/home/search", "GETSEARCHAPPLIST",
                null, map, new OkGoUtils.onLoadingPage() {
                    @Override
                    public void onLoading() {

                    }
                }, new OkGoUtils.onSuccessResult() {
                    @Override
                    public void onSuccess(String data) {
                        if (activity.isFinishing()) {
                            return;
                        }
                        hidePageLayout();
                        Log.e("gao", "测试搜素数据内容-==---"+data);
                        MainFragmentSearchBean bannerBean = new Gson().fromJson(data, MainFragmentSearchBean.class);
                        // Only a response whose code equals "P00000" counts as success. Any other
                        // code toasts the server's msg, and a null parse shows a generic failure
                        // toast.
                        if (bannerBean != null && "P00000".equals(bannerBean.getCode())) {
                            // A non-empty page replaces the list. When totalPage equals currPage
                            // there is nothing more to load, so load-more is disabled. For
                            // example, totalPage 3 with currPage 1 enables it and clears any
                            // no-more-data state left from an earlier search.
                            if (bannerBean.getData() != null && bannerBean.getData().getList().size() > 0) {
                                if (dataBeanList != null) {
                                    dataBeanList.clear();
                                }
                                dataBeanList.addAll(bannerBean.getData().getList());
                                adapter.notifyDataSetChanged();
                                if (bannerBean.getData().getTotalPage() == bannerBean.getData().getCurrPage()) {
                                    smartRefresh.setEnableLoadMore(false);
                                } else {
                                    smartRefresh.setEnableLoadMore(true);
                                    smartRefresh.setNoMoreData(false);
                                }
                            } else {
                                // An empty result clears the earlier results, disables load-more
                                // and shows the empty-state layout.
                                dataBeanList.clear();
                                adapter.notifyDataSetChanged();
                                smartRefresh.setEnableLoadMore(false);
                                showPageLayout(R.drawable.icon_empty_news, "暂无相关数据");
                            }
                        } else if (bannerBean != null && !"P00000".equals(bannerBean.getCode())) {
                            ToastUtils.getInstance().toast("" + bannerBean.getMsg());
                        } else {
                            ToastUtils.getInstance().toast("数据加载失败");
                        }

                    }
                }, new OkGoUtils.onErrorResult() {
                    @Override
                    public void onError(String msg) {
                        if (activity.isFinishing()) {
                            return;
                        }
                        // Request failures only hide the page layout and stop the refresh header,
                        // so the list keeps what it showed before.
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
     * Fetches the page the load-more listener just advanced to and appends it. On success the
     * footer ends with finishLoadMore, or with finishLoadMoreWithNoMoreData when the page is empty
     * or currPage equals totalPage; for example, totalPage 2 with currPage 2 closes it for good.
     */
    public void LoadMore() {
        Map<String, Object> map = new HashMap<>();
        map.put("obode", "340100");
        map.put("param", param);
        map.put("code", code);
        map.put("limit", limit);
        map.put("page", page);

        OkGoUtils.getInstance().Get("http://203.0.113.10:8001/tyjr-app-api/application/home/search", "GETSEARCHAPPLIST",
                null, map, new OkGoUtils.onLoadingPage() {
                    @Override
                    public void onLoading() {

                    }
                }, data -> {
                    if (activity.isFinishing()) {
                        return;
                    }
                    MainFragmentSearchBean listBean = new Gson().fromJson(data, MainFragmentSearchBean.class);
                    if (listBean != null && "P00000".equals(listBean.getCode())) {
                        if (listBean.getData() != null && listBean.getData().getList().size() > 0) {
                            dataBeanList.addAll(listBean.getData().getList());
                            adapter.notifyDataSetChanged();
                            if (listBean.getData().getTotalPage() == listBean.getData().getCurrPage()) {
                                smartRefresh.finishLoadMoreWithNoMoreData();
                            } else {
                                smartRefresh.finishLoadMore();
                            }
                        } else {
                            smartRefresh.finishLoadMoreWithNoMoreData();
                        }
                    } else {
                        // A null parse or any code other than "P00000" disables load-more and
                        // steps page back to the last page that loaded.
                        smartRefresh.setEnableLoadMore(false);
                        page--;
                    }

                }, new OkGoUtils.onErrorResult() {
                    @Override
                    public void onError(String msg) {
                        if (activity.isFinishing()) {
                            return;
                        }
                        // Rolls back the advance made in onLoadMore so the next pull asks for the
                        // same page again. For example, a failed request for page 3 leaves page at
                        // 2.
                        page--;
                        smartRefresh.finishLoadMore();
                        ToastUtils.getInstance().toast("" + msg);
                    }
                }, new OkGoUtils.onErrorNetResult() {
                    @Override
                    public void onErrorNet() {
                        if (activity.isFinishing()) {
                            return;
                        }
                        page--;
                        smartRefresh.finishLoadMore();
                        // A network failure shows the check-network string resource, while a token
                        // failure below rolls back and stops the footer without a toast.
                        ToastUtils.getInstance().toast(getString(R.string.check_net_setting));
                    }
                }, new OkGoUtils.onErrorTokenResult() {
                    @Override
                    public void onErrorToken() {
                        if (activity.isFinishing()) {
                            return;
                        }
                        page--;
                        smartRefresh.finishLoadMore();
                    }
                });
    }
}
