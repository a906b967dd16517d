/*
 * Loads the expert appointments for the card number stored in UserInfoManager and shows them in
 * four tabs. getMake sends one request for the first page of up to 50 records. It sorts each
 * record into one of four groups by its state and isDelete values and stores each group as JSON
 * through UserInfoManager. Only after the groups are stored does it create the four
 * MakeDetailsFragment instances, with no arguments, and attach them to the ViewPager and
 * TabLayout. The back button finishes the activity.
 */
package com.caldanor.vista.yn.module.main.main.home;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.caldanor.vista.yn.R;
import com.caldanor.vista.yn.core.http.OkGoUtils;
import com.caldanor.vista.yn.core.manager.UserInfoManager;
import com.caldanor.vista.yn.core.util.ToastUtils;
import com.caldanor.vista.yn.module.common.activity.BaseActivity;
import com.caldanor.vista.yn.module.common.adapter.ViewPagerAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MakeActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    private ViewPagerAdapter viewPagerAdapter;
    private MakeDetailsFragment1 detailsFragment1;
    private MakeDetailsFragment2 detailsFragment2;
    private MakeDetailsFragment3 detailsFragment3;
    private MakeDetailsFragment4 detailsFragment4;

    /**
     * Fragments and tab titles are added in the same order, so title i labels fragment i.
     */
    private List<Fragment> mFragmentListNews = new ArrayList<>();
    private List<String> mTitleListNews = new ArrayList<>();
    /**
     * Raw records from the response; the numbered lists below hold the sorted copies.
     */
    private ArrayList<MakeBean.DataBean.ListBean> makeList=new ArrayList<>();
    /**
     * Groups filled by the sort in getMake: group 1 for state "1", 2 for state "2" and 3 for state
     * "3", each with isDelete "0", and group 4 for any record with isDelete "1". Each copy keeps
     * only ctime and consultType.
     */
    private ArrayList<MakeBean.DataBean.ListBean> makeList1=new ArrayList<>();
    private ArrayList<MakeBean.DataBean.ListBean> makeList2=new ArrayList<>();
    private ArrayList<MakeBean.DataBean.ListBean> makeList3=new ArrayList<>();
    private ArrayList<MakeBean.DataBean.ListBean> makeList4=new ArrayList<>();
    @Override
    public int initLayout() {
        return R.layout.activity_make;
    }

    @Override
    public void initView() {
        // Colors the status bar and makes the layout fit the system windows before the request
        // starts.
        immersionBar.reset().statusBarColor(R.color.blue_0070f9).fitsSystemWindows(true).init();
        getMake();

        iv_back.setOnClickListener(this);
    }
    /*
     * 我的预约
     * */
    private void getMake() {
        Map<String, Object> params = new HashMap<>();
        // Page and limit are sent as strings. Only page 1 is ever requested, so only the first
        // batch of up to 50 records is asked for.
        params.put("page", "1");
        params.put("limit", "50");
        // When no card number is stored, a fixed card-number literal is sent instead of an empty
        // value.
        if (TextUtils.isEmpty(UserInfoManager.getCardNum(this))){
            params.put("idCardNum", "000000190001010000");
        }else {
            params.put("idCardNum", UserInfoManager.getCardNum(this));
        }

        OkGoUtils.getInstance().Get("https://203.0.113.20:11003/onestopservice/api/getExpertAppointment", "GETMAKE",
                null, params, new OkGoUtils.onLoadingPage() {
                    @Override
                    public void onLoading() {
                    }
                }, new OkGoUtils.onSuccessResult() {
                    @Override
                    public void onSuccess(String data) {
                        hidePageLayout();
                        MakeBean makeBean = new Gson().fromJson(data, MakeBean.class);
                        // A status of 0 counts as success. Any other status toasts the server's
                        // msg, and a null parse does nothing.
                        if (makeBean != null && 0 == makeBean.getStatus()) {
                            if (makeList != null) {
                                makeList.clear();
                                // All four stored groups are first reset to an empty string, so a
                                // group with no records in this response does not keep an earlier
                                // list.
                                UserInfoManager.setMakeList1(MakeActivity.this,"");
                                UserInfoManager.setMakeList2(MakeActivity.this,"");
                                UserInfoManager.setMakeList3(MakeActivity.this,"");
                                UserInfoManager.setMakeList4(MakeActivity.this,"");
                            }
                            makeList.addAll(makeBean.getData().getList());
                            // Records are tested in order: states 1, 2 and 3 each need isDelete
                            // "0", and only after those does isDelete "1" send a record to group 4
                            // whatever its state. For example, state "2" with isDelete "1" fails
                            // the first three tests and lands in group 4, while state "4" with
                            // isDelete "0" matches none and is dropped.
                            for (int i = 0;i<makeList.size();i++){
                                if ("1".equals(makeList.get(i).getState())&&"0".equals(makeList.get(i).getIsDelete())){
                                    MakeBean.DataBean.ListBean listBean=new MakeBean.DataBean.ListBean();
                                    listBean.setCtime(makeList.get(i).getCtime());
                                    listBean.setConsultType(makeList.get(i).getConsultType());
                                    makeList1.add(listBean);
                                    // The whole group is serialized again after each add, so the
                                    // stored JSON always holds every record sorted into it so far.
                                    String json = new Gson().toJson(makeList1);
                                    UserInfoManager.setMakeList1(MakeActivity.this,json);
                                }else if ("2".equals(makeList.get(i).getState())&&"0".equals(makeList.get(i).getIsDelete())){
                                    MakeBean.DataBean.ListBean listBean=new MakeBean.DataBean.ListBean();
                                    listBean.setCtime(makeList.get(i).getCtime());
                                    listBean.setConsultType(makeList.get(i).getConsultType());
                                    makeList2.add(listBean);
                                    String json = new Gson().toJson(makeList2);
                                    UserInfoManager.setMakeList2(MakeActivity.this,json);
                                }else if ("3".equals(makeList.get(i).getState())&&"0".equals(makeList.get(i).getIsDelete())){
                                    MakeBean.DataBean.ListBean listBean=new MakeBean.DataBean.ListBean();
                                    listBean.setCtime(makeList.get(i).getCtime());
                                    listBean.setConsultType(makeList.get(i).getConsultType());
                                    makeList3.add(listBean);
                                    String json = new Gson().toJson(makeList3);
                                    UserInfoManager.setMakeList3(MakeActivity.this,json);
                                }else if ("1".equals(makeList.get(i).getIsDelete())){
                                    MakeBean.DataBean.ListBean listBean=new MakeBean.DataBean.ListBean();
                                    listBean.setCtime(makeList.get(i).getCtime());
                                    listBean.setConsultType(makeList.get(i).getConsultType());
                                    makeList4.add(listBean);
                                    String json = new Gson().toJson(makeList4);
                                    UserInfoManager.setMakeList4(MakeActivity.this,json);
                                }
                            }
                            // Tabs are built only on success, and only after all groups are
                            // stored.
                            mTitleListNews.add("待排期");
                            mTitleListNews.add("已排期");
                            mTitleListNews.add("已结束");
                            mTitleListNews.add("已取消");
                            detailsFragment1 = new MakeDetailsFragment1();
                            detailsFragment2 = new MakeDetailsFragment2();
                            detailsFragment3 = new MakeDetailsFragment3();
                            detailsFragment4 = new MakeDetailsFragment4();
                            mFragmentListNews.add(detailsFragment1);
                            mFragmentListNews.add(detailsFragment2);
                            mFragmentListNews.add(detailsFragment3);
                            mFragmentListNews.add(detailsFragment4);
                            viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), mFragmentListNews, mTitleListNews);
                            viewPager.setAdapter(viewPagerAdapter);
                            // setupWithViewPager takes its tab labels from the pager adapter's
                            // page titles, which is why the titles list goes into
                            // ViewPagerAdapter.
                            tabLayout.setupWithViewPager(viewPager);
                            viewPager.setCurrentItem(0);
                        } else if (makeBean != null) {
                            ToastUtils.getInstance().toast(makeBean.getMsg());
                        }
                    }
                }, new OkGoUtils.onErrorResult() {
                    @Override
                    public void onError(String msg) {
                        // A failed request only hides the page layout and creates no tabs; network
                        // and token failures do nothing at all.
                        hidePageLayout();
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
    public void onClick(View view) {
        // The back icon is the only view handled here, and it closes the screen.
        switch (view.getId()) {
            case R.id.iv_back:
                finishAty();
                break;
        }
    }
}
