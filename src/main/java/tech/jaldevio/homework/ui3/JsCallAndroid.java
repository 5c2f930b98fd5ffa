package tech.jaldevio.homework.ui3;

import android.content.Context;
import android.net.Uri;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import tech.jaldevio.homework.manager.SharedPreferencesManager;
import tech.jaldevio.homework.ui3.activity.ActivityWebBase;

public class JsCallAndroid {
    private Context mContext;
    private WebView mWebView;

    public JsCallAndroid(Context context, WebView wv){
        mContext=context;
        mWebView=wv;
    }


    @JavascriptInterface
    public void deviceController(String s){
        mWebView.post(() -> ((ActivityWebBase) mContext).jsCallAndroid(mWebView, "js://webview?JK=DEVICECONTROLLER"));
    }

    @JavascriptInterface
    public void inputController(String s){
        SharedPreferencesManager.getInstance(mContext).setApl(s);
    }


    @JavascriptInterface
    public void logoutController(String s){
        // URL-encoding keeps characters such as & in the value from breaking the query.
        mWebView.post(() -> ((ActivityWebBase) mContext).jsCallAndroid(mWebView,
                "js://webview?JK=LOGOUTCONTROLLER&val=" + Uri.encode(s)));
    }





}
