package com.tuya.smart.personal.base.activity.nodisturb;

import android.content.Intent;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.tuya.smart.personal.R;
import com.tuyasmart.stencil.base.activity.BaseActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

/**
 * Picks the devices a period applies to. Takes the chosen ids as a String[] in
 * "extra_choose_day_mode" and answers a Set of ids in "extra_selected_device".
 */
public class NodisturbDeviceActivity extends BaseActivity {
    private static final String TAG = NodisturbDeviceActivity.class.getSimpleName();
    private ListView mListView;
    private final List<String> mDevIds = new ArrayList<>();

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
                SparseBooleanArray checked = mListView.getCheckedItemPositions();
                for (int i = 0; i < mDevIds.size(); i++) {
                    if (checked.get(i)) {
                        selected.add(mDevIds.get(i));
                    }
                }
                setResult(RESULT_OK, new Intent().putExtra("extra_selected_device", selected));
                finish();
            }
        });
        String[] chosen = getIntent().getStringArrayExtra("extra_choose_day_mode");
        if (chosen != null) {
            mDevIds.addAll(Arrays.asList(chosen));
        }
        mListView = (ListView) findViewById(R.id.lv_devices);
        mListView.setEmptyView(findViewById(R.id.tv_empty));
        mListView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        mListView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, mDevIds));
        for (int i = 0; i < mDevIds.size(); i++) {
            mListView.setItemChecked(i, true);
        }
    }

    @Override
    public String getPageName() {
        return TAG;
    }
}
