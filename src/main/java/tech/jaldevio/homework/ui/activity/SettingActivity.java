/*
 * Shows the settings screen with its title text set and two rows: one opens AboutActivity, and the
 * other opens PersonalActivity, carrying along the profile extras this activity was started with.
 */
package tech.jaldevio.homework.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import tech.jaldevio.homework.R;

/**
 * 设置页面
 */
public class SettingActivity extends BaseActivity {
    /**
     * Title view whose text is replaced in initData.
     */
    @BindView(R.id.say_tv_homework_name)
    TextView mTvTitle3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
    }

    @Override
    protected void initView() {
        setTitle3(0);
    }

    @Override
    protected void initData() {
        mTvTitle3.setText("设置");
    }

    @Override
    protected void initListener() {

    }

    /**
     * Both rows share this handler; the id of the tapped row picks the target screen.
     */
    @OnClick({R.id.arl_about_personal, R.id.arl_setting_personal})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.arl_about_personal: // 关于我们
                startActivity(AboutActivity.class);
                break;
            case R.id.arl_setting_personal: // 个人信息
                // The four extras are copied under the same keys. Any extra the starting intent
                // lacks comes back as null here and is passed on to PersonalActivity as null.
                String pic = getIntent().getStringExtra("pic");
                String name = getIntent().getStringExtra("name");
                String ename = getIntent().getStringExtra("ename");
                String acc = getIntent().getStringExtra("acc");
                Intent intent = new Intent(mContext, PersonalActivity.class);
                intent.putExtra("pic", pic);
                intent.putExtra("name", name);
                intent.putExtra("ename", ename);
                intent.putExtra("acc", acc);
                startActivity(intent);
                break;
            default:
                break;
        }
    }
}
