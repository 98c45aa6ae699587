package com.tuya.smart.tuyaconfig.base.activity.gateway;

import com.tuya.smart.tuyaconfig.R;
import com.tuya.smart.tuyaconfig.base.activity.ConfigTipActivity;

/**
 * Adds a gateway: Wi-Fi gateways and Zigbee gateways.
 */
public class DeviceGWConfigActivity extends ConfigTipActivity {

    public DeviceGWConfigActivity() {
        super(R.string.config_gateway_title, R.string.config_gateway_tip);
    }
}
