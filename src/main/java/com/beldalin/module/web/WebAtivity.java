/*
 * Loads the URL passed as the "url" extra into a WebView and keeps the top bar in step with it:
 * the progress bar follows loading, and the text shows each page's title. initData sets up the
 * WebView, setListener wires the back arrow and both clients, and onDestroy releases the WebView.
 */
package com.beldalin.module.web;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.beldalin.R;
import com.beldalin.base.BaseActivity;

/**
 * Shows a web page (agreements, help pages) with the page's own title in the top bar. Links open
 * inside the page, and Back goes back through them before closing the screen.
 */
public class WebAtivity extends BaseActivity {

    TextView tvTitle;
    ProgressBar progress;
    WebView webView;

    public static void openActivity(Context context, String url) {
        Intent intent = new Intent(context, WebAtivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // initData and setListener use webView, progress and tvTitle, so the views are looked up
        // first.
        setContentView(R.layout.activity_web);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        progress = (ProgressBar) findViewById(R.id.progress);
        webView = (WebView) findViewById(R.id.webView);
        super.onCreate(savedInstanceState);
        // Reads back the extra that openActivity stores under the same "url" key.
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void initData() {
        WebSettings settings = webView.getSettings();
        // Pages get JavaScript and DOM storage; wide viewport with overview mode zooms a wide page
        // out to fit the screen width.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
    }

    @Override
    public void setListener() {
        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loads each followed link in this same WebView and returns true, so the request
                // is treated as handled here rather than passed to another app.
                view.loadUrl(url);
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progress.setProgress(newProgress);
                // The bar hides once loading reaches 100 and shows again as soon as a new page
                // reports less.
                progress.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                tvTitle.setText(title);
            }
        });
    }

    @Override
    public void onBackPressedSupport() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressedSupport();
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before the activity's own teardown, so its page is released
        // along with the screen.
        webView.destroy();
        super.onDestroy();
    }
}
