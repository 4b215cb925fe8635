/*
 * Shows a web page from the WEB_URL extra in a WebView with JavaScript on, under an optional
 * title, and has no presenter data of its own, so its data callbacks do nothing.
 */
package com.talrivel.shanda.activity;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.talrivel.shanda.R;
import com.talrivel.shanda.base.BaseActivity;
import com.talrivel.shanda.base.BasePresenter;

/**
 * 在线咨询 / 在线回放: the web page under the "WEB_URL" extra, titled by the optional "title" extra.
 */
public class AdvisoryActivity extends BaseActivity<BasePresenter, Object> {

    private WebView webView;

    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_advisory;
    }

    @Override
    protected void initView() {
        webView = findViewById(R.id.advisory_webview);
        webView.getSettings().setJavaScriptEnabled(true);
        // With a WebViewClient set, links open inside this WebView instead of being handed to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        findViewById(R.id.advisory_back).setOnClickListener(v -> finish());
        String title = getIntent().getStringExtra("title");
        // Without a non-empty title the layout's own title text stays.
        if (!TextUtils.isEmpty(title)) ((TextView) findViewById(R.id.advisory_title)).setText(title);
    }

    @Override
    protected void initData() {
        webView.loadUrl(getIntent().getStringExtra("WEB_URL"));
    }

    @Override
    public void onBackPressed() {
        // Back first steps through the page history and only leaves the screen when there is none
        // left.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void reloadActivity() {
    }

    @Override
    public void showDataSuccess(Object o) {
    }

    @Override
    public void showDataError(String msg) {
    }
}
