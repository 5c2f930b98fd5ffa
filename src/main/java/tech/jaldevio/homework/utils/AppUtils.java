/*
 * Reads the app's label and version details from the PackageManager for the calling context's own
 * package.
 */
package tech.jaldevio.homework.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * The app's label and version, as the manifest gives them.
 */
public class AppUtils {

    public static String getAppName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    public static String getVersionName(Context context) {
        return packageInfo(context).versionName;
    }

    public static int getVersionCode(Context context) {
        // versionCode is the int from the manifest, read with flags 0, so no extra package data is
        // loaded.
        return packageInfo(context).versionCode;
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // The lookup uses the running app's own package name; a NameNotFoundException is
            // rethrown wrapped in IllegalStateException, so callers need no checked-exception
            // handling.
            throw new IllegalStateException(e);
        }
    }
}
