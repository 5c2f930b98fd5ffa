/*
 * Start screen that waits half a second on a background thread and then opens one of two screens.
 * When getIsFirst returns true, it opens ActivityWebHome and runs resetApl; otherwise it opens
 * ActivityGuide and sends device info. Either way, it then finishes itself.
 */
package tech.jaldevio.homework.ui3.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import java.util.Collections;
import java.util.List;

import tech.jaldevio.homework.R;
import tech.jaldevio.homework.manager.SharedPreferencesManager;
import tech.jaldevio.homework.model.PplModel;
import tech.jaldevio.homework.model.StudentInformationModel;
import tech.jaldevio.homework.model.tool.UserTool;
import tech.jaldevio.homework.ui.MyApp;
import tech.jaldevio.homework.utils.EmptyUtils;
import tech.jaldevio.homework.utils.LogUtils;

public class ActivityWebStart extends ActivityWebBase {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);

    }

    @Override
    protected void initView() {
        LogUtils.error(Build.MANUFACTURER + Build.MODEL);

    }

    @Override
    protected void initData() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The wait and the routing run off the main thread; any exception, including
                    // interruption, is only printed, and the start screen is then not finished.
                    Thread.sleep(500);
                    if (SharedPreferencesManager.getInstance(mContext).getIsFirst()) {
                        startActivity(ActivityWebHome.class);
                        resetApl();

                    } else {
                        startActivity(ActivityGuide.class);
                        sendDeviceInfo();
                    }
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Sends device info first. When no apl is stored but an app personal label is, it copies that
     * label into both apl and ppl, stores every student's label as a PplModel row in reverse order
     * of getUserAll, and sends device info again.
     */
    private void resetApl() {
        sendDeviceInfo();
        if (EmptyUtils.isEmpty(SharedPreferencesManager.getInstance(mContext).getApl()) &&
                !EmptyUtils.isEmpty(SharedPreferencesManager.getInstance(mContext).getAppPersonalLabel())) {
            SharedPreferencesManager.getInstance(mContext).setApl(SharedPreferencesManager.getInstance(mContext).getAppPersonalLabel());
            SharedPreferencesManager.getInstance(mContext).setPpl(SharedPreferencesManager.getInstance(mContext).getAppPersonalLabel());
            List<StudentInformationModel> studentInformationModels = UserTool.getInstance(mContext).getUserAll();
            if (!EmptyUtils.isEmpty(studentInformationModels)) {
                Collections.reverse(studentInformationModels);
                for (StudentInformationModel studentInformationModel : studentInformationModels) {
                    PplModel pplModel = new PplModel();
                    pplModel.setPpl(studentInformationModel.getApp_personal_label());
                    MyApp.getInstance().getmDaoSession(mContext).getPplModelDao().insertOrReplaceInTx(pplModel);
                }
            }

            sendDeviceInfo();
        }
    }

    @Override
    protected WebView getWebView() {
        // Has no web view, so it returns null to the base class.
        return null;
    }
}
