/*
 * Shows a fixed, locally built list of notices in a vertical RecyclerView and opens a details
 * screen when a row is tapped. initView sets up the Glide request manager and the status bar
 * styling, then hands the entries from getData to NewsListAdapter. The back image finishes the
 * screen through onClick.
 */
package com.caldanor.vista.yn.module.main.hotline;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.barlibrary.ImmersionBar;
import com.caldanor.vista.yn.R;
import com.caldanor.vista.yn.module.common.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class NewsListActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.image_back)
    ImageView image_back;

    NewsListAdapter newsListAdapter;

    private RequestManager glide;

    @Override
    public int initLayout() {
        return R.layout.activity_newslist;
    }

    @Override
    public void initView() {
        // The Glide manager is tied to this activity's lifecycle and is passed to the adapter, so
        // it must exist before the adapter is built below.
        glide = Glide.with(this);
        immersionBar = ImmersionBar.with(this);
        immersionBar.reset().statusBarColor(R.color.red_eb0f0f).fitsSystemWindows(true).init();

        // RecyclerView lays out no rows without a layout manager; a LinearLayoutManager stacks the
        // items vertically.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        newsListAdapter = new NewsListAdapter(R.layout.newslist_item, getData(), glide);
        recyclerView.setAdapter(newsListAdapter);

        // Every row opens NoticeDetailsActivity. The clicked position and adapter are not read, so
        // each row leads to the same screen.
        newsListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                startAty(NoticeDetailsActivity.class);
            }
        });

        image_back.setOnClickListener(this);
    }

    /**
     * Builds a new list of six entries on each call. The last constructor argument is the read
     * flag: it is false for the first two entries and true for the other four, so the adapter
     * shows the unread marker on the first two rows only.
     */
    public List<NewsListBean> getData() {
        List<NewsListBean> list = new ArrayList<>();
        list.add(new NewsListBean("重点通知标题1", "发布来源xxx", "时间：2022/2/8", "重点通知文字内容", false));
        list.add(new NewsListBean("重点通知标题2", "发布来源xxx", "时间：2022/2/8", "重点通知文字内容", false));
        list.add(new NewsListBean("重点通知标题3", "发布来源xxx", "时间：2022/2/8", "重点通知文字内容", true));
        list.add(new NewsListBean("重点通知标题4", "发布来源xxx", "时间：2022/2/8", "重点通知文字内容", true));
        list.add(new NewsListBean("重点通知标题5", "发布来源xxx", "时间：2022/2/8", "重点通知文字内容", true));
        list.add(new NewsListBean("重点通知标题6", "发布来源xxx", "时间：2022/2/8", "重点通知文字内容", true));
        return list;
    }

    @Override
    public void onClick(View v) {
        // Only the back image is registered with this listener, so any other id falls through
        // without effect.
        switch (v.getId()) {
            case R.id.image_back:
                finishAty();
                break;
        }
    }
}
