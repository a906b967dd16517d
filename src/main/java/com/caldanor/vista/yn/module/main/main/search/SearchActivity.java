/*
 * Runs a paged text search against a remote policy list and shows the rows in a list. Typing
 * switches the single button between cancel and search. That button or the keyboard's search
 * action stores the emoji-filtered query, resets page to 0 and calls initData. initData sends
 * title, pageSize and page as JSON, parses the reply with Gson and replaces appNewsData, which the
 * adapter shares by reference, so each change to it is followed by notifyDataSetChanged.
 * onLoadMoreData appends to the same list instead of replacing it, tapping a row opens
 * SearchDetailsActivity, and both requests share one tag so onDestroy can cancel them.
 */
package com.caldanor.vista.yn.module.main.main.search;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.caldanor.vista.yn.R;
import com.caldanor.vista.yn.core.http.OkGoUtils;
import com.caldanor.vista.yn.core.util.EmojiFilterUtils;
import com.caldanor.vista.yn.core.util.KeyBoardUtils;
import com.caldanor.vista.yn.core.util.TextUtil;
import com.caldanor.vista.yn.core.util.Utils;
import com.caldanor.vista.yn.core.view.dialog.ProgressDialog;
import com.caldanor.vista.yn.module.common.activity.BaseActivity;
import com.caldanor.vista.yn.module.main.main.activity.bean.MainMenuBeanNew;
import com.caldanor.vista.yn.module.main.main.search.adapter.SearchNewsAdapterNew;
import com.caldanor.vista.yn.module.main.main.search.bean.MainSearchBean;
import com.lzy.okgo.OkGo;
import com.minlukj.mediaplaylib.MediaPlayerUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.tv_btn)
    TextView tvBtn;
    @BindView(R.id.ed_search_input)
    EditText edSearchInput;


    private RequestManager glide;

    /**
     * Last submitted query, emoji-filtered; it changes only on submit, so typing alone does not
     * alter what a refresh or load-more sends, and the first initData from initView runs before
     * anything is typed.
     */
    private String searchStr = "";
    // 0  取消  1搜索
    private int model = 0;

      MediaPlayerUtils mMediaPlayerUtils;


    private ProgressDialog dialog;
    private SearchNewsAdapterNew searchNewsAdapter;
    /**
     * Backing list handed to the adapter in initView: initData clears and refills it,
     * onLoadMoreData appends to it, and the text watcher clears it when the field is emptied.
     */
    private List<MainSearchBean.DataBean.RowsBean> appNewsData = new ArrayList<>();
    private MainSearchBean.DataBean data;
    private int REQUEST_CODE = 1001;
    /**
     * Page index sent with each request; a new search, a refresh and the retry on network loss
     * reset it to 0, while onLoadMore increments it before fetching, so the second page goes out
     * as 1.
     */
    private int page = 0;
    /**
     * Sent as pageSize, so each request asks for up to 50 rows.
     */
    private int limit = 50;
    private int thisPosition = 0;
    private View clickView;
    private int clickPosition;
    private String applicationId;
    @BindView(R.id.classicsFooter)
    ClassicsFooter classicsFooter;
    @BindView(R.id.iv_clean)
    ImageView ivClean;
    private int post;

    @Override
    public int initLayout() {
        return R.layout.activity_search;
    }

    @Override
    public void initView() {
        btnListener();
        this.glide = Glide.with(this);
        // Starts a request with searchStr at its initial value, before any query has been entered.
        initData();
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setNestedScrollingEnabled(false);
        mMediaPlayerUtils = new MediaPlayerUtils();
        searchNewsAdapter = new SearchNewsAdapterNew(R.layout.adapter_main_news_item_no_pic, appNewsData, this.glide);
        recyclerView.setAdapter(searchNewsAdapter);

        searchNewsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Map<String, Object> map = new HashMap<>();
                // position indexes appNewsData directly, which lines up because the adapter was
                // constructed on this same list.
                map.put("searchId", appNewsData.get(position).getPolicyId());
                map.put("strInfoname", appNewsData.get(position).getTitle());
                startAty(SearchDetailsActivity.class, map);

            }
        });

        // Load-more starts switched off and initData switches it off again after each non-empty
        // result, so onLoadMore below fires only if something else turns it on.
        smartRefresh.setEnableLoadMore(false);
        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // page is advanced before the request, so onLoadMoreData sends the next index.
                page++;
                onLoadMoreData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull to refresh returns to the first page and reuses the last submitted
                // searchStr, not the current field text.
                page = 0;
                initData();
            }
        });
    }

    public List<MainMenuBeanNew> getBannerTabData() {
        List<MainMenuBeanNew> newsList = new ArrayList<>();
        newsList.add(new MainMenuBeanNew("云南省退役军人事务厅", "关于暂停云南省2022年下半年事业单位公开招聘分类考试公共科目笔试的公告", 1));
        newsList.add(new MainMenuBeanNew("云南省退役军人事务厅", "云南省退役军人事务厅2022年公开遴选公务员体检公告", 2));
        newsList.add(new MainMenuBeanNew("云南省退役军人事务厅", "云南省退役军人事务厅2022年事业单位公开招聘工作人员报名入口", 3));
        newsList.add(new MainMenuBeanNew("云南省退役军人事务厅", "云南省退役军人事务厅网站改版试运行通告", 4));
        newsList.add(new MainMenuBeanNew("云南省退役军人事务厅", "云南省双拥办关于征集云南省首届双拥主题公益微视频作品评选活动的通告", 5));

        return newsList;
    }

    /**
     * Clearing the field also fires the watcher's empty branch, which resets the button, empties
     * the list and sets model back to 0.
     */
    @OnClick({R.id.iv_clean, R.id.tv_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_clean:
                edSearchInput.setText("");
                hidePageLayout();
                break;
            case R.id.tv_btn:
                if (model == 0) {
                    finishAty();
                } else if (model == 1) {
                    // Same steps as the keyboard's search action below, except the keyboard stays
                    // open here.
                    searchStr = EmojiFilterUtils.filterEmoji(edSearchInput.getText().toString());
                    page = 0;
                    initData();
                }
                break;
        }
    }


    private void btnListener() {
        KeyBoardUtils.showSoftKeyBoardDelay(edSearchInput, 800);
        edSearchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty field returns the screen to its idle state: the button reads cancel,
                // the clean icon hides, results are cleared and any empty or error page is hidden.
                if (TextUtil.isEmpty(s.toString())) {
                    tvBtn.setText(R.string.cancel);
                    ivClean.setVisibility(View.GONE);
                    model = 0;
                    appNewsData.clear();
                    searchNewsAdapter.notifyDataSetChanged();
                    hidePageLayout();
                } else {
                    tvBtn.setText(R.string.search);
                    model = 1;
                    // Checking first avoids setting the clean icon visible again on every
                    // keystroke.
                    if (ivClean.getVisibility() == View.GONE) {
                        ivClean.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        edSearchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed; returning false for any other action leaves
                // it to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchStr = EmojiFilterUtils.filterEmoji(edSearchInput.getText().toString());
                    page = 0;
                    KeyBoardUtils.hideSoftKeyBoard(mContext, edSearchInput);
                    initData();
                    return true;
                }
                return false;
            }
        });
    }


    /**
     * Fetches page `page` for searchStr and replaces the whole list. The success, error and
     * network-loss callbacks each dismiss the retry dialog if one exists and end the refresh
     * animation; the token-error callback only sends the same request again.
     */
    private void initData() {
        Map<String, Object> map = new HashMap<>();
        map.put("title", searchStr);
        map.put("pageSize", limit);
        map.put("page", page);
        // The tag is shared with onLoadMoreData, so the cancel in onDestroy drops requests of both
        // kinds.
        OkGoUtils.getInstance().UserPostJson(" http://203.0.113.21/policylaw/api/policy/getList",
                "GET_MAIN_SEARCH", null, null, Utils.mapToJson(map), new OkGoUtils.onLoadingPage() {
                    @Override
                    public void onLoading() {

                    }
                }, new OkGoUtils.onSuccessResult() {
                    @Override
                    public void onSuccess(String success) {
                        // A reply can arrive while the activity is finishing; returning early
                        // keeps it from touching the views then.
                        if (isFinishing()) return;

                        Log.e("gao", "测试首页搜索-==----" + success);
                        hidePageLayout();
                        if (dialog != null) {
                            dialog.dialogDismiss();
                        }
                        smartRefresh.finishRefresh();
                        MainSearchBean mainSearchBean = new Gson().fromJson(success, MainSearchBean.class);
                        // Status 0 counts as success; any other status, or null data, leaves the
                        // list unchanged and shows no empty page.
                        if (mainSearchBean != null && mainSearchBean.getStatus() == 0) {
                            if (mainSearchBean.getData() != null) {
                                data = mainSearchBean.getData();
                                List<MainSearchBean.DataBean.RowsBean> appNews = data.getRows();
                                if (appNews != null && appNews.size() > 0) {
                                    hidePageLayout();
                                    // Clearing before addAll makes this a replace: after a
                                    // load-more has appended rows, a new search leaves only the
                                    // new page's rows.
                                    appNewsData.clear();
                                    appNewsData.addAll(appNews);
                                    searchNewsAdapter.notifyDataSetChanged();
                                    smartRefresh.setEnableLoadMore(false);
                                } else {
                                    // An empty or missing rows list shows the empty-result page,
                                    // but the previous rows stay in appNewsData.
                                    showPageLayout(R.drawable.icon_empty_news, "暂无相关数据", false);
                                }

                            }
                        }


                    }
                }, new OkGoUtils.onErrorResult() {
                    @Override
                    public void onError(String err) {
                        if (isFinishing()) return;

                        if (dialog != null) {
                            dialog.dialogDismiss();
                        }
                        Log.e("gao", "搜索报错" + err);
                        smartRefresh.finishRefresh();
                        showPageLayout(R.drawable.icon_empty_news, "暂无相关数据", false);
                    }
                }, new OkGoUtils.onErrorNetResult() {
                    @Override
                    public void onErrorNet() {
                        if (isFinishing()) return;
                        hidePageLayout();
                        if (dialog != null) {
                            dialog.dialogDismiss();
                        }
                        smartRefresh.finishRefresh();
                        // Retrying shows a progress dialog, created on first use and reused
                        // afterwards, which the next callback of initData dismisses; the retry
                        // restarts from page 0.
                        showNetLayout(false, new BaseActivity.OnErrorNetListener() {
                            @Override
                            public void onErrorNetClick() {
                                if (dialog == null) {
                                    dialog = new ProgressDialog(mContext);
                                }
                                dialog.show(mContext, null, true, null);
                                page = 0;
                                initData();
                            }
                        });
                    }
                }, new OkGoUtils.onErrorTokenResult() {
                    @Override
                    public void onErrorToken() {
                        if (isFinishing()) return;
                        initData();
                    }
                });

    }

    /**
     * Fetches the page already advanced by onLoadMore and appends it. A non-empty page finishes
     * the footer in its no-more-data state, and an empty one finishes load-more and switches it
     * off. The four failure callbacks here do nothing.
     */
    private void onLoadMoreData() {
        Map<String, Object> map = new HashMap<>();
        map.put("title", searchStr);
        map.put("pageSize", limit);
        map.put("page", page);
        OkGoUtils.getInstance().UserPostJson(" http://203.0.113.21/policylaw/api/policy/getList",
                "GET_MAIN_SEARCH", null, null, Utils.mapToJson(map), new OkGoUtils.onLoadingPage() {
                    @Override
                    public void onLoading() {

                    }
                }, new OkGoUtils.onSuccessResult() {
                    @Override
                    public void onSuccess(String success) {
                        if (isFinishing()) return;

                        MainSearchBean mainSearchBean = new Gson().fromJson(success, MainSearchBean.class);
                        if (mainSearchBean != null && mainSearchBean.getStatus() == 0) {
                            if (mainSearchBean.getData() != null) {
                                hidePageLayout();
                                data = mainSearchBean.getData();
                                List<MainSearchBean.DataBean.RowsBean> appNews = data.getRows();
                                if (appNews != null && appNews.size() > 0) {
                                    appNewsData.addAll(appNews);
                                    searchNewsAdapter.notifyDataSetChanged();
                                    smartRefresh.finishLoadMoreWithNoMoreData();
                                } else {
                                    smartRefresh.finishLoadMore();
                                    smartRefresh.setEnableLoadMore(false);
                                }
                            }
                        }


                    }
                }, new OkGoUtils.onErrorResult() {
                    @Override
                    public void onError(String err) {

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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE) {

        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 删除所有请求
        OkGo.cancelTag(OkGo.getInstance().getOkHttpClient(), "GET_MAIN_SEARCH");
        // The player is stopped and released only when isRunning reports it active.
        if (mMediaPlayerUtils != null && mMediaPlayerUtils.isRunning()) {
            mMediaPlayerUtils.stop();
            mMediaPlayerUtils = null;
        }
    }


}
