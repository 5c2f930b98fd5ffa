/*
 * Stand-in for com.alibaba.sdk.android.push.noonesdk.PushServiceFactory (Aliyun push SDK, a remote
 * service that cannot be had here).
 */
package com.alibaba.sdk.android.push.noonesdk;

import android.content.Context;

import com.alibaba.sdk.android.push.CloudPushService;

public class PushServiceFactory {

    private static final CloudPushService SERVICE = new CloudPushService();

    public static void init(Context context) {
    }

    public static CloudPushService getCloudPushService() {
        return SERVICE;
    }
}
