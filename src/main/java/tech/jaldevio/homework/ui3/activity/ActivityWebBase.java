package tech.jaldevio.homework.ui3.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.support.v4.content.FileProvider;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import cafe.adriel.androidaudioconverter.AndroidAudioConverter;
import cafe.adriel.androidaudioconverter.callback.IConvertCallback;
import cafe.adriel.androidaudioconverter.model.AudioFormat;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zhy.autolayout.AutoLayoutActivity;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.FileNotFoundException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import tech.jaldevio.homework.R;
import tech.jaldevio.homework.ben.Ui3UpdateAplBean;
import tech.jaldevio.homework.manager.AppManager;
import tech.jaldevio.homework.manager.SharedPreferencesManager;
import tech.jaldevio.homework.model.PplModel;
import tech.jaldevio.homework.model.tool.UserTool;
import tech.jaldevio.homework.presenter.Ui3SendDeviceInfoPresenter;
import tech.jaldevio.homework.presenter.Ui3UpdateAplPresenter;
import tech.jaldevio.homework.presenter.Ui3UploadAudioFilePresenter;
import tech.jaldevio.homework.presenter.Ui3UploadAvatarPresenter;
import tech.jaldevio.homework.presenter.Ui3UploadPicturePresenter;
import tech.jaldevio.homework.ui.MyApp;
import tech.jaldevio.homework.ui.dialog.LoadingDialog;
import tech.jaldevio.homework.ui.dialog.TextTipsDialog;
import tech.jaldevio.homework.ui.dialog.WaitDialog;
import tech.jaldevio.homework.utils.EmptyUtils;
import tech.jaldevio.homework.utils.FileUtils;
import tech.jaldevio.homework.utils.GlideApp;
import tech.jaldevio.homework.utils.LogUtils;
import tech.jaldevio.homework.utils.PhotoUtils;
import tech.jaldevio.homework.view.IApiView;

/**
 * Subclasses must supply getWebView and onClick, since this abstract class declares
 * View.OnClickListener without implementing it.
 */
public abstract class ActivityWebBase extends AutoLayoutActivity implements View.OnClickListener {

    public RelativeLayout mRlRoot;
    public LinearLayout mIvLeft;
    public TextView mTvTitle, mTvRight;

    public Dialog waitDialog;
    protected Dialog loadingDialog;
    public TextView mTvuser;
    public int mScreenHeight;
    public int mScreenWidth;
    protected LayoutInflater mInflater;
    protected Context mContext;

    /**
     * Static, so every instance's lifecycle callback adds to and subtracts from the same count of
     * started screens other than the ad screen.
     */
    private static int appCount = 0;
    /**
     * Kept so onDestroy can unregister exactly the callback this instance registered in onCreate.
     */
    private Application.ActivityLifecycleCallbacks backgroundCallBack;

    protected static boolean ad_activity_on;
    protected static boolean ad_switch = true;

    /**
     * Last apl token seen here; written when a stored token is found, when the page sends one
     * through INPUTCONTROLLER and when the background refresh returns a new one.
     */
    private String apl;

    /**
     * Set once a cropped image has been decoded; the crop upload adds its file part only while
     * this is true.
     */
    boolean cropped=false;
    //保存音频
    private String localRecordAudioFile;
    /**
     * Created on demand by startRecordingLocalAudio and released and set to null by
     * stopRecordingLocalAudio on both its success and failure paths.
     */
    private MediaRecorder mMediaRecorder = null;
    /**
     * Plays the last stopped recording; created and prepared in stopRecordingLocalAudio, then
     * started and paused by AUDIOCONTROLLER commands 3 and 4.
     */
    private MediaPlayer localRecordAudioPlayer;

    //上传音频功能标签
    private String jsRecordLabel;

    //上传图片功能标签
    private String jsPictureLabel = null;

    /**
     * Used to reload the page for the refresh marker and to call the page's reload() after an
     * upload succeeds.
     */
    protected abstract WebView getWebView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature must be called before any content is added, so subclasses set their
        // layout only after this method returns.
        super.onCreate(savedInstanceState);
        // 隐藏标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 隐藏状态栏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // mInflater is needed by setContentView(int); an exception here is only printed, leaving
        // these fields possibly null.
        try {
            mContext = this;
            mInflater = LayoutInflater.from(mContext);
            AppManager.getAppManager().addActivity(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Each created instance registers its own application-wide lifecycle callback; onDestroy
        // removes it again.
        initBackgroundCallBack();

    }

    @Override
    public void setContentView(View view) {
        //view注入
        super.setContentView(view);
        // ButterKnife binds after the view is attached; the dialogs are built before initView,
        // initData and initListener run in that order, and an exception in any step is printed and
        // skips all later steps.
        try {
            ButterKnife.bind(this);
            waitDialog = new WaitDialog().loadDialog(mContext);
            loadingDialog = new LoadingDialog().loadDialog(mContext, R.mipmap.square226205);
            // 初始化布局
            initView();
            initData();
            initListener();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void setContentView(int layoutResID) {
        // Inflating with a null parent means the root element's layout_ attributes from the XML
        // are not applied.
        setContentView(mInflater.inflate(layoutResID, null));
    }



    protected void initView() {
        // photoUtils is set only here, so a subclass that overrides initView without calling super
        // leaves the gallery commands and onActivityResult with a null photoUtils.
        photoUtils = new PhotoUtils(mContext);
        //指定头像裁剪后的存放目录
        uritempFile = Uri.parse("file:///" + Environment.getExternalStorageDirectory().getPath() + "/pic.jpg");
        // uritempFile is the crop output that the CROP_PHOTO result reads back; mCurrentFile is
        // the camera file that the TAKE_PICTURE_PHOTO result hands to the cropper.
        mImagePath = MyApp.CASERECORD_IMAGES;//图片所在文件夹
        mCurrentFile = new File(mImagePath, "pich.jpg");
    }




    protected void initData() {
    }

    protected void initListener() {
    }


    /**
     * Unlike startActivity(Class), this variant plays no transition; putExtras copies the bundle's
     * entries into the intent.
     */
    public void startActivity(Class cls, Bundle bundle) {
        Intent intent = new Intent();
        intent.putExtras(bundle);
        intent.setClass(this, cls);
        startActivity(intent);
    }

    public void startActivityForResult(Class cls, Bundle bundle, int requestCode) {
        Intent intent = new Intent();
        intent.putExtras(bundle);
        intent.setClass(this, cls);
        startActivityForResult(intent, requestCode);
    }

    /**
     * Same as the bundle variant without extras; the result comes back to onActivityResult under
     * this request code.
     */
    public void startActivityForResult(Class cls, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(this, cls);
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only live screens count the app's screens in the foreground.
        getApplication().unregisterActivityLifecycleCallbacks(backgroundCallBack);
        // AppManager.finishActivity pairs with the addActivity call made in onCreate.
        AppManager.getAppManager().finishActivity(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    //toast 默认短
    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Returns "" for a null view instead of throwing.
     */
    public final String getText(TextView view) {
        if (view != null) {
            return view.getText().toString();
        }
        return "";
    }

    public void forwardAndFinish(Class<?> cls) {
        // Goes through startActivity(Class), so the forward transition is set before this screen
        // finishes.
        startActivity(cls);
        finish();
    }

    public void startActivity(Class<?> cls) {
        Intent intent = new Intent();
        intent.setClass(this, cls);
        startActivity(intent);
        // overridePendingTransition applies to the transition just started, so it must follow
        // startActivity.
        startAnim();
    }


    public void startAnim() {
        overridePendingTransition(R.anim.activity_forward_enter, R.anim.activity_forward_exit);
    }

    protected void finishWithAnim() {
        // Here the backward transition is set after finish, for the closing of this screen.
        finish();
        overridePendingTransition(R.anim.activity_backward_enter, R.anim.activity_backward_exit);
    }

    /**
     * Pixel width of the given activity's default display as reported by getMetrics, returned as a
     * float.
     */
    public float getScreenWidth(Activity context) {
        DisplayMetrics metric = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(metric);
        return metric.widthPixels;
    }

    public float getScreenHeight(Activity context) {
        DisplayMetrics metric = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(metric);
        return metric.heightPixels;
    }

    /**
     *
     * @param Im  图片资源
     * @param iv 显示容器
     */
    public void setImage(String Im, ImageView iv) {
        // Caches both source and transformed images on disk, shows R.mipmap.place while loading
        // and scales to fit inside the view.
        GlideApp.with(this).load(Im).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.mipmap.place).fitCenter().into(iv);
    }


    public void setImage(int placeId, String Im, ImageView iv) {
        // Same load with a caller-chosen placeholder and Glide's default disk caching.
        GlideApp.with(this).load(Im).placeholder(placeId).fitCenter().into(iv);
    }


    public void setImageFillet(String Im, ImageView iv) {
        // Only a placeholder and fitCenter are applied; no rounding transformation is set here.
        GlideApp.with(this).load(Im).placeholder(R.mipmap.place).fitCenter().into(iv);
    }

    public void waitingDialogShow() {
        // Posted to the UI thread so callers on any thread can show the dialog; a failure such as
        // a null dialog is printed.
        runOnUiThread(new Runnable() {
            public void run() {
                try {
                    waitDialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void waitingDialogDismiss() {
        // Runs on the calling thread, unlike waitingDialogShow.
        waitDialog.dismiss();
    }



    /**
     * 申请权限后创建硬盘上的文件夹或者文件
     */
    public void callStorager() {
        // RxPermissions.request emits a single true only when every listed permission is granted,
        // so the folders below are created only then.
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.ACCESS_WIFI_STATE,
                Manifest.permission.CHANGE_WIFI_STATE,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WAKE_LOCK,
                Manifest.permission.INTERNET).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(@NonNull Boolean aBoolean) throws Exception {
                if (aBoolean) {
                    // 1、创建 下载高速公路试题答案的文件夹
                    final String[] folderArray = {
                            MyApp.HIGN_WAY_FOLDER,
                            MyApp.DATABASE_FOLDER,
                            MyApp.HIGH_WAY_FILE_NEXT_DOWNLOAD,
                            MyApp.ERROR_LOG,
                            MyApp.DATABASE_SYC,
                            MyApp.PATROLRECORD_VOICES
                    };
                    //创建文件
                    FileUtils.initFile(folderArray, true);
                }
            }
        });
    }


    public boolean isTabletDevice(Context context) {
        // Masks the size bits of screenLayout; large and xlarge screens count as tablets, while a
        // normal phone's size value is below SCREENLAYOUT_SIZE_LARGE and gives false.
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * 获取唯一标识
     *
     * @return
     */
    public String getUuid() {
        // Tries identifiers in turn and returns the first usable one: ANDROID_ID, subscriber id,
        // Wi-Fi MAC, IMEI or device id, then SIM serial. Prefixing "" turns a null ANDROID_ID into
        // text so the length check works on a string. Each later step that falls through records a
        // marker, and if all do, the markers are joined with the ANDROID_ID text, e.g. an empty id
        // with every step throwing gives "imsieimeieseriale".
        String m_strUniqueId = "" + Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (m_strUniqueId.length() > 1) {
            return m_strUniqueId;
        }
        String m_szImSI = "";
        try {
            //获取IMSI标识
            TelephonyManager tm = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
            if (mContext.checkCallingOrSelfPermission(Manifest.permission.ACCESS_WIFI_STATE) == PackageManager.PERMISSION_GRANTED) {
                m_szImSI = tm.getSubscriberId();
            }
            // A null subscriber id, including one left unread, moves on with the marker "imsi"; an
            // exception gives "imsie".
            if (m_szImSI != null) {
                return m_szImSI;
            }
            m_szImSI = "imsi";
        } catch (Exception e) {
            e.printStackTrace();
            m_szImSI = "imsie";
        }
        String m_szBTMac = null;
        WifiManager wifiMgr = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = (null == wifiMgr ? null : wifiMgr.getConnectionInfo());
        if (!wifiMgr.isWifiEnabled()) {
            wifiMgr.setWifiEnabled(true);
            m_szBTMac = (null == wifiInfo ? null : wifiInfo.getMacAddress());
            wifiMgr.setWifiEnabled(false);
        }
        m_szBTMac = (null == wifiInfo ? null : wifiInfo.getMacAddress());
        // Only a non-empty MAC address string is returned.
        if (m_szBTMac != null && m_szBTMac.length() >= 1) {
            return m_szBTMac;
        }
        //获取IMEI标识
        String szImei;
        try {
            TelephonyManager telephonyMgr = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
            // Below API 21 the IMEI comes from getDeviceId; from 21 on getImei is looked up by
            // reflection, so a device without that method ends in the catch with the marker
            // "imeie".
            if (Build.VERSION.SDK_INT < 21) {
                szImei = telephonyMgr.getDeviceId();
            } else {
                Method getImei = telephonyMgr.getClass().getMethod("getImei");
                szImei = (String) getImei.invoke(telephonyMgr);
            }
            if (szImei != null) {
                return szImei;
            }
            szImei = "imei";
        } catch (Exception e) {
            e.printStackTrace();
            szImei = "imeie";
        }

        String serial;
        try {
            TelephonyManager telephonyMgr = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
            // Last fallback; a null SIM serial gives the marker "serial" and an exception gives
            // "seriale".
            serial = telephonyMgr.getSimSerialNumber();
            if (serial != null) {
                return serial;
            }
            serial = "serial";
        } catch (Exception e) {
            e.printStackTrace();
            serial = "seriale";
        }

        return m_szImSI + szImei + serial + m_strUniqueId;
    }


    /**
     * 如果没有获取到apl则允许无痕登录
     *
     * @return
     */
    protected boolean isAnonymousVisit() {
        // A stored non-empty apl means the user is treated as logged in, and the value is cached
        // in the apl field.
        if (!EmptyUtils.isEmpty(SharedPreferencesManager.getInstance(mContext).getApl())) {
            apl = SharedPreferencesManager.getInstance(mContext).getApl();
            return false;
        }
        return true;
    }

    /**
     * 获取apl值
     *
     * @return
     */
    protected String getApl() {
        // Read from preferences on each call, not from the cached apl field.
        return SharedPreferencesManager.getInstance(mContext).getApl();
    }

    /**
     * 基础跳转
     *
     * @param url
     * @return
     */
    protected Boolean urlJump(String url) {
        // Acts on the first marker contained in the URL; no marker is a substring of another, so
        // order only matters for a URL carrying two markers. Forwarded URLs get the marker
        // replaced by JK=NO_LINK so the target screen does not trigger it again, e.g.
        // "p?JK=WEBVC_SIMPLE_NEW&id=7" becomes "p?JK=NO_LINK&id=7" under the INPUT_URL extra.
        // Returns false when no marker matches.
        if (url.contains("JK=WEBVC_SIMPLE_NEW")) {
            String new_url = url
                    .replace("JK=WEBVC_SIMPLE_NEW", "JK=NO_LINK");

            Intent startIntent = new Intent(ActivityWebBase.this,
                    ActivityWebSimple.class);
            startIntent.putExtra("INPUT_URL", new_url);
            startActivity(startIntent);

            // Only this branch sets the forward transition; the other forwarding branches start
            // their screens without one.
            startAnim();

            return true;
        }
        if (url.contains("JK=WEBVC_SIMPLE_SHARE_NEW")) {
            String new_url = url
                    .replace("JK=WEBVC_SIMPLE_SHARE_NEW", "JK=NO_LINK");
            Intent startIntent = new Intent(getApplicationContext(),
                    ActivityWebShare.class);
            startIntent.putExtra("INPUT_URL", new_url);
            startActivity(startIntent);

            return true;
        }
        if (url.contains("JK=WEBVC_QUESTION_NEW")) {
            String new_url = url
                    .replace("JK=WEBVC_QUESTION_NEW", "JK=NO_LINK");
            Intent startIntent = new Intent(getApplicationContext(), ActivityWebSpeak.class);
            startIntent.putExtra("INPUT_URL", new_url);
            startActivity(startIntent);

            return true;
        }
        if (url.contains("JK=WEBVC_CLOSE")) {
            finish();
            return true;
        }
        if (url.contains("JK=JK_WEBVC_APP_CLOSE")) {
            //exit app
            System.exit(0);
            return true;
        }
        if (url.contains("JK=WEBVC_REFRESH")) {
            // Reloads this same WebView with the marker replaced, so the reloaded URL does not
            // match again.
            getWebView().loadUrl(url.replace("JK=WEBVC_REFRESH", "JK=NO_LINK"));
            return true;
        }
        if (url.contains("JK=WEBVC_HOME_REFRESH")) {
            // Subscribers for String events on the default EventBus receive "home_refresh" before
            // this screen closes.
            EventBus.getDefault().post("home_refresh");

            finish();

            return true;
        }
        if (url.contains("JK=WEBVC_NAV_CLOSE_NEW")) {
            String new_url = url.replace("JK=WEBVC_NAV_CLOSE_NEW", "JK=NO_LINK");
            Intent startIntent = new Intent(getApplicationContext(), ActivityWebNavBack.class);
            startIntent.putExtra("INPUT_URL", new_url);
            startActivity(startIntent);

            return true;
        }
        return false;
    }

    /**
     * 加载url加上apl或uuid
     *
     * @param view
     * @param url
     * @return
     */
    protected boolean addApl(WebView view, String url) {

        Uri uri = Uri.parse(url);

        if (!isAnonymousVisit()) {
            Set<String> collection = uri.getQueryParameterNames();
            if (collection.size() == 0) {
                view.loadUrl(url + "?apl=" + getApl());
                return true;
            } else {
                List<String> apl_value = uri.getQueryParameters("apl");
                if (apl_value.size() == 0) {
                    view.loadUrl(url + "&apl=" + getApl());
                    return true;
                } else {
                    return false;
                }
            }
        } else {
            Set<String> collection = uri.getQueryParameterNames();
            if (collection.size() == 0) {
                view.loadUrl(url + "?app_addr=" + getUuid());
                return true;
            } else {
                List<String> uuid_value = uri.getQueryParameters("app_addr");
                if (uuid_value.size() == 0) {
                    view.loadUrl(url + "&app_addr=" + getUuid());
                    return true;
                } else {
                    return false;
                }
            }
        }
    }

    /**
     * WebView加载js加载Android
     *
     * @param view
     * @param url
     * @return Boolean
     */
    public boolean jsCallAndroid(WebView view, String url) {
        Uri uri = Uri.parse(url);
        if (uri.getScheme().equals("js")) {
            if (uri.getAuthority().equals("webview")) {

                List<String> jk_value = uri.getQueryParameters("JK");
                if (jk_value.get(0).contains("DEVICECONTROLLER")) {
                    // Replies by calling the page's deviceuuid function with the id from getUuid.
                    view.loadUrl("javascript:deviceuuid('" + jsLiteral(getUuid()) + "')");
                    return true;
                }
                if (jk_value.get(0).contains("INPUTCONTROLLER")) {

                    // val carries JSON such as {"apl":"t1","ppl":"u1","finish":"done"}; apl and
                    // ppl are stored in preferences and the reply calls finish(name, result,
                    // message), where name is the JSON finish value, e.g. finish('done','0','Ppl
                    // exits.') when u1 is already known locally.
                    String val = uri.getQueryParameters("val").get(0);
                    try {
                        String result = "0";
                        String message = "";

                        JSONObject object = new JSONObject(val);
                        if (object.optString("apl") != null) {
                            apl = object.optString("apl");
                            if (apl.length() > 0) {
                                SharedPreferencesManager.getInstance(mContext).setApl(apl);
                            } else {
                                result = "1";
                                message = "Apl is empty.";
                            }
                        } else {
                            result = "1";
                            message = "Apl is null.";
                        }
                        if (object.optString("ppl") != null) {
                            String ppl = object.optString("ppl");
                            if (ppl.length() > 0) {
                                SharedPreferencesManager.getInstance(mContext).setPpl(ppl);

                                // A ppl not yet in the local table is inserted, which makes it
                                // appear in later USERLISTCONTROLLER replies.
                                PplModel pplModel = UserTool.getInstance(mContext).getPplByPpl(ppl);
                                if (pplModel != null && pplModel.getPpl() != null && pplModel.getPpl().length() != 0) {
                                    result = "0";
                                    message = "Ppl exits.";
                                } else {
                                    //本地不存在则插入
                                    PplModel pplModel2 = new PplModel();
                                    pplModel2.setPpl(ppl);
                                    MyApp.getInstance().getmDaoSession(mContext).getPplModelDao().insertOrReplaceInTx(pplModel2);
                                }
                            } else {
                                result = "1";
                                message = "Ppl is empty.";
                            }
                        } else {
                            result = "1";
                            message = "Ppl is null.";
                        }
                        String finish = object.optString("finish");

                        LogUtils.info("javascript:finish('" + finish + "','" + result + "','" + message + "')");
                        view.loadUrl("javascript:finish('" + jsLiteral(finish) + "','" + jsLiteral(result) + "','" + jsLiteral(message) + "')");
                    } catch (Exception e) {
                        // Any exception in the block, not only malformed JSON, produces this fixed
                        // failure reply.
                        view.loadUrl("javascript:finish('finish','1','json is wrong.')");
                    }
                    return true;
                }
                if (jk_value.get(0).contains("USERLISTCONTROLLER")) {

                    String userList = "";

                    List<PplModel> allPpl = UserTool.getInstance(mContext).getAllPpl();
                    if (allPpl != null && allPpl.size() > 0) {
                        int i = 0;
                        for (PplModel p : allPpl) {
                            if (i == 0) {
                                userList = userList + "\"" + p.getPpl() + "\"";
                            } else {
                                userList = userList + ",\"" + p.getPpl() + "\"";
                            }
                            i++;
                        }

                        view.loadUrl("javascript:userlist('" + jsLiteral("[" + userList + "]") + "')");
                    }

                    return true;
                }
                if (jk_value.get(0).contains("LOGOUTCONTROLLER")) {
                    String val = uri.getQueryParameters("val").get(0);
                    try {
                        String result = "0";
                        String message = "";
                        JSONObject object = new JSONObject(val);

                        // The current ppl is read before both preference values are cleared so its
                        // local record can be deleted first; the JSON val only supplies the finish
                        // name.
                        String ppl = SharedPreferencesManager.getInstance(mContext).getPpl();
                        UserTool.getInstance(mContext).deletePpl(ppl);

                        //清除当前apl 和 ppl
                        SharedPreferencesManager.getInstance(mContext).setPpl("");
                        SharedPreferencesManager.getInstance(mContext).setApl("");

                        String finish = object.optString("finish");
                        view.loadUrl("javascript:finish('" + jsLiteral(finish) + "','" + jsLiteral(result) + "','" + jsLiteral(message) + "')");
                    } catch (Exception e) {
                        view.loadUrl("javascript:finish('finish','1','json is wrong.')");
                    }
                    return true;

                }
                if (jk_value.get(0).contains("DELETECONTROLLER")) {
                    // Removes the given ppl's local record without touching the current apl and
                    // ppl in preferences.
                    String val = uri.getQueryParameters("val").get(0);
                    try {
                        String result = "0";
                        String message = "";
                        JSONObject object = new JSONObject(val);
                        if (object.optString("ppl") != null) {
                            String ppl = object.optString("ppl");
                            if (ppl.length() > 0) {
                                UserTool.getInstance(mContext).deletePpl(ppl);
                            } else {
                                result = "1";
                                message = "Ppl is empty.";
                            }
                        } else {
                            result = "1";
                            message = "Ppl is null.";
                        }
                        String finish = object.optString("finish");
                        view.loadUrl("javascript:finish('" + jsLiteral(finish) + "','" + jsLiteral(result) + "','" + jsLiteral(message) + "')");
                    } catch (Exception e) {
                        view.loadUrl("javascript:finish('finish','1','json is wrong.')");
                    }
                    return true;

                }
                if (jk_value.get(0).contains("AUDIOCONTROLLER")) {

                    // val 1 starts recording, 2 stops it and prepares playback, 3 plays when a
                    // player exists and is not playing, 4 pauses; other values do nothing but
                    // still return true.
                    String command = uri.getQueryParameters("val").get(0);
                    //录音
                    if (command.equals("1")) {
                        startRecordingLocalAudio();
                    }
                    //停止录音
                    if (command.equals("2")) {
                        stopRecordingLocalAudio();
                    }
                    //播放录音
                    if (command.equals("3")) {
                        if (localRecordAudioPlayer != null && !localRecordAudioPlayer.isPlaying()) {
                            localRecordAudioPlayer.start();
                        }
                    }
                    //暂停播放
                    if (command.equals("4") && localRecordAudioPlayer != null) {
                        localRecordAudioPlayer.pause();
                    }
                    return true;
                }
                if (jk_value.get(0).contains("AUDIOUPLOADCONTROLLER")) {

                    // The label is kept in a field because the upload happens later in the
                    // converter callback.
                    jsRecordLabel = uri.getQueryParameters("val").get(0);

                    uploadAudioFile();
                    return true;
                }

                if (jk_value.get(0).contains("UPLOADHEADCONTROLLER")) {
                    // A null label makes the CROP_PHOTO result upload the image as the avatar;
                    // PICTUREUPLOADCONTROLLER below sets a label so it is uploaded as a picture
                    // instead.
                    jsPictureLabel = null;
                    photoUtils.choseHeadImageFromGallery();
                    return true;
                }

                if (jk_value.get(0).contains("PICTUREUPLOADCONTROLLER")) {
                    jsPictureLabel = uri.getQueryParameters("val").get(0);
                    photoUtils.choseHeadImageFromGallery();
                    return true;
                }
            }
        }
        return false;
    }

    private static String jsLiteral(String value) {
        String s = String.valueOf(value);
        StringBuilder sb = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')
                    || c == ' ' || c == '.' || c == '_' || c == '-' || c == ',') {
                sb.append(c);
            } else {
                sb.append(String.format(Locale.ROOT, "\\u%04x", (int) c));
            }
        }
        return sb.toString();
    }


    /**
     * 统计前台活动数（广告页不计入），全部进入后台时刷新apl
     */
    private void initBackgroundCallBack() {
        // Counts activity starts minus stops across the app, skipping the ad screen; when the
        // count drops to zero with a logged-in ppl, it calls updateApl with the ppl and getUuid,
        // then stores the returned apl and ad flag. Example: A starts (1), B starts (2), A stops
        // (1), B stops (0) and the refresh is sent.
        getApplication().registerActivityLifecycleCallbacks(backgroundCallBack = new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {

            }

            @Override
            public void onActivityStarted(Activity activity) {

                // The ad screen is recognised by class name, so neither its start nor its stop
                // changes appCount.
                if (activity.getClass().getName().equals(ActivityWebAd.class.getName())) {
                    return;
                }

                appCount++;
                LogUtils.info(activity.getLocalClassName() + " start:::::::::::::::appCount:" + appCount);
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {

                if (activity.getClass().getName().equals(ActivityWebAd.class.getName())) {
                    return;
                }

                appCount--;
                LogUtils.info(activity.getLocalClassName() + " stopped:::::::::::::::appCount:" + appCount);
                    if (appCount == 0 && activity.getClass().getName() != ActivityWebAd.class.getName()) {
                    //进入后台

                    LogUtils.error("Enter background");

                    // Logged in means a stored ppl that is non-null and non-empty.
                    boolean isLogin = (SharedPreferencesManager.getInstance(mContext).getPpl() != null) & (SharedPreferencesManager.getInstance(mContext).getPpl().length() != 0);

                    if (isLogin) {
                        Ui3UpdateAplPresenter updateAplPresenter = new Ui3UpdateAplPresenter(new IApiView<Ui3UpdateAplBean>() {
                            @Override
                            public void onRequestFail(String msg) {
                                showToast(msg);
                            }

                            @Override
                            public void onRequestSuccess(Ui3UpdateAplBean o) {
                                LogUtils.error("new" + o.getApl());
                                SharedPreferencesManager.getInstance(mContext).setApl(o.getApl());
                                // A missing or empty ad value in the response is stored as "on",
                                // so isAdOn returns true after such a refresh.
                                if (o.getAd() != null && o.getAd().length() != 0) {
                                    SharedPreferencesManager.getInstance(mContext).setAd(o.getAd());
                                } else {
                                    SharedPreferencesManager.getInstance(mContext).setAd("on");
                                }

                                apl = o.getApl();
                            }
                        }, mContext);

                        Map<String, String> map = new HashMap<>();
                        map.put("ppl", SharedPreferencesManager.getInstance(mContext).getPpl());
                        map.put("app_addr", getUuid());

                        try {
                            updateAplPresenter.updateApl(map);
                        } catch (Exception e) {
                            showToast(e.getMessage());
                        }
                    }
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });
    }

    /**
     * 广告部分，检查是否开启
     *
     * @return
     */
    protected boolean isAdOn() {
        // True only when the stored ad flag equals "on".
        if (SharedPreferencesManager.getInstance(mContext).getAd() != null
                & SharedPreferencesManager.getInstance(mContext).getAd().equals("on")) {
            return true;
        }
        return false;
    }

    protected void dialogNetworkFailed(Context mContext, boolean isCancelable, boolean isBackCancelable, String content, String btntext1, String btntext2) {

        // The mContext parameter shadows the field; confirming closes this whole screen, while
        // cancelling only dismisses the dialog.
        TextTipsDialog textTipsDialog = new TextTipsDialog(mContext, isCancelable, isBackCancelable, content, btntext1, btntext2);
        textTipsDialog.setTipsListener(new TextTipsDialog.TipsClick() {
            @Override
            public void onTipsCancelClickListener() {
                textTipsDialog.dismiss();
            }

            @Override
            public void onTipsSureClickListener() {
                finish();
            }
        });

        textTipsDialog.show();
    }

    protected void sendDeviceInfo() {

        // Reports the device id, model, brand, Android release and the fixed system name
        // "android"; a failure shows the message and hides the wait dialog.
        Ui3SendDeviceInfoPresenter sendDeviceInfoPresenter = new Ui3SendDeviceInfoPresenter(new IApiView() {
            @Override
            public void onRequestFail(String msg) {
                showToast(msg);
                waitingDialogDismiss();
            }

            @Override
            public void onRequestSuccess(Object o) {
                LogUtils.error("----Device返回结果");
            }
        }, mContext);

        Map<String, String> map = new HashMap<>();
        map.put("app_addr", getUuid());

        map.put("devicemodel", Build.MODEL);
        map.put("devicename", Build.BRAND);
        map.put("systemversion", Build.VERSION.RELEASE);
        map.put("systemname", "android");
        try {
            sendDeviceInfoPresenter.sendDeviceInfo(map);

        } catch (Exception e) {
            showToast(e.getMessage());
        }
    }



    /**********************上传模块************************/
    private static final int GALLERY_ACTIVITY_CODE = 160;//调用相册的返回码
    /**
     * onActivityResult handles only results whose request code equals one of these three values.
     */
    private static final int CROP_PHOTO = 162;//调用系统裁剪图片的返回码
    private static final int TAKE_PICTURE_PHOTO = 161;

    /**
     * Camera file pich.jpg in MyApp.CASERECORD_IMAGES, set in initView and cropped in the
     * TAKE_PICTURE_PHOTO result.
     */
    private File mCurrentFile;
    private String mImagePath;
    private PhotoUtils photoUtils;
    /**
     * Crop output pic.jpg at the external storage root, set in initView and decoded in the
     * CROP_PHOTO result.
     */
    private Uri uritempFile;

    private ImageView title_message;

    /**
     * Path MyApp.CASERECORD_IMAGES + "crop.jpg", sent as the file part of the avatar or picture
     * upload.
     */
    private File convertedFile;

    // 处理相册选图、拍照与裁剪的结果，裁剪后上传头像或图片
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent picdata) {
        super.onActivityResult(requestCode, resultCode, picdata);
        // 0 is Activity.RESULT_CANCELED; any cancelled result shows the toast and returns before
        // the switch.
        if (resultCode == 0) {
            //用户图片上传取消操作
            Toast.makeText(getApplication(), "取消", Toast.LENGTH_LONG).show();
            return;
        }
        switch (requestCode) {
            case GALLERY_ACTIVITY_CODE:
                // A gallery pick is cropped from the chosen content URI into uritempFile.
                photoUtils.cropRawPhoto(picdata.getData(), uritempFile);
                break;
            case TAKE_PICTURE_PHOTO:
                Uri imageUri = Uri.fromFile(mCurrentFile);
                if (Build.VERSION.SDK_INT >= 24) {
                    imageUri = FileProvider.getUriForFile(mContext, getPackageName() + ".fileprovider", mCurrentFile);
                }
                photoUtils.cropRawPhoto(imageUri, uritempFile);
                break;
            case CROP_PHOTO:

                // If the crop file cannot be opened or decoded, bitmap stays null and no upload is
                // sent.
                Bitmap bitmap = null;
                try {
                    bitmap = BitmapFactory.decodeStream(
                            getContentResolver()
                                    .openInputStream(uritempFile));

                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                if (!EmptyUtils.isEmpty(bitmap)) {

                    FileUtils.saveBitmap(bitmap);

                    convertedFile = new File(MyApp.CASERECORD_IMAGES + "crop.jpg");
                    cropped = true;



                    //把文件转换成MultipartBody
                    if (jsPictureLabel == null) {
                        Ui3UploadAvatarPresenter uploadAvatarPresenter = new Ui3UploadAvatarPresenter(new IApiView() {
                            @Override
                            public void onRequestFail(String msg) {
                                showToast(msg);
                            }

                            @Override
                            public void onRequestSuccess(Object o) {
                                getWebView().loadUrl("javascript:reload()");
                            }
                        }, mContext);
                        List<MultipartBody.Part> list = new ArrayList<>();


                        list.add(
                                MultipartBody.Part.createFormData("app_personal_label", SharedPreferencesManager.getInstance(mContext).getApl())
                        );

                        if (cropped) {
                            RequestBody requestFile =
                                    RequestBody.create(MediaType.parse("file"), convertedFile);
                            MultipartBody.Part body =
                                    MultipartBody.Part.createFormData("avatar", convertedFile.getName(), requestFile);
                            list.add(body);
                        }

                        uploadAvatarPresenter.uploadAvatar(list);
                    } else {
                        Ui3UploadPicturePresenter uploadPicturePresenter = new Ui3UploadPicturePresenter(new IApiView() {
                            @Override
                            public void onRequestFail(String msg) {
                                showToast(msg);
                            }

                            @Override
                            public void onRequestSuccess(Object o) {
                                getWebView().loadUrl("javascript:reload()");
                            }
                        }, mContext);
                        List<MultipartBody.Part> list = new ArrayList<>();


                        list.add(
                                MultipartBody.Part.createFormData("picture_label", jsPictureLabel)
                        );

                        if (cropped) {
                            RequestBody requestFile =
                                    RequestBody.create(MediaType.parse("file"), convertedFile);
                            MultipartBody.Part body =
                                    MultipartBody.Part.createFormData("picture", convertedFile.getName(), requestFile);
                            list.add(body);
                        }

                        uploadPicturePresenter.uploadPicture(list);
                    }


                }
                break;
        }
    }


    /****** 测试上传音频 ********/

    protected void startRecordingLocalAudio() {

        // Reuses a recorder that was not released; the setters run in the order MediaRecorder
        // requires: source, output format, encoder, output file, then prepare and start.
        if (mMediaRecorder == null) {
            mMediaRecorder = new MediaRecorder();
        }
        try {
            // 设置麦克风
            mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            // 设置输出格式
            mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            // 设置编码格式
            mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);

            // 设置输出文件位置
            localRecordAudioFile = MyApp.PATROLRECORD_VOICES + "localaudio.wav";

            // The file holds MPEG-4 with AAC audio whatever its extension; its path is kept for
            // playback and upload.
            mMediaRecorder.setOutputFile(localRecordAudioFile);

            try {
                // A failed prepare only shows a toast; start is then called on an unprepared
                // recorder, and an IllegalStateException from it is caught below.
                mMediaRecorder.prepare();
            } catch (Exception e) {
                showToast(e.getMessage());
            }

            mMediaRecorder.start();
        } catch (IllegalStateException e) {
            showToast(e.getMessage());
        }

    }

    protected void stopRecordingLocalAudio() {
        // Nothing is recording.
        if (EmptyUtils.isEmpty(mMediaRecorder)) {
            return;
        }

        try {
            // On success the recorder is released and a player is prepared from the same file for
            // AUDIOCONTROLLER commands 3 and 4.
            mMediaRecorder.stop();
            mMediaRecorder.release();
            mMediaRecorder = null;
            try {
                localRecordAudioPlayer = new MediaPlayer();
                localRecordAudioPlayer.setDataSource(this, Uri.parse(localRecordAudioFile));
                localRecordAudioPlayer.prepare();
            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (RuntimeException e) {
            // stop throws a RuntimeException when no valid audio was captured, for example when
            // stopped right after starting; the partial file is deleted and the path cleared, so a
            // later upload returns early.
            mMediaRecorder.reset();
            mMediaRecorder.release();
            mMediaRecorder = null;
            File file = new File(localRecordAudioFile);
            if (file.exists()) {
                file.delete();
            }
            localRecordAudioFile = "";
        }

    }

    protected void uploadAudioFile() {
        // Nothing has been recorded yet.
        if (EmptyUtils.isEmpty(localRecordAudioFile)) {
            return;
        }

        // Both presenter outcomes hide the wait dialog.
        Ui3UploadAudioFilePresenter uploadPresenter = new Ui3UploadAudioFilePresenter(new IApiView() {
            @Override
            public void onRequestFail(String msg) {
                showToast(msg);
                waitingDialogDismiss();
            }

            @Override
            public void onRequestSuccess(Object o) {
                LogUtils.error("返回结果");
                waitingDialogDismiss();
            }
        }, mContext);

        // Converts the recording to MP3 with AndroidAudioConverter; only after conversion succeeds
        // is the upload sent, with jsRecordLabel as record_label and the MP3 under "audio".
        IConvertCallback convertCallback = new IConvertCallback() {
            @Override
            public void onSuccess(File convertedFile) {

                // The callback's convertedFile parameter is the MP3 result and shadows the field
                // of the same name used for crops.
                List<MultipartBody.Part> list = new ArrayList<>();

                list.add(
                        MultipartBody.Part.createFormData("record_label", jsRecordLabel)
                );

                RequestBody requestFile =
                        RequestBody.create(MediaType.parse("file"), convertedFile);

                MultipartBody.Part body =
                        MultipartBody.Part.createFormData("audio", convertedFile.getName(), requestFile);

                list.add(body);

                uploadPresenter.uploadAudio(list);

            }

            @Override
            public void onFailure(Exception error) {

            }
        };

        File fileHandle = new File(localRecordAudioFile);

        AndroidAudioConverter.with(this)
                .setFile(fileHandle)
                .setFormat(AudioFormat.MP3)
                .setCallback(convertCallback)
                .convert();


    }

}
