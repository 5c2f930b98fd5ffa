/*
 * Shows a page built from a ShareWxBean passed in the intent under "shareWxBean". initView sets
 * the title text and loads the bean's URL in a WebView with JavaScript enabled. Tapping the share
 * icon opens a ShareDialog, and the channel chosen there starts ShareUtil with the bean's title,
 * description, URL and the app icon. The result returns under SHARE_REQUEST, and a toast reports
 * success or failure.
 */
package tech.jaldevio.homework.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.xyzlf.share.library.bean.ShareEntity;
import com.xyzlf.share.library.util.ShareUtil;

import tech.jaldevio.homework.R;
import tech.jaldevio.homework.ben.ShareWxBean;
import tech.jaldevio.homework.ui.dialog.ShareDialog;

/**
 * Shows a finished homework's share page and shares it to WeChat friends (1) or moments (2).
 */
public class WebViewShareActivity extends BaseActivity {

    /**
     * Request code that links the result in onActivityResult to the share started in onClick.
     */
    private static final int SHARE_REQUEST = 20112;

    WebView mWbPreview;
    ImageView mIvwx;
    TextView mTvShareWxTitle;

    private ShareWxBean shareWxBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview_share);
    }

    @Override
    protected void initView() {
        // The caller must supply this extra, because the title and URL are read from it without a
        // null check.
        shareWxBean = (ShareWxBean) getIntent().getSerializableExtra("shareWxBean");
        mTvShareWxTitle.setText(shareWxBean.getTitle());
        mWbPreview.getSettings().setJavaScriptEnabled(true);
        mWbPreview.loadUrl(shareWxBean.getUrl());
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_wx_share:
                ShareDialog shareDialog = new ShareDialog(mContext, true, true);
                shareDialog.setOnShareClick(channel -> {
                    // The dialog is dismissed before the share starts, and the channel it reports
                    // is passed to ShareUtil unchanged.
                    shareDialog.dismiss();
                    ShareEntity entity = new ShareEntity(shareWxBean.getTitle(), shareWxBean.getDesc());
                    entity.setUrl(shareWxBean.getUrl());
                    entity.setDrawableId(R.mipmap.icon);
                    ShareUtil.startShare(this, channel, entity, SHARE_REQUEST);
                });
                shareDialog.show();
                break;
            case R.id.im_title_back:
                finishWithAnim();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null data intent shows no toast at all. Otherwise only an extra_share_status of 1
        // counts as success, and a missing extra reads as -1, which counts as failure.
        if (requestCode == SHARE_REQUEST && data != null) {
            showToast(data.getIntExtra("extra_share_status", -1) == 1 ? "分享成功。" : "分享失败。");
        }
    }
}
