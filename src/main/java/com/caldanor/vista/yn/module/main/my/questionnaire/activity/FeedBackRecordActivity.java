/*
 * Shows the user's feedback records as a paged list filtered by reply state, with pull-to-refresh
 * and load-more. initView wires the list, the refresh layout and the two filter tabs, then calls
 * autoRefresh; its refresh listener resets page to 1 and calls getListDate, which replaces the
 * list. The load-more listener increments page and calls LoadMore, which appends the next page.
 * All paths share page, replyState and feedBackList, which the adapter displays directly, so each
 * change to the list is followed by notifyDataSetChanged. Tapping a row opens the detail screen
 * for that row's id.
 */
package com.caldanor.vista.yn.module.main.my.questionnaire.activity;

import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.caldanor.vista.yn.R;
import com.caldanor.vista.yn.core.http.OkGoUtils;
import com.caldanor.vista.yn.core.util.ToastUtils;
import com.caldanor.vista.yn.module.common.activity.BaseActivity;
import com.caldanor.vista.yn.module.main.my.questionnaire.adapter.FeedBackRecordAdapter;
import com.caldanor.vista.yn.module.main.my.questionnaire.bean.FeedBackRecordBeanNew;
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

/**
 * Implements View.OnClickListener only for the two reply-state tabs; the back button uses its own
 * listener.
 */
public class FeedBackRecordActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.materal_header)
    MaterialHeader materalHeader;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.classicsFooter)
    ClassicsFooter classicsFooter;
    @BindView(R.id.txt_have_reply)
    TextView txt_have_reply;
    @BindView(R.id.txt_not_reply)
    TextView txt_not_reply;
    /**
     * Page size, sent as "limit" on every list request, so each page holds at most 10 rows.
     */
    private final int limit = 10;
    /**
     * One-based number of the page most recently requested. Load-more increments it before the
     * request, and every failure path in LoadMore decrements it so the next attempt asks for the
     * same page again. For example, with page 2 loaded, load-more sets 3; if that request fails,
     * page returns to 2.
     */
    private int page = 1;
    /**
     * The same list instance is handed to the adapter, so it is cleared and filled in place and
     * never reassigned.
     */
    List<FeedBackRecordBeanNew.DataBean.ListBean> feedBackList;
    FeedBackRecordAdapter adapter;
    /**
     * Reply-state filter sent with each request. It starts as "1", matching the tab shown first,
     * and onClick switches it between "1" and "0".
     */
    private String replyState = "1" ;

    @Override
    public int initLayout() {
        return R.layout.activity_feedbackrecord;
    }

    @Override
    public void initView() {
        this.immersionBar
                .reset()                          //重置所有flag和view的系统UI设置
                .statusBarColor(R.color.blue_0070f9) //状态栏颜色
                .fitsSystemWindows(true)
                .init();
        tv_title.setText("我的反馈记录");
        feedBackList = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter keeps a reference to feedBackList; assigning a new list to the field would
        // leave the adapter showing the old one.
        adapter = new FeedBackRecordAdapter(R.layout.adapter_feedbackrecordnew, feedBackList);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Map<String, Object> map = new HashMap<>();
                    // The position indexes feedBackList directly, and the id is passed under the
                    // key "id", which the detail screen reads.
                    map.put("id", feedBackList.get(position).getId());
                    startAty(FeedBackRecordDetailsActivity.class, map);
            }
        });
        // With this off, a first page shorter than the screen never triggers LoadMore.
        smartRefresh.setEnableLoadMoreWhenContentNotFull(false);
        smartRefresh.setEnableOverScrollDrag(false);        //是否启用越界拖动（仿苹果效果）
        smartRefresh.setEnableOverScrollBounce(false);       //是否启用越界回弹

        materalHeader.setColorSchemeColors(getResources().getColor(R.color.red_e60012));
        // The first load goes through the refresh listener below, so it uses getListDate with page
        // 1 and the current replyState.
        smartRefresh.autoRefresh();
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The increment happens before the request; LoadMore rolls it back if the request
                // fails.
                page++;
                LoadMore(replyState);
            }
        });
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh always restarts from the first page, dropping any pages added by
                // load-more.
                page = 1;
                getListDate(replyState);
            }
        });
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAty();
            }
        });

        txt_have_reply.setOnClickListener(this);
        txt_not_reply.setOnClickListener(this);
    }

    /**
     * 加载更多
     */
    public void LoadMore(String replyState) {
        // Builds the same query as getListDate. Unused filters are sent as empty strings,
        // feedbackChannel is fixed at "1", and only page and replyState vary between calls.
        Map<String, Object> map = new HashMap<>();
        map.put("limit", limit);
        map.put("page", page);
        map.put("feedbackName", "");
        map.put("idCardNum", "");
        map.put("identityType", "");
        map.put("feedbackType", "");
        map.put("feedbackInfo", "");
        map.put("feedbackChannel", "1");
        map.put("replyState", replyState);
        OkGoUtils.getInstance().Get("http://203.0.113.10/yn-web-manager/webFeedbacks/web/getPage", "GETMYLIST", null, map,
                new OkGoUtils.onLoadingPage() {
                    @Override
                    public void onLoading() {

                    }
                },
                json -> {
                    // The response can arrive after the screen has started closing; returning here
                    // keeps the callback away from views that are going away.
                    if (isFinishing()) {
                        return;
                    }
                    FeedBackRecordBeanNew newsInformationBean = new Gson().fromJson(json, FeedBackRecordBeanNew.class);
                    if (newsInformationBean != null && newsInformationBean.getStatus() == 0) {
                        // A non-empty page is appended after the rows already shown. An empty page
                        // means the end of the list.
                        if (newsInformationBean.getData() != null && newsInformationBean.getData().getList().size() > 0) {
                            feedBackList.addAll(newsInformationBean.getData().getList());
                            adapter.notifyDataSetChanged();
                            // pageNum equal to lastPage means the server returned its final page,
                            // so the footer switches to no-more-data. For example, pageNum 3 with
                            // lastPage 3 ends loading, while pageNum 2 with lastPage 3 leaves
                            // load-more available.
                            if (newsInformationBean.getData().getLastPage() == newsInformationBean.getData().getPageNum()) {
                                smartRefresh.finishLoadMoreWithNoMoreData();
                            } else {
                                smartRefresh.finishLoadMore();
                            }
                        } else {
                            // On an empty page, page keeps its increment; the no-more-data state
                            // prevents any further load-more request.
                            smartRefresh.finishLoadMoreWithNoMoreData();
                        }
                    } else {
                        // On a non-zero status, loading more is disabled until a refresh succeeds
                        // with more pages and re-enables it. page is rolled back, and the toast
                        // shows the server's msg, or the fallback text if the body did not parse
                        // into an object.
                        smartRefresh.finishLoadMore();
                        smartRefresh.setEnableLoadMore(false);
                        page -= 1;
                        ToastUtils.getInstance().toast(newsInformationBean != null ? "" + newsInformationBean.getMsg() : "数据加载失败");
                    }
                },
                new OkGoUtils.onErrorResult() {
                    @Override
                    public void onError(String errorMsg) {
                        if (isFinishing()) {
                            return;
                        }
                        // Same rollback as the other failures, so the next load-more retries this
                        // page.
                        page -= 1;
                        smartRefresh.finishLoadMore();
                        ToastUtils.getInstance().toast("" + errorMsg);
                    }
                },
                new OkGoUtils.onErrorNetResult() {
                    @Override
                    public void onErrorNet() {
                        if (isFinishing()) {
                            return;
                        }
                        page -= 1;
                        smartRefresh.finishLoadMore();
                        ToastUtils.getInstance().toast(FeedBackRecordActivity.this.getString(R.string.check_net_setting));
                    }
                },
                new OkGoUtils.onErrorTokenResult() {
                    @Override
                    public void onErrorToken() {
                        if (isFinishing()) {
                            return;
                        }
                        // A token error rolls back and stops the footer without showing a toast.
                        page -= 1;
                        smartRefresh.finishLoadMore();
                    }
                });
    }

    /**
     * Loads the page in page, which is always 1 from both callers, and replaces the whole list
     * with it. It also decides whether load-more is available.
     */
    private void getListDate(String replyState) {
        Map<String, Object> map = new HashMap<>();
        map.put("limit", limit);
        map.put("page", page);
        map.put("feedbackName", "");
        map.put("idCardNum", "");
        map.put("identityType", "");
        map.put("feedbackType", "");
        map.put("feedbackInfo", "");
        map.put("feedbackChannel", "1");
        map.put("replyState", replyState);
        OkGoUtils.getInstance().Get("http://203.0.113.10/yn-web-manager/webFeedbacks/web/getPage", "GETMYLIST", null, map,
                new OkGoUtils.onLoadingPage() {
                    @Override
                    public void onLoading() {

                    }
                }, new OkGoUtils.onSuccessResult() {
                    @Override
                    public void onSuccess(String json) {
                        if (isFinishing()) {
                            return;
                        }
                        // The loading layout and the refresh spinner are cleared before parsing,
                        // so they stop even when the status is non-zero.
                        hidePageLayout();
                        smartRefresh.finishRefresh();
                        FeedBackRecordBeanNew bannerBean = new Gson().fromJson(json, FeedBackRecordBeanNew.class);
                        if (bannerBean != null && bannerBean.getStatus() == 0) {
                            if (bannerBean.getData() != null && bannerBean.getData().getList().size() > 0) {
                                if (feedBackList != null) {
                                    feedBackList.clear();
                                }
                                feedBackList.addAll(bannerBean.getData().getList());
                                adapter.notifyDataSetChanged();
                                // If the first page is also the last, load-more is turned off.
                                // Otherwise it is turned back on, and the no-more-data flag left
                                // by an earlier LoadMore reaching the end is reset.
                                if (bannerBean.getData().getLastPage() == bannerBean.getData().getPageNum()) {
                                    smartRefresh.setEnableLoadMore(false);

                                } else {
                                    smartRefresh.setEnableLoadMore(true);
                                    smartRefresh.setNoMoreData(false);
                                }
                            } else {
                                // An empty result clears the rows of the previous query, so the
                                // list shows nothing for this filter.
                                if (feedBackList != null) {
                                    feedBackList.clear();
                                }
                                adapter.notifyDataSetChanged();
                                smartRefresh.setEnableLoadMore(false);
                            }
                        } else if (bannerBean != null && bannerBean.getStatus() != 0) {
                            ToastUtils.getInstance().toast("" + bannerBean.getMsg());
                        } else {
                            ToastUtils.getInstance().toast("数据加载失败");
                        }
                    }
                }, new OkGoUtils.onErrorResult() {
                    @Override
                    public void onError(String errorMsg) {
                        if (isFinishing()) {
                            return;
                        }
                        hidePageLayout();
                        smartRefresh.finishRefresh();
                        ToastUtils.getInstance().toast("" + errorMsg);
                    }
                }, new OkGoUtils.onErrorNetResult() {
                    @Override
                    public void onErrorNet() {
                        if (isFinishing()) {
                            return;
                        }
                        // Network errors stop the spinner without a toast and keep the current
                        // rows.
                        smartRefresh.finishRefresh();
                    }
                }, new OkGoUtils.onErrorTokenResult() {
                    @Override
                    public void onErrorToken() {
                        if (isFinishing()) {
                            return;
                        }
                        // Token errors are handled the same way as network errors here.
                        smartRefresh.finishRefresh();
                    }
                });
    }

    @Override
    public void onClick(View v) {
        // Each tab sets replyState, swaps the filled and outlined backgrounds and the white and
        // colored text so the chosen tab appears selected, then reloads from page 1.
        switch (v.getId()){
            case R.id.txt_have_reply:
                replyState = "1" ;
                txt_have_reply.setBackgroundResource(R.drawable.sh_blue_left_10);
                txt_not_reply.setBackgroundResource(R.drawable.sh_blue_right_empty_10);
                txt_have_reply.setTextColor(Color.parseColor("#ffffff"));
                txt_not_reply.setTextColor(Color.parseColor("#3dbecb"));
                // A new filter starts a new list, so the paging position and the rows of the
                // previous tab no longer apply.
                feedBackList.clear();
                adapter.notifyDataSetChanged();
                page = 1;
                // Reloads by calling getListDate directly instead of going through autoRefresh.
                getListDate(replyState);
                break;
            case R.id.txt_not_reply:
                // The not-replied tab sends "0"; the rest of this case mirrors the case above,
                // with the styles swapped.
                replyState = "0" ;
                txt_have_reply.setBackgroundResource(R.drawable.sh_blue_left_empty_10);
                txt_not_reply.setBackgroundResource(R.drawable.sh_blue_right_10);
                txt_have_reply.setTextColor(Color.parseColor("#3dbecb"));
                txt_not_reply.setTextColor(Color.parseColor("#ffffff"));
                feedBackList.clear();
                adapter.notifyDataSetChanged();
                page = 1;
                getListDate(replyState);
                break;
        }
    }
}
