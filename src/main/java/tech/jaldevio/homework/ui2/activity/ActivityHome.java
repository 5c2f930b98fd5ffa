/*
 * Shows a homework entry page in a WebView and routes to other screens based on the URLs it
 * visits. initView sets up the WebView and loads a fixed address. The WebViewClient from
 * initListener keeps navigation in this view and checks each page start for marker substrings. A
 * match opens ActivityWebwMainMenu or ActivityWebwBack with that URL and finishes this screen.
 * Errors show a toast and open ActivityWebSpeak.
 */
package tech.jaldevio.homework.ui2.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import tech.jaldevio.homework.R;
import tech.jaldevio.homework.manager.SharedPreferencesManager;
import tech.jaldevio.homework.ui.activity.BaseActivity;
import tech.jaldevio.homework.utils.EmptyUtils;
import tech.jaldevio.homework.utils.LogUtils;

public class ActivityHome extends BaseActivity {
    private String url_ad = "http://test.studyapp.example/dev/laibackend/aifrontend/public/index.php/app/index/index";

    @BindView(R.id.wv2_activity_web)
    WebView mWebView;

    private String personal_label=null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the same layout as ActivityAd, so mWebView binds to wv2_activity_web.
        setContentView(R.layout.ui2_activity_start);
    }
    @Override
    protected void initView() {
        // Device manufacturer and model, concatenated, logged at error level.
        LogUtils.error(android.os.Build.MANUFACTURER + android.os.Build.MODEL);
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);

        // The page loaded is fixed here and does not depend on any stored label.
        mWebView.loadUrl("https://www.studyapp.example/lai/laibackend/aifrontend/public/index.php/app/index/intohomework");
        LogUtils.info("url:" + mWebView.getUrl());
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        mWebView.setWebViewClient(new WebViewClient(){
            // Returning true after loadUrl keeps every link inside this WebView instead of handing
            // it to another app, so each navigation is seen by onPageStarted.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 网页定向的url不进行拦截，进行本地h5加载
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Checked on every page start. Any one of the three markers sends the URL to the
                // main-menu screen; the ad marker is tested separately afterwards.
                if (url.contains("tech_jaldevio_onlineclass") || url.contains("tech_jaldevio_task") || url.contains("tech_jaldevio_my") ){
                    Intent intent = new Intent(getApplicationContext(), ActivityWebwMainMenu.class);
                    intent.putExtra(ActivityWebwMainMenu.RETURN_URL, url);
                    startActivity(intent);
                    // Finishing after starting the target keeps this screen off the back stack.
                    finish();
                }
                if(url.contains("tech_jaldevio_ad")){
                    Intent intent = new Intent(getApplicationContext(), ActivityWebwBack.class);
                    intent.putExtra(ActivityWebwBack.RETURN_URL, url);
                    startActivity(intent);
                    finish();
                }

                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Makes the WebView visible once any page finishes loading.
                mWebView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                showToast("网络链接失败。");
                // This activity stays open underneath ActivityWebSpeak.
                startActivity(ActivityWebSpeak.class);
            }
        });

    }

    @Override
    public void onClick(View v) {

    }
    /**
     * Returns false and caches the stored label in personal_label when one exists, or returns true
     * when the label is empty.
     */
    private boolean isAnonymousVisit() {
        if (!EmptyUtils.isEmpty(SharedPreferencesManager.getInstance(mContext).getAppPersonalLabel())) {
            personal_label = SharedPreferencesManager.getInstance(mContext).getAppPersonalLabel();
            return false;
        } else {
            return true;
        }
    }
}
