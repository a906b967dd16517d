/*
 * Main screen, driven by selectTab. It hides the current fragment, adds the chosen fragment on
 * first use or shows it again, commits, and marks the matching tab view as selected. Tab clicks
 * and EventBus MessageSocket events both go through selectTab; the EventBus registration is made
 * in initView and undone in onDestroy.
 */
package com.caldanor.vista.yn.module.main.main.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.caldanor.vista.yn.R;
import com.caldanor.vista.yn.module.common.activity.BaseNoBarActivity;
import com.caldanor.vista.yn.module.main.main.home.MainFragmentNew2;
import com.caldanor.vista.yn.module.main.main.home.MainSearchFragment;
import com.caldanor.vista.yn.module.main.main.my.MyFragment;
import com.caldanor.vista.yn.module.main.my.font.MessageSocket;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.BindViews;
import butterknife.OnClick;

/**
 * The launcher: a bottom bar of home, services and mine. A tab's fragment is added the first time
 * the tab is chosen and is hidden, not removed, when another tab is chosen.
 */
public class MainActivity extends BaseNoBarActivity {

    @BindViews({R.id.tab_home, R.id.tab_service, R.id.tab_my})
    TextView[] tabs;

    /**
     * Slots 0 to 2 follow the order of the tabs array; a slot stays null until its tab is first
     * chosen.
     */
    private final Fragment[] fragments = new Fragment[3];
    /**
     * -1 means no tab has been chosen yet, so the first selectTab hides nothing.
     */
    private int current = -1;

    @Override
    public int initLayout() {
        return R.layout.activity_main;
    }

    @Override
    public void initView() {
        EventBus.getDefault().register(this);
        selectTab(0);
    }

    @OnClick({R.id.tab_home, R.id.tab_service, R.id.tab_my})
    public void onViewClicked(View view) {
        // Finds the index of the clicked view in tabs.
        for (int i = 0; i < tabs.length; i++) {
            if (tabs[i] == view) {
                selectTab(i);
            }
        }
    }

    /** 666 and 1111 (the home page's "more services") choose the services tab; 777 opens messages. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(MessageSocket message) {
        if (message.id == 666 || message.id == 1111) {
            selectTab(1);
        } else if (message.id == 777) {
            startAty(NewsActivity.class);
        }
    }

    private void selectTab(int index) {
        // Choosing the current tab again does nothing, so its fragment is not touched.
        if (index == current) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (current >= 0) {
            transaction.hide(fragments[current]);
        }
        if (fragments[index] == null) {
            // Index 0 gives home, 1 gives services, and any other index gives mine.
            fragments[index] = index == 0 ? new MainFragmentNew2() : index == 1 ? new MainSearchFragment() : new MyFragment();
            transaction.add(R.id.fl_content, fragments[index]);
        } else {
            transaction.show(fragments[index]);
        }
        // Allowing state loss lets an event arrive after onSaveInstanceState without throwing; the
        // tab change may then be lost when the state is restored.
        transaction.commitAllowingStateLoss();
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setSelected(i == index);
        }
        current = index;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
