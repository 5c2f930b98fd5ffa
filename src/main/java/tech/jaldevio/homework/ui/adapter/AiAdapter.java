/*
 * Lists mechanism items as logo images and highlights one selected row by showing its aif_view,
 * which stays hidden in every other row. setData replaces the list and the selection together,
 * while add appends and update replaces the list without changing the selection. Each change
 * redraws every row through notifyDataSetChanged.
 */
package tech.jaldevio.homework.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import tech.jaldevio.homework.R;
import tech.jaldevio.homework.ben.AiMechanismBen;
import tech.jaldevio.homework.utils.GlideApp;

/**
 * Shows one logo per item and marks the item at the selected position with aif_view.
 */
public class AiAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private List<AiMechanismBen.Mechanism> mData = new ArrayList<>();
    private LayoutInflater mLayoutInflater;
    /**
     * Index of the highlighted row. It starts at 0, so the first row is marked until setData runs,
     * and a value outside 0 to size minus 1 highlights no row.
     */
    private int mSelectedPosition;

    public AiAdapter(Context context) {
        this.mContext = context;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    public void setData(List<AiMechanismBen.Mechanism> data, int selectedPosition) {
        // Stores the caller's list object itself, so a later add appends into that same list.
        this.mData = data;
        this.mSelectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    public void add(List<AiMechanismBen.Mechanism> data) {
        mData.addAll(data);
        notifyDataSetChanged();
    }

    public void update(List<AiMechanismBen.Mechanism> data) {
        this.mData = data;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.fragment_ai_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AiAdapter.ViewHolder viewHolder = (AiAdapter.ViewHolder) holder;
        // Both branches set the visibility because holders are reused; otherwise a recycled holder
        // that was marked once would stay marked.
        if (mSelectedPosition == position) {
            viewHolder.aif_view.setVisibility(View.VISIBLE);
        } else {
            viewHolder.aif_view.setVisibility(View.GONE);
        }
        // Items with this one institution name show the bundled logo resource instead of the image
        // from getLogo().
        if ("小爱".equals(mData.get(position).getInstitution_name())) {
            GlideApp.with(mContext)
                    .load(R.mipmap.logo)
                    .placeholder(R.mipmap.place)
                    .fitCenter()
                    .into(viewHolder.aif_im);
        }else {
            GlideApp.with(mContext)
                    .load(mData.get(position).getLogo())
                    .placeholder(R.mipmap.place)
                    .fitCenter()
                    .into(viewHolder.aif_im);
        }

    }


    @Override
    public int getItemCount() {
        // A null list passed to setData or update counts as zero rows.
        return mData == null ? 0 : mData.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        View aif_view;
        ImageView aif_im;

        public ViewHolder(View itemView) {
            super(itemView);
            aif_view = itemView.findViewById(R.id.aif_view);
            aif_im = itemView.findViewById(R.id.aif_im);
        }
    }
}
