package com.tuya.smart.tuyaconfig.base.activity;

import com.tuya.smart.tuyaconfig.R;

/**
 * Other pairing modes for the link mode passed as "linkModel".
 */
public class ConfigOtherModelActivity extends ConfigTipActivity {

    public ConfigOtherModelActivity() {
        super(R.string.ipc_connect_other_methods, R.string.config_other_mode_tip);
    }
}
