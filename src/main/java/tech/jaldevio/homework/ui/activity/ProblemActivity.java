/*
 * Lists frequently asked questions in a vertical XRecyclerView. initView sets up the list with
 * pull-to-refresh and load-more both turned off. initData then attaches a ProblemAdapter and gives
 * it a one-item list built from the problem_question string resource. The activity registers no
 * listeners and handles no clicks of its own.
 */
package tech.jaldevio.homework.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import java.util.Collections;

import tech.jaldevio.homework.R;
import tech.jaldevio.homework.component.xrecyclerview.XRecyclerView;
import tech.jaldevio.homework.ui.adapter.ProblemAdapter;

/**
 * Frequently asked questions: rows that open to show their answer (problem_item).
 */
public class ProblemActivity extends BaseActivity {

    @BindView(R.id.xrl_problem)
    XRecyclerView mXrlProblem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_problem);
    }

    @Override
    protected void initView() {
        setTitle2(0, "常见问题");
        mXrlProblem.setLayoutManager(new LinearLayoutManager(this));
        mXrlProblem.setPullRefreshEnabled(false);
        mXrlProblem.setLoadingMoreEnabled(false);
    }

    @Override
    protected void initData() {
        ProblemAdapter adapter = new ProblemAdapter(mContext);
        mXrlProblem.setAdapter(adapter);
        // Collections.singletonList gives an immutable one-element list, so the adapter receives
        // exactly one entry, and the whole question text comes from that string resource.
        adapter.setData(Collections.singletonList(getString(R.string.problem_question)));
    }

    @Override
    protected void initListener() {
    }

    @Override
    public void onClick(View v) {
    }
}
