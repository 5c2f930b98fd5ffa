/*
 * Fetches a list of ClassDetailsBen entries for the current user and shows them in a list that
 * does not refresh. initData sets up the adapter, shows the waiting dialog and sends the request.
 * The presenter reports back through onRequestSuccess or onRequestFail, and both of them close the
 * dialog.
 */
package tech.jaldevio.homework.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tech.jaldevio.homework.R;
import tech.jaldevio.homework.ben.ClassDetailsBen;
import tech.jaldevio.homework.component.xrecyclerview.XRecyclerView;
import tech.jaldevio.homework.manager.SharedPreferencesManager;
import tech.jaldevio.homework.presenter.ClassDetailsCheckPresenter;
import tech.jaldevio.homework.ui.adapter.ClassDetailsAdapter;
import tech.jaldevio.homework.utils.EmptyUtils;
import tech.jaldevio.homework.view.IApiView;

/**
 * 风采展示
 */

public class ClassDetailsActivity extends BaseActivity implements IApiView<List<ClassDetailsBen>> {

    @BindView(R.id.xrl_class_details)
    XRecyclerView mXrlClassDetails;
    @BindView(R.id.say_tv_homework_name)
    TextView mTvTitle3;

    private ClassDetailsAdapter classDetailsAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_details);
    }

    @Override
    protected void initView() {
        setTitle3(0);
    }

    @Override
    protected void initData() {
        classDetailsAdapter = new ClassDetailsAdapter(this);
        mXrlClassDetails.setLayoutManager(new LinearLayoutManager(mContext));
        // Pull-to-refresh and load-more are both off, so the list shows only the single result
        // fetched here.
        mXrlClassDetails.setLoadingMoreEnabled(false);
        mXrlClassDetails.setPullRefreshEnabled(false);
        mXrlClassDetails.setAdapter(classDetailsAdapter);
        mTvTitle3.setText("");

        waitingDialogShow();
        ClassDetailsCheckPresenter classDetailsCheckPresenter = new ClassDetailsCheckPresenter(this);
        // The request carries one parameter, the personal label kept in shared preferences.
        Map<String, String> m = new HashMap<>();
        m.put("app_personal_label", SharedPreferencesManager.getInstance(mContext).getAppPersonalLabel());
        classDetailsCheckPresenter.classDetailsCheck(m, mContext);
    }

    @Override
    protected void initListener() {
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    public void onRequestFail(String msg) {
        // The server's message is shown as a toast, then the waiting dialog is closed.
        showToast(msg);
        waitingDialogDismiss();
    }

    @Override
    public void onRequestSuccess(List<ClassDetailsBen> content) {
        // A null or empty result leaves the adapter's data untouched, though the waiting dialog is
        // still closed below.
        if (!EmptyUtils.isEmpty(content)) {
            classDetailsAdapter.setData(content);
        }
        waitingDialogDismiss();
    }
}
