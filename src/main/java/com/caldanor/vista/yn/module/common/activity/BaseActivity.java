/*
 * Common base for the app's screens. onCreate registers the activity with AppManager, inflates the
 * subclass layout into a private FrameLayout, binds ButterKnife, runs the initBar() hook and then
 * calls initView(), so bound views are ready there. The frame lets showPageLayout and
 * showNetLayout lay a full-size state view over the content, leaving the title row visible unless
 * full screen is asked; pageLayout holds the one state view at a time. The static putExtras and
 * addStateView are shared with BaseFragment. onDestroy unbinds the views and removes the activity
 * from AppManager.
 */
package com.caldanor.vista.yn.module.common.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caldanor.vista.yn.R;
import com.caldanor.vista.yn.core.manager.AppManager;
import com.gyf.barlibrary.ImmersionBar;

import java.io.Serializable;
import java.util.Map;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the app's screens: the layout from initLayout(), ButterKnife binding, then initView().
 * The screen's content sits in a frame that can also show an empty-state or a no-network view.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /** Request code of startAtyForResult; screens compare their onActivityResult with 1001. */
    public static final int REQUEST_CODE = 1001;

    /**
     * This is the activity itself, set first in onCreate.
     */
    protected Context mContext;
    protected ImmersionBar immersionBar;
    private Unbinder unbinder;
    private FrameLayout frame;
    private View pageLayout;

    public interface OnErrorNetListener {
        void onErrorNetClick();
    }

    public abstract int initLayout();

    public abstract void initView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        AppManager.getInstance().addActivity(this);
        frame = new FrameLayout(this);
        // With attachToRoot true the layout becomes child 0 of the frame, which titleBottom()
        // relies on.
        LayoutInflater.from(this).inflate(initLayout(), frame, true);
        setContentView(frame);
        // Binding must come after setContentView so ButterKnife finds the views in the window.
        unbinder = ButterKnife.bind(this);
        immersionBar = ImmersionBar.with(this);
        // initBar is a hook that BaseNoBarActivity overrides to do nothing.
        initBar();
        initView();
    }

    /** The status bar of a screen with a title bar; BaseNoBarActivity leaves it to the screen. */
    protected void initBar() {
        immersionBar.statusBarColor(R.color.blue_0070f9).fitsSystemWindows(true).init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding drops the view references that ButterKnife set, after the activity's views are
        // gone.
        if (unbinder != null) {
            unbinder.unbind();
        }
        AppManager.getInstance().finishActivity(this);
    }

    public void startAty(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    public void startAty(Class<?> cls, Map<String, Object> map) {
        startActivity(putExtras(new Intent(this, cls), map));
    }

    public void startAtyForResult(Class<?> cls) {
        startActivityForResult(new Intent(this, cls), REQUEST_CODE);
    }

    public void startAtyForResult(Class<?> cls, Map<String, Object> map) {
        startActivityForResult(putExtras(new Intent(this, cls), map), REQUEST_CODE);
    }

    /** Opens cls above the screens under it, closing those above an instance already running. */
    public void startAtyForTop(Class<?> cls) {
        startActivity(new Intent(this, cls).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
    }

    public void finishAty() {
        finish();
    }

    /** Map values go in as extras of their own type; other objects as Serializable. */
    public static Intent putExtras(Intent intent, Map<String, Object> map) {
        if (map == null) {
            return intent;
        }
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            String key = entry.getKey();
            Object value = entry.getValue();
            // String is checked first. Any value that matches none of the types, null included,
            // fails every instanceof test and is dropped without notice.
            if (value instanceof String) {
                intent.putExtra(key, (String) value);
            } else if (value instanceof Integer) {
                intent.putExtra(key, (Integer) value);
            } else if (value instanceof Long) {
                intent.putExtra(key, (Long) value);
            } else if (value instanceof Boolean) {
                intent.putExtra(key, (Boolean) value);
            } else if (value instanceof Double) {
                intent.putExtra(key, (Double) value);
            } else if (value instanceof Float) {
                intent.putExtra(key, (Float) value);
            } else if (value instanceof Serializable) {
                intent.putExtra(key, (Serializable) value);
            }
        }
        return intent;
    }

    public void showPageLayout(int imageRes, String text, boolean fullScreen) {
        // The previous state view is removed first, so the frame holds at most one overlay.
        hidePageLayout();
        // When not full screen, the top margin is the bottom of the title row; for example, a
        // title bar 150 px tall leaves those 150 px uncovered.
        pageLayout = addStateView(frame, fullScreen ? 0 : titleBottom(), imageRes, text, null);
    }

    public void showNetLayout(boolean fullScreen, OnErrorNetListener listener) {
        hidePageLayout();
        pageLayout = addStateView(frame, fullScreen ? 0 : titleBottom(), R.drawable.icon_empty_news,
                getString(R.string.net_error), listener);
    }

    public void hidePageLayout() {
        if (pageLayout != null) {
            frame.removeView(pageLayout);
            pageLayout = null;
        }
    }

    /** The bottom of the layout's first row (its title bar), which a state view leaves visible. */
    private int titleBottom() {
        // Only a LinearLayout root with more than one child counts as having a title row;
        // otherwise 0 is returned and the state view covers everything. Before the first layout
        // pass getBottom() is 0, so an early call covers the title too.
        View root = frame.getChildAt(0);
        if (root instanceof LinearLayout && ((ViewGroup) root).getChildCount() > 1) {
            return ((ViewGroup) root).getChildAt(0).getBottom();
        }
        return 0;
    }

    /** A centred picture and text over the frame from top down; a tap runs listener, if any. */
    public static View addStateView(FrameLayout frame, int top, int imageRes, String text,
                                    final OnErrorNetListener listener) {
        Context context = frame.getContext();
        LinearLayout state = new LinearLayout(context);
        state.setOrientation(LinearLayout.VERTICAL);
        state.setGravity(Gravity.CENTER);
        state.setBackgroundColor(0xFFFFFFFF);
        // Being clickable keeps taps from reaching the content underneath, even when there is no
        // listener.
        state.setClickable(true);
        ImageView image = new ImageView(context);
        image.setImageResource(imageRes);
        state.addView(image);
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextColor(0xFF666666);
        textView.setGravity(Gravity.CENTER_HORIZONTAL);
        // The padding is 24 raw pixels, not dp.
        textView.setPadding(0, 24, 0, 0);
        state.addView(textView);
        if (listener != null) {
            state.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onErrorNetClick();
                }
            });
        }
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The top margin moves the overlay down, and MATCH_PARENT makes it fill the rest of the
        // frame.
        params.topMargin = top;
        // It is added after the content child, so it is drawn on top.
        frame.addView(state, params);
        return state;
    }
}
