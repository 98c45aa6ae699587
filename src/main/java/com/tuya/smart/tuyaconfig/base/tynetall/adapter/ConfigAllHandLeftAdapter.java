/*
 * Lists category names as text rows for the hand-add picker. The checked row is painted white and
 * the rest grey. A tap only reports its position to the callback. The highlight moves only when
 * setCheckedPosition is called, which redraws every row so the old highlight clears.
 */
package com.tuya.smart.tuyaconfig.base.tynetall.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tuya.smart.tuyaconfig.R;
import com.tuya.smart.tuyaconfig.base.tynetall.interfaces.IHandClickCallBack;

import java.util.List;

/**
 * Left column of the hand-add picker: one row per category, the checked one highlighted.
 */
public class ConfigAllHandLeftAdapter extends RecyclerView.Adapter<ConfigAllHandLeftAdapter.ViewHolder> {

    private Context mContext;
    private List<String> mStrings;
    private IHandClickCallBack mCallBack;
    /**
     * Defaults to 0, so the first category is highlighted until setCheckedPosition is called. A
     * value outside the list highlights no row.
     */
    private int mCheckedPosition;

    public ConfigAllHandLeftAdapter(Context context, List<String> strings, IHandClickCallBack callBack) {
        mContext = context;
        mStrings = strings;
        mCallBack = callBack;
    }

    public void setCheckedPosition(int position) {
        mCheckedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.config_item_text, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(mStrings.get(position));
        // Both colours are set on every bind because recycled rows keep the colour of their last
        // position.
        holder.itemView.setBackgroundColor(position == mCheckedPosition
                ? Color.WHITE : ContextCompat.getColor(mContext, R.color.config_DCDCDC));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the position at tap time rather than the one captured at bind.
                mCallBack.leftClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mStrings.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
