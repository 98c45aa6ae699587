/*
 * Shows the free-scan devices as text rows. setData keeps the caller's list and redraws. Each bind
 * picks the row text from the bean's configStatus. A tap passes the row's current position to the
 * listener set through setOnActivateListener, if there is one.
 */
package com.tuya.smart.tuyaconfig.base.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tuya.smart.tuyaconfig.R;
import com.tuya.smart.tuyaconfig.base.bean.DeviceScanConfigBean;

import java.util.ArrayList;
import java.util.List;

/**
 * One row per scanned device: its name and, once configured, whether that succeeded.
 */
public class FreeScanAllDeviceConfigAdapter extends RecyclerView.Adapter<FreeScanAllDeviceConfigAdapter.ViewHolder> {

    private Context mContext;
    /**
     * Starts empty, so getItemCount answers 0 before setData is called. setData replaces it with
     * the caller's own list, not a copy, so the caller's later changes show once it notifies.
     */
    private List<DeviceScanConfigBean> mData = new ArrayList<>();
    private OnItemActivateClickListener mListener;

    public FreeScanAllDeviceConfigAdapter(Context context) {
        mContext = context;
    }

    public void setData(List<DeviceScanConfigBean> data) {
        mData = data;
        notifyDataSetChanged();
    }

    public void setOnActivateListener(OnItemActivateClickListener listener) {
        mListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.config_item_text, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        DeviceScanConfigBean bean = mData.get(position);
        String text = bean.getName();
        // Status 4099 (success) and 4098 (failure) wrap the name in the added or failed string.
        // Any other status, such as the default 0 before configuration, shows the bare name.
        if (bean.getConfigStatus() == 4099) {
            text = mContext.getString(R.string.config_device_added, bean.getName());
        } else if (bean.getConfigStatus() == 4098) {
            text = mContext.getString(R.string.config_device_failed, bean.getName());
        }
        ((TextView) holder.itemView).setText(text);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // Reads the position at click time, not the bound one, so the listener gets
                    // the row's index even after earlier rows moved. With no listener set, the tap
                    // does nothing.
                    mListener.onItemActivate(v, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public interface OnItemActivateClickListener {
        void onItemActivate(View view, int position);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
