/*
 * Stand-in for com.xyzlf.share.library.util.ShareUtil (the xyzlf share library, not served by any
 * registry). WeChat is an app these machines lack: the stand-in hands the entity to it as a share
 * Intent started for result with the caller's request code, and WeChat's answer (the extras
 * extra_show_channel and extra_share_status) comes back to the caller's onActivityResult.
 */
package com.xyzlf.share.library.util;

import android.app.Activity;
import android.content.Intent;

import com.xyzlf.share.library.bean.ShareEntity;

public class ShareUtil {

    public static final String WECHAT_PACKAGE = "com.tencent.mm";
    public static final String EXTRA_SHOW_CHANNEL = "extra_show_channel";
    public static final String EXTRA_SHARE_STATUS = "extra_share_status";

    public static void startShare(Activity activity, int channel, ShareEntity entity, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setPackage(WECHAT_PACKAGE);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, entity.getTitle());
        intent.putExtra(Intent.EXTRA_TEXT, entity.getContent() + " " + entity.getUrl());
        intent.putExtra(EXTRA_SHOW_CHANNEL, channel);
        activity.startActivityForResult(intent, requestCode);
    }
}
