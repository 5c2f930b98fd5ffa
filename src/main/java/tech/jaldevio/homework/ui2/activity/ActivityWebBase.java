/*
 * Shows the page whose URL arrives in the RETURN_URL intent extra. Page starts whose URL contains
 * tech_jaldevio_task finish the screen, and every other start shows loadingDialog, which is
 * dismissed when the page finishes. After a page containing the login-success marker finishes, the
 * screen runs javascript:getInfo(). The page answers through the jsInAndroid bridge, whose info
 * method parses JSON, keeps jsPersonalLabel and, on the UI thread, saves a non-empty label and
 * finishes.
 */
package tech.jaldevio.homework.ui2.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import org.json.JSONException;
import org.json.JSONObject;

import tech.jaldevio.homework.R;
import tech.jaldevio.homework.manager.SharedPreferencesManager;
import tech.jaldevio.homework.ui.activity.BaseActivity;
import tech.jaldevio.homework.utils.EmptyUtils;
import tech.jaldevio.homework.utils.LogUtils;

public class ActivityWebBase extends BaseActivity {

    /**
     * Extra key read by getUrl; callers put the target URL under it.
     */
    public static final String RETURN_URL = "tech.jaldevio.homework.ui2.activity.activitywebonly.url";

    /**
     * Replaced in initView by getUrl, which yields null when the extra is absent.
     */
    private String url = "https://www.startpage.example";
    /**
     * True only while this screen has shown loadingDialog for the current page, so onPageFinished
     * dismisses only a dialog it showed.
     */
    private boolean isLoadingShown = false;

    @BindView(R.id.wv_activity_webonly)
    WebView mWebView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui2_activity_webonly);
    }

    @Override
    protected void initView() {
        url=getUrl();
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);
        // Registered before loadUrl so the first page can already reach window.jsInAndroid.
        mWebView.addJavascriptInterface(new JSInterface(), "jsInAndroid");
        mWebView.loadUrl(url);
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
                // 网页定向的url不进行拦截，进行本地h5加载
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Reset on each start so a task-marker page, which shows no dialog, leaves the
                // flag false.
                isLoadingShown = false;
                if (url.contains("tech_jaldevio_task") ){
                    finish();
                }else{
                    isLoadingShown = true;
                    loadingDialog.show();
                    super.onPageStarted(view, url, favicon);
                }



            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if(isLoadingShown) {
                    loadingDialog.dismiss();
                }

                if(url.contains("tech_jaldevio_login_register_sucess")){
                    // getInfo's answer arrives later through jsInAndroid.info, so the check below
                    // sees only a label set by an earlier bridge call.
                    view.loadUrl("javascript:getInfo()");//Android调用js脚本
                    if(!EmptyUtils.isEmpty(jsPersonalLabel)){
                        SharedPreferencesManager.getInstance(mContext).setAppPersonalLabel(jsPersonalLabel);
                        finish();
                    }
                }

                super.onPageFinished(view, url);
            }

        });

    }

    @Override
    public void onClick(View v) {

    }

    public String getUrl() {
        // Reads the URL that the starting intent put under RETURN_URL.
        return getIntent().getStringExtra(RETURN_URL);
    }
    /**
     * Written by info on the JavaScript bridge thread and read on the UI thread.
     */
    private String jsPersonalLabel;
    class JSInterface {
        @JavascriptInterface
        public String info(String info) {
            try {
                // Input such as {"jsPersonalLabel":"a1"} stores a1; non-JSON input throws
                // JSONException, which is caught and logged.
                JSONObject jsonObject = new JSONObject(info);

                if(jsonObject.optString("jsPersonalLabel")!=null){
                    jsPersonalLabel = jsonObject.optString("jsPersonalLabel");
                    // The page answers getInfo() after onPageFinished has looked, so the label is
                    // saved here.
                    runOnUiThread(() -> {
                        // Bridge calls arrive off the UI thread, so the preference write and
                        // finish() are posted here; an empty label, as EmptyUtils judges it, is
                        // not saved.
                        if(!EmptyUtils.isEmpty(jsPersonalLabel)){
                            SharedPreferencesManager.getInstance(mContext).setAppPersonalLabel(jsPersonalLabel);
                            finish();
                        }
                    });
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Returns its argument unchanged, so the page gets back the string it sent.
            return info;
        }
    }
}
