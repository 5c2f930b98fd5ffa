/*
 * Lists homework items in a RecyclerView, using one of three row layouts chosen from each item's
 * homework type: listen, speak, or anything else, which gets the dictation layout. getItemViewType
 * turns the type string into 1, 2 or 3, and onCreateViewHolder inflates the matching layout and
 * holder. onBindViewHolder then picks its branch by holder class, so these three mappings must
 * stay in step. Each branch fills name, deadline and image, picks an unfinished or finished
 * background from the finish code, and wires buttons that start an activity with the item's label.
 * setData, add and update replace or extend the shared mData list and redraw every row.
 */
package tech.jaldevio.homework.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.List;

import tech.jaldevio.homework.R;
import tech.jaldevio.homework.ben.HomeworkBen;
import tech.jaldevio.homework.ui.activity.BaseActivity;
import tech.jaldevio.homework.ui.activity.DictationActivity;
import tech.jaldevio.homework.ui.activity.HearingActivity;
import tech.jaldevio.homework.ui.activity.SayActivity;
import tech.jaldevio.homework.utils.EmptyUtils;
import tech.jaldevio.homework.utils.GlideApp;
import tech.jaldevio.homework.utils.GlideRoundTransform;

public class HomeWorkAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used for inflating, loading images, reading drawables and starting activities; the dictation
     * branch also casts it to BaseActivity, so the adapter must be built with that kind of
     * activity or binding a dictation row throws ClassCastException.
     */
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    /**
     * Starts as an empty list so add works before any setData; after setData or update it is the
     * caller's own list, and add then appends into that same list.
     */
    private List<HomeworkBen> mData = new ArrayList<>();

    public HomeWorkAdapter(Context context) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    /**
     * Swaps in the list by reference and rebinds every row; a null list shows zero rows through
     * getItemCount, but a later add would then throw NullPointerException.
     */
    public void setData(List<HomeworkBen> data) {
        mData = data;
        notifyDataSetChanged();
    }

    /**
     * Appends after the existing rows and rebinds the whole list rather than only the inserted
     * range.
     */
    public void add(List<HomeworkBen> data) {
        mData.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Same effect as setData: the list is taken by reference and every row is rebound.
     */
    public void update(List<HomeworkBen> data) {
        mData = data;
        notifyDataSetChanged();
    }

    /**
     * Only the exact strings "listen" and "speak" give 1 and 2; any other value, including an
     * empty string, falls to 3, and a null type throws NullPointerException.
     */
    @Override
    public int getItemViewType(int position) {
        if (mData.get(position).getHomework_type().equals("listen")) {
            return 1;
        } else if (mData.get(position).getHomework_type().equals("speak")) {
            return 2;
        } else {
            return 3;
        }
    }

    /**
     * viewType comes from getItemViewType; 1 builds a listen holder, 2 a speak holder, and any
     * other value a dictation holder.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            View view = mLayoutInflater.inflate(R.layout.homework_listen_item, parent, false);
            return new ViewHolderL(view);
        } else if (viewType == 2) {
            View view = mLayoutInflater.inflate(R.layout.homework_speak_item, parent, false);
            return new ViewHolderS(view);
        } else {
            View view = mLayoutInflater.inflate(R.layout.homework_dictation_item, parent, false);
            return new ViewHolderD(view);
        }
    }

    /**
     * The branch is chosen by the holder's class, which onCreateViewHolder fixed from the view
     * type. Each branch sets the views it uses, including visibility and background, so a recycled
     * holder keeps nothing from the row it showed before. Click listeners are replaced on every
     * bind and capture this row's item.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final HomeworkBen homeworkBen = mData.get(position);
        if (holder instanceof ViewHolderL) {
            final ViewHolderL viewHolder = (ViewHolderL) holder;
            // An empty name shows as blank text, and an empty deadline leaves only the label
            // prefix with no date after it.
            viewHolder.mTvHwListenName.setText(EmptyUtils.isEmpty(homeworkBen.getHomework_name()) ? "" : homeworkBen.getHomework_name());
            viewHolder.mTvHwListenTime.setText(EmptyUtils.isEmpty(homeworkBen.getFinishtime()) ? "截止日期：" : "截止日期：" + homeworkBen.getFinishtime());
            //进度条
            final int max = Integer.valueOf(EmptyUtils.isEmpty(homeworkBen.getListen_times()) ? "0" : homeworkBen.getListen_times());
            // Both counts come from strings with empty treated as "0": listen_times "5" and
            // record_times "2" give a bar with max 5, progress 2 and the text 2/5. A non-numeric
            // string throws NumberFormatException during binding.
            final int pr = Integer.valueOf(EmptyUtils.isEmpty(homeworkBen.getRecord_times()) ? "0" : homeworkBen.getRecord_times());
            viewHolder.mMpHwListen.setProgressColor(Color.parseColor("#3E941D"));
            viewHolder.mMpHwListen.setProgressBackgroundColor(Color.parseColor("#B28B3C"));

            viewHolder.mMpHwListen.setMax(max);
            viewHolder.mMpHwListen.setProgress(pr);

            viewHolder.mTvHwListenNumber.setText("已听：" + pr + "/" + max);

            //圆角图片
            GlideApp.with(mContext).load(homeworkBen.getSrc()).dontAnimate()
                    .transform(new GlideRoundTransform(mContext, 2)).into(viewHolder.mImHwListen);
            // Finish code "0" shows the target count built from max with the unfinished
            // background; any other code shows the finished text and background.
            if (homeworkBen.getHomework_finish().equals("0")) {
                viewHolder.mTvHwListenToal.setText("听" + max + "遍");
                viewHolder.mLlHwItem.setBackground(mContext.getResources().getDrawable(R.drawable.homework_item_n_bg));
            } else {
                viewHolder.mTvHwListenToal.setText("已完成");
                viewHolder.mLlHwItem.setBackground(mContext.getResources().getDrawable(R.drawable.homework_item_y_bg));
            }

            // pr is fixed when the row is bound and sent as a string extra with the label and
            // name, so the activity receives the count as it was at the last bind.
            viewHolder.mBtnHwListenPay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, HearingActivity.class);
                    intent.putExtra("label", homeworkBen.getHomework_label());
                    intent.putExtra("name", homeworkBen.getHomework_name());
                    intent.putExtra("pr", "" + pr);
                    mContext.startActivity(intent);
                }
            });
        } else if (holder instanceof ViewHolderS) {
            // Speak rows have no progress bar; what they show is decided by the finish code below.
            ViewHolderS viewHolder = (ViewHolderS) holder;
            viewHolder.mTvHwSpeakName.setText(EmptyUtils.isEmpty(homeworkBen.getHomework_name()) ? "" : homeworkBen.getHomework_name());
            viewHolder.mTvHwSpeakTime.setText(EmptyUtils.isEmpty(homeworkBen.getFinishtime()) ? "截止日期：" : "截止日期：" + homeworkBen.getFinishtime());

            //圆角图片
            GlideApp.with(mContext).load(homeworkBen.getSrc()).dontAnimate()
                    .transform(new GlideRoundTransform(mContext, 2)).into(viewHolder.mImHwSpeak);
            // Finish codes show exactly one of the three buttons: "0" shows the homework button,
            // "2" the study button and "3" the video button. Each sets its own type label. Any
            // other value gets the finished background, no label and no button.
            if (homeworkBen.getHomework_finish().equals("0")) {
                viewHolder.mTvHwSpeakType.setVisibility(View.VISIBLE);
                viewHolder.mTvHwSpeakType.setText("作业");
                viewHolder.mLlHwSpeakItem.setBackground(mContext.getResources().getDrawable(R.drawable.homework_item_n_bg));
                viewHolder.mBtnHwSpeakLyy.setVisibility(View.VISIBLE);
                viewHolder.mBtnHwSpeakLx.setVisibility(View.GONE);
                viewHolder.mBtnHwSpeakVideo.setVisibility(View.GONE);
            } else if (homeworkBen.getHomework_finish().equals("2")) {
                viewHolder.mTvHwSpeakType.setVisibility(View.VISIBLE);
                viewHolder.mTvHwSpeakType.setText("学习");
                viewHolder.mBtnHwSpeakLyy.setVisibility(View.GONE);
                viewHolder.mBtnHwSpeakLx.setVisibility(View.VISIBLE);
                viewHolder.mBtnHwSpeakVideo.setVisibility(View.GONE);
                viewHolder.mLlHwSpeakItem.setBackground(mContext.getResources().getDrawable(R.drawable.homework_item_n_bg));
            } else if (homeworkBen.getHomework_finish().equals("3")) {
                viewHolder.mTvHwSpeakType.setVisibility(View.VISIBLE);
                viewHolder.mTvHwSpeakType.setText("视频");
                viewHolder.mBtnHwSpeakLyy.setVisibility(View.GONE);
                viewHolder.mBtnHwSpeakLx.setVisibility(View.GONE);
                viewHolder.mBtnHwSpeakVideo.setVisibility(View.VISIBLE);
                viewHolder.mLlHwSpeakItem.setBackground(mContext.getResources().getDrawable(R.drawable.homework_item_n_bg));
            } else {
                viewHolder.mTvHwSpeakType.setVisibility(View.VISIBLE);
                viewHolder.mTvHwSpeakType.setText("");
                viewHolder.mBtnHwSpeakLyy.setVisibility(View.GONE);
                viewHolder.mBtnHwSpeakLx.setVisibility(View.GONE);
                viewHolder.mBtnHwSpeakVideo.setVisibility(View.GONE);
                viewHolder.mLlHwSpeakItem.setBackground(mContext.getResources().getDrawable(R.drawable.homework_item_y_bg));
            }

            // All three buttons start SayActivity with only the label extra, so they differ only
            // in which one the finish code made visible.
            viewHolder.mBtnHwSpeakLyy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, SayActivity.class);
                    intent.putExtra("label", homeworkBen.getHomework_label());
                    mContext.startActivity(intent);
                }
            });
            viewHolder.mBtnHwSpeakLx.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, SayActivity.class);
                    intent.putExtra("label", homeworkBen.getHomework_label());
                    mContext.startActivity(intent);
                }
            });
            viewHolder.mBtnHwSpeakVideo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, SayActivity.class);
                    intent.putExtra("label", homeworkBen.getHomework_label());
                    mContext.startActivity(intent);
                }
            });
        } else {
            // Dictation rows show an over label instead of a progress count.
            ViewHolderD viewHolder = (ViewHolderD) holder;
            viewHolder.mTvHwDictationName.setText(EmptyUtils.isEmpty(homeworkBen.getHomework_name()) ? "" : homeworkBen.getHomework_name());
            viewHolder.mTvHwDictationTime.setText(EmptyUtils.isEmpty(homeworkBen.getFinishtime()) ? "截止日期：" : "截止日期：" + homeworkBen.getFinishtime());

            ((BaseActivity) mContext).setImage(R.mipmap.english_dictation, homeworkBen.getSrc(), viewHolder.mImHwDictation);
            // The image was passed to the activity's setImage with a mipmap resource, the source
            // and the target view. Finish code "0" hides the over label with the unfinished
            // background; any other code shows it with the finished background.
            if (homeworkBen.getHomework_finish().equals("0")) {
                viewHolder.mTvHwDictationOver.setVisibility(View.GONE);
                viewHolder.mLlHwDictationItem.setBackground(mContext.getResources().getDrawable(R.drawable.homework_item_n_bg));
            } else {
                viewHolder.mTvHwDictationOver.setVisibility(View.VISIBLE);
                viewHolder.mLlHwDictationItem.setBackground(mContext.getResources().getDrawable(R.drawable.homework_item_y_bg));
            }

            // Only this button is wired for dictation rows; it starts DictationActivity with the
            // item's label.
            viewHolder.mBtnHwDictationEasy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, DictationActivity.class);
                    intent.putExtra("label", homeworkBen.getHomework_label());
                    mContext.startActivity(intent);
                }
            });
        }
    }

    /**
     * A null list counts as zero rows.
     */
    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    /**
     * Holder for the dictation layout; views are looked up once here so each bind only sets
     * values.
     */
    public class ViewHolderD extends RecyclerView.ViewHolder {
        TextView mTvHwDictationName;
        TextView mTvHwDictationTime;
        Button mBtnHwDictationEasy;
        ImageView mImHwDictation;
        TextView mTvHwDictationOver;
        AutoRelativeLayout mLlHwDictationItem;

        public ViewHolderD(View itemView) {
            super(itemView);
            mTvHwDictationName = itemView.findViewById(R.id.tv_hw_dictation_name);
            mTvHwDictationTime = itemView.findViewById(R.id.tv_hw_dictation_time);
            mBtnHwDictationEasy = itemView.findViewById(R.id.btn_hw_dictation_easy);
            mImHwDictation = itemView.findViewById(R.id.im_hw_dictation);
            mTvHwDictationOver = itemView.findViewById(R.id.tv_hw_dictation_over);
            mLlHwDictationItem = itemView.findViewById(R.id.ll_hw_dictation_item);
        }
    }

    /**
     * Holder for the listen layout, including the round-corner progress bar that the bind step
     * scales from the listen and record counts.
     */
    public class ViewHolderL extends RecyclerView.ViewHolder {
        TextView mTvHwListenName;
        TextView mTvHwListenTime;
        RoundCornerProgressBar mMpHwListen;
        TextView mTvHwListenNumber;
        TextView mTvHwListenToal;
        Button mBtnHwListenPay;
        AutoRelativeLayout mLlHwItem;
        ImageView mImHwListen;

        public ViewHolderL(View itemView) {
            super(itemView);
            mTvHwListenName = itemView.findViewById(R.id.tv_hw_listen_name);
            mTvHwListenTime = itemView.findViewById(R.id.tv_hw_listen_time);
            mMpHwListen = itemView.findViewById(R.id.mp_hw_listen);
            mTvHwListenNumber = itemView.findViewById(R.id.tv_hw_listen_number);
            mTvHwListenToal = itemView.findViewById(R.id.tv_hw_listen_toal);
            mBtnHwListenPay = itemView.findViewById(R.id.btn_hw_listen_pay);
            mLlHwItem = itemView.findViewById(R.id.ll_hw_item);
            mImHwListen = itemView.findViewById(R.id.im_hw_listen);
        }
    }

    /**
     * Holder for the speak layout with its three buttons, whose visibility the bind step switches
     * by finish code.
     */
    public class ViewHolderS extends RecyclerView.ViewHolder {
        TextView mTvHwSpeakName;
        TextView mTvHwSpeakTime;
        TextView mTvHwSpeakType;
        AutoRelativeLayout mLlHwSpeakItem;
        Button mBtnHwSpeakLyy;
        Button mBtnHwSpeakLx;
        Button mBtnHwSpeakVideo;
        ImageView mImHwSpeak;

        public ViewHolderS(View itemView) {
            super(itemView);
            mTvHwSpeakName = itemView.findViewById(R.id.tv_hw_speak_name);
            mTvHwSpeakTime = itemView.findViewById(R.id.tv_hw_speak_time);
            mTvHwSpeakType = itemView.findViewById(R.id.tv_hw_speak_type);
            mLlHwSpeakItem = itemView.findViewById(R.id.ll_hw_speak_item);
            mBtnHwSpeakLyy = itemView.findViewById(R.id.btn_hw_speak_lyy);
            mBtnHwSpeakLx = itemView.findViewById(R.id.btn_hw_speak_lx);
            mBtnHwSpeakVideo = itemView.findViewById(R.id.btn_hw_speak_video);
            mImHwSpeak = itemView.findViewById(R.id.im_hw_speak);
        }
    }
}
