/*
 * A TextView that is its own Runnable. setViews resets to the first title and, when there are two
 * or more titles, posts run() every INTERVAL; each run moves position on, changes the text and
 * slides it up from below. Attaching to the window restarts the cycle and detaching stops it, so
 * no callback keeps running while the view is off screen.
 */
package com.caldanor.vista.yn.module.main.main.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 竖向轮播的跑马灯：每次显示一条标题，每隔几秒自下而上换成下一条，循环往复；点击回调当前条的位置
 */
public class AutoVerticalViewView extends TextView implements Runnable {
    private static final long INTERVAL = 3000L;
    private final List<AutoVerticalViewDataData> views = new ArrayList<>();
    private int position;
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public AutoVerticalViewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null && !views.isEmpty()) {
                    onItemClickListener.onItemClick(position);
                }
            }
        });
    }

    public void setViews(List<AutoVerticalViewDataData> views) {
        this.views.clear();
        this.views.addAll(views);
        position = 0;
        // A pending tick is removed first, so repeated setViews calls do not stack callbacks and
        // speed up the cycle.
        removeCallbacks(this);
        setText(this.views.isEmpty() ? "" : this.views.get(0).getTitle());
        if (this.views.size() > 1) {
            postDelayed(this, INTERVAL);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void run() {
        // This wraps around; with 3 titles, position goes 0, 1, 2, 0.
        position = (position + 1) % views.size();
        setText(views.get(position).getTitle());
        // The text starts one view height below and moves up to 0 over 300 ms, so the new title
        // rises into place.
        TranslateAnimation animation = new TranslateAnimation(0, 0, getHeight(), 0);
        animation.setDuration(300);
        startAnimation(animation);
        postDelayed(this, INTERVAL);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        removeCallbacks(this);
        if (views.size() > 1) {
            postDelayed(this, INTERVAL);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(this);
        super.onDetachedFromWindow();
    }
}
