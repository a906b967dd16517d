/*
 * Shows a vertical list of stored entries. initView parses a JSON string from
 * UserInfoManager.getMakeList1 with Gson into MakeBean.DataBean.ListBean items. It hands them,
 * with a Glide request manager, to a MakeDetailsAdapter on the bound RecyclerView, so the view
 * must be bound before initView runs. getMakeData builds a separate fixed menu list and shares no
 * state with the view.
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
import com.caldanor.vista.yn.core.manager.UserInfoManager;
import com.caldanor.vista.yn.module.common.fragment.BaseFragment;
import com.caldanor.vista.yn.module.main.main.activity.bean.MainMenuBeanNew;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class MakeDetailsFragment extends BaseFragment{
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private MakeDetailsAdapter makeAdapter;
    private List<MakeBean.DataBean.ListBean> makeList = new ArrayList<>();
    private List<MakeBean.DataBean.ListBean> makeListAdapter = new ArrayList<>();

    String position;
    int pos;
    private RequestManager glide;

    @Override
    public int initLayout() {
        return R.layout.fragment_makedetails;
    }

    @Override
    public void initView() {
        // Glide.with(this) ties image loads made through the adapter to this fragment's lifecycle.
        glide = Glide.with(this);
        if (getArguments() != null) {
            Log.e("gao","测试log" + pos);
        }

        Log.e("gao","111111111111");
        Gson gson = new Gson();
        Type type = new TypeToken<List<MakeBean.DataBean.ListBean>>() {
        }.getType();
        // The TypeToken keeps the generic element type, so Gson builds ListBean objects rather
        // than maps. A null stored string gives null here, replacing the initial empty list.
        makeList = gson.fromJson(UserInfoManager.getMakeList1(getContext()), type);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // Set before the adapter, since a RecyclerView with no layout manager lays out no items.
        recyclerView.setLayoutManager(linearLayoutManager);
        // The adapter gets the parsed makeList; a null one shows as an empty list.
        makeAdapter = new MakeDetailsAdapter(getActivity(), R.layout.fragment_makedetails_item,makeList,glide);
        recyclerView.setAdapter(makeAdapter);
    }

    /**
     * Returns a new list of three fixed entries on each call, each with two labels, a description
     * and an icon resource.
     */
    public List<MainMenuBeanNew> getMakeData() {

        List<MainMenuBeanNew> list = new ArrayList<>();
        list.add(new MainMenuBeanNew("11月12日","心理咨询","心理专家咨询", R.mipmap.icon_psychology));
        list.add(new MainMenuBeanNew("11月13日","法律咨询","法律专家咨询", R.mipmap.icon_law));
        list.add(new MainMenuBeanNew("11月14日","创业咨询","创业专家咨询", R.mipmap.icon_entrepreneurship));
        return list;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
