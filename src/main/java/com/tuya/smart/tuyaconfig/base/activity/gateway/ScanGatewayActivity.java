package com.tuya.smart.tuyaconfig.base.activity.gateway;

import com.tuya.smart.tuyaconfig.R;
import com.tuya.smart.tuyaconfig.base.activity.ConfigTipActivity;

/**
 * Looks for gateways on the local network.
 */
public class ScanGatewayActivity extends ConfigTipActivity {

    public ScanGatewayActivity() {
        super(R.string.config_scan_gateway_title, R.string.config_scan_gateway_tip);
    }
}
