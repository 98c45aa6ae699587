package com.tuya.smart.tuyaconfig.base.activity.gateway;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.smart.tuyaconfig.R;
import com.tuya.smart.tuyaconfig.base.bean.DeviceScanConfigBean;
import com.tuya.smart.tuyaconfig.base.thermopro.ThermoProBaseDeviceConfigActivity;
import com.tuyasmart.stencil.base.activity.BaseActivity;
import com.tuyasmart.stencil.event.type.PageCloseEventModel;

import java.util.ArrayList;
import java.util.List;

import standin.HomeCloud;
import standin.LanScan;

/**
 * Looks for gateways (device type 3) on the local network that are not in the home yet. The
 * picked one is added to the home, which ends the pairing flow as a paired Wi-Fi device does, and
 * the screen that asked gets ACTIVITY_BACK. With none found, the tip stays.
 */
public class ScanGatewayActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    private final List<DeviceScanConfigBean> mGateways = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<String> names = new ArrayList<>();
        for (DeviceScanConfigBean bean : LanScan.scan(false)) {
            if (bean.getDeviceType() == 3) {
                mGateways.add(bean);
                names.add(bean.getName());
            }
        }
        setContentView(names.isEmpty() ? R.layout.config_layout_tip : R.layout.config_layout_list);
        initToolbar();
        setTitle(R.string.config_scan_gateway_title);
        setDisplayHomeAsUpEnabled();
        if (names.isEmpty()) {
            ((TextView) findViewById(R.id.tv_config_tip)).setText(R.string.config_scan_gateway_tip);
            return;
        }
        ListView list = findViewById(R.id.lv_config_list);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        HomeCloud.addDevice(mGateways.get(position).getDeviceConfigId(), mGateways.get(position).getName());
        TuyaSdk.getEventBus().post(new PageCloseEventModel());
        setResult(ThermoProBaseDeviceConfigActivity.ACTIVITY_BACK);
        finish();
    }

    @Override
    public String getPageName() {
        return getClass().getSimpleName();
    }
}
