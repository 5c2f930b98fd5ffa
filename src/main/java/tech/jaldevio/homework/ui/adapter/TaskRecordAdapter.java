/*
 * Lists homework records in a RecyclerView, one row per TaskRecordBen, each with an icon and
 * status text chosen by the record's homework type and finish code, plus its name and date range.
 * setData or update replaces the list and add extends it, each followed by notifyDataSetChanged so
 * every row rebinds. A speak record whose finish code is neither "0" nor "2" gets a click on its
 * status text that opens WebViewShareActivity with a ShareWxBean built from the record's share
 * info.
 */
package tech.jaldevio.homework.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import tech.jaldevio.homework.R;
import tech.jaldevio.homework.ben.ShareWxBean;
import tech.jaldevio.homework.ben.TaskRecordBen;
import tech.jaldevio.homework.ui.activity.WebViewShareActivity;
import tech.jaldevio.homework.utils.EmptyUtils;

public class TaskRecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>  {
    private LayoutInflater mLayoutInflater;
    private Context mContext;
    /**
     * Starts as an empty list so add works before any setData; setData and update keep the list
     * object passed in, so a later add appends to that caller's list.
     */
    private List<TaskRecordBen> mData= new ArrayList<>();

    public TaskRecordAdapter(Context context) {
        this.mContext = context;
        this.mLayoutInflater = LayoutInflater.from(mContext);
    }

    /**
     * Same effect as update: swaps in the new list and redraws all rows.
     */
    public void setData(List<TaskRecordBen> mData){
        this.mData = mData;
        notifyDataSetChanged();
    }

    /**
     * Appends to whichever list is current and redraws all rows, not only the inserted range.
     */
    public void add(List<TaskRecordBen> mData){
        this.mData.addAll(mData);
        notifyDataSetChanged();
    }

    public void update(List<TaskRecordBen> mData){
        this.mData = mData;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.taskrecord_item,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        final TaskRecordBen taskRecordBen = mData.get(position);
        // Only a finished speak row opens the share page; a reused holder drops the last row's.
        viewHolder.mTvTaskRecordType.setOnClickListener(null);
        // Listen rows show "record/listen" counts inside the task_record_text string, rendered
        // through Html.fromHtml; an empty count shows as "0", so record_times "3" with no
        // listen_times gives "3/0".
        if(taskRecordBen.getHomework_type().equals("listen")){
            viewHolder.mImTaskRecord.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.im_hearing_item));
            // Finish code "0" is unfinished and shown red; any other code counts as finished and
            // is shown dark grey.
            if(taskRecordBen.getHomework_finish().equals("0")){
                viewHolder.mTvTaskRecordType.setText(Html.fromHtml(mContext.getResources().getString(R.string.task_record_text,"未完成",(EmptyUtils.isEmpty(taskRecordBen.getRecord_times())?"0":taskRecordBen.getRecord_times()) + "/" + (EmptyUtils.isEmpty(taskRecordBen.getListen_times())?"0":taskRecordBen.getListen_times()))));
                viewHolder.mTvTaskRecordType.setTextColor(Color.parseColor("#ff0000"));
            }else {
                viewHolder.mTvTaskRecordType.setTextColor(Color.parseColor("#333333"));
                viewHolder.mTvTaskRecordType.setText(Html.fromHtml(mContext.getResources().getString(R.string.task_record_text,"已完成",(EmptyUtils.isEmpty(taskRecordBen.getRecord_times())?"0":taskRecordBen.getRecord_times()) + "/" + (EmptyUtils.isEmpty(taskRecordBen.getListen_times())?"0":taskRecordBen.getListen_times()))));
            }
        }else if(taskRecordBen.getHomework_type().equals("speak")){
            viewHolder.mImTaskRecord.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.im_record_item));
            // Speak rows have three states: "0" unfinished in red, "2" a grey study label with no
            // click, and any other code finished in green with the score, so score "85" reads
            // 已完成85分 and an empty score leaves only 分 after the label.
            if(taskRecordBen.getHomework_finish().equals("0")){

                viewHolder.mTvTaskRecordType.setText("未完成");
                viewHolder.mTvTaskRecordType.setTextColor(Color.parseColor("#ff0000"));
            }else if (taskRecordBen.getHomework_finish().equals("2")) {
                viewHolder.mTvTaskRecordType.setText("学习");
                viewHolder.mTvTaskRecordType.setTextColor(Color.parseColor("#333333"));
            }else {
                viewHolder.mTvTaskRecordType.setText("已完成"+(EmptyUtils.isEmpty(taskRecordBen.getScore())?"分":taskRecordBen.getScore()+"分"));
                viewHolder.mTvTaskRecordType.setTextColor(Color.parseColor("#5ED691"));
               viewHolder.mTvTaskRecordType.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The share fields are copied from getShare_info into a ShareWxBean that
                        // travels under the extra key "shareWxBean".
                        Intent intent = new Intent(mContext, WebViewShareActivity.class);
                        ShareWxBean shareWxBean = new ShareWxBean();
                        shareWxBean.setTitle(taskRecordBen.getShare_info().getTitle());
                        shareWxBean.setUrl(taskRecordBen.getShare_info().getUrl());
                        shareWxBean.setDesc(taskRecordBen.getShare_info().getDesc());
                        shareWxBean.setImg_url(taskRecordBen.getShare_info().getImg_url());
                        intent.putExtra("shareWxBean",shareWxBean);
                        mContext.startActivity(intent);
                    }
                });

            }
        }else {
            // Any type other than listen or speak takes this branch, which has only two states.
            viewHolder.mImTaskRecord.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.im_dictation_item));
            if(taskRecordBen.getHomework_finish().equals("0")){
                viewHolder.mTvTaskRecordType.setText("未完成");
                viewHolder.mTvTaskRecordType.setTextColor(Color.parseColor("#ff0000"));
            }else {
                viewHolder.mTvTaskRecordType.setTextColor(Color.parseColor("#333333"));
                viewHolder.mTvTaskRecordType.setText("已听写");
            }
        }

        // A missing name shows as an empty string, so a reused holder never keeps the previous
        // row's name.
        viewHolder.mTvTaskRecordName.setText(EmptyUtils.isEmpty(taskRecordBen.getHomework_name())?"":taskRecordBen.getHomework_name());
        // Both labels always appear and each date is appended only when present, so a record with
        // neither date shows just the two labels joined by ～.
        String stime = EmptyUtils.isEmpty(taskRecordBen.getStart_time())?"作业日期":"作业日期"+taskRecordBen.getStart_time();
        String etime = EmptyUtils.isEmpty(taskRecordBen.getFinish_time())?"截止日期":"截止日期"+taskRecordBen.getFinish_time();
        viewHolder.mTvTaskRecordTime.setText(stime + "～" + etime);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mData == null ? 0 : mData.size();
    }


    /**
     * Looks up the row's four views once when the row is inflated, so binding does not search the
     * view tree again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mImTaskRecord;
        TextView mTvTaskRecordName;
        TextView mTvTaskRecordTime;
        TextView mTvTaskRecordType;
        public ViewHolder(View itemView) {
            super(itemView);
            mImTaskRecord = itemView.findViewById(R.id.im_task_record);
            mTvTaskRecordName = itemView.findViewById(R.id.tv_task_record_name);
            mTvTaskRecordTime = itemView.findViewById(R.id.tv_task_record_time);
            mTvTaskRecordType = itemView.findViewById(R.id.tv_task_record_type);
        }
    }
}
