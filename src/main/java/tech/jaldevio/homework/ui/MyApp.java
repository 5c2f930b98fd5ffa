/*
 * Holds process-wide state for the app: the running Application object, file paths under the app's
 * private files directory, a pair of server and local timestamps, and a greenDAO database opened
 * on first use. onCreate stores the instance, rebuilds every folder path, initialises the dialog
 * library, starts tracking activities and loads the audio converter. The database fields stay null
 * until getmDaoSession or getDb is first called with a context. That first call opens the session
 * and connection, and later calls reuse them.
 */
package tech.jaldevio.homework.ui;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.multidex.MultiDexApplication;

import cafe.adriel.androidaudioconverter.AndroidAudioConverter;
import cafe.adriel.androidaudioconverter.callback.ILoadCallback;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.hss01248.dialog.ActivityStackManager;
import com.hss01248.dialog.StyledDialog;

import tech.jaldevio.homework.model.dao.DaoMaster;
import tech.jaldevio.homework.model.dao.DaoSession;
import tech.jaldevio.homework.model.dao.GreenDaoContext;
import tech.jaldevio.homework.utils.LogUtils;

/**
 * App应用类
 */
public class MyApp extends MultiDexApplication {

    private static MyApp instance;//主用来获取资源
    public static long netTime; //服务器时间
    public static long localTime;//本地时间

    /**
     * Until onCreate runs this is empty, so the folder paths below start as bare relative names
     * such as "db/". onCreate recomputes all of them.
     */
    public static String HIGN_WAY_FOLDER = "";
    public static String DATABASE_FOLDER = HIGN_WAY_FOLDER + "db/";
    public static String DATABASE_SYC = HIGN_WAY_FOLDER + "syc/";
    public static String CASERECORD_IMAGES = HIGN_WAY_FOLDER + "images/";
    public static String PATROLRECORD_VOICES = HIGN_WAY_FOLDER + "voices/";
    public static String ERROR_LOG = HIGN_WAY_FOLDER + "log/";
    public static String HIGH_WAY_FILE_NEXT_DOWNLOAD = HIGN_WAY_FOLDER + "download/";

    /**
     * Returns the object stored by onCreate, through which static callers reach resources and the
     * database.
     */
    public static MyApp getInstance() {
        if (instance == null) {
            instance = new MyApp();
        }
        return instance;
    }

    /**
     * Gives null before onCreate has stored the instance, so callers during early startup must
     * check the result.
     */
    public static Resources getAppResources() {
        if (instance == null) {
            return null;
        }
        return instance.getResources();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // This must be set before the lines that follow, because each folder path is built from
        // it; for example, the images folder becomes the files directory path plus
        // "/theone/images/".
        HIGN_WAY_FOLDER = getApplicationContext().getFilesDir().getAbsolutePath() + "/theone/";
        DATABASE_FOLDER = HIGN_WAY_FOLDER + "db/";
        DATABASE_SYC = HIGN_WAY_FOLDER + "syc/";
        CASERECORD_IMAGES = HIGN_WAY_FOLDER + "images/";
        PATROLRECORD_VOICES = HIGN_WAY_FOLDER + "voices/";
        ERROR_LOG = HIGN_WAY_FOLDER + "log/";
        HIGH_WAY_FILE_NEXT_DOWNLOAD = HIGN_WAY_FOLDER + "download/";
        // Runs in the Application's onCreate, which comes before any activity starts, so the
        // styled dialogs are ready when the first screen opens.
        StyledDialog.init(this);
        initActivityLifecycleCallbacks();

        // onCreate goes on whether loading succeeds or fails; a failure is only printed.
        AndroidAudioConverter.load(this, new ILoadCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFailure(Exception error) {
                error.printStackTrace();
            }
        });
    }

    /**
     * These are created together by initGreenDao and stay null until then.
     */
    private DaoMaster.DevOpenHelper mHelper;
    private SQLiteDatabase db;
    private DaoMaster mDaoMaster;
    private DaoSession mDaoSession;

    /**
     * Opens "taskeducation.db" through the generated helper wrapped in GreenDaoContext, takes a
     * writable connection and starts one session on it; every call replaces all four fields.
     */
    public void initGreenDao(Context context) {
        mHelper = new DaoMaster.DevOpenHelper(new GreenDaoContext(context), "taskeducation.db", null);
        db = mHelper.getWritableDatabase();
        mDaoMaster = new DaoMaster(db);
        mDaoSession = mDaoMaster.newSession();
    }

    /**
     * Opens the database on first use, keyed on mDaoMaster being null; later calls return the same
     * session and ignore the context.
     */
    public DaoSession getmDaoSession(Context context) {
        if (mDaoMaster == null) {
            initGreenDao(context.getApplicationContext());
        }
        return mDaoSession;
    }

    /**
     * Same lazy opening as getmDaoSession but keyed on db, so either getter can be the first one
     * called.
     */
    public SQLiteDatabase getDb(Context context) {
        if (db == null) {
            initGreenDao(context.getApplicationContext());
        }
        return db;
    }

    /**
     * 监听activity生命周期
     */
    private void initActivityLifecycleCallbacks() {
        // The stack manager gets each activity when it is created and loses it when it is
        // destroyed, so it holds the activities created and not yet destroyed.
        registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                ActivityStackManager.getInstance().addActivity(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                ActivityStackManager.getInstance().removeActivity(activity);
            }
        });
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }


    /**
     * 初始化服务器时间
     *
     * @param n
     * @param l
     */
    public static void initTimeMethod(long n, long l) {
        // A server time that is not positive falls back to the device clock, while the local time
        // is stored as given; for example, initTimeMethod(0, 500) sets netTime to the current
        // millis and localTime to 500.
        netTime = n > 0 ? n : System.currentTimeMillis();
        localTime = l;
    }

    /**
     * 初始化云推送通道
     *
     * @param applicationContext
     */
    private void initCloudChannel(Context applicationContext) {
        PushServiceFactory.init(applicationContext);
        CloudPushService pushService = PushServiceFactory.getCloudPushService();

        LogUtils.info("AppMonitorDelegate", "+++++++++++Ali+++++++++ PushService init cloudchannel ");

        pushService.register(applicationContext, new CommonCallback() {
            @Override
            public void onSuccess(String response) {
                LogUtils.info("AppMonitorDelegate", "------ali pushservice init cloudchannel success");
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
                LogUtils.info("AppMonitorDelegate", "------ali pushservice init cloudchannel failed -- errorcode:" + errorCode + " -- errorMessage:" + errorMessage);
            }
        });
    }
}
