package tech.jaldevio.homework.ui3.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.xyzlf.share.library.bean.ShareEntity;
import com.xyzlf.share.library.util.ShareUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import tech.jaldevio.homework.R;
import tech.jaldevio.homework.ben.ShareWxBean;
import tech.jaldevio.homework.presenter.Ui3ShareRecallPresenter;
import tech.jaldevio.homework.utils.LogUtils;
import tech.jaldevio.homework.view.IApiView;

public class ActivityWebShare extends ActivityWebBase {
    @BindView(R.id.wv3_activity_web_share)
    WebView mWebView;

    private String url;
    /**
     * Raw JSON text taken from the val parameter of the last share request.
     */
    private String shareOption;
    private Ui3ShareRecallPresenter shareRecallPresenter;
    /**
     * startShare writes share_lable and share_media, and onActivityResult reads them to build the
     * report query.
     */
    private String share_lable = "";
    private String share_media = "";

    ShareWxBean shareWxBean;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui3_activity_web_share);
        // The presenter built in initData and the network dialog both read mContext, so it is
        // pointed at this activity.
        mContext = this;
    }

    @Override
    protected void initView() {
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);//Enable JavaScript，html5 js
        webSettings.setDefaultTextEncodingName("utf-8");//Set text encoding
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setUseWideViewPort(true);//Zoom out if the picture is too large
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//支持内容重新布局
        webSettings.setLoadWithOverviewMode(true);//Load the page's full original width to shrink your interface
        // A missing extra leaves url unchanged, which is null on the first call.
        if(getIntent().getStringExtra("INPUT_URL") != null){
            url = getIntent().getStringExtra("INPUT_URL");
        }

        if (!addApl(mWebView,url)) {
            mWebView.loadUrl(url);
        }

        LogUtils.info("url:" + mWebView.getUrl());
    }

    @Override
    protected void initData() {
        // On success the activity closes after the toast, while on failure it stays open and the
        // toast includes errorMsg.
        shareRecallPresenter = new Ui3ShareRecallPresenter(new IApiView<Object>(){
            @Override
            public void onRequestFail(String errorMsg) {
                showToast("分享失败。("+errorMsg+")");
            }
            @Override
            public void onRequestSuccess(Object o) {
                showToast("分享成功。");
                finish();
            }
        },mContext);
    }

    @Override
    protected void initListener() {
        mWebView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtils.info("share overload url: " + url);
                // urlJump and jsCallAndroid are tried before the share check, so a URL that either
                // of them handles never reaches it.
                if (urlJump(url))
                    return true;
                if(jsCallAndroid(view,url))
                    return true;

                Uri uri = Uri.parse(url);
                if (uri.getScheme().equals("js")) {
                    if (uri.getAuthority().equals("webview")) {
                        List<String> strings = uri.getQueryParameters("JK");

                        // The test uses contains, not equals, so any JK value with SHARECONTROLLER
                        // inside it qualifies, and only the first JK value is checked.
                        if (strings.get(0).contains("SHARECONTROLLER")) {
                            strings = uri.getQueryParameters("val");
                            shareOption = strings.get(0);
                            JSONObject resultOfShare;
                            try {
                                resultOfShare = new JSONObject(shareOption);
                                int type_share = 0;
                                shareWxBean = new ShareWxBean();
                                if (resultOfShare.optString("title") != null) {
                                    shareWxBean.setTitle(resultOfShare.optString("title"));
                                } else {
                                    shareWxBean.setTitle("");
                                }
                                if (resultOfShare.optString("url") != null) {
                                    shareWxBean.setUrl(resultOfShare.optString("url"));
                                } else {
                                    shareWxBean.setUrl("");
                                }
                                if (resultOfShare.optString("img_url") != null) {
                                    shareWxBean.setImg_url(resultOfShare.optString("img_url"));
                                } else {
                                    shareWxBean.setImg_url("");
                                }
                                if (resultOfShare.optString("desc") != null) {
                                    shareWxBean.setDesc(resultOfShare.optString("desc"));
                                } else {
                                    shareWxBean.setDesc("");
                                }
                                // Without a type key type_share stays 0, and getInt throws
                                // JSONException for a non-numeric type, which skips the share.
                                if (resultOfShare.has("type")) {
                                    type_share = resultOfShare.getInt("type");
                                }
                                if (resultOfShare.optString("share_lable") != null) {
                                    shareWxBean.setShare_lable(resultOfShare.optString("share_lable"));
                                } else {
                                    shareWxBean.setDesc("");
                                }
                                startShare(type_share, shareWxBean);
                            } catch (JSONException e) {
                                // Malformed JSON only prints a trace, so no share starts, yet the
                                // URL still counts as handled.
                                e.printStackTrace();
                            }
                            return true;
                        }
                    }
                    return true;
                }
                if (addApl(view,url)) {
                    return true;
                }
                return false;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // The dialog needs the exact disconnected description, while the failure toast
                // shows for every error.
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
     * Exposes the activity context that onCreate stored.
     */
    public Context getMContext() {
        return mContext;
    }

    /**
     * Walks every installed package and returns true on the first one whose name matches a fixed
     * package name. A null list gives false.
     */
    public static boolean isWeixinAvilible(Context context) {
        PackageManager packageManager = context.getPackageManager();// 获取packagemanager
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals("com.tencent.mm")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The title comes from the bean argument, but the description and URL come from the
     * shareWxBean field, so that field must already be set, as the share handler does by passing
     * the same object. Type 0 picks ShareUtil mode 1 and records "friend", and any other type,
     * such as 1 or 5, picks mode 2 and records "cfriend". The drawable is always R.mipmap.icon.
     */
    public void startShare(int tag, ShareWxBean bean) {
        ShareEntity shareBean = new ShareEntity(bean.getTitle(), shareWxBean.getDesc());
        shareBean.setUrl(shareWxBean.getUrl());
        shareBean.setDrawableId(R.mipmap.icon);
        share_lable = bean.getShare_lable();
        if (tag == 0) {
            ShareUtil.startShare(this, 1, shareBean,20112);
            share_media = "friend";
        } else {
            ShareUtil.startShare(this, 2, shareBean,20112);
            share_media = "cfriend";
        }
    }

    /**
     * 对分享结果的处理
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results for other request codes, or results without a data intent, are ignored.
        if (requestCode == 20112 && data != null) {
            int share_status = data.getIntExtra("extra_share_status", -1);
            // Only a share that went out finishes the task.
            if (share_status != 1) {
                showToast("分享失败。");
                return;
            }

            // For share_lable "t7" shared with type 0, this builds
            // "&share_lable=t7&share_media=friend", which is sent along with an empty params map.
            String str = "&share_lable=" + share_lable+"&share_media="+share_media;

            Map<String,String> params = new HashMap<String,String>();

            shareRecallPresenter.getSharetaskfinish(str,params);
        }
    }

    @Override
    protected WebView getWebView() {
        return mWebView;
    }

}
