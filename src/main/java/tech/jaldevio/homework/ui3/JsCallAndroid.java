package tech.jaldevio.homework.ui3;

import android.content.Context;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import tech.jaldevio.homework.manager.SharedPreferencesManager;

public class JsCallAndroid {
    private Context mContext;
    private WebView mWebView;

    public JsCallAndroid(Context context, WebView wv){
        mContext=context;
        mWebView=wv;
    }


    @JavascriptInterface
    public void deviceController(String s){
        mWebView.loadUrl("javascript:deviceuuid('uuid')");
    }

    @JavascriptInterface
    public void inputController(String s){
        SharedPreferencesManager.getInstance(mContext).setApl(s);
    }


    @JavascriptInterface
    public void logoutController(String s){

    }





}
