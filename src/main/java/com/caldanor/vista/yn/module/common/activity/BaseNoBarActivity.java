package com.caldanor.vista.yn.module.common.activity;

/**
 * A BaseActivity whose screen sets up the status bar itself (full-screen pages such as login).
 */
public abstract class BaseNoBarActivity extends BaseActivity {

    @Override
    protected void initBar() {
    }
}
