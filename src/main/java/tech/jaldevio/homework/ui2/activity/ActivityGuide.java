package tech.jaldevio.homework.ui2.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import tech.jaldevio.homework.R;
import tech.jaldevio.homework.ui.activity.BaseActivity;

/**
 * The older guide: only the dots' row that its binding holds; ui3's guide is the full one.
 */
public class ActivityGuide extends BaseActivity {

    @BindView(R.id.rl_dots)
    RelativeLayout rl_dots;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui2_activity_guide);
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
    }

    @Override
    public void onClick(View v) {
    }
}
