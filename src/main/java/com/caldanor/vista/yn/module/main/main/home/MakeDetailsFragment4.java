/*
 * Shows a vertical list of entries stored under the fourth slot and holds a request that refreshes
 * it. initView parses the JSON string from UserInfoManager.getMakeList4 into ListBean items and
 * gives them, with a Glide request manager, to a MakeDetailsAdapter on the bound RecyclerView.
 * getMake sends a paged GET through OkGoUtils. On an accepted reply it clears makeList in place
 * and notifies the adapter, so makeAdapter must already be set by initView.
 */
package com.caldanor.vista.yn.module.main.main.home;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.caldanor.vista.yn.R;
import com.caldanor.vista.yn.core.http.OkGoUtils;
import com.caldanor.vista.yn.core.manager.UserInfoManager;
import com.caldanor.vista.yn.core.util.ToastUtils;
import com.caldanor.vista.yn.module.common.fragment.BaseFragment;
import com.caldanor.vista.yn.module.main.main.activity.bean.MainMenuBeanNew;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MakeDetailsFragment4 extends BaseFragment{
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private MakeDetailsAdapter makeAdapter;
    /**
     * initView replaces this with Gson's result, which is null if the stored string is null; the
     * success callback tests for null before clearing.
     */
    private List<MakeBean.DataBean.ListBean> makeList = new ArrayList<>();
    private RequestManager glide;

    @Override
    public int initLayout() {
        return R.layout.fragment_makedetails;
    }

    @Override
    public void initView() {
        glide = Glide.with(this);
        getArguments();
        Log.e("gao","111111111111");
        Gson gson = new Gson();
        Type type = new TypeToken<List<MakeBean.DataBean.ListBean>>() {
        }.getType();
        // The TypeToken preserves the generic element type so Gson returns ListBean objects, not
        // maps.
        makeList = gson.fromJson(UserInfoManager.getMakeList4(getContext()), type);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        makeAdapter = new MakeDetailsAdapter(getActivity(), R.layout.fragment_makedetails_item,makeList,glide);
        recyclerView.setAdapter(makeAdapter);
    }

    /**
     * Returns a newly built list of three fixed entries with labels and icon resources on each
     * call; fragment fields are not used.
     */
    public List<MainMenuBeanNew> getMakeData() {

        List<MainMenuBeanNew> list = new ArrayList<>();
        list.add(new MainMenuBeanNew("11月12日","心理咨询","心理专家咨询", R.mipmap.icon_psychology));
        list.add(new MainMenuBeanNew("11月13日","法律咨询","法律专家咨询", R.mipmap.icon_law));
        list.add(new MainMenuBeanNew("11月14日","创业咨询","创业专家咨询", R.mipmap.icon_entrepreneurship));
        return list;
    }

    private void getMake(){
        Map<String, Object> params = new HashMap<>();
        // Asks for page one with at most ten records, both given as strings.
        params.put("page", "1");
        params.put("limit", "10");
        params.put("idCardNum", "000000000000000000");

        OkGoUtils.getInstance().Get("https://203.0.113.7:11003/onestopservice/api/getExpertAppointment",
                "GETMAKE", null, params, new OkGoUtils.onLoadingPage() {
                    @Override
                    public void onLoading() {
                    }
                }, new OkGoUtils.onSuccessResult() {
                    @Override
                    public void onSuccess(String data) {
                        // Runs first in the callback, so the page layout is hidden whether or not
                        // the reply is accepted.
                        hidePageLayout();
                        MakeBean makeBean = new Gson().fromJson(data, MakeBean.class);

                        // A reply passes only with status 0. Status 1, for instance, shows the
                        // server's msg in a toast and returns, and a null parse, as from an empty
                        // body, returns quietly. makeList is left alone in both cases.
                        if (makeBean == null || makeBean.getStatus() != 0) {
                            if (makeBean != null) {
                                ToastUtils.getInstance().toast(makeBean.getMsg());
                            }
                            return;
                        }
                        if (makeList != null) {
                            makeList.clear();
                        }

                        makeAdapter.notifyDataSetChanged();
                    }
                }, new OkGoUtils.onErrorResult() {
                    @Override
                    public void onError(String error) {
                        // Only this failure path hides the page layout; the network and token
                        // callbacks leave it as it is.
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
    public void onDestroy() {
        super.onDestroy();
    }
}
