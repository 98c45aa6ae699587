/*
 * Runs the LAN free scan for this pager page. Each scan first copies into mPairedDevices the
 * previously found devices that now appear in the home's device list. It then replaces mDevices
 * with a fresh scan result and restarts a 30-second timer. The adapter shares mDevices, so a
 * notify redraws the new list. If the timer fires with nothing found while the page is visible, a
 * popup offers a tap to scan again. Scans start on resume and when the page becomes visible, and
 * pausing cancels the timer and closes the popup.
 */
package com.tuya.smart.tuyaconfig.base.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.tuyaconfig.R;
import com.tuya.smart.tuyaconfig.base.activity.FreeScanAllDeviceConfigActivity;
import com.tuya.smart.tuyaconfig.base.adapter.FreeScanAllDeviceConfigAdapter;
import com.tuya.smart.tuyaconfig.base.bean.DeviceScanConfigBean;
import com.tuyasmart.stencil.base.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import standin.HomeCloud;
import standin.LanScan;

/**
 * Free-scan page of the add-device screen: lists the devices the LAN scan finds, shows the
 * timeout popup when it finds none in time, and opens the pairing list for the found devices.
 */
public class FreeScanFragment extends BaseFragment {

    private static final String TAG = "FreeScanFragment";
    /**
     * Milliseconds, as postDelayed takes them, so the timeout falls 30 seconds after each scan.
     */
    private static final long SCAN_TIMEOUT = 30000;

    private PopupWindow mScanTimeoutPopWindow;
    /**
     * Shared with the adapter by reference, so it is cleared and refilled in place and never
     * reassigned.
     */
    private final List<DeviceScanConfigBean> mDevices = new ArrayList<>();
    /**
     * Grows across scans and is only emptied by removeDevices. It is sent with the found list to
     * the pairing screen.
     */
    private final List<DeviceBean> mPairedDevices = new ArrayList<>();
    private FreeScanAllDeviceConfigAdapter mAdapter;
    private final Handler mHandler = new Handler();
    /**
     * Fires SCAN_TIMEOUT after the latest scan. It shows the popup only when that scan found
     * nothing and this page is the one on screen.
     */
    private final Runnable mTimeout = new Runnable() {
        @Override
        public void run() {
            if (mDevices.isEmpty() && getUserVisibleHint()) {
                showScanTimeout();
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.config_fragment_free_scan, container, false);
        RecyclerView list = view.findViewById(R.id.config_free_scan_list);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new FreeScanAllDeviceConfigAdapter(getContext());
        // Passes mDevices itself, so the in-place changes in scan and removeDevices reach the
        // adapter with a notify.
        mAdapter.setData(mDevices);
        list.setAdapter(mAdapter);
        view.findViewById(R.id.config_free_scan_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both lists are serialized to JSON at click time, so the pairing screen gets
                // whatever the latest scan found and the pairs matched so far.
                startActivity(new Intent(getContext(), FreeScanAllDeviceConfigActivity.class)
                        .putExtra("allDevices", new Gson().toJson(mDevices))
                        .putExtra("activedSuccessDevs", new Gson().toJson(mPairedDevices)));
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        scan();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The pager resumes this page unseen: the search (and its timeout) restarts when it shows.
        if (isVisibleToUser && isResumed()) {
            scan();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancels the pending timeout so no popup is attempted after the page leaves the screen.
        mHandler.removeCallbacks(mTimeout);
        if (mScanTimeoutPopWindow != null) {
            mScanTimeoutPopWindow.dismiss();
        }
    }

    private void scan() {
        // Found devices that are now in the home were paired since the last scan.
        for (DeviceBean device : HomeCloud.getDevices()) {
            for (DeviceScanConfigBean bean : mDevices) {
                // Must run before mDevices is cleared below, because it reads the previous scan's
                // results, matching config id against device id.
                if (bean.getDeviceConfigId().equals(device.getDevId())) {
                    mPairedDevices.add(device);
                }
            }
        }
        mDevices.clear();
        mDevices.addAll(LanScan.scan(false));
        mAdapter.notifyDataSetChanged();
        // Removing before posting keeps a single pending timeout even when scan runs twice in a
        // row, for example from onResume and then setUserVisibleHint.
        mHandler.removeCallbacks(mTimeout);
        mHandler.postDelayed(mTimeout, SCAN_TIMEOUT);
    }

    private void showScanTimeout() {
        TextView tip = new TextView(getContext());
        tip.setText(R.string.config_free_scan_timeout);
        tip.setBackgroundColor(Color.WHITE);
        mScanTimeoutPopWindow = new PopupWindow(tip, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes this popup, then scans again, which also restarts the timeout.
                mScanTimeoutPopWindow.dismiss();
                scan();
            }
        });
        // Centred over the fragment's root view, which exists only after onCreateView has returned
        // it.
        mScanTimeoutPopWindow.showAtLocation(getView(), Gravity.CENTER, 0, 0);
    }

    /**
     * Forgets the devices found so far.
     */
    public void removeDevices() {
        // Clears in place so the adapter, which holds mDevices, empties on notify. The timeout
        // stays pending, so an empty visible page can still show the popup.
        mDevices.clear();
        mPairedDevices.clear();
        mAdapter.notifyDataSetChanged();
    }

    public PopupWindow getScanTimeoutPopWindow() {
        return mScanTimeoutPopWindow;
    }

    @Override
    public String getPageName() {
        return TAG;
    }
}
