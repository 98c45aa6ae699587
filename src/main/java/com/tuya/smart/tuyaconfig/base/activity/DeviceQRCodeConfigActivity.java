package com.tuya.smart.tuyaconfig.base.activity;

import com.tuya.smart.tuyaconfig.R;

/**
 * QR-code pairing, for types whose scheme is "ext".
 */
public class DeviceQRCodeConfigActivity extends ConfigTipActivity {

    public DeviceQRCodeConfigActivity() {
        super(R.string.config_qrcode_title, R.string.config_qrcode_tip);
    }
}
