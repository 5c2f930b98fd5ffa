/*
 * Registration screen: the register button gathers the two names, class account and password into
 * a parameter map, adds the device type, IMEI and location strings, and hands it to
 * RegisterCheckPresenter with this activity as the IApiView callback. The reply comes back through
 * onRequestFail or onRequestSuccess. A success with a non-empty personal label stores that label,
 * calls AppManager's finishAllActivity and opens MainActivity. Two image buttons show and hide
 * help panels.
 */
package tech.jaldevio.homework.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.HashMap;
import java.util.Map;

import tech.jaldevio.homework.R;
import tech.jaldevio.homework.ben.AppPersonalLabel;
import tech.jaldevio.homework.manager.AppManager;
import tech.jaldevio.homework.manager.SharedPreferencesManager;
import tech.jaldevio.homework.presenter.RegisterCheckPresenter;
import tech.jaldevio.homework.utils.EmptyUtils;
import tech.jaldevio.homework.utils.MobileInfoUtil;
import tech.jaldevio.homework.utils.PopupWindowUtils;
import tech.jaldevio.homework.view.IApiView;

public class RegisterActivity extends BaseActivity implements IApiView<AppPersonalLabel> {

    @BindView(R.id.im_register_w)
    ImageView mImRegisterw;
    @BindView(R.id.ed_register_class)
    EditText mEdRegisterClass;
    @BindView(R.id.ll_register_classnumber_pop)
    LinearLayout mLlRegisterClassNumberPop;
    @BindView(R.id.im_register_classpass_w)
    ImageView mImRegisterClasspass_w;
    @BindView(R.id.ed_register_class_pass)
    EditText mEdRegisterClassPass;
    @BindView(R.id.ll_register_classpass_pop)
    LinearLayout mLlRegisterClasspassPop;
    @BindView(R.id.ed_register_name)
    EditText mEdRegisterName;
    @BindView(R.id.ed_register_ename)
    EditText mEdRegisterEname;
    /**
     * Set in initData from isTabletDevice to "android_pad" or "android_phone"; until then it is
     * null, and HashMap would accept that null into the params.
     */
    private String equipment;
    /**
     * Location strings sent as app_latitude and app_longitude; each starts as "0", and that value
     * goes out unless something changes it.
     */
    private String lat = "0";
    private String lon = "0";


    private PopupWindowUtils popupWindowUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
    }

    @Override
    protected void initView() {
        popupWindowUtils = new PopupWindowUtils();
    }

    @Override
    protected void initData() {
        if (isTabletDevice(mContext)) {
            equipment = "android_pad";
        } else {
            equipment = "android_phone";
        }
    }

    @Override
    protected void initListener() {

    }


    @OnClick({R.id.tv_register_login, R.id.register_btn,R.id.im_register_w, R.id.im_register_classpass_w})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_register_login:
                startActivity(LoginActivity.class);
                break;
            case R.id.register_btn:
                // The dialog opens before the request, and both callbacks dismiss it.
                waitingDialogShow();
                RegisterCheckPresenter registerCheckPresenter = new RegisterCheckPresenter(this);
                Map<String, String> params = new HashMap<>();
                // Field text is sent as typed, with no checks here; an empty field goes out as "".
                params.put("cname", mEdRegisterName.getText().toString());
                params.put("ename", mEdRegisterEname.getText().toString());
                params.put("group_account", mEdRegisterClass.getText().toString());
                params.put("group_password", mEdRegisterClassPass.getText().toString());
                params.put("app_platform", equipment);
                // app_addr carries the IMEI from MobileInfoUtil.
                params.put("app_addr", MobileInfoUtil.getIMEI(mContext));
                params.put("app_latitude", lat);
                params.put("app_longitude", lon);
                registerCheckPresenter.registerCheck(params, mContext);
                break;
            case R.id.im_register_classpass_w:
                // Toggle: a visible panel becomes GONE and any other state becomes VISIBLE, so a
                // second tap hides it again.
                if (mLlRegisterClasspassPop.getVisibility() == View.VISIBLE) {
                    mLlRegisterClasspassPop.setVisibility(View.GONE);
                } else {
                    mLlRegisterClasspassPop.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.im_register_w:
                if (mLlRegisterClassNumberPop.getVisibility() == View.VISIBLE) {
                    mLlRegisterClassNumberPop.setVisibility(View.GONE);
                } else {
                    mLlRegisterClassNumberPop.setVisibility(View.VISIBLE);
                }
                break;
        }
    }


    @Override
    public void onRequestFail(String msg) {
        showToast(msg);
        waitingDialogDismiss();
    }

    @Override
    public void onRequestSuccess(AppPersonalLabel personalLabel) {
        // An empty label leaves the user on this screen with only the dialog dismissed and no
        // message shown.
        if (!EmptyUtils.isEmpty(personalLabel.getApp_personal_label())) {
            // PersonalActivity sends this stored label with every profile submit.
            SharedPreferencesManager.getInstance(mContext).setAppPersonalLabel(personalLabel.getApp_personal_label());
            AppManager.getAppManager().finishAllActivity();
            startActivity(MainActivity.class);
        }
        waitingDialogDismiss();
    }
}
