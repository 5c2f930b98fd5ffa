/*
 * Stand-in for com.alibaba.sdk.android.push.CommonCallback (Aliyun push SDK, a remote service that
 * cannot be had here).
 */
package com.alibaba.sdk.android.push;

public interface CommonCallback {
    void onSuccess(String response);

    void onFailed(String errorCode, String errorMessage);
}
