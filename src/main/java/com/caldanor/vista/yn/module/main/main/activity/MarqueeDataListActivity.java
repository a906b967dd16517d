/*
 * Shows a searchable, paged list of notices fetched from a remote policy list endpoint, and opens
 * the detail screen for a tapped row. initView attaches the adapter to the shared marqueeDataList
 * and makes the first request. Pull-to-refresh, the keyboard search action and the clear button
 * set page to 0 and call initData, which replaces the list contents. Load-more increments page and
 * calls onLoadMoreData, which appends rows. The fields page, limit and searchStr are the query
 * state both request methods read, so callers set them before calling either method; the success
 * and error callbacks of initData, and the success callback of onLoadMoreData, check isFinishing
 * before touching views.
 */
package com.caldanor.vista.yn.module.main.main.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.caldanor.vista.yn.R;
import com.caldanor.vista.yn.core.http.OkGoUtils;
import com.caldanor.vista.yn.core.util.EmojiFilterUtils;
import com.caldanor.vista.yn.core.util.KeyBoardUtils;
import com.caldanor.vista.yn.core.util.Utils;
import com.caldanor.vista.yn.module.common.activity.BaseActivity;
import com.caldanor.vista.yn.module.main.main.activity.bean.MainMenuBeanNew;
import com.caldanor.vista.yn.module.main.main.search.bean.MainSearchBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MarqueeDataListActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.classicsFooter)
    ClassicsFooter classicsFooter;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.ed_search_input)
    EditText edSearchInput;
    @BindView(R.id.tv_btn)
    TextView tv_btn;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * The same list instance is handed to the adapter, so the callbacks change it in place and
     * then call notifyDataSetChanged; assigning a new list here would leave the adapter showing
     * the old one.
     */
    private List<MainSearchBean.DataBean.RowsBean> marqueeDataList;
    private MarqueeDataListAdapter adapter;
    /**
     * Zero-based page index sent as "page". onLoadMore raises it before requesting, and every
     * load-more failure path lowers it again, so the next pull asks for the same page: page 1
     * becomes 2, the request fails, page returns to 1, and the next pull asks for 2 again.
     */
    private int page = 0;
    /**
     * Rows requested per call, sent as "pageSize".
     */
    private int limit = 50;
    /**
     * Title filter sent with every request; the empty string means nothing was typed. It changes
     * only on the keyboard search action or the clear button, so refresh and load-more keep the
     * last submitted search.
     */
    private String searchStr = "";


    @Override
    public int initLayout() {
        return R.layout.activity_marqueedatalist;
    }

    @Override
    public void initView() {
        tv_title.setText("通知列表");
        // The inherited immersionBar is reset, then set to a blue status bar that the layout fits
        // below.
        immersionBar
                .reset()
                .statusBarColor(R.color.blue_0070f9)
                .fitsSystemWindows(true)
                .init();
        marqueeDataList = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter gets marqueeDataList itself, which is why later code mutates that list
        // rather than replacing it.
        adapter = new MarqueeDataListAdapter(R.layout.fragment_main_marqueedata_item,marqueeDataList);
        recyclerView.setAdapter(adapter);


        // The first load runs before the listeners are attached and uses page 0 with an empty
        // filter.
        initData();

        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is raised before the request so onLoadMoreData asks for the next page;
                // its failure callbacks undo this.
                page += 1;
                onLoadMoreData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh restarts from the first page, and initData then replaces the list
                // instead of appending to it.
                page = 0;
                initData();
            }
        });
        edSearchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a query; returning false for other
                // actions leaves them to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Emoji are stripped before the text becomes the filter, and the stripped text
                    // is what later pages reuse.
                    searchStr = EmojiFilterUtils.filterEmoji(edSearchInput.getText().toString());
                    page = 0;
                    KeyBoardUtils.hideSoftKeyBoard(MarqueeDataListActivity.this.mContext, edSearchInput);
                    initData();
                    return true;
                }
                return false;
            }

        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Passes the row's title and policy id under the keys strInfoname and searchId,
                // which MarqueeDetailsActivity reads back; position indexes marqueeDataList
                // because that list backs the adapter.
                Map<String, Object> map = new HashMap<>();
                map.put("strInfoname", marqueeDataList.get(position).getTitle());
                map.put("searchId", marqueeDataList.get(position).getPolicyId());
                startAty(MarqueeDetailsActivity.class, map);
            }
        });
        iv_back.setOnClickListener(this);
        tv_btn.setOnClickListener(this);
    }

    /**
     * Builds a new list of five fixed entries, each from a date-formatted string, two text strings
     * and an index from 1 to 5; it touches neither marqueeDataList nor the network.
     */
    public List<MainMenuBeanNew> getMenuData() {
        List<MainMenuBeanNew> menuBeans = new ArrayList<>();
        menuBeans.add(new MainMenuBeanNew("2021-06-05", "云南省退役军人事务厅", "云南省双拥办关于开展双拥主题文艺作品征集评选的通告",
                1));
        menuBeans.add(new MainMenuBeanNew("2021-04-27", "云南省退役军人事务厅", "关于公开征求《云南省伤残抚恤管理办法实施细则》意见的通告",
                2));
        menuBeans.add(new MainMenuBeanNew("2021-02-19", "云南省退役军人事务厅", "云南省退役军人事务厅关于换发《残疾军人证》等证件的通告",
                3));
        menuBeans.add(new MainMenuBeanNew("2020-07-15", "云南省退役军人事务厅", "云南省退役军人事务厅关于聘任省级退役军人就业创业导师名单的公示",
                4));
        menuBeans.add(new MainMenuBeanNew("2020-06-18", "云南省退役军人事务厅", "云南省退役军人就业创业云讲堂参加说明",
                5));

        return menuBeans;
    }

    /**
     * Requests the page given by page, filtered by searchStr, and on success replaces the list
     * contents with the returned rows.
     */
    private void initData() {

        Map<String,Object>map = new HashMap<>();
        map.put("title", searchStr);
        map.put("pageSize", limit);
        map.put("page", page);


        // The map is turned into a JSON body and sent under the tag GET_MAIN_SEARCH; the five
        // callbacks handle loading, success, server error, network error and token error in turn.
        OkGoUtils.getInstance().UserPostJson(" http://203.0.113.21/policylaw/api/policy/getList", "GET_MAIN_SEARCH", null, null, Utils.mapToJson(map),
                new OkGoUtils.onLoadingPage() {
                    @Override
                    public void onLoading() {
                    }
                },
                new OkGoUtils.onSuccessResult() {
                    @Override
                    public void onSuccess(String result) {
                        // The response can arrive after the user has left the screen; returning
                        // here keeps the callback off the views of a finishing activity.
                        if (isFinishing()) {
                            return;
                        }
                        hidePageLayout();
                        // Stops the pull-to-refresh indicator before parsing, so it also ends when
                        // the body does not parse to a usable result.
                        smartRefresh.finishRefresh();
                        MainSearchBean searchBean = new Gson().fromJson(result, MainSearchBean.class);
                        if (searchBean == null) {
                            return;
                        }
                        // Success means status 0 with non-null data; any other status returns with
                        // the list and page layout as they were.
                        if (searchBean.getStatus() == 0 && searchBean.getData() != null) {
                            List<MainSearchBean.DataBean.RowsBean> appNews = searchBean.getData().getRows();
                            if (appNews != null && appNews.size() > 0) {
                                hidePageLayout();
                                // clear then addAll replaces the rows in place, keeping the
                                // adapter bound to the same list.
                                if (marqueeDataList != null) {
                                    marqueeDataList.clear();
                                }
                                marqueeDataList.addAll(appNews);
                                adapter.notifyDataSetChanged();
                                // Turns load-more back on, because onLoadMoreData turns it off
                                // once a page comes back empty; after a new search or refresh the
                                // user can page again.
                                smartRefresh.setEnableLoadMore(true);
                            } else {
                                // When there are no rows the empty-state layout is shown, but
                                // marqueeDataList is not cleared, so it keeps its earlier rows.
                                showPageLayout(R.drawable.icon_empty_news, "暂无相关数据", false);
                            }
                        }
                    }
                },
                new OkGoUtils.onErrorResult() {
                    @Override
                    public void onError(String result) {
                        if (isFinishing()) {
                            return;
                        }
                        smartRefresh.finishRefresh();
                        showPageLayout(R.drawable.icon_empty_news, "暂无相关数据", false);
                    }
                },
                new OkGoUtils.onErrorNetResult() {
                    @Override
                    public void onErrorNet() {
                        if (isFinishing()) {
                            return;
                        }
                        hidePageLayout();
                        smartRefresh.finishRefresh();
                        // The retry action on the network error layout starts again from page 0.
                        showNetLayout(false, new BaseActivity.OnErrorNetListener() {
                            @Override
                            public void onErrorNetClick() {
                                page = 0;
                                initData();
                            }
                        });
                    }
                },
                new OkGoUtils.onErrorTokenResult() {
                    @Override
                    public void onErrorToken() {
                        if (isFinishing()) {
                            return;
                        }
                        // On a token error the same request is sent again with the current page
                        // and filter.
                        initData();
                    }
                });

    }

    /**
     * Fetches the page given by page, which onLoadMore has already raised, and appends the rows to
     * marqueeDataList; the request body matches initData.
     */
    private void onLoadMoreData() {
        Map<String,Object>map = new HashMap<>();
        map.put("title", searchStr);
        map.put("pageSize", limit);
        map.put("page", page);
        OkGoUtils.getInstance().UserPostJson(" http://203.0.113.21/policylaw/api/policy/getList", "GET_MAIN_SEARCH", null, null, Utils.mapToJson(map),
                new OkGoUtils.onLoadingPage() {
                    @Override
                    public void onLoading() {
                    }
                },
                new OkGoUtils.onSuccessResult() {
                    @Override
                    public void onSuccess(String result) {
                        if (isFinishing()) {
                            return;
                        }
                        MainSearchBean searchBean = new Gson().fromJson(result, MainSearchBean.class);
                        if (searchBean == null) {
                            return;
                        }
                        if (searchBean.getStatus() == 0 && searchBean.getData() != null) {
                            hidePageLayout();
                            List<MainSearchBean.DataBean.RowsBean> appNews = searchBean.getData().getRows();
                            if (appNews != null && appNews.size() > 0) {
                                // Appending keeps the earlier pages, so the list grows by up to
                                // limit rows per pull.
                                marqueeDataList.addAll(appNews);
                                adapter.notifyDataSetChanged();
                                smartRefresh.finishLoadMore();
                            } else {
                                smartRefresh.finishLoadMore();
                                // An empty page means there are no more rows, so load-more stays
                                // off until initData turns it on again after a non-empty load.
                                smartRefresh.setEnableLoadMore(false);

                            }
                        } else {
                            // A non-zero status undoes the increment from onLoadMore, so the next
                            // pull asks for the same page.
                            page -= 1;
                            smartRefresh.finishLoadMore();
                        }
                    }
                },
                new OkGoUtils.onErrorResult() {
                    @Override
                    public void onError(String result) {
                        // A server error, network error or token error gets the same handling: the
                        // page number is rolled back and the load-more indicator is stopped.
                        page -= 1;
                        smartRefresh.finishLoadMore();
                    }
                },
                new OkGoUtils.onErrorNetResult() {
                    @Override
                    public void onErrorNet() {
                        page -= 1;
                        smartRefresh.finishLoadMore();
                    }
                },
                new OkGoUtils.onErrorTokenResult() {
                    @Override
                    public void onErrorToken() {
                        page -= 1;
                        smartRefresh.finishLoadMore();
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finishAty();
                break;
            case R.id.tv_btn:
                // Clearing both the input box and searchStr, then loading page 0, brings back the
                // unfiltered list.
                edSearchInput.setText("");
                searchStr = "";
                page = 0;
                initData();
                break;
            default:
                break;
        }
    }
}
