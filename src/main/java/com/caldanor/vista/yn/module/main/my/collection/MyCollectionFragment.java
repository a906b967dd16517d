/*
 * Shows the signed-in user's collected entries as a scrolling list with pull-to-refresh, hosted as
 * a lazily loaded fragment. initView sets up Glide, the refresh header colour and an adapter fed
 * from showDataInfo, then calls initInfoData(true) and wires item taps to
 * MyCollectionDetailsActivity. initInfoData replaces the list contents from a JSON POST, and
 * loadMoreInfoData appends rows from a GET to the same address. Both requests carry the tag
 * GET_MY_COLLECT_NEWS, which onDestroy cancels, and every callback returns early once the host
 * activity is finishing, so onAttach must have stored that activity before any response arrives.
 */
package com.caldanor.vista.yn.module.main.my.collection;

import android.app.Activity;
import android.content.Intent;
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
import com.caldanor.vista.yn.core.manager.UserInfoManager;
import com.caldanor.vista.yn.core.util.ToastUtils;
import com.caldanor.vista.yn.core.util.Utils;
import com.caldanor.vista.yn.module.common.fragment.LazyBaseFragment;
import com.caldanor.vista.yn.module.main.main.activity.bean.MainMenuBeanNew;
import com.lzy.okgo.OkGo;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyCollectionFragment extends LazyBaseFragment {

    @BindView(R.id.materal_header)
    MaterialHeader materalHeader;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Host activity stored in onAttach; each network callback checks isFinishing on it before
     * touching any view.
     */
    private Activity activity;
    private MyCollectionAdapter myCollectionAdapter;
    private RequestManager glide;
    /**
     * Sent as "limit" only by loadMoreInfoData; initInfoData asks for a fixed pageSize of 50
     * instead.
     */
    private int limit = 10;
    /**
     * Page index sent by both requests; the error paths of loadMoreInfoData decrement it before
     * giving up or retrying.
     */
    private int page = 0;
    private View clickView;
    private int clickPosition;
    private int REQUEST_CODE_INFO = 1001;
    /**
     * Data behind both the adapter and the click handler: initInfoData clears and refills it,
     * loadMoreInfoData appends to it, and each change is followed by notifyDataSetChanged so list
     * positions match what is on screen.
     */
    private List<MyCollectInfoBean.DataBean.ListBean> showDataInfo = new ArrayList<>();
    @BindView(R.id.classicsFooter)
    ClassicsFooter classicsFooter;

    /**
     * Cleared on the first lazyLoad call; data loading itself starts from initView, not from
     * lazyLoad.
     */
    private boolean isFirst = true;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public int initLayout() {
        return R.layout.fragment_my_collection;
    }

    @Override
    public void initView() {
        glide = Glide.with(this);
        Utils.hideSmartFreshFooter(classicsFooter);
        materalHeader.setColorSchemeColors(getResources().getColor(R.color.red_e60012));
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        //初始化Adapter
        myCollectionAdapter = new MyCollectionAdapter(R.layout.adapter_main_news_item_no_pic, showDataInfo, glide);
        recyclerView.setAdapter(myCollectionAdapter);
        //加载数据
        initInfoData(true);
        //加载点击事件
        myCollectionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The clicked position indexes straight into showDataInfo, which lines up with the
                // adapter rows because both are updated together.
                Map<String, Object> map = new HashMap<>();
                // The detail screen receives the clicked entry's id under the key collectionId.
                map.put("collectionId", showDataInfo.get(position).getId());
                startAty(MyCollectionDetailsActivity.class, map);
            }
        });
    }

    @Override
    protected void lazyLoad() {
        if (isFirst) {
            isFirst = false;
        }
    }

    /***
     * 菜单数据
     */
    public List<MainMenuBeanNew> getMenuData() {
        // Builds a fixed list of five entries on each call, each with a title, a date string and a
        // running number from 1 to 5; no network or database is involved.
        List<MainMenuBeanNew> moduleItemBeans = new ArrayList<>();
        moduleItemBeans.add(new MainMenuBeanNew("吉宏龙佳到云南省退役军人综合服务大厅调研指导工作", "2022-9-14", 1));
        moduleItemBeans.add(new MainMenuBeanNew("云南省开展省级烈士纪念设施评审工作", "2022-09-08", 2));
        moduleItemBeans.add(new MainMenuBeanNew("我省就业创业工作在全国退役军人就业创业骨干培训班作经验交流", "2022-09-06", 3));
        moduleItemBeans.add(new MainMenuBeanNew("【工作动态】临沧市开展退役士兵政策宣讲活动", "2022-09-16", 4));
        moduleItemBeans.add(new MainMenuBeanNew("习近平会见蒙古国总统呼日勒苏赫", "2022-09-15", 5));
        return moduleItemBeans;
    }

    /**
     * 加载数据
     */
    private void initInfoData(final boolean isLoading) {
        // isLoading true marks the first load, where failures fall back to a full-page empty or
        // retry layout; false marks a pull-to-refresh, where finishRefresh must be called so the
        // header stops spinning.
        Map<String, Object> map = new HashMap<>();
        map.put("userId", UserInfoManager.getMemberId(getContext()));
        map.put("page", page);
        map.put("pageSize", 50);
        // The map is sent as a JSON body; the loading callback is empty, so no progress UI is
        // shown for this request.
        OkGoUtils.getInstance().UserPostJsonSC("http://203.0.113.21/policylaw/api/policy/getCollectionList", "GET_MY_COLLECT_NEWS", null, null, Utils.mapToJson(map), new OkGoUtils.onLoadingPage() {
            @Override
            public void onLoading() {
            }
        }, new OkGoUtils.onSuccessResult() {
            @Override
            public void onSuccess(String json) {
                Log.e("gao", "测试我得收藏接口--=-0---" + json);
                if (activity.isFinishing()) {
                    return;
                }
                // Only a pull-to-refresh started the header animation, so only then is it finished
                // here.
                if (!isLoading) {
                    smartRefresh.finishRefresh();
                }
                // Any response removes the page-level layout before parsing, so the list becomes
                // visible again.
                hidePageLayout();
                MyCollectInfoBean newsInformationBean = new Gson().fromJson(json, MyCollectInfoBean.class);
                if (newsInformationBean != null) {
                    // Status 0 with a data block counts as success; any other status or a missing
                    // data block shows the empty-collection page in place of the list.
                    if (newsInformationBean.getData() != null && newsInformationBean.getStatus() == 0) {
                        showDataInfo.clear();
                        showDataInfo.addAll(newsInformationBean.getData().getList());
                        myCollectionAdapter.notifyDataSetChanged();
                        // When the returned page is the last one, e.g. pageNum 1 and lastPage 1,
                        // load-more is switched off; otherwise the no-more-data flag is reset so
                        // pulling up can load again.
                        if (newsInformationBean.getData().getLastPage() == newsInformationBean.getData().getPageNum()) {
                            smartRefresh.setEnableLoadMore(false);
                        } else {
                            smartRefresh.setNoMoreData(false);
                        }
                    } else {
                        showPageLayout(R.drawable.icon_empty_news, "暂无收藏");
                    }
                } else {
                    // Gson returns null for an empty body, so an empty response ends here with a
                    // failure toast.
                    ToastUtils.getInstance().toast("数据加载失败");
                }

            }
        }, new OkGoUtils.onErrorResult() {
            @Override
            public void onError(String errorMsg) {
                if (activity.isFinishing()) {
                    return;
                }
                // A failed refresh just stops the header and keeps the current rows; a failed
                // first load has no rows to keep, so the empty page is shown.
                if (!isLoading) {
                    smartRefresh.finishRefresh();
                } else {
                    showPageLayout(R.drawable.icon_empty_news, "暂无数据");
                }
            }
        }, new OkGoUtils.onErrorNetResult() {
            @Override
            public void onErrorNet() {
                if (activity.isFinishing()) {
                    return;
                }
                if (!isLoading) {
                    smartRefresh.finishRefresh();
                }
                // The retry layout's click re-runs initInfoData with the same isLoading flag, so
                // the retry follows the same refresh or first-load path as the call that failed.
                showNetLayout(new OnErrorNetListener() {
                    @Override
                    public void onErrorNetClick() {
                        initInfoData(isLoading);
                    }
                });
            }
        }, new OkGoUtils.onErrorTokenResult() {
            @Override
            public void onErrorToken() {
                if (activity.isFinishing()) {
                    return;
                }
                // A token error reissues the same request at once with the same flag.
                initInfoData(isLoading);
            }
        });
    }

    /**
     * 上拉加载
     */
    private void loadMoreInfoData() {
        // Sends limit, page and the user's phone, with type and channel left empty, as query
        // parameters of a GET rather than a JSON body.
        Map<String, Object> map = new HashMap<>();
        map.put("limit", limit);
        map.put("page", page);
        map.put("netpDynamicUserPhone", UserInfoManager.getPhone(getContext()));

        map.put("netpDynamicType", "");
        map.put("netpDynamicChannel", "");
        OkGoUtils.getInstance().Get("http://203.0.113.21/policylaw/api/policy/getCollectionList", "GET_MY_COLLECT_NEWS", null, map, new OkGoUtils.onLoadingPage() {
            @Override
            public void onLoading() {
            }
        }, new OkGoUtils.onSuccessResult() {
            @Override
            public void onSuccess(String json) {
                if (activity.isFinishing()) {
                    return;
                }
                MyCollectInfoBean newsInformationBean = new Gson().fromJson(json, MyCollectInfoBean.class);
                if (newsInformationBean != null && newsInformationBean.getStatus() == 0) {
                    // New rows go after the existing ones, so earlier pages stay visible.
                    showDataInfo.addAll(newsInformationBean.getData().getList());
                    myCollectionAdapter.notifyDataSetChanged();
                    // On the last page finishLoadMoreWithNoMoreData shows the end footer;
                    // otherwise finishLoadMore only stops the footer animation and leaves further
                    // pulls possible.
                    if (newsInformationBean.getData().getLastPage() == newsInformationBean.getData().getPageNum()) {
                        smartRefresh.finishLoadMoreWithNoMoreData();
                    } else {
                        smartRefresh.finishLoadMore();
                    }

                } else {
                    // Any non-zero status or unparsed body ends the current load and switches
                    // load-more off.
                    smartRefresh.finishLoadMore();
                    smartRefresh.setEnableLoadMore(false);
                }
            }
        }, new OkGoUtils.onErrorResult() {
            @Override
            public void onError(String errorMsg) {
                if (activity.isFinishing()) {
                    return;
                }
                //请求数据错误时，还原页数
                page--;
                // Each failure path calls finishLoadMore, or the footer would keep showing its
                // loading state; the server's message is shown as a toast.
                smartRefresh.finishLoadMore();
                ToastUtils.getInstance().toast("" + errorMsg);
            }
        }, new OkGoUtils.onErrorNetResult() {
            @Override
            public void onErrorNet() {
                if (activity.isFinishing()) {
                    return;
                }
                //请求数据错误时，还原页数
                page--;
                smartRefresh.finishLoadMore();
                ToastUtils.getInstance().toast(getString(R.string.check_net_setting));
            }
        }, new OkGoUtils.onErrorTokenResult() {
            @Override
            public void onErrorToken() {
                if (activity.isFinishing()) {
                    return;
                }
                //请求数据错误时，还原页数
                page--;
                // After restoring the page index, the same load-more request is sent again with
                // unchanged parameters.
                loadMoreInfoData();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only resultCode is checked, so any child activity finishing with 1033 reaches this
        // branch whatever request code started it; the itemId extra is read from the returned
        // intent.
        if (resultCode == 1033) {
            data.getStringExtra("itemId");
        }
    }

    @Override
    public void onDestroy() {
        // Both initInfoData and loadMoreInfoData use the same tag, so the single cancel call below
        // stops whichever request is still in flight.
        super.onDestroy();
        //关闭上一个请求
        OkGo.cancelTag(OkGo.getInstance().getOkHttpClient(), "GET_MY_COLLECT_NEWS");
    }
}
