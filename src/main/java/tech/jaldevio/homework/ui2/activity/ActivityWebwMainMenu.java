/*
 * Hosts one WebView under a three-button bottom menu and opens either the page named by an
 * incoming RETURN_URL extra or a default address. On startup, initView calls getUrl to resolve
 * that address. getUrl may also replace one of the static menu URLs and choose the highlighted
 * button; initView then styles the menu with resetMenu and loads the page. The WebViewClient set
 * in initListener sends pages whose URL contains certain marker strings to other activities. On
 * load errors it swaps the WebView for a no-connection message. A menu tap loads the matching
 * static URL and moves the highlight.
 */
package tech.jaldevio.homework.ui2.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.io.IOException;

import tech.jaldevio.homework.R;
import tech.jaldevio.homework.ui.activity.BaseActivity;
import tech.jaldevio.homework.ui.activity.LoginActivity;
import tech.jaldevio.homework.ui.activity.RegisterActivity;
import tech.jaldevio.homework.utils.AssetSync;
import tech.jaldevio.homework.utils.LogUtils;

/**
 * 主页面、菜单
 *
 */
public class ActivityWebwMainMenu extends BaseActivity {


    /**
     * Intent extra key read by getUrl; when present, its string value replaces the start address.
     */
    public static final String RETURN_URL = "tech.jaldevio.homework.ui2.activity.activitywebwmainmenu.url";
    @BindView(R.id.btn_menu_onlineclass)
    Button mBtnMenuOnlineClass;
    @BindView(R.id.btn_menu_task)
    Button mBtnMenuTask;
    @BindView(R.id.btn_menu_my)
    Button mBtnMenuMy;

    /**
     * These are not final: getUrl can overwrite them. Because they are static, a new value stays
     * for every later instance in the same process until it is overwritten again.
     */
    public static String URL_ONLINECLASS = "https://www.classroom.example";
    public static String URL_TASK = "https://www.classroom.example/s/index.php";
    public static String URL_MY = "https://www.classroom.example/rw/dictionary/frontend/web/index.php/teacherclass/base-home";
    @BindView(R.id.wv_activity_webwmainmenu)
    WebView mWebView;
    @BindView(R.id.tv_webmainmenu_no_connection)
    TextView mTvWebMainMenuNoConnection;
    /**
     * Field initializers run before any view is bound, so this starts as null; initView falls back
     * to the task button when getUrl picks none.
     */
    private Button activeMenuBtn = mBtnMenuTask;
    String current_index = "2";
    /**
     * Default start address, kept when the intent carries no RETURN_URL extra.
     */
    private String current_url = "https://www.classroom.example";
    private boolean isLoadingShown = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui2_activity_webwmainmenu);
    }

    @Override
    protected void initView() {
        // Must run before resetMenu and loadUrl, because it sets both current_url and
        // activeMenuBtn.
        getUrl();
        // 未指定时默认选中任务菜单
        if (activeMenuBtn == null) {
            activeMenuBtn = mBtnMenuTask;
        }
        resetMenu(activeMenuBtn);
        // JavaScript is on and scripts may open windows; the page is laid out to the screen width
        // in one column and zoomed out to fit.
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setUseWideViewPort(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setLoadWithOverviewMode(true);

        mWebView.loadUrl(current_url);
        LogUtils.info("url:" + mWebView.getUrl());

    }

    @Override
    protected void initData() {

        // The asset copy runs off the UI thread. An IOException is returned as the task result,
        // and the empty onPostExecute ignores it, so a failed sync has no visible effect.
        callStorager();

        new AsyncTask<Void, Void, Exception>() {
            @Override
            protected Exception doInBackground(Void... params) {
                try {

                    AssetSync assetSync = new AssetSync(ActivityWebwMainMenu.this);
                    assetSync.syncAssets();
                } catch (IOException e) {
                    return e;
                }
                return null;
            }

            @Override
            protected void onPostExecute(Exception result) {

            }
        }.execute();

    }

    @Override
    protected void initListener() {

        // Marker strings in a URL choose where it goes. Listen and speak markers open a new
        // screen; any other link loads in this same WebView rather than an outside browser.
        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // The full URL goes in the extra so the new screen opens that exact page;
                // returning true stops this WebView from also loading it.
                if(url.contains("tech_jaldevio_listenstart")){
                    Intent it=new Intent(getApplicationContext(),ActivityWebBase.class);
                    it.putExtra(ActivityWebBase.RETURN_URL,url);
                    startActivity(it);
                    return true;
                }

                if(url.contains("tech_jaldevio_speakstart")){
                    Intent it=new Intent(getApplicationContext(),ActivityWebSpeak.class);
                    it.putExtra(ActivityWebSpeak.RETURN_URL,url);
                    startActivity(it);
                    return true;
                }

                view.loadUrl(url);
                return true;

            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Shown at every page start and dismissed in onPageFinished.
                loadingDialog.show();
                // A new load shows the page again after an earlier one failed.
                mWebView.setVisibility(View.VISIBLE);
                mTvWebMainMenuNoConnection.setVisibility(View.GONE);

                // Login and register markers close this screen and open the native one. There is
                // no early return, so super is still called while the activity finishes.
                if (url.contains("tech_jaldevio_login")) {
                    finish();
                    startActivity(LoginActivity.class);
                }
                if (url.contains("tech_jaldevio_register")) {
                    finish();
                    startActivity(RegisterActivity.class);
                }

                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                loadingDialog.dismiss();
                super.onPageFinished(view, url);
            }

            @Override
            public void onLoadResource(WebView view, String url) {

                super.onLoadResource(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                showToast("网络链接失败。");

                // Swaps the page for the no-connection text. errorCode and description are not
                // checked, so any reported error does this.
                mWebView.setVisibility(View.GONE);
                mTvWebMainMenuNoConnection.setVisibility(View.VISIBLE);
            }

        });

    }


    @Override
    @OnClick({R.id.btn_menu_onlineclass, R.id.btn_menu_task, R.id.btn_menu_my})
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.btn_menu_onlineclass:
                // These read the static fields, so a tab whose URL getUrl replaced opens that
                // replaced page instead of the default.
                mWebView.loadUrl(URL_ONLINECLASS);
                resetMenu(mBtnMenuOnlineClass);
                break;

            case R.id.btn_menu_task:
                mWebView.loadUrl(URL_TASK);
                resetMenu(mBtnMenuTask);
                break;

            case R.id.btn_menu_my:
                mWebView.loadUrl(URL_MY);
                resetMenu(mBtnMenuMy);
                break;

            default:
                break;

        }
    }

    /**
     * Starts from current_url, which the RETURN_URL extra replaces when present. It then checks
     * the markers in the order onlineclass, task, my; each match overwrites that static URL and
     * the chosen button, so when several markers occur the last one wins. Example: an extra
     * containing tech_jaldevio_my sets URL_MY to it and selects mBtnMenuMy. With no marker,
     * activeMenuBtn is left unchanged. The button stored is whatever that field holds at call
     * time.
     */
    public String getUrl() {

        if (getIntent().getStringExtra(RETURN_URL) != null) {
            current_url = getIntent().getStringExtra(RETURN_URL);
        }
        if (current_url.contains("tech_jaldevio_onlineclass")) {
            URL_ONLINECLASS = current_url;
            activeMenuBtn = mBtnMenuOnlineClass;
        }
        if (current_url.contains("tech_jaldevio_task")) {
            URL_TASK = current_url;
            activeMenuBtn = mBtnMenuTask;
        }
        if (current_url.contains("tech_jaldevio_my")) {
            URL_MY = current_url;
            activeMenuBtn = mBtnMenuMy;
        }

        return current_url;
    }

    // 重置 menu 显示
    private void resetMenu(Button btn){
        // All three buttons first get grey 12sp normal text, then the given button gets blue 13sp
        // bold, so exactly one looks selected. btn must be non-null.
        mBtnMenuOnlineClass.setTextColor(Color.parseColor("#444444"));
        mBtnMenuOnlineClass.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        mBtnMenuOnlineClass.setTextSize(12);
        mBtnMenuTask.setTextColor(Color.parseColor("#444444"));
        mBtnMenuTask.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        mBtnMenuTask.setTextSize(12);
        mBtnMenuMy.setTextColor(Color.parseColor("#444444"));
        mBtnMenuMy.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        mBtnMenuMy.setTextSize(12);

        btn.setTextColor(Color.rgb(99, 99, 255));
        btn.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        btn.setTextSize(13);
    }
}
