/*
 * Shows the device-type names of the checked category in the hand-add picker. setCheckedPosition
 * empties the shown list and refills it from the category list keyed by that position. This
 * changes the list passed to the constructor in place. A tap hands the tapped type to the
 * callback.
 */
package com.tuya.smart.tuyaconfig.base.tynetall.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tuya.smart.tuyaconfig.R;
import com.tuya.smart.tuyaconfig.base.bean.DeviceTypeBean;
import com.tuya.smart.tuyaconfig.base.tynetall.interfaces.IHandClickCallBack;

import java.util.List;

/**
 * Right grid of the hand-add picker: the types of the checked category. The shown list is
 * refilled in place from the category lists.
 */
public class ConfigAllHandRightAdapter extends RecyclerView.Adapter<ConfigAllHandRightAdapter.ViewHolder> {

    private Context mContext;
    private List<DeviceTypeBean> mDeviceBeans;
    /**
     * Keyed by the left column's position. A position with no entry yields null.
     */
    private SparseArray<List<DeviceTypeBean>> mCategories;
    private IHandClickCallBack mCallBack;

    public ConfigAllHandRightAdapter(Context context, List<DeviceTypeBean> deviceBeans,
                                     SparseArray<List<DeviceTypeBean>> categories, IHandClickCallBack callBack) {
        mContext = context;
        mDeviceBeans = deviceBeans;
        mCategories = categories;
        mCallBack = callBack;
    }

    public void setCheckedPosition(int position) {
        // Clearing first means a position with no category shows an empty grid, not the previous
        // category's types.
        mDeviceBeans.clear();
        List<DeviceTypeBean> types = mCategories.get(position);
        if (types != null) {
            mDeviceBeans.addAll(types);
        }
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.config_item_text, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Captured at bind time, so the click reports the type this row showed when it was bound.
        final DeviceTypeBean bean = mDeviceBeans.get(position);
        ((TextView) holder.itemView).setText(bean.getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCallBack.rightClick(bean);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDeviceBeans.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
