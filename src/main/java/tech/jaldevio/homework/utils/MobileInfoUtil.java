package tech.jaldevio.homework.utils;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

/**
 * The device's IMEI, or "" where Android gives none (no phone, or no permission to read it).
 */
public class MobileInfoUtil {

    public static String getIMEI(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imei = Build.VERSION.SDK_INT >= 26 ? tm.getImei() : tm.getDeviceId();
            return imei == null ? "" : imei;
        } catch (SecurityException | NullPointerException e) {
            return "";
        }
    }
}
