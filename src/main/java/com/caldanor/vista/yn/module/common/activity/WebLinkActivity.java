/*
 * Web page screen. initView reads titleName, noTitle, hasTitle and link from the intent, sets up
 * the title bar, enables JavaScript and DOM storage on the WebView, and loads the link after
 * passing it through ApiHost.resolve. Back, from the title button or from the system, first steps
 * back through the WebView's history and closes the screen only when there is none.
 */
package com.caldanor.vista.yn.module.common.activity;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.caldanor.vista.yn.R;
import com.caldanor.vista.yn.core.http.ApiHost;

import butterknife.BindView;

/**
 * 网页：标题栏（titleName；noTitle 为 "1" 或 hasTitle 为 false 时隐藏）下的 WebView 打开 link
 */
public class WebLinkActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.rl_title)
    RelativeLayout rl_title;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.webView)
    WebView webView;

    @Override
    public int initLayout() {
        return R.layout.activity_web_link;
    }

    @Override
    public void initView() {
        tv_title.setText(getIntent().getStringExtra("titleName"));
        if ("1".equals(getIntent().getStringExtra("noTitle")) || !getIntent().getBooleanExtra("hasTitle", true)) {
            rl_title.setVisibility(View.GONE);
        }
        iv_back.setOnClickListener(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // A plain WebViewClient keeps link clicks inside this WebView instead of handing them to
        // an outside browser.
        webView.setWebViewClient(new WebViewClient());
        String link = getIntent().getStringExtra("link");
        // With no link the page stays blank.
        if (!TextUtils.isEmpty(link)) {
            webView.loadUrl(ApiHost.resolve(link));
        }
    }

    @Override
    public void onClick(View v) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
