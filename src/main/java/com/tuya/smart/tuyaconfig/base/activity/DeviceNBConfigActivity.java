/*
 * Changes the scan screen for the NB-IoT flow: confirm starts configuration with the UUID the user
 * typed, and scan opens the "scan" route tagged with source "nb_iot".
 */
package com.tuya.smart.tuyaconfig.base.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.tuya.smart.tuyaconfig.R;

import unnamed.UrlRouter;

public class DeviceNBConfigActivity extends DeviceScanActivity {
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.confirm) {
            String uuid = etUUid.getText().toString();
            // An empty UUID returns before showLoading, so no spinner appears and the presenter is
            // not called.
            if (TextUtils.isEmpty(uuid)) {
                return;
            }
            showLoading();
            mPresenter.startConfig(uuid);
        } else if (v.getId() == R.id.scan) {
            gotoScan();
        }
    }

    @Override
    public void gotoScan() {
        Bundle bundle = new Bundle();
        // Marks the launch as coming from the nb_iot flow under the key extra_source_from.
        bundle.putString("extra_source_from", "nb_iot");
        UrlRouter.navigate(UrlRouter.route(getApplicationContext(), "scan").withExtras(bundle));
    }
}
