/*
 * Holds the reply of the updatApp call. It has app_version_code, app_platform, api_version,
 * app_extend, app_download, app_compile, app_lowest_compile, update_msg, remind_flag and
 * log_label. Every field is a string with a plain getter and setter and no checks, so any field
 * never set reads null.
 */
package tech.jaldevio.homework.ben;

/**
 * 应用升级 Bean
 */
public class UpdateAppBen {
    /**
     * app_version_code, app_compile and app_lowest_compile are strings, so any version comparison
     * must parse them first. Compared as text, "10" sorts before "9", which would rank the newer
     * value lower.
     */
    private String app_version_code;
    private String app_platform;
    private String api_version;
    private String app_extend;
    private String app_download;
    /**
     * A check of the installed build against app_lowest_compile also needs both sides as numbers,
     * and it must decide what a null or non-numeric value means.
     */
    private String app_compile;
    private String app_lowest_compile;
    private String update_msg;//版本更新信息
    /**
     * remind_flag is text rather than a boolean, so checks on it compare strings and must treat
     * null separately.
     */
    private String remind_flag;
    private String log_label;

    public String getApp_version_code() {
        return app_version_code;
    }

    public void setApp_version_code(String app_version_code) {
        this.app_version_code = app_version_code;
    }

    public String getApp_platform() {
        return app_platform;
    }

    public void setApp_platform(String app_platform) {
        this.app_platform = app_platform;
    }

    public String getApi_version() {
        return api_version;
    }

    public void setApi_version(String api_version) {
        this.api_version = api_version;
    }

    public String getApp_extend() {
        return app_extend;
    }

    public void setApp_extend(String app_extend) {
        this.app_extend = app_extend;
    }

    public String getApp_download() {
        return app_download;
    }

    public void setApp_download(String app_download) {
        this.app_download = app_download;
    }

    public String getApp_compile() {
        return app_compile;
    }

    public void setApp_compile(String app_compile) {
        this.app_compile = app_compile;
    }

    public String getApp_lowest_compile() {
        return app_lowest_compile;
    }

    public void setApp_lowest_compile(String app_lowest_compile) {
        this.app_lowest_compile = app_lowest_compile;
    }

    public String getUpdate_msg() {
        return update_msg;
    }

    public void setUpdate_msg(String update_msg) {
        this.update_msg = update_msg;
    }

    public String getRemind_flag() {
        return remind_flag;
    }

    public void setRemind_flag(String remind_flag) {
        this.remind_flag = remind_flag;
    }

    public String getLog_label() {
        return log_label;
    }

    public void setLog_label(String log_label) {
        this.log_label = log_label;
    }
}
