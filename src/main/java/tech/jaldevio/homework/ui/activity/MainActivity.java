/*
 * Hosts the three tab fragments and runs the start-up checks. initFragment builds the fragments
 * and shows the first one. The three buttons swap highlight images and call setIndexSelected,
 * which hides the current fragment and adds or shows the chosen one, tracked by mIndex. initData
 * asks for an app update, fetches notices and starts a background asset sync; the update and
 * notice requests carry the personal label stored at login. The activity is registered with
 * EventBus from initView until onDestroy, and a "switch" message re-runs the notice check.
 */
package tech.jaldevio.homework.ui.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tech.jaldevio.homework.R;
import tech.jaldevio.homework.ben.NoticeBen;
import tech.jaldevio.homework.ben.UpdateAppBen;
import tech.jaldevio.homework.domain.EventMessage;
import tech.jaldevio.homework.manager.SharedPreferencesManager;
import tech.jaldevio.homework.presenter.NoticeCheckPresenter;
import tech.jaldevio.homework.presenter.UpdatAppCheckPresenter;
import tech.jaldevio.homework.ui.dialog.NoticeDialog;
import tech.jaldevio.homework.ui.dialog.UpdateAppDialog;
import tech.jaldevio.homework.ui.fragment.AiFragment;
import tech.jaldevio.homework.ui.fragment.TaskFragment;
import tech.jaldevio.homework.ui.fragment.UsFragment;
import tech.jaldevio.homework.utils.AppUtils;
import tech.jaldevio.homework.utils.EmptyUtils;
import tech.jaldevio.homework.utils.AssetSync;
import tech.jaldevio.homework.utils.LogUtils;
import tech.jaldevio.homework.view.IApiView;

public class MainActivity extends BaseActivity {

    /**
     * Tab fragments in button order: 0 ai, 1 task, 2 us. mIndex holds the index of the fragment
     * now shown and is 0 until another tab is chosen.
     */
    private Fragment[] mFragments;
    private int mIndex;

    @BindView(R.id.btn_main_ai)
    Button mBtnMainAi;
    @BindView(R.id.btn_main_task)
    Button mBtnMainTask;
    @BindView(R.id.btn_main_us)
    Button mBtnMainUs;

    /**
     * Kept as a field, unlike the update presenter, so userEventBus can repeat the notice check.
     */
    private NoticeCheckPresenter noticeCheckPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }

    @Override
    protected void initView() {
        callStorager();
        // The fragment array is filled here, before any tab click can reach setIndexSelected,
        // which indexes into it.
        initFragment();
        //注册EventBus

        EventBus.getDefault().register(this);

    }

    @Override
    protected void initData() {

        UpdatAppCheckPresenter updatAppCheckPresenter = new UpdatAppCheckPresenter(new IApiView<UpdateAppBen>() {
            @Override
            public void onRequestFail(String msg) {
                showToast(msg);
            }

            @Override
            public void onRequestSuccess(UpdateAppBen o) {
                // Any difference between the local version code and app_compile opens the update
                // dialog, whether the server's number is higher or lower; for example, local 5
                // against server "6" or "4" shows it in both cases. A non-numeric app_compile
                // makes Integer.valueOf throw NumberFormatException.
                if (!Integer.valueOf(AppUtils.getVersionCode(mContext)).equals(Integer.valueOf(o.getApp_compile()))) {
                    //弹窗
                    UpdateAppDialog updateAppDialog = new UpdateAppDialog();
                    updateAppDialog.upappDialog(mContext, o).show();
                    LogUtils.error(o.getApp_extend());
                }
            }
        }, mContext);
        Map<String, String> map = new HashMap<>();
        map.put("app_personal_label", SharedPreferencesManager.getInstance(mContext).getAppPersonalLabel());
        map.put("app_version_code", AppUtils.getVersionName(mContext));
        map.put("app_platform", "android");
        updatAppCheckPresenter.updatApp(map);

        noticeCheckPresenter = new NoticeCheckPresenter(new IApiView<List<NoticeBen>>() {
            @Override
            public void onRequestFail(String msg) {
                showToast(msg);
            }

            @Override
            public void onRequestSuccess(List<NoticeBen> o) {
                // One dialog is opened per notice, so several notices stack several dialogs, and
                // an empty list shows none.
                if (!EmptyUtils.isEmpty(o)) {
                    for (NoticeBen noticeBen : o) {
                        new NoticeDialog(mContext,
                                true,
                                true,
                                noticeBen.getNotice_content(),
                                noticeBen.getNotice_title(),
                                noticeBen.getNotice_label(),
                                noticeBen.getRecord_label()).show();
                    }
                }
            }
        });
        Map<String, String> m = new HashMap<>();
        m.put("app_personal_label", SharedPreferencesManager.getInstance(mContext).getAppPersonalLabel());
        noticeCheckPresenter.noticeCheck(m, mContext);

        // The asset sync runs on a background thread so its file I/O stays off the main thread. An
        // IOException ends the task and becomes its result, which is passed to onPostExecute.
        new AsyncTask<Void, Void, Exception>() {
            @Override
            protected Exception doInBackground(Void... unused) {
                try {
                    AssetSync assetSync = new AssetSync(MainActivity.this);
                    assetSync.syncAssets();
                } catch (IOException e) {
                    return e;
                }
                return null;
            }

            @Override
            protected void onPostExecute(Exception result) {
            }
        }.execute();
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This matches the register call in initView, so EventBus keeps no reference to a
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.btn_main_ai, R.id.btn_main_task, R.id.btn_main_us})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_main_ai:
                // Each case sets the clicked button to its _click image and the other two to their
                // plain images before switching fragments.
                mBtnMainAi.setBackground(getResources().getDrawable(R.mipmap.main_ai_click));
                mBtnMainTask.setBackground(getResources().getDrawable(R.mipmap.main_task));
                mBtnMainUs.setBackground(getResources().getDrawable(R.mipmap.main_us));
                setIndexSelected(0);
                break;

            case R.id.btn_main_task:
                mBtnMainAi.setBackground(getResources().getDrawable(R.mipmap.main_ai));
                mBtnMainTask.setBackground(getResources().getDrawable(R.mipmap.main_task_click));
                mBtnMainUs.setBackground(getResources().getDrawable(R.mipmap.main_us));
                setIndexSelected(1);
                break;

            case R.id.btn_main_us:
                mBtnMainAi.setBackground(getResources().getDrawable(R.mipmap.main_ai));
                mBtnMainTask.setBackground(getResources().getDrawable(R.mipmap.main_task));
                mBtnMainUs.setBackground(getResources().getDrawable(R.mipmap.main_us_click));
                setIndexSelected(2);
                break;


        }
    }

    private void initFragment() {
        Fragment aiFragment = new AiFragment();
        Fragment taskFragment = new TaskFragment();
        Fragment usFragment = new UsFragment();

        mFragments = new Fragment[]{aiFragment, taskFragment, usFragment};

        FragmentManager fragmentManager = getSupportFragmentManager();
        // Fragments restored after a recreate are replaced by these new ones.
        FragmentTransaction ft = fragmentManager.beginTransaction();
        for (Fragment restored : fragmentManager.getFragments()) {
            ft.remove(restored);
        }
        // Only the first fragment is added now; the other two are added by setIndexSelected the
        // first time they are selected.
        ft.add(R.id.main_fragment, aiFragment).commit();
        // Because mIndex starts at 0, this call returns at once and does not repeat the add done
        // just above.
        setIndexSelected(0);

    }

    private void setIndexSelected(int index) {

        // Selecting the tab already shown does nothing, for example tapping the ai button while
        // mIndex is 0.
        if (mIndex == index) {
            return;
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();

        // Example: moving from 0 to 2 hides the ai fragment, then adds the us fragment on first
        // use or only shows it after that, and commits both steps in one transaction.
        ft.hide(mFragments[mIndex]);

        //判断当前的fragment是否已经被加过，
        //没有加过则加到fragment事务中
        if (!mFragments[index].isAdded()) {
            ft.add(R.id.main_fragment, mFragments[index]).show(mFragments[index]);
        } else {
            ft.show(mFragments[index]);
        }
        ft.commit();
        // mIndex changes only after the commit, so the next call hides the fragment shown now.
        mIndex = index;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userEventBus(EventMessage message) {
        // Only the "switch" message triggers a new notice check with the currently stored label;
        // other messages are ignored.
        if (message.getMsg().equals("switch")) {
            Map<String, String> m = new HashMap<>();
            m.put("app_personal_label", SharedPreferencesManager.getInstance(mContext).getAppPersonalLabel());
            noticeCheckPresenter.noticeCheck(m, mContext);
        }
    }
}
