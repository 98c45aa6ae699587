/*
 * Collects the network name and password for pairing. On confirm, it hands them, with the host's
 * product id, to the host activity's presenter. It passes itself so the presenter can call
 * showFailure. The fragment must sit in a ThermoProBaseDeviceConfigActivity, since onClick casts
 * its activity to that type.
 */
package com.tuya.smart.tuyaconfig.base.thermopro;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.tuya.smart.tuyaconfig.R;
import com.tuya.smart.uispecs.component.loadingButton.LoadingButton;
import com.tuyasmart.stencil.base.fragment.BaseFragment;

import unnamed.ToastHelper;

/**
 * Wi-Fi step of pairing: the network the device should join and its password. Confirming pairs
 * the type the host screen shows through the host's presenter.
 */
public class WifiConfigFragment extends BaseFragment implements View.OnClickListener {

    private EditText mSsid;
    private EditText mPassword;
    private LoadingButton mConfirm;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.config_fragment_wifi, container, false);
        mSsid = view.findViewById(R.id.et_wifi_ssid);
        mPassword = view.findViewById(R.id.et_wifi_password);
        mConfirm = view.findViewById(R.id.btn_wifi_confirm);
        mConfirm.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        // The SSID is trimmed and must not be empty, so a name made only of spaces is refused with
        // a toast. The password is sent as typed, untrimmed and possibly empty.
        String ssid = mSsid.getText().toString().trim();
        if (TextUtils.isEmpty(ssid)) {
            ToastHelper.showToast(getContext(), getString(R.string.config_wifi_ssid_empty));
            return;
        }
        // The button shows loading from here until showFailure turns it off.
        mConfirm.setLoading(true);
        ThermoProBaseDeviceConfigActivity host = (ThermoProBaseDeviceConfigActivity) getActivity();
        host.mPresenter.pair(host.targetIntent.getStringExtra(ThermoProBaseDeviceConfigActivity.INTENT_DATA_PID),
                ssid, mPassword.getText().toString(), this);
    }

    public void showFailure(String why) {
        mConfirm.setLoading(false);
        ToastHelper.showToast(getContext(), why);
    }

    @Override
    public String getPageName() {
        return "WifiConfigFragment";
    }
}
