/*
 * Lists the home's devices from HomeCloud.getDevices as a multiple-choice list and pre-checks
 * those whose id is in the incoming array. Save walks mDevices in the same order, since list
 * position i is device i, and answers the ids of the checked rows.
 */
package com.tuya.smart.personal.base.activity.nodisturb;

import android.content.Intent;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.tuya.smart.personal.R;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuyasmart.stencil.base.activity.BaseActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import standin.HomeCloud;

/**
 * Picks the devices of the home a period applies to. Takes the chosen ids as a String[] in
 * "extra_choose_day_mode" and answers a Set of ids in "extra_selected_device".
 */
public class NodisturbDeviceActivity extends BaseActivity {
    private static final String TAG = NodisturbDeviceActivity.class.getSimpleName();
    private ListView mListView;
    private List<DeviceBean> mDevices;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nodisturb_activity_device);
        initToolbar();
        setTitle(R.string.nodisturb_devices_title);
        setDisplayHomeAsUpEnabled();
        setDisplayRightRedSave(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HashSet<String> selected = new HashSet<>();
                // Positions never checked read as false from the SparseBooleanArray, so they are
                // left out of the answer.
                SparseBooleanArray checked = mListView.getCheckedItemPositions();
                for (int i = 0; i < mDevices.size(); i++) {
                    if (checked.get(i)) {
                        selected.add(mDevices.get(i).getDevId());
                    }
                }
                // HashSet is Serializable, which lets it travel as an intent extra.
                setResult(RESULT_OK, new Intent().putExtra("extra_selected_device", selected));
                finish();
            }
        }).setText(R.string.nodisturb_save);
        // The array extra must be present, because Arrays.asList on a null array throws.
        List<String> chosenIds = Arrays.asList(getIntent().getStringArrayExtra("extra_choose_day_mode"));
        mDevices = HomeCloud.getDevices();
        List<String> names = new ArrayList<>();
        for (DeviceBean device : mDevices) {
            names.add(device.getName());
        }
        mListView = findViewById(R.id.lv_devices);
        // The empty view takes the list's place when the home has no devices.
        mListView.setEmptyView(findViewById(R.id.tv_empty));
        mListView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        mListView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, names));
        for (int i = 0; i < mDevices.size(); i++) {
            // An incoming id that matches no device checks no row, so it is not part of the answer
            // on save.
            mListView.setItemChecked(i, chosenIds.contains(mDevices.get(i).getDevId()));
        }
    }

    @Override
    public String getPageName() {
        return TAG;
    }
}
