/*
 * Main home screen: loads a fixed home page in a WebView whose JavaScript reaches the app through
 * JsCallAndroid under the name android. Startup may open the ad screen on top, asks the server
 * whether the app version differs, and syncs assets in the background. Links go through the base
 * activity's urlJump, jsCallAndroid and addApl hooks. A home_refresh string posted on the default
 * EventBus reloads the page; the bus registration made in initView is removed in onDestroy.
 */
package tech.jaldevio.homework.ui3.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tech.jaldevio.homework.R;
import tech.jaldevio.homework.ben.UpdateAppBen;
import tech.jaldevio.homework.presenter.Ui3AppUpdatePresenter;
import tech.jaldevio.homework.ui.dialog.UpdateAppDialog;
import tech.jaldevio.homework.ui3.JsCallAndroid;
import tech.jaldevio.homework.utils.AppUtils;
import tech.jaldevio.homework.utils.AssetSync;
import tech.jaldevio.homework.utils.LogUtils;
import tech.jaldevio.homework.view.IApiView;

public class ActivityWebHome extends ActivityWebBase {

    @BindView(R.id.wv3_activity_web)
    WebView mWebView;


    private String personal_label = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui3_activity_web);
    }

    @Override
    protected void initView() {

        // The ad screen is started on top while this screen goes on building and loading its own
        // page underneath.
        if (isAdOn()) {
            Intent it = new Intent(getApplicationContext(), ActivityWebAd.class);
            it.putExtra("INPUT_URL", "https://www.homework-app.example/lai/laibackend/aifrontend/public/index.php/app/app/ad");
            startActivity(it);
        }

        LogUtils.error(Build.MANUFACTURER + Build.MODEL);


        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // Pages call methods as android.name(...). JsCallAndroid casts mContext to
        // ActivityWebBase, which this class extends.
        mWebView.addJavascriptInterface(new JsCallAndroid(mContext,mWebView), "android");

        settings.setUseWideViewPort(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setLoadWithOverviewMode(true);


        mWebView.loadUrl("https://www.homework-app.example/lai/laibackend/aifrontend/public/index.php/app/index/intohomework");
        LogUtils.info("url:" + mWebView.getUrl());

        // Paired with the unregister in onDestroy, so events reach this screen only while it
        // exists.
        EventBus.getDefault().register(this);

        // super.initView runs last, after the WebView is configured and its load has started.
        super.initView();
    }

    @Override
    protected void initData() {


        Ui3AppUpdatePresenter appUpdatePresenter = new Ui3AppUpdatePresenter(new IApiView<UpdateAppBen>() {

            @Override
            public void onRequestSuccess(UpdateAppBen o) {

                // Any difference shows the update dialog, not only a newer server build. For
                // example, with installed code 12, a server value of "13" or "11" opens it and
                // "12" does not. Integer.valueOf throws if getApp_compile is not a decimal number.
                if (!Integer.valueOf(AppUtils.getVersionCode(mContext)).equals(Integer.valueOf(o.getApp_compile()))) {

                    UpdateAppDialog updateAppDialog = new UpdateAppDialog();
                    updateAppDialog.upappDialog(mContext, o).show();
                    LogUtils.error(o.getApp_extend());
                }

            }

            @Override
            public void onRequestFail(String msg) {
                showToast(msg);
            }

        }, mContext);

        // The request sends getUuid as app_addr, the version name as app_version_code and a fixed
        // platform tag.
        Map<String, String> map = new HashMap<>();
        map.put("app_addr", getUuid());
        map.put("app_version_code", AppUtils.getVersionName(mContext));
        map.put("app_platform", "android");
        appUpdatePresenter.updatApp(map);

        callStorager();

        // The asset sync runs off the UI thread; its IOException is returned and then dropped by
        // the empty onPostExecute.
        new AsyncTask<Void, Void, Exception>() {
            @Override
            protected Exception doInBackground(Void... params) {
                try {

                    AssetSync assetSync = new AssetSync(ActivityWebHome.this);
                    assetSync.syncAssets();
                } catch (IOException e) {
                    return e;
                }
                return null;
            }

            @Override
            protected void onPostExecute(Exception result) { }
        }.execute();
    }

    @Override
    protected void initListener() {

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtils.info("home override url: "+url);

                if(urlJump(url))return true;
                if(jsCallAndroid(view,url))return true;
                if(addApl(view,url))return true;

                // When no hook claims the URL, the default WebViewClient behaviour lets the
                // WebView load it.
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                LogUtils.info("home on started url: " + url);

                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Visibility is set after every finished page, not only the first.
                mWebView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Only the offline error string brings up the dialog; every error shows the toast.
                if(description.equals("net::ERR_INTERNET_DISCONNECTED")){
                    dialogNetworkFailed(mContext,true,true,"网络连接失败，请确认网络畅通。","","确定");
                }
                showToast("网络链接失败。");
            }
        });

    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Receives every String posted on the default bus; only home_refresh reloads, and other
     * strings are ignored. MAIN mode delivers on the UI thread, where WebView calls must run.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)  // ThreadMode 属性指定订阅者在哪个线程收到事件
    public void RefreshEvent(String eventKey) {
        if (eventKey.equals("home_refresh")) {
            mWebView.reload();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering stops later posts from reaching an activity that has been destroyed.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected WebView getWebView() {
        return mWebView;
    }


}
