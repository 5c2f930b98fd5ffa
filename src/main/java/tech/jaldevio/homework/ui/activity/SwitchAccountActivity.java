/*
 * Lets the user pick one of the stored accounts and make it the logged-in one. initData fills a
 * container with one row per account and highlights the row matching the stored label; when there
 * are fewer than three accounts it also appends a row that opens the login screen. Tapping a row
 * only redraws the list and records the choice in appPersonalLabel. The OK button shows a
 * confirmation dialog unless the choice equals the account already stored; confirming persists the
 * label, posts a "switch" event on the default EventBus and closes the screen.
 */
package tech.jaldevio.homework.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import tech.jaldevio.homework.R;
import tech.jaldevio.homework.domain.EventMessage;
import tech.jaldevio.homework.manager.SharedPreferencesManager;
import tech.jaldevio.homework.model.StudentInformationModel;
import tech.jaldevio.homework.model.tool.UserTool;
import tech.jaldevio.homework.ui.dialog.TextTipsDialog;
import tech.jaldevio.homework.utils.EmptyUtils;

/**
 * 切换账号
 */
public class SwitchAccountActivity extends BaseActivity {
    @BindView(R.id.switch_all)
    AutoLinearLayout mSwitchAll;

    /**
     * Pending choice: it is set to the stored label in initData and overwritten by each row tap,
     * and it reaches SharedPreferences only when the dialog is confirmed.
     */
    private String appPersonalLabel = "";
    /**
     * Reversed in place once in initData and reused unchanged by every row-click rebuild, so the
     * rows keep the reversed order.
     */
    private List<StudentInformationModel> studentInformationModels;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_switch_account);
    }

    @Override
    protected void initView() {
        setTitle2(0, "切换账号");
    }

    @Override
    protected void initData() {
        appPersonalLabel = SharedPreferencesManager.getInstance(mContext).getAppPersonalLabel();

        studentInformationModels = UserTool.getInstance(mContext).getUserAll();
        // With no stored accounts nothing is added, not even the add row.
        if (!EmptyUtils.isEmpty(studentInformationModels)) {
            Collections.reverse(studentInformationModels);
            for (StudentInformationModel studentInformationModel : studentInformationModels) {
                mSwitchAll.addView(getItem(studentInformationModel, SharedPreferencesManager.getInstance(mContext).getAppPersonalLabel()));
            }
            // Example: two accounts give two rows plus the add row, while three accounts give
            // three rows and no add row.
            if (studentInformationModels.size() < 3) {
                mSwitchAll.addView(getAddItem());
            }
        }
    }

    @Override
    protected void initListener() {

    }

    @OnClick({R.id.btn_sw_ok})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_sw_ok:
                // Equal labels mean the picked account is the one already stored, so no dialog is
                // shown.
                if (appPersonalLabel.equals(SharedPreferencesManager.getInstance(mContext).getAppPersonalLabel())) {
                    showToast("用户正在登陆状态");
                } else {
                    final TextTipsDialog textTipsDialog = new TextTipsDialog(mContext, true, true, "是否切换为该用户？", "取消", "确定");
                    textTipsDialog.setTipsListener(new TextTipsDialog.TipsClick() {
                        @Override
                        public void onTipsCancelClickListener() {
                            textTipsDialog.dismiss();
                        }

                        @Override
                        public void onTipsSureClickListener() {
                            // 设置默认登录的用户
                            SharedPreferencesManager.getInstance(mContext).setAppPersonalLabel(appPersonalLabel); // 修改登录用户
                            EventMessage<StudentInformationModel> eventMessage = new EventMessage<>();
                            eventMessage.setMsg("switch");
                            EventBus.getDefault().post(eventMessage);
                            textTipsDialog.dismiss();
                            finish();
                        }
                    });
                    textTipsDialog.show();
                }
                break;
            default:
                break;
        }
    }

    // 依次添加
    private View getItem(final StudentInformationModel studentInformationModel, String selectedLabel) {
        // Inflated with a null parent, so the inflater does not apply the layout_* attributes on
        // the item's root; the row is attached later by addView.
        View view = LayoutInflater.from(mContext).inflate(R.layout.switch_view_item, null, false);
        ImageView im_sw_pic = view.findViewById(R.id.im_sw_pic);
        TextView tv_sw_name = view.findViewById(R.id.tv_sw_name);
        ImageView im_sw_gou = view.findViewById(R.id.im_sw_gou);
        AutoRelativeLayout arl_sw_item = view.findViewById(R.id.arl_sw_item);
        // 控件赋值
        setImage(R.mipmap.head_pl, studentInformationModel.getHead_pic(), im_sw_pic);
        tv_sw_name.setText(studentInformationModel.getName());
        // Only the row whose label equals selectedLabel gets the highlight colour, background and
        // tick.
        if (selectedLabel.equals(studentInformationModel.getApp_personal_label())) { // 等同
            tv_sw_name.setTextColor(Color.parseColor("#168DFF"));
            arl_sw_item.setBackground(getResources().getDrawable(R.drawable.switch_item_bg));
            im_sw_gou.setVisibility(View.VISIBLE);
        } else {
            tv_sw_name.setTextColor(Color.parseColor("#FFFFFF"));
            arl_sw_item.setBackground(getResources().getDrawable(R.drawable.switch_item_bg2));
            im_sw_gou.setVisibility(View.GONE);
        }
        arl_sw_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rows are rebuilt from scratch rather than restyled, because each row's styling
                // is fixed when getItem creates it.
                mSwitchAll.removeAllViews();
                for (StudentInformationModel student : studentInformationModels) {
                    mSwitchAll.addView(getItem(student, studentInformationModel.getApp_personal_label()));
                }
                if (studentInformationModels.size() < 3) {
                    mSwitchAll.addView(getAddItem());
                }
                // Only the in-memory choice changes here; nothing is saved until OK is confirmed.
                appPersonalLabel = studentInformationModel.getApp_personal_label();
            }
        });
        return view;
    }

    // 添加
    private View getAddItem() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.switch_add_item, null, false);
        AutoLinearLayout all_sw_add = view.findViewById(R.id.all_sw_add);
        all_sw_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(LoginActivity.class);
            }
        });
        return view;
    }
}
