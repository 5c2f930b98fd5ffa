/*
 * Opens the URL passed in the intent under RETURN_URL in a WebView with JavaScript enabled and
 * UTF-8 as the default text encoding, and keeps every link the page follows inside the same
 * WebView.
 */
package tech.jaldevio.homework.ui2.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import tech.jaldevio.homework.R;
import tech.jaldevio.homework.ui.activity.BaseActivity;

/**
 * A web page the home or ad page sends the student to, with the system's back to leave it.
 */
public class ActivityWebwBack extends BaseActivity {

    /**
     * Intent extra key for the page URL; whatever starts this activity must put the URL under
     * exactly this string.
     */
    public static final String RETURN_URL = "tech.jaldevio.homework.ui2.activity.activitywebwback.url";

    @BindView(R.id.wv_activity_webwback)
    WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui2_activity_webwback);
    }

    @Override
    protected void initView() {
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        mWebView.loadUrl(getIntent().getStringExtra(RETURN_URL));
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the new URL here and returning true keeps navigation in this WebView
                // instead of passing the link to another app.
                view.loadUrl(url);
                return true;
            }
        });
    }

    @Override
    public void onClick(View v) {
    }
}
