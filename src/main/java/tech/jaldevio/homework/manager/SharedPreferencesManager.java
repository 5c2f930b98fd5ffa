/*
 * Singleton facade that ties each stored user setting to a fixed preference key and passes reads
 * and writes to SharedPreferencesUtils. The first getInstance call builds the manager together
 * with a SharedPreferencesUtils made from that call's Context, and later calls ignore their
 * Context. Every accessor uses the static put and get of SharedPreferencesUtils, so getInstance
 * has to run before any of them. The String getters pass an empty-string default and convert the
 * stored Object with toString.
 */
package tech.jaldevio.homework.manager;

import android.content.Context;

import tech.jaldevio.homework.utils.SharedPreferencesUtils;

/**
 * 本类是用户信息数据的本地存取以及获取。
 * 用户名、密码等。
 */

public class SharedPreferencesManager {

    private static SharedPreferencesManager mSharedPreferencesManager = null;

    private static SharedPreferencesUtils mSharedPreferencesUtils;

    private static String key_username = "username";
    private static String key_password = "password";

    private static String key_appuser = "appuser";
    private static String key_app_personal_label = "app_personal_label";

    private static String key_first = "first";

    private static String key_apl = "apl";
    private static String key_ppl = "ppl";
    private static String key_ad = "ad";


    /*通过单例模式，返回SharedPreferencesManager对象*/
    public static SharedPreferencesManager getInstance(Context context) {
        // The inner check keeps two threads that both saw null from each building a manager and a
        // SharedPreferencesUtils.
        if (mSharedPreferencesManager == null) {
            synchronized (SharedPreferencesManager.class) {
                if (mSharedPreferencesManager == null) {
                    mSharedPreferencesManager = new SharedPreferencesManager();
                    mSharedPreferencesUtils = new SharedPreferencesUtils(context);
                }
            }
        }
        return mSharedPreferencesManager;
    }

    /*提供对共享变量的存取以及读取方法*/
    public void setAppUsername(String username) {
        SharedPreferencesUtils.put(key_username, username);
    }

    public void setAppPassword(String password) {
        SharedPreferencesUtils.put(key_password, password);
    }

    public String getAppUsername() {
        // Returns "" when no username has been saved, and toString converts the Object from get
        // back into a String.
        return SharedPreferencesUtils.get(key_username, "").toString();
    }

    public String getAppPassword() {
        return SharedPreferencesUtils.get(key_password, "").toString();
    }

    /*用户appuser*/
    public void setAppUser(String user) {
        SharedPreferencesUtils.put(key_appuser, user);
    }

    public String getAppUser() {
        return SharedPreferencesUtils.get(key_appuser, "").toString();
    }

    /*用户的个人标签*/
    public void setAppPersonalLabel(String personalLabel) {
        SharedPreferencesUtils.put(key_app_personal_label, personalLabel);
    }

    public String getAppPersonalLabel() {
        return SharedPreferencesUtils.get(key_app_personal_label, "").toString();
    }

    public void setIsFirst(Boolean isFirst) {
        SharedPreferencesUtils.put(key_first, isFirst);
    }

    public Boolean getIsFirst() {
        // The cast expects a Boolean under key first, and false is returned while the key has
        // never been written.
        return (Boolean) SharedPreferencesUtils.get(key_first, false);
    }

    public void setApl(String apl) {
        SharedPreferencesUtils.put(key_apl, apl);
    }

    public String getApl() {
        return SharedPreferencesUtils.get(key_apl, "").toString();
    }

    public void setPpl(String ppl) {
        SharedPreferencesUtils.put(key_ppl, ppl);
    }

    public String getPpl() {
        return SharedPreferencesUtils.get(key_ppl, "").toString();
    }

    public void setAd(String ad) {
        SharedPreferencesUtils.put(key_ad, ad);
    }

    public String getAd() {
        return SharedPreferencesUtils.get(key_ad, "").toString();
    }

}
