/*
 * Shows one web page in a WebView, taking its address from the INPUT_URL extra. Each link passes
 * through the base activity's urlJump, jsCallAndroid and addApl checks in that order before the
 * WebView may load it itself. The inherited ad_activity_on flag is set while a page is loading.
 * Network errors show a toast, plus a dialog when the device is offline.
 */
package tech.jaldevio.homework.ui3.activity;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import tech.jaldevio.homework.R;
import tech.jaldevio.homework.utils.LogUtils;

public class ActivityWebAd extends ActivityWebBase {

    @BindView(R.id.wv3_activity_web_simple)
    WebView mWebView;

    private String url;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui3_activity_web_simple);

    }

    @Override
    protected void initView() {
        LogUtils.error(Build.MANUFACTURER + Build.MODEL);


        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setUseWideViewPort(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setLoadWithOverviewMode(true);


        if (getIntent().getStringExtra("INPUT_URL") != null) {
            url = getIntent().getStringExtra("INPUT_URL");
        }

        // A true result from addApl means it took over the load; only otherwise is the page loaded
        // as given.
        if(!addApl(mWebView,url)) {
            mWebView.loadUrl(url);
        }

        LogUtils.info("url:" + mWebView.getUrl());

    }

    @Override
    protected void initData() {}

    @Override
    protected void initListener() {

        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtils.info("ad overload url: "+url);

                // The first check that returns true handles the URL; returning false lets the
                // WebView load it itself.
                if(urlJump(url))return true;
                if(jsCallAndroid(view,url))return true;
                if(addApl(view,url))return true;

                return false;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                LogUtils.info("ad on started url: "+url);

                // Set at every page start and cleared in onPageFinished, so it is true only while
                // a page is loading.
                ad_activity_on = true;

                super.onPageStarted(view, url, favicon);
            }
            @Override
            public void onPageFinished(WebView view, String url) {

                super.onPageFinished(view, url);
                mWebView.setVisibility(View.VISIBLE);
                ad_activity_on = false;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // Only the offline error string brings up the dialog; every error shows the toast.
                if(description.equals("net::ERR_INTERNET_DISCONNECTED")){
                    dialogNetworkFailed(mContext, true, true, "网络连接失败，请确认网络畅通。", "", "确定");
                }
                showToast("网络链接失败。");

            }

        });

    }


    @Override
    public void onClick(View v) {

    }

    @Override
    protected WebView getWebView() {
        return mWebView;
    }


}
