/*
 * Fragment version of BaseActivity. onCreateView inflates the layout into a private FrameLayout
 * and binds ButterKnife to it, onViewCreated then calls initView, and onDestroyView unbinds. The
 * frame holds one state view at a time through showPageLayout and showNetLayout, which reuse
 * BaseActivity.addStateView and cover the whole fragment. The start helpers reuse
 * BaseActivity.putExtras and its REQUEST_CODE.
 */
package com.caldanor.vista.yn.module.common.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.caldanor.vista.yn.R;
import com.caldanor.vista.yn.module.common.activity.BaseActivity;

import java.util.Map;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the app's fragments: the layout from initLayout(), ButterKnife binding, then initView().
 */
public abstract class BaseFragment extends Fragment {

    protected Context mContext;
    private Unbinder unbinder;
    private FrameLayout frame;
    private View pageLayout;

    /**
     * It extends the activity's listener, so the same callback can be passed to addStateView.
     */
    public interface OnErrorNetListener extends BaseActivity.OnErrorNetListener {
    }

    public abstract int initLayout();

    public abstract void initView();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // This is set here, so startAty and the state views work only after onCreateView has run.
        mContext = getActivity();
        frame = new FrameLayout(mContext);
        inflater.inflate(initLayout(), frame, true);
        // ButterKnife binds against the frame, which is the view this method returns.
        unbinder = ButterKnife.bind(this, frame);
        return frame;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    public void startAty(Class<?> cls) {
        startActivity(new Intent(mContext, cls));
    }

    public void startAty(Class<?> cls, Map<String, Object> map) {
        startActivity(BaseActivity.putExtras(new Intent(mContext, cls), map));
    }

    public void startAtyForResult(Class<?> cls) {
        // Started from the fragment, the result comes back to this fragment's onActivityResult
        // with request code 1001.
        startActivityForResult(new Intent(mContext, cls), BaseActivity.REQUEST_CODE);
    }

    public void showPageLayout(int imageRes, String text) {
        hidePageLayout();
        // The top is 0, so a fragment's state view covers everything and no title row is left
        // visible.
        pageLayout = BaseActivity.addStateView(frame, 0, imageRes, text, null);
    }

    public void showNetLayout(OnErrorNetListener listener) {
        hidePageLayout();
        pageLayout = BaseActivity.addStateView(frame, 0, R.drawable.icon_empty_news, getString(R.string.net_error), listener);
    }

    public void hidePageLayout() {
        if (pageLayout != null) {
            frame.removeView(pageLayout);
            pageLayout = null;
        }
    }
}
