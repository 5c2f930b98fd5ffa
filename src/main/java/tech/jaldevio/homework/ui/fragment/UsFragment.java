/*
 * Builds the profile tab, which loads the user's personal info and offers navigation and logout.
 * setUpData requests the profile, and onRequestSuccess caches it in person and fills the avatar,
 * name and account views. It also stores the account in SharedPreferencesManager and upserts a
 * StudentInformationModel row through the DAO session. Click handlers open screens, handing the
 * cached profile over as extras. The logout dialog clears stored user data and returns to login.
 * EventBus "switch" and "personal" messages fetch the profile again.
 */
package tech.jaldevio.homework.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tech.jaldevio.homework.R;
import tech.jaldevio.homework.ben.PersonalinfoBen;
import tech.jaldevio.homework.domain.EventMessage;
import tech.jaldevio.homework.manager.AppManager;
import tech.jaldevio.homework.manager.SharedPreferencesManager;
import tech.jaldevio.homework.model.StudentInformationModel;
import tech.jaldevio.homework.model.tool.UserTool;
import tech.jaldevio.homework.presenter.PersonalinfoCheckPresenter;
import tech.jaldevio.homework.ui.MyApp;
import tech.jaldevio.homework.ui.activity.LoginActivity;
import tech.jaldevio.homework.ui.activity.PersonalActivity;
import tech.jaldevio.homework.ui.activity.ProblemActivity;
import tech.jaldevio.homework.ui.activity.SettingActivity;
import tech.jaldevio.homework.ui.activity.SwitchAccountActivity;
import tech.jaldevio.homework.ui.activity.TaskRecordActivity;
import tech.jaldevio.homework.ui.dialog.TextTipsDialog;
import tech.jaldevio.homework.utils.EmptyUtils;
import tech.jaldevio.homework.utils.GlideApp;
import tech.jaldevio.homework.utils.ToastUtil;
import tech.jaldevio.homework.view.IApiView;

public class UsFragment extends BaseFragment implements IApiView<PersonalinfoBen> {


    @BindView(R.id.us_im_user)
    ImageView mUsImUser;
    @BindView(R.id.us_tv_name)
    TextView mUsTvName;
    @BindView(R.id.us_tv_account)
    TextView mUsTvAccount;
    private PersonalinfoCheckPresenter personalinfoCheckPresenter;
    /**
     * Null until the first successful response. Taps before that open the profile and settings
     * screens without extras.
     */
    private PersonalinfoBen person;

    @Override
    protected int setLayoutResourceID() {
        return R.layout.fragmnt_us;
    }

    @Override
    protected void setUpView() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void setUpData() {
        show();
        // This fragment is the callback, so the result lands in onRequestSuccess or onRequestFail
        // below.
        personalinfoCheckPresenter = new PersonalinfoCheckPresenter(this);
        Map<String, String> map = new HashMap<>();
        map.put("app_personal_label", SharedPreferencesManager.getInstance(getMContext()).getAppPersonalLabel());
        personalinfoCheckPresenter.personalinfoCheck(map, getMContext());
    }


    @OnClick({R.id.us_ll_user, R.id.us_arl_task, R.id.us_arl_switch, R.id.us_arl_setting, R.id.us_arl_problem, R.id.us_arl_out})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.us_ll_user:
                Intent intent = new Intent(getMContext(), PersonalActivity.class);
                // The same four extra keys are written for the settings screen below, so the two
                // screens receive identical data.
                if (!EmptyUtils.isEmpty(person)) {
                    intent.putExtra("pic", person.getAvatar());
                    intent.putExtra("name", person.getCname());
                    intent.putExtra("ename", person.getEname());
                    intent.putExtra("acc", person.getAccount());
                }
                getMContext().startActivity(intent);
                break;
            case R.id.us_arl_task:
                Intent intent1 = new Intent(getMContext(), TaskRecordActivity.class);
                getMContext().startActivity(intent1);
                break;
            case R.id.us_arl_switch:
                getMContext().startActivity(new Intent(getMContext(), SwitchAccountActivity.class));
                break;
            case R.id.us_arl_setting:
                Intent intent2 = new Intent(getMContext(), SettingActivity.class);
                if (!EmptyUtils.isEmpty(person)) {
                    intent2.putExtra("pic", person.getAvatar());
                    intent2.putExtra("name", person.getCname());
                    intent2.putExtra("ename", person.getEname());
                    intent2.putExtra("acc", person.getAccount());
                }
                getMContext().startActivity(intent2);
                break;
            case R.id.us_arl_problem:
                getMContext().startActivity(new Intent(getMContext(), ProblemActivity.class));
                break;
            case R.id.us_arl_out:
                // The two booleans and the message, cancel and confirm texts are passed straight
                // to TextTipsDialog.
                final TextTipsDialog textTipsDialog = new TextTipsDialog(getMContext(), true, true, "是否退出登录？", "取消", "确定");
                textTipsDialog.setTipsListener(new TextTipsDialog.TipsClick() {
                    @Override
                    public void onTipsCancelClickListener() {
                        textTipsDialog.dismiss();
                    }

                    @Override
                    public void onTipsSureClickListener() {
                        // Removes the stored user under the saved username, then blanks the
                        // personal label so later requests carry an empty label. It then closes
                        // every tracked activity before starting the login screen.
                        UserTool.getInstance(getMContext()).deleteUser(SharedPreferencesManager.getInstance(getMContext()).getAppUsername());
                        SharedPreferencesManager.getInstance(getMContext()).setAppPersonalLabel("");
                        AppManager.getAppManager().finishAllActivity();
                        startActivity(new Intent(getMContext(), LoginActivity.class));

                    }
                });
                textTipsDialog.show();
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestFail(String msg) {
        ToastUtil.TextToast(getMContext(), msg);
        dismiss();
    }

    @Override
    public void onRequestSuccess(PersonalinfoBen personalinfoBen) {
        // A null response keeps the old profile and views but still dismisses the progress
        // indicator below.
        if (!(EmptyUtils.isEmpty(personalinfoBen))) {
            person = personalinfoBen;
            // Shows the placeholder image while loading and crops the avatar to a circle.
            GlideApp.with(this).load(personalinfoBen.getAvatar()).placeholder(R.mipmap.head_pl).fitCenter().apply(RequestOptions.bitmapTransform(new CircleCrop())).into(mUsImUser);
            String cname;
            if (EmptyUtils.isEmpty(personalinfoBen.getCname())) {
                cname = "";
            } else {
                cname = personalinfoBen.getCname();
            }
            String ename;
            if (EmptyUtils.isEmpty(personalinfoBen.getEname())) {
                ename = "";
            } else {
                ename = personalinfoBen.getEname();
            }
            // Missing parts become empty strings, so the text is "ename-cname", or just "-" when
            // both are absent.
            mUsTvName.setText(ename + "-" + cname);
            // Without an account only the prefix is shown rather than the prefix followed by
            // "null".
            mUsTvAccount.setText(EmptyUtils.isEmpty(personalinfoBen.getAccount()) ? "账号：" : "账号：" + personalinfoBen.getAccount());
            // The logout branch of onClick later reads this username to delete the stored user.
            SharedPreferencesManager.getInstance(getMContext()).setAppUsername(personalinfoBen.getAccount());
            final StudentInformationModel studentInformationModel = new StudentInformationModel();
            // The id is the account, so for example fetching account A twice replaces A's row
            // instead of adding a second one.
            studentInformationModel.setId(personalinfoBen.getAccount());
            studentInformationModel.setAccount(personalinfoBen.getAccount());
            studentInformationModel.setApp_personal_label(SharedPreferencesManager.getInstance(getMContext()).getAppPersonalLabel());
            studentInformationModel.setEname(personalinfoBen.getEname());
            studentInformationModel.setName(personalinfoBen.getCname());
            studentInformationModel.setHead_pic(personalinfoBen.getAvatar());
            // insertOrReplaceInTx writes the row inside a database transaction.
            MyApp.getInstance().getmDaoSession(getMContext()).getStudentInformationModelDao().insertOrReplaceInTx(studentInformationModel);
        }
        dismiss();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userEventBus(EventMessage message) {
        if (message.getMsg().equals("switch") || message.getMsg().equals("personal")) {
            show();
            // A new presenter replaces the field on each event. Its result still reaches this
            // fragment's callbacks.
            personalinfoCheckPresenter = new PersonalinfoCheckPresenter(this);
            Map<String, String> map = new HashMap<>();
            map.put("app_personal_label", SharedPreferencesManager.getInstance(getMContext()).getAppPersonalLabel());
            personalinfoCheckPresenter.personalinfoCheck(map, getMContext());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops event delivery to a destroyed fragment. Registration is guarded in setUpView, so
        // there is one registration to remove.
        EventBus.getDefault().unregister(this);
    }
}
