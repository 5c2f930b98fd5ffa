/*
 * Screen for joining a class. Two info icons each toggle a help popup. The join button sends the
 * class account and password typed in, plus the user's stored personal label, through
 * JoinClassCheckPresenter, with the activity itself as the callback. On success a "join"
 * EventMessage is posted on the default EventBus and the screen closes. On failure a toast is
 * shown and the form stays open.
 */
package tech.jaldevio.homework.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import tech.jaldevio.homework.R;
import tech.jaldevio.homework.domain.EventMessage;
import tech.jaldevio.homework.manager.SharedPreferencesManager;
import tech.jaldevio.homework.presenter.JoinClassCheckPresenter;
import tech.jaldevio.homework.view.IApiView;

/**
 * 加入班级
 */

public class JoinClassActivity extends BaseActivity implements IApiView<Object> {

    /**
     * Help popups toggled by the two info icons.
     */
    @BindView(R.id.ll_join_classnumber_pop)
    LinearLayout mLlJoinClassnumberPop;
    @BindView(R.id.ll_join_classpass_pop)
    LinearLayout mLlJoinClassPassPop;
    @BindView(R.id.ed_join_class_number)
    EditText mEdJoinClassNumber;
    @BindView(R.id.ed_jion_class_pass)
    EditText mEdJoinClassPass;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_join_class);
    }

    @Override
    protected void initView() {
        setTitle3(0);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @OnClick({R.id.im_join_wh, R.id.im_join_w, R.id.join_btn})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.im_join_wh:
                if (mLlJoinClassnumberPop.getVisibility() == View.VISIBLE) {
                    mLlJoinClassnumberPop.setVisibility(View.GONE);
                } else {
                    mLlJoinClassnumberPop.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.im_join_w:
                if (mLlJoinClassPassPop.getVisibility() == View.VISIBLE) {
                    mLlJoinClassPassPop.setVisibility(View.GONE);
                } else {
                    mLlJoinClassPassPop.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.join_btn:
                // The waiting dialog is dismissed in both callbacks.
                waitingDialogShow();
                // A new presenter is made for each press, with this activity receiving the result.
                JoinClassCheckPresenter joinClassCheckPresenter = new JoinClassCheckPresenter(this);
                Map<String, String> map = new HashMap<>();
                map.put("app_personal_label", SharedPreferencesManager.getInstance(mContext).getAppPersonalLabel());
                // The raw field text is sent without trimming or checks, so empty fields go as
                // empty strings.
                map.put("group_account", mEdJoinClassNumber.getText().toString());
                map.put("group_password", mEdJoinClassPass.getText().toString());
                joinClassCheckPresenter.joinClassCheck(map, mContext);
                break;
        }
    }

    /**
     * The screen stays open so the user can correct the account or password.
     */
    @Override
    public void onRequestFail(String msg) {
        showToast(msg);
        waitingDialogDismiss();
    }

    @Override
    public void onRequestSuccess(Object o) {
        // The response object is not read; the posted message only tells subscribers that a join
        // succeeded.
        EventMessage eventMessage=new EventMessage();
        eventMessage.setMsg("join");
        EventBus.getDefault().post(eventMessage);
        waitingDialogDismiss();
        finish();
    }
}
