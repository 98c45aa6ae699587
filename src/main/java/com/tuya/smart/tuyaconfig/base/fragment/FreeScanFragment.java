package com.tuya.smart.tuyaconfig.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tuya.smart.tuyaconfig.R;
import com.tuyasmart.stencil.base.fragment.BaseFragment;

/**
 * Free-scan page of the add-device screen. The LAN scan and its timeout popup come with the
 * device stand-ins; until then the page shows a tip and finds nothing.
 */
public class FreeScanFragment extends BaseFragment {

    private static final String TAG = "FreeScanFragment";

    private PopupWindow mScanTimeoutPopWindow;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView view = (TextView) inflater.inflate(R.layout.config_layout_tip, container, false);
        view.setText(R.string.config_free_scan_tip);
        return view;
    }

    /**
     * Forgets the devices found so far.
     */
    public void removeDevices() {
    }

    public PopupWindow getScanTimeoutPopWindow() {
        return mScanTimeoutPopWindow;
    }

    @Override
    public String getPageName() {
        return TAG;
    }
}
