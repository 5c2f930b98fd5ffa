/*
 * Shows a web page with a back arrow. initView configures the WebView and opens the URL passed in
 * the INPUT_URL extra. initListener installs a WebViewClient that offers each navigation to
 * ActivityWebBase's helpers before the WebView loads it itself. The back arrow closes the
 * activity. All of these steps share the bound mWebView, which getWebView also hands to the base
 * class.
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
import butterknife.OnClick;

import tech.jaldevio.homework.R;
import tech.jaldevio.homework.utils.LogUtils;

public class ActivityWebNavBack extends ActivityWebBase {
    private String url;
    @BindView(R.id.wv3_activity_web_back)
    WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui3_activity_web_navback);
    }

    @Override
    protected void initView() {
        LogUtils.error(Build.MANUFACTURER+Build.MODEL);
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);//Enable JavaScript，html5 js
        webSettings.setDefaultTextEncodingName("utf-8");//Set text encoding
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setUseWideViewPort(true);//Zoom out if the picture is too large
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//支持内容重新布局
        webSettings.setLoadWithOverviewMode(true);//Load the page's full original width to shrink your interface

        // When the extra is missing, url keeps its current value, which is null on the first call.
        if(getIntent().getStringExtra("INPUT_URL") != null){
            url = getIntent().getStringExtra("INPUT_URL");
        }

        // addApl gets the first chance at the URL, and the WebView loads it directly only when
        // addApl returns false.
        if (!addApl(mWebView,url)) {
            mWebView.loadUrl(url);
        }

        LogUtils.info("url:" + mWebView.getUrl());
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        mWebView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtils.info("simple overload url: " + url);
                // The checks run in the order urlJump, jsCallAndroid, addApl. The first one that
                // returns true marks the navigation as handled, and if all three return false the
                // WebView loads the URL itself.
                if (urlJump(url))
                    return true;
                if(jsCallAndroid(view,url))
                    return true;
                if (addApl(view,url)) {
                    return true;
                }
                return false;
            }
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                LogUtils.info("simple on started url: " + url);
                super.onPageStarted(view, url, favicon);
            }
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // This runs after every finished page, so the WebView is visible from the first
                // completed load on.
                mWebView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);

                // Every error shows the toast below, and only an exact disconnected-network
                // description also opens the dialog.
                if(description.equals("net::ERR_INTERNET_DISCONNECTED")){
                    dialogNetworkFailed(mContext,true,true,"网络连接失败，请确认网络畅通。","","确定");
                }

                showToast("网络链接失败。");
            }
        });
    }

    @Override
    @OnClick({R.id.iv_activity_larrowb})
    public void onClick(View view) {
        // Only the back arrow is bound here, and it closes this activity.
        switch (view.getId()){
            case R.id.iv_activity_larrowb:
                finish();
                break;
        }
    }

    @Override
    protected WebView getWebView() {
        return mWebView;
    }


}
