package com.tuya.smart.tuyaconfig.base.activity;

import com.tuya.smart.tuyaconfig.R;

/**
 * Tip screen for cellular (GPRS) devices, which reach the cloud by themselves.
 */
public class GPRSTipActivity extends ConfigTipActivity {

    public GPRSTipActivity() {
        super(R.string.config_gprs_title, R.string.config_gprs_tip);
    }
}
