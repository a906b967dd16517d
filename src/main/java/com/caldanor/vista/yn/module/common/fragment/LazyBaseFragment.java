package com.caldanor.vista.yn.module.common.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * A fragment that also gets lazyLoad() each time it becomes visible to the user: on creation when
 * shown, when a pager makes it the current page, and when it is shown again after being hidden.
 */
public abstract class LazyBaseFragment extends BaseFragment {

    private boolean prepared;

    protected abstract void lazyLoad();

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        prepared = true;
        if (getUserVisibleHint() && !isHidden()) {
            lazyLoad();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && prepared) {
            lazyLoad();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && prepared) {
            lazyLoad();
        }
    }
}
