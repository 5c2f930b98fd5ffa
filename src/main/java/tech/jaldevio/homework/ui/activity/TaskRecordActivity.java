/*
 * Shows a paged list of task records in an XRecyclerView and fetches each page through
 * TaskRecordCheckPresenter, sending the start offset, the page size and the stored personal label.
 * Before each request, the loading listener sets start and mIsRefresh. The presenter's single
 * callback reads mIsRefresh to decide which spinner to stop and whether to replace or append the
 * adapter's rows. An empty page, or one shorter than rows, switches further loading off. The
 * listener's requests use the presenter that initData creates, so they depend on initData having
 * run.
 */
package tech.jaldevio.homework.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tech.jaldevio.homework.R;
import tech.jaldevio.homework.ben.TaskRecordBen;
import tech.jaldevio.homework.component.xrecyclerview.XRecyclerView;
import tech.jaldevio.homework.manager.SharedPreferencesManager;
import tech.jaldevio.homework.presenter.TaskRecordCheckPresenter;
import tech.jaldevio.homework.ui.adapter.TaskRecordAdapter;
import tech.jaldevio.homework.utils.EmptyUtils;
import tech.jaldevio.homework.view.IApiView;

//作业记录
public class TaskRecordActivity extends BaseActivity {
    /**
     * Filled by the generated TaskRecordActivity_ViewBinding from R.id.task_record_xrl, and set to
     * null again on unbind.
     */
    @BindView(R.id.task_record_xrl)
    XRecyclerView mTaskRecordXrl;
    private TaskRecordAdapter taskRecordAdapter;
    /**
     * Offset of the first record asked for by the latest request. Refresh resets it to 0 and each
     * load-more adds rows, so the third page asks for start 40 with rows 20.
     */
    private int start = 0;//起始：0
    /**
     * Page size sent to the server; a shorter page in onRequestSuccess means there is no more.
     */
    private int rows = 20;//长度
    /**
     * Read by the shared callback when the response arrives, so it must be set before each request
     * is sent. It is still false for the first request made in initData.
     */
    private boolean mIsRefresh = false;//true为下拉刷新，false为加载更多
    private TaskRecordCheckPresenter taskRecordCheckPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_taskrecord);
    }

    @Override
    protected void initView() {
        setTitle2(0, "学习记录");
        taskRecordAdapter = new TaskRecordAdapter(mContext);
        mTaskRecordXrl.setLayoutManager(new LinearLayoutManager(this));
        mTaskRecordXrl.setRefreshProgressStyle(1);
        mTaskRecordXrl.setLoadingMoreProgressStyle(1);
        mTaskRecordXrl.setAdapter(taskRecordAdapter);
        mTaskRecordXrl.refresh();
    }

    @Override
    protected void initData() {
        // One callback serves both refresh and load-more responses, and it tells them apart only
        // by the current value of mIsRefresh.
        taskRecordCheckPresenter = new TaskRecordCheckPresenter(new IApiView<List<TaskRecordBen>>() {
            @Override
            public void onRequestFail(String msg) {
                // Stops whichever spinner the request started, so the list does not stay in a
                // loading state after a failure.
                if (mIsRefresh) {
                    mTaskRecordXrl.refreshComplete();
                } else {
                    mTaskRecordXrl.loadMoreComplete();
                    // The page was not loaded, so the next load-more asks for it again.
                    start -= rows;
                }
                waitingDialogDismiss();
                showToast(msg);
            }

            @Override
            public void onRequestSuccess(List<TaskRecordBen> o) {
                //更新数据回调
                if (mIsRefresh) {
                    mTaskRecordXrl.refreshComplete();
                    // A null or empty page, or one with fewer than rows records, marks the end of
                    // the list. For example, 12 records with rows 20 sets no-more, while exactly
                    // 20 leaves loading on.
                    if (!EmptyUtils.isEmpty(o)) {
                        if (o.size() < rows) {
                            mTaskRecordXrl.setNoMore(true);
                        }
                    } else {
                        mTaskRecordXrl.setNoMore(true);
                    }
                } else {
                    // Applies the same end-of-list test as the refresh branch; only the spinner
                    // that is stopped differs.
                    mTaskRecordXrl.loadMoreComplete();
                    if (!EmptyUtils.isEmpty(o)) {
                        if (o.size() < rows) {
                            mTaskRecordXrl.setNoMore(true);
                        }
                    } else {
                        mTaskRecordXrl.setNoMore(true);
                    }
                }
                // An empty load-more leaves the adapter untouched; an empty refresh clears it.
                if (!EmptyUtils.isEmpty(o)) {
                    if (mIsRefresh) {
                        // Refresh replaces the rows, so the list restarts from the first page.
                        taskRecordAdapter.setData(o);
                    } else {
                        // Load-more appends, so earlier pages stay above the new one.
                        taskRecordAdapter.add(o);
                    }
                } else if (mIsRefresh) {
                    // The adapter gets a new empty list, so old records disappear after an empty
                    // refresh.
                    taskRecordAdapter.setData(new ArrayList<>());
                }
                waitingDialogDismiss();//关闭等待框
            }
        });
        // The dialog opened here is closed in both the success and the failure callback.
        waitingDialogShow();//显示等待框
        Map<String, String> map = new HashMap<>();
        map.put("app_personal_label", SharedPreferencesManager.getInstance(mContext).getAppPersonalLabel());
        map.put("start", start + "");
        map.put("rows", rows + "");
        // mIsRefresh is still false here, so this first response goes through the load-more branch
        // and its records are handed to the adapter's add.
        taskRecordCheckPresenter.taskRecordClassCheck(map, mContext);
    }

    @Override
    protected void initListener() {
        mTaskRecordXrl.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Resetting to 0 restarts paging from the first record.
                start = 0;
                mIsRefresh = true;
                //下拉刷新重新获取服务器数据
                Map<String, String> map = new HashMap<>();
                map.put("app_personal_label", SharedPreferencesManager.getInstance(mContext).getAppPersonalLabel());
                map.put("start", start + "");
                map.put("rows", rows + "");
                taskRecordCheckPresenter.taskRecordClassCheck(map, mContext);
            }

            @Override
            public void onLoadMore() {
                // Advances before the request is sent; onRequestFail subtracts rows again, so a
                // failed page is requested once more.
                start += rows;
                mIsRefresh = false;
                //加载更多获取下一页
                Map<String, String> map = new HashMap<>();
                map.put("app_personal_label", SharedPreferencesManager.getInstance(mContext).getAppPersonalLabel());
                map.put("start", start + "");
                map.put("rows", rows + "");
                taskRecordCheckPresenter.taskRecordClassCheck(map, mContext);
            }
        });
    }

    /**
     * Empty, so any click routed to this handler does nothing.
     */
    @Override
    public void onClick(View v) {
    }
}
