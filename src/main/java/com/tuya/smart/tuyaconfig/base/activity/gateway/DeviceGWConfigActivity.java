/*
 * Uses ConfigTipActivity's title and tip for gateways and adds a Next button that calls
 * DeviceWnConfigActivity.gotoScanActivity. When a screen it started answers with ACTIVITY_BACK,
 * this screen finishes too.
 */
package com.tuya.smart.tuyaconfig.base.activity.gateway;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.tuya.smart.tuyaconfig.R;
import com.tuya.smart.tuyaconfig.base.activity.ConfigTipActivity;
import com.tuya.smart.tuyaconfig.base.activity.DeviceWnConfigActivity;
import com.tuya.smart.tuyaconfig.base.thermopro.ThermoProBaseDeviceConfigActivity;

/**
 * Adds a gateway: Wi-Fi gateways and Zigbee gateways. Next looks for it on the local network, and
 * the screen closes once one is added.
 */
public class DeviceGWConfigActivity extends ConfigTipActivity {

    public DeviceGWConfigActivity() {
        super(R.string.config_gateway_title, R.string.config_gateway_tip);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // super.onCreate must run first, since it sets the content view and the toolbar that this
        // button is added to.
        setDisplayRightRedSave(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DeviceWnConfigActivity.gotoScanActivity(DeviceGWConfigActivity.this);
            }
        }).setText(R.string.config_next);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only ACTIVITY_BACK closes the screen; any other result, such as RESULT_CANCELED from a
        // back press, leaves it open.
        if (ThermoProBaseDeviceConfigActivity.ACTIVITY_BACK == resultCode) {
            finish();
        }
    }
}
