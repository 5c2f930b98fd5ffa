/*
 * Signs a student in with a class code and a student number. The login button packs both fields,
 * the device type, the IMEI and the coordinates into a map for LoginCheckPresenter, which reports
 * back through onRequestFail or onRequestSuccess. A waiting dialog is shown before the request and
 * dismissed in each callback. On success the returned personal label is stored and MainActivity
 * opens, unless a local user already carries that label, in which case a toast is shown and the
 * screen stays.
 */
package tech.jaldevio.homework.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.HashMap;
import java.util.Map;

import tech.jaldevio.homework.R;
import tech.jaldevio.homework.ben.AppPersonalLabel;
import tech.jaldevio.homework.manager.SharedPreferencesManager;
import tech.jaldevio.homework.model.tool.UserTool;
import tech.jaldevio.homework.presenter.LoginCheckPresenter;
import tech.jaldevio.homework.utils.EmptyUtils;
import tech.jaldevio.homework.utils.MobileInfoUtil;
import tech.jaldevio.homework.utils.PopupWindowUtils;
import tech.jaldevio.homework.view.IApiView;

public class LoginActivity extends BaseActivity implements TextWatcher, IApiView<AppPersonalLabel> {

    @BindView(R.id.ed_login_class)
    EditText mEdLoginCode;
    @BindView(R.id.im_login_w)
    ImageView mImLoginW;
    @BindView(R.id.ll_login_classnumber_pop)
    LinearLayout mLlLoginClassNumberPop;
    @BindView(R.id.ed_login_number)
    EditText mEdLoginNumber;
    @BindView(R.id.im_login_wh)
    ImageView mImLoginWh;
    @BindView(R.id.ll_login_number_pop)
    LinearLayout mLlLoginNumberPop;
    @BindView(R.id.login_btn)
    Button mLoginBtn;
    private PopupWindowUtils popupWindowUtils;
    /**
     * Platform tag sent with each login, set once in initData from isTabletDevice.
     */
    private String equipment;
    private LoginCheckPresenter loginCheckPresenter;
    /**
     * Coordinates sent with the login; nothing in this class assigns them, so each request carries
     * "0" for both latitude and longitude.
     */
    private String lat = "0";
    private String lon = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        callStorager();
    }

    @Override
    protected void initView() {
        popupWindowUtils = new PopupWindowUtils();
    }

    @Override
    protected void initData() {

        // Tablets report "android_pad" and all other devices report "android_phone".
        if (isTabletDevice(mContext)) {
            equipment = "android_pad";
        } else {
            equipment = "android_phone";
        }
        // The activity is its own IApiView, so the presenter's results arrive in onRequestFail and
        // onRequestSuccess below.
        loginCheckPresenter = new LoginCheckPresenter(this);
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @OnClick({R.id.tv_login_register, R.id.im_login_w, R.id.im_login_wh, R.id.login_btn})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.im_login_w://班级编码
                // Each help icon toggles its hint panel: a visible panel is hidden, and a hidden
                // or invisible one is shown.
                if (mLlLoginClassNumberPop.getVisibility() == View.VISIBLE) {
                    mLlLoginClassNumberPop.setVisibility(View.GONE);
                } else {
                    mLlLoginClassNumberPop.setVisibility(View.VISIBLE);
                }
                break;

            case R.id.im_login_wh://学号
                if (mLlLoginNumberPop.getVisibility() == View.VISIBLE) {
                    mLlLoginNumberPop.setVisibility(View.GONE);
                } else {
                    mLlLoginNumberPop.setVisibility(View.VISIBLE);

                }
                break;

            case R.id.login_btn://登陆
                // The dialog stays up until one of the two request callbacks dismisses it.
                waitingDialogShow();
                Map<String, String> map = new HashMap<>();
                // Field text is sent as typed, empty strings included, because no check is made
                // here before the request.
                map.put("user_account", mEdLoginNumber.getText().toString());
                map.put("group_account", mEdLoginCode.getText().toString());
                map.put("app_platform", equipment);
                map.put("app_addr", MobileInfoUtil.getIMEI(mContext));
                map.put("app_latitude", lat);
                map.put("app_longitude", lon);
                loginCheckPresenter.loginCheck(map);
                break;

            // Finishing the login screen returns to the previous activity in the task.
            case R.id.tv_login_register:
                finish();
                break;
        }
    }

    @Override
    public void onRequestFail(String msg) {
        waitingDialogDismiss();
        showToast(msg);
    }

    @Override
    public void onRequestSuccess(AppPersonalLabel o) {
        waitingDialogDismiss();
        // A non-empty lookup means a local user already holds this label, so the login stops with
        // a toast and nothing is stored.
        if (!EmptyUtils.isEmpty(UserTool.getInstance(mContext).getUserBylabel(o.getApp_personal_label()))) {
            showToast("当前账号已经登陆");
            return;
        }
        // The label is saved before MainActivity starts, because MainActivity reads it back for
        // its update and notice requests.
        SharedPreferencesManager.getInstance(mContext).setAppPersonalLabel(o.getApp_personal_label());
        startActivity(MainActivity.class);
        finishWithAnim();
    }
}
