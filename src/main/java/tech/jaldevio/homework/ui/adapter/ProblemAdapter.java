/*
 * Expands and collapses list rows on tap, keeping each row's state in a flag list parallel to the
 * string data. setData and update rebuild the flags as all collapsed, and add appends collapsed
 * flags for the new items only. onBindViewHolder reads the flag for its position, and its click
 * listener flips it while rotating the arrow image and toggling the content panel.
 */
package tech.jaldevio.homework.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.List;

import tech.jaldevio.homework.R;

/**
 * Shows a list of expandable rows. The flag list mCollapsed keeps one entry per row position: true
 * means collapsed, false means expanded.
 */
public class ProblemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    /**
     * After setData or update this is the caller's own list, so add appends into that list.
     */
    private List<String> mData = new ArrayList<>();
    private List<Boolean> mCollapsed = new ArrayList<>();

    public ProblemAdapter(Context context) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    /**
     * Adds one collapsed flag per item, so mCollapsed.get(position) has an entry for every row.
     */
    public void setData(List<String> data) {
        mData = data;
        mCollapsed.clear();
        for (int i = 0; i < mData.size(); i++) {
            mCollapsed.add(true);
        }
        notifyDataSetChanged();
    }

    /**
     * Adds one collapsed flag per new item so both lists keep equal length; existing rows keep
     * their expanded or collapsed state.
     */
    public void add(List<String> data) {
        mData.addAll(data);
        for (int i = 0; i < data.size(); i++) {
            mCollapsed.add(true);
        }
        notifyDataSetChanged();
    }

    /**
     * Identical to setData: every row is reset to collapsed.
     */
    public void update(List<String> data) {
        mData = data;
        mCollapsed.clear();
        for (int i = 0; i < mData.size(); i++) {
            mCollapsed.add(true);
        }
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.problem_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        // A reused holder shows this row's own state.
        viewHolder.mImProblemItem.setRotation(mCollapsed.get(position) ? 0 : -90);
        viewHolder.mAllProblemItemContent.setVisibility(mCollapsed.get(position) ? View.GONE : View.VISIBLE);

        // The listener keeps the position from bind time, which stays valid because every change
        // to the data rebinds all rows. The pivot is put at the image centre before rotating, so
        // -90 turns it in place; the flag is updated first on expand and last on collapse, and
        // either way view and flag end up matching.
        viewHolder.mArlProblemItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mCollapsed.get(position)) {
                    mCollapsed.set(position, false);
                    viewHolder.mImProblemItem.setPivotX(viewHolder.mImProblemItem.getWidth() / 2);
                    viewHolder.mImProblemItem.setPivotY(viewHolder.mImProblemItem.getHeight() / 2);
                    viewHolder.mImProblemItem.setRotation(-90);
                    viewHolder.mAllProblemItemContent.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.mImProblemItem.setPivotX(viewHolder.mImProblemItem.getWidth() / 2);
                    viewHolder.mImProblemItem.setPivotY(viewHolder.mImProblemItem.getHeight() / 2);
                    viewHolder.mImProblemItem.setRotation(0);
                    viewHolder.mAllProblemItemContent.setVisibility(View.GONE);
                    mCollapsed.set(position, true);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return mData == null ? 0 : mData.size();
    }

    /**
     * Holds the clickable header, the content panel shown while expanded and the arrow image that
     * rotates with it.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        AutoRelativeLayout mArlProblemItem;
        AutoLinearLayout mAllProblemItemContent;
        ImageView mImProblemItem;

        public ViewHolder(View itemView) {
            super(itemView);
            mArlProblemItem = itemView.findViewById(R.id.arl_problem_item);
            mAllProblemItemContent = itemView.findViewById(R.id.all_problem_item_content);
            mImProblemItem = itemView.findViewById(R.id.im_problem_item);
        }
    }
}
