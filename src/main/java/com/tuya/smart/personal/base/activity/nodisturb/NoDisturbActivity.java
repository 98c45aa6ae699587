/*
 * Shows the do-not-disturb state and periods, and hands every user action to NoDisturbPresenter,
 * which answers through the INoDisturbView callbacks. onCreate wires the switch, the list and the
 * add button, then asks the presenter for the status and the list. changeNoDisturbStatus and
 * refreshNoDisturbList then update the switch and the adapter. Activity results are forwarded to
 * the presenter, and the presenter is torn down in onDestroy.
 */
package com.tuya.smart.personal.base.activity.nodisturb;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import com.tuya.smart.personal.R;
import com.tuya.smart.personal.base.bean.nodisturb.DeviceAlarmNotDisturbVO;
import com.tuya.smart.personal.base.view.INoDisturbView;
import com.tuya.smart.uispecs.component.util.FamilyDialogUtils;
import com.tuyasmart.stencil.base.activity.BaseActivity;

import java.util.ArrayList;

import unnamed.NoDisturbPresenter;

/**
 * Do-not-disturb list: the global switch, the periods (tap to edit, long tap to delete) and an
 * add button.
 */
public class NoDisturbActivity extends BaseActivity implements INoDisturbView {
    private static final String TAG = NoDisturbActivity.class.getSimpleName();
    private NoDisturbPresenter mPresenter;
    private Switch mSwitch;
    private ArrayAdapter<DeviceAlarmNotDisturbVO> mAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nodisturb_activity_list);
        initToolbar();
        setTitle(R.string.nodisturb_title);
        setDisplayHomeAsUpEnabled();
        mPresenter = new NoDisturbPresenter(this, this);
        mSwitch = findViewById(R.id.sw_no_disturb);
        // This is a click listener, not a checked-change listener, so only a user tap sends the
        // new state; the setChecked call in changeNoDisturbStatus does not call back into
        // switchNoDisturb.
        mSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.switchNoDisturb(mSwitch.isChecked());
            }
        });
        // Each row uses the platform's two-line layout. super.getView inflates or reuses it and
        // sets text1 from toString; text1 is then overwritten with "start - end" and text2 with
        // the repeat text from loopsText. For example, loops "1111111" shows "22:00 - 07:00" over
        // the every-day text.
        mAdapter = new ArrayAdapter<DeviceAlarmNotDisturbVO>(this, android.R.layout.simple_list_item_2, android.R.id.text1) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                DeviceAlarmNotDisturbVO vo = getItem(position);
                ((TextView) view.findViewById(android.R.id.text1)).setText(vo.getStartTime() + " - " + vo.getEndTime());
                ((TextView) view.findViewById(android.R.id.text2)).setText(
                        NoDisturbTimerOptionActivity.loopsText(getContext(), vo.getLoops()));
                return view;
            }
        };
        ListView listView = findViewById(R.id.lv_no_disturb);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Passing true opens the setting screen in edit mode with the tapped period; the
                // add button passes false and null instead.
                mPresenter.openNoDisturbSetting(NoDisturbActivity.this, true, mAdapter.getItem(position));
            }
        });
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // The id is read at the long press, so the dialog deletes the period that was
                // pressed even if the adapter's contents change before the confirm tap.
                final long alarmId = mAdapter.getItem(position).getId();
                FamilyDialogUtils.showConfirmDialog(NoDisturbActivity.this, getString(R.string.nodisturb_delete),
                        getString(R.string.nodisturb_delete_confirm), new FamilyDialogUtils.ConfirmListener() {
                            @Override
                            public void onConfirmClick() {
                                mPresenter.deleteNoDisturb(alarmId);
                            }
                        });
                // Returning true consumes the long press, so no item click follows it.
                return true;
            }
        });
        findViewById(R.id.btn_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.openNoDisturbSetting(NoDisturbActivity.this, false, null);
            }
        });
        // Status and list are requested separately, and each answer arrives through its own
        // callback in whatever order the presenter delivers them.
        mPresenter.queryNoDisturbStatus();
        mPresenter.loadNoDisturbList();
    }

    @Override
    public void changeNoDisturbStatus(Boolean status) {
        mSwitch.setChecked(status);
    }

    @Override
    public void refreshNoDisturbList(ArrayList<DeviceAlarmNotDisturbVO> data) {
        // The contents are replaced rather than merged, so the shown list always equals the last
        // data passed in.
        mAdapter.clear();
        mAdapter.addAll(data);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mPresenter.handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.onDestroy();
    }

    @Override
    public String getPageName() {
        return TAG;
    }
}
