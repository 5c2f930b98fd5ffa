/*
 * Stand-in for com.alibaba.sdk.android.push.CloudPushService (Aliyun push SDK, a remote service that
 * cannot be had here). Registering always fails, since there is no push service to reach.
 */
package com.alibaba.sdk.android.push;

import android.content.Context;

public class CloudPushService {

    public void register(Context context, CommonCallback callback) {
        callback.onFailed("-1", "no push service here");
    }
}
