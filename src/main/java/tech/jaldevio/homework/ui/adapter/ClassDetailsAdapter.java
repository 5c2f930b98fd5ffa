/*
 * Renders class detail entries, one row each, showing the institution name, teacher name, class
 * account and class password. setData and update both replace the list and add appends to it. Each
 * of them calls notifyDataSetChanged, so every row is bound again. Missing values appear as blank
 * text or as the bare label.
 */
package tech.jaldevio.homework.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import tech.jaldevio.homework.R;
import tech.jaldevio.homework.ben.ClassDetailsBen;
import tech.jaldevio.homework.utils.EmptyUtils;

//班级详情
public class ClassDetailsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private List<ClassDetailsBen> mData = new ArrayList<>();
    private LayoutInflater mLayoutInflater;

    public ClassDetailsAdapter(Context context) {
        this.mContext = context;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    public void setData(List<ClassDetailsBen> data) {
        // Stores the caller's list object itself, so a later add appends into that same list.
        this.mData = data;
        notifyDataSetChanged();
    }

    public void add(List<ClassDetailsBen> data) {
        // Appends to whatever list was set last, so adds build up: two adds of 20 entries give 40
        // rows.
        mData.addAll(data);
        notifyDataSetChanged();
    }

    public void update(List<ClassDetailsBen> data) {
        this.mData = data;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.class_details_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        ClassDetailsBen classDetailsBen = mData.get(position);
        // Every text view is set on each bind, even when a value is empty, so a reused row never
        // keeps the previous entry's text.
        viewHolder.mTvCdiInstitutionName.setText(EmptyUtils.isEmpty(classDetailsBen.getInstitution_name()) ? "" : classDetailsBen.getInstitution_name());//机构名称
        viewHolder.mTvCdiTeacherName.setText(EmptyUtils.isEmpty(classDetailsBen.getTeacher_name()) ? "" : classDetailsBen.getTeacher_name());//老师名字
        // The label is always written, and the account value is appended only when it is present;
        // the same rule applies to the password on the next line.
        viewHolder.mTvCdiGroupAccount.setText(EmptyUtils.isEmpty(classDetailsBen.getGroup_account()) ? "班级账号：" : "班级账号：" + classDetailsBen.getGroup_account());//班级账号
        viewHolder.mTvCdiGroupPassword.setText(EmptyUtils.isEmpty(classDetailsBen.getGroup_password()) ? "班级密码：" : "班级密码：" + classDetailsBen.getGroup_password());//班级密码
    }

    @Override
    public int getItemCount() {
        // A null list passed to setData or update counts as zero rows.
        return mData == null ? 0 : mData.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView mTvCdiInstitutionName;
        TextView mTvCdiTeacherName;
        TextView mTvCdiGroupAccount;
        TextView mTvCdiGroupPassword;

        /**
         * Looks up the four text views once per holder, so binding a row does not search its view
         * tree again.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            mTvCdiInstitutionName = itemView.findViewById(R.id.tv_cdi_institution_name);
            mTvCdiTeacherName = itemView.findViewById(R.id.tv_cdi_teacher_name);
            mTvCdiGroupAccount = itemView.findViewById(R.id.tv_cdi_group_account);
            mTvCdiGroupPassword = itemView.findViewById(R.id.tv_cdi_group_password);
        }
    }
}
