/*
 * Offers each pairing mode except the one whose type came in "linkModel". A tap opens that mode's
 * screen for the device type saved in preferences. NAMES and SCREENS are indexed by the mode's
 * ordinal, while mModes holds the shown modes in list order, so a list position maps to a mode and
 * from there to its name and screen.
 */
package com.tuya.smart.tuyaconfig.base.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.google.gson.Gson;
import com.tuya.smart.android.base.utils.PreferencesUtil;
import com.tuya.smart.tuyaconfig.R;
import com.tuya.smart.tuyaconfig.base.bean.DeviceTypeBean;
import com.tuya.smart.tuyaconfig.base.bean.DeviceTypeBeanWrapper;
import com.tuya.smart.tuyaconfig.base.thermopro.ThermoProBaseDeviceConfigActivity;
import com.tuya.smart.tuyaconfig.base.thermopro.ThermoProDeviceApConfigActivity;
import com.tuya.smart.tuyaconfig.base.thermopro.ThermoProDelegate;
import com.tuya.smart.tuyaconfig.base.thermopro.ThermoProDeviceEzConfigActivity;
import com.tuyasmart.stencil.base.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.LinkModelType;

/**
 * The pairing modes other than "linkModel". The picked one opens for the same device type, and this
 * screen answers ACTIVITY_BACK so the screen that asked closes.
 */
public class ConfigOtherModelActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    // By LinkModelType order: EZ, AP, WN.
    private static final int[] NAMES = {R.string.config_mode_ez, R.string.ap_mode, R.string.config_mode_wired};
    /**
     * Must keep the same ordinal order as NAMES, or a mode would be listed under one name and open
     * another mode's screen.
     */
    private static final Class<?>[] SCREENS = {ThermoProDeviceEzConfigActivity.class,
            ThermoProDeviceApConfigActivity.class, DeviceWnConfigActivity.class};

    private final List<LinkModelType> mModes = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.config_layout_list);
        initToolbar();
        setTitle(R.string.ipc_connect_other_methods);
        setDisplayHomeAsUpEnabled();
        List<String> names = new ArrayList<>();
        for (LinkModelType mode : LinkModelType.values()) {
            // A missing extra reads as 0, so only a mode whose type is 0 would then be left out.
            if (mode.getType() != getIntent().getIntExtra("linkModel", 0)) {
                mModes.add(mode);
                names.add(getString(NAMES[mode.ordinal()]));
            }
        }
        ListView list = findViewById(R.id.lv_config_list);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The sp type that the asking screen pairs (stored by createConfigIntent) goes on to the
        // picked mode's screen.
        String type = PreferencesUtil.getString("wrapper_device_type_config_json");
        // An empty preference gives a bare Intent; otherwise the JSON is parsed with Gson into a
        // DeviceTypeBean, wrapped, and turned into an intent with its extras by
        // createConfigIntent.
        Intent intent = TextUtils.isEmpty(type) ? new Intent() : new ThermoProDelegate(this, null).createConfigIntent(this,
                new DeviceTypeBeanWrapper(new Gson().fromJson(type, DeviceTypeBean.class)));
        // For example, with the order EZ, AP, WN and AP left out, the list shows EZ then WN, so
        // position 1 opens SCREENS[2], DeviceWnConfigActivity.
        startActivity(intent.setClass(this, SCREENS[mModes.get(position).ordinal()]));
        // The result is set before finish so that it reaches the screen that started this one.
        setResult(ThermoProBaseDeviceConfigActivity.ACTIVITY_BACK);
        finish();
    }

    @Override
    public String getPageName() {
        return null;
    }
}
