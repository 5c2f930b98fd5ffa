/*
 * Shows the homework list for the user's current class and lets the user switch classes or open
 * class-related screens. setUpData sends the current-class request, and this fragment's
 * onRequestSuccess stores the class list and selected class, sets the title and then asks
 * getHomeWorkCheckPresenter for homework. The homework callback swaps between the list and the
 * empty-state layout. Picking a class in the popup sends a change-class request and reloads
 * homework once it succeeds. Pull-to-refresh and EventBus messages also trigger reloads, and every
 * request is keyed by the personal label read from SharedPreferencesManager.
 */
package tech.jaldevio.homework.ui.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tech.jaldevio.homework.R;
import tech.jaldevio.homework.ben.CurrentclassBen;
import tech.jaldevio.homework.ben.HomeworkBen;
import tech.jaldevio.homework.component.xrecyclerview.XRecyclerView;
import tech.jaldevio.homework.domain.EventMessage;
import tech.jaldevio.homework.manager.SharedPreferencesManager;
import tech.jaldevio.homework.presenter.ChangeClassCheckPresenter;
import tech.jaldevio.homework.presenter.CurrentclassCheckPresenter;
import tech.jaldevio.homework.presenter.GetHomeWorkCheckPresenter;
import tech.jaldevio.homework.ui.activity.ClassDetailsActivity;
import tech.jaldevio.homework.ui.activity.JoinClassActivity;
import tech.jaldevio.homework.ui.activity.TaskRecordActivity;
import tech.jaldevio.homework.ui.adapter.HomeWorkAdapter;
import tech.jaldevio.homework.utils.EmptyUtils;
import tech.jaldevio.homework.utils.LogUtils;
import tech.jaldevio.homework.utils.PopupWindowUtils;
import tech.jaldevio.homework.utils.TextUtil;
import tech.jaldevio.homework.utils.ToastUtil;
import tech.jaldevio.homework.view.IApiView;

public class TaskFragment extends BaseFragment implements IApiView<CurrentclassBen> {


    @BindView(R.id.im_task_class)
    ImageView mImTaskClass;
    @BindView(R.id.im_task_join)
    ImageView mImTaskJoin;
    @BindView(R.id.arl_no_task)
    AutoRelativeLayout mArlNoTask;
    @BindView(R.id.tv_no_task)
    TextView mTvNoTask;
    @BindView(R.id.tv_title_name)
    TextView mTvTitleName;
    @BindView(R.id.task_xrl)
    XRecyclerView mTaskXrl;
    private CurrentclassCheckPresenter currentclassCheckPresenter;
    private GetHomeWorkCheckPresenter getHomeWorkCheckPresenter;
    private HomeWorkAdapter homeWorkAdapter;
    /**
     * Starts as an empty list, so tapping the class icon before the class response arrives takes
     * the toast branch in onClick. onRequestSuccess later replaces the reference with the server's
     * class list.
     */
    private List<CurrentclassBen.Current> currents = new ArrayList<>();
    private PopupWindowUtils popupWindowUtils;
    /**
     * The selected class, passed to the popup as its marked item. It is set from the class
     * response and again only after a class switch succeeds.
     */
    private CurrentclassBen.Current current;


    @Override
    protected int setLayoutResourceID() {
        return R.layout.fragmnt_task;
    }

    @Override
    protected void setUpView() {
        // Paired with the unregister in onDestroy; a view made again for the same fragment is
        // already registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Loads the typeface from the asset path given, for the empty-state text only.
        mTvNoTask.setTypeface(TextUtil.setTypeface(getMContext(), "fonts/hzgb.ttf"));
        mTvNoTask.getPaint().setFakeBoldText(true);
        homeWorkAdapter = new HomeWorkAdapter(getMContext());
        mTaskXrl.setLayoutManager(new LinearLayoutManager(getMContext()));
        // Only pull-to-refresh is used, so onLoadMore below is left empty.
        mTaskXrl.setLoadingMoreEnabled(false);
        mTaskXrl.setAdapter(homeWorkAdapter);
    }

    @Override
    protected void setUpData() {
        // Created here rather than in setUpView, so onClick needs setUpData to have run before the
        // first tap.
        popupWindowUtils = new PopupWindowUtils<>();
        // The progress indicator shown here is dismissed by the class callback, which may show it
        // again for the homework request.
        show();
        currentclassCheckPresenter = new CurrentclassCheckPresenter(this);
        Map<String, String> map = new HashMap<>();
        map.put("app_personal_label", SharedPreferencesManager.getInstance(getMContext()).getAppPersonalLabel());
        currentclassCheckPresenter.currentclassCheck(map, getMContext());
        // This presenter is assigned after the class request is sent, yet onRequestSuccess uses
        // it. The class response must therefore arrive after this statement runs.
        getHomeWorkCheckPresenter = new GetHomeWorkCheckPresenter(new IApiView<List<HomeworkBen>>() {
            @Override
            public void onRequestFail(String msg) {
                ToastUtil.TextToast(getMContext(), msg);
                dismiss();
                // Ends the pull-to-refresh animation on failure too, or the list would stay in its
                // refreshing state.
                mTaskXrl.refreshComplete();

            }

            @Override
            public void onRequestSuccess(List<HomeworkBen> homeworks) {
                mTaskXrl.refreshComplete();
                // An empty or null list shows the placeholder layout instead of the list, but the
                // adapter still gets the list, so old rows are replaced.
                if (!EmptyUtils.isEmpty(homeworks)) {
                    mTaskXrl.setVisibility(View.VISIBLE);
                    mArlNoTask.setVisibility(View.GONE);
                } else {
                    mTaskXrl.setVisibility(View.GONE);
                    mArlNoTask.setVisibility(View.VISIBLE);
                }
                homeWorkAdapter.setData(homeworks);
                dismiss();
            }
        });
        // A pull refresh reloads homework only and leaves the class list and title as they are.
        mTaskXrl.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                show();
                Map<String, String> map = new HashMap<>();
                map.put("app_personal_label", SharedPreferencesManager.getInstance(getMContext()).getAppPersonalLabel());
                getHomeWorkCheckPresenter.gethomeworkCheck(map, getMContext());
            }

            @Override
            public void onLoadMore() {

            }
        });
    }


    @OnClick({R.id.im_task_class, R.id.im_task_join})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.im_task_class:
                // The class popup opens only when the last class response held classes.
                if (!(EmptyUtils.isEmpty(currents))) {
                    popupWindowUtils.testPopupWindowType1(getMContext(), mImTaskClass, currents, current, new PopupWindowUtils.PopItemClickListener() {
                        @Override
                        public void onPopItemClickListener(Object msg) {
                            // The popup hands back the picked item as an Object. The cast holds
                            // because the popup was filled from currents.
                            final CurrentclassBen.Current cu = ((CurrentclassBen.Current) msg);
                            ChangeClassCheckPresenter changeClassCheckPresenter = new ChangeClassCheckPresenter(new IApiView() {
                                @Override
                                public void onRequestFail(String msg) {
                                    ToastUtil.TextToast(getMContext(), msg);
                                }

                                @Override
                                public void onRequestSuccess(Object result) {
                                    LogUtils.error("切换成功");
                                    // The title and selection change only after the server accepts
                                    // the switch, so a failed switch keeps the previous class
                                    // shown.
                                    mTvTitleName.setText(EmptyUtils.isEmpty(cu.getGroup_name()) ? "" : cu.getGroup_name());
                                    current = cu;
                                    show();
                                    Map<String, String> map = new HashMap<>();
                                    map.put("app_personal_label", SharedPreferencesManager.getInstance(getMContext()).getAppPersonalLabel());
                                    getHomeWorkCheckPresenter.gethomeworkCheck(map, getMContext());
                                }
                            });
                            Map<String, String> map = new HashMap<>();
                            map.put("app_personal_label", SharedPreferencesManager.getInstance(getMContext()).getAppPersonalLabel());
                            // The label of the picked class names the class to switch to, next to
                            // the user's personal label.
                            map.put("label", cu.getLabel());
                            changeClassCheckPresenter.changeclassCheck(map, getMContext());
                        }
                    });
                } else {
                    ToastUtil.TextToast(getMContext(), "暂无数据");
                }
                break;
            case R.id.im_task_join:
                List<String> items = new ArrayList<>();
                items.add("加入班级");
                items.add("班级详情");
                items.add("学习记录");
                // A null selection means no menu entry is marked as chosen.
                popupWindowUtils.testPopupWindowType1(getMContext(), mImTaskJoin, items, null, new PopupWindowUtils.PopItemClickListener() {
                    @Override
                    public void onPopItemClickListener(Object msg) {
                        String s = (String) msg;
                        // Each branch matches one of the literals added to items above, so
                        // renaming an entry means changing both places. An unmatched string opens
                        // nothing.
                        if (s.equals("班级详情")) {
                            Intent intent = new Intent(getMContext(), ClassDetailsActivity.class);
                            getMContext().startActivity(intent);
                        }
                        if (s.equals("加入班级")) {
                            Intent intent = new Intent(getMContext(), JoinClassActivity.class);
                            getMContext().startActivity(intent);
                        }
                        if (s.equals("学习记录")) {
                            Intent intent = new Intent(getMContext(), TaskRecordActivity.class);
                            getMContext().startActivity(intent);
                        }
                    }
                });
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
    public void onRequestSuccess(CurrentclassBen currentclassBen) {
        // Dismissed first so that a null response leaves no indicator spinning. The homework
        // branch shows it again.
        dismiss();
        // A null response skips both the list update and the homework request, so the screen keeps
        // its previous contents.
        if (!(EmptyUtils.isEmpty(currentclassBen))) {
            if (!(EmptyUtils.isEmpty(currentclassBen.getCurrent()))) {
                mTvTitleName.setText(EmptyUtils.isEmpty(currentclassBen.getCurrent().getGroup_name()) ? "" : currentclassBen.getCurrent().getGroup_name());
            }
            // When the response has no current class, the title is left unchanged but current
            // still becomes null, so the popup marks nothing.
            currents = currentclassBen.getClasslist();
            current = currentclassBen.getCurrent();
            show();
            Map<String, String> map = new HashMap<>();
            map.put("app_personal_label", SharedPreferencesManager.getInstance(getMContext()).getAppPersonalLabel());
            getHomeWorkCheckPresenter.gethomeworkCheck(map, getMContext());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userEventBus(EventMessage message) {
        // "switch" matches both conditions, so it sends a class request and a homework request.
        // The class request's success sends a second homework request. "join" refreshes classes,
        // and "uptask" refreshes homework only.
        if (message.getMsg().equals("join") || message.getMsg().equals("switch")) {
            Map<String, String> map = new HashMap<>();
            map.put("app_personal_label", SharedPreferencesManager.getInstance(getMContext()).getAppPersonalLabel());
            currentclassCheckPresenter.currentclassCheck(map, getMContext());
        }
        if (message.getMsg().equals("uptask") || message.getMsg().equals("switch")) {
            show();
            Map<String, String> map = new HashMap<>();
            map.put("app_personal_label", SharedPreferencesManager.getInstance(getMContext()).getAppPersonalLabel());
            getHomeWorkCheckPresenter.gethomeworkCheck(map, getMContext());
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with the guarded register in setUpView, so this fragment gets no more events once
        // destroyed.
        EventBus.getDefault().unregister(this);
    }
}
