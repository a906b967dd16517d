package com.caldanor.vista.yn.module.main.localservice.activity;

import com.caldanor.vista.yn.module.common.activity.WebLinkActivity;

/**
 * 本地服务网页：与 WebLinkActivity 相同，标题栏（titleName，noTitle 为 "1" 时隐藏）下打开 link
 */
public class LocalServiceWebLinkActivity extends WebLinkActivity {
}
