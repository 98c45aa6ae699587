/*
 * Lists, by name, the home's gateways for the capability in "extra_gateway_capability", which is 0
 * when the extra is missing. A tap answers the picked gateway's id, put into the intent by
 * DeviceResultHelper, with result code 1012.
 */
package com.tuya.smart.tuyaconfig.base.activity.gateway;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.tuyaconfig.R;
import com.tuyasmart.stencil.base.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import standin.CatalogCloud;
import unnamed.DeviceResultHelper;

/**
 * The home's gateways of capability "extra_gateway_capability"; the picked one's id is answered
 * with result 1012.
 */
public class GatewayListActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    /**
     * Kept in the same order as the shown names, so a list position indexes straight into it.
     */
    private List<DeviceBean> mGateways;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.config_layout_list);
        initToolbar();
        setTitle(R.string.config_select_gateway);
        setDisplayHomeAsUpEnabled();
        mGateways = CatalogCloud.getGateways(getIntent().getIntExtra("extra_gateway_capability", 0));
        List<String> names = new ArrayList<>();
        for (DeviceBean gateway : mGateways) {
            names.add(gateway.getName());
        }
        ListView list = findViewById(R.id.lv_config_list);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent data = new Intent();
        DeviceResultHelper.putDeviceId(data, mGateways.get(position).getDevId());
        // The caller recognises this answer by code 1012 rather than RESULT_OK; a back press
        // answers RESULT_CANCELED with no id.
        setResult(1012, data);
        finish();
    }

    @Override
    public String getPageName() {
        return null;
    }
}
