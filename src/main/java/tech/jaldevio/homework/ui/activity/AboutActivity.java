/*
 * Shows the app's name, both as the heading and in the about text, and its version name, both read
 * through AppUtils; the screen has no listeners or click handling.
 */
package tech.jaldevio.homework.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import tech.jaldevio.homework.R;
import tech.jaldevio.homework.utils.AppUtils;

/**
 * 关于我们
 */

public class AboutActivity extends BaseActivity {

    @BindView(R.id.say_tv_homework_name)
    TextView mTvTitle3;
    @BindView(R.id.tv_about_appname)
    TextView mTvAboutAppname;
    @BindView(R.id.tv_about_versionname)
    TextView mTvAboutVersionname;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
    }

    @Override
    protected void initView() {
        setTitle3(0);
    }

    @Override
    protected void initData() {
        mTvAboutAppname.setText(AppUtils.getAppName(this));
        // The version is prefixed with "版本V", so a version name of 1.2 displays as 版本V1.2.
        mTvAboutVersionname.setText("版本V" + AppUtils.getVersionName(this));
        mTvTitle3.setText(AppUtils.getAppName(this));
    }

    @Override
    protected void initListener() {
    }

    @Override
    public void onClick(View view) {
    }
}
