/*
 * Edits one do-not-disturb period held in four fields: start and end time as "HH:mm", loops as
 * seven flags, and a set of device ids. The fields start at 22:00 to 07:00, every day, no devices,
 * and an edit intent overwrites them. Each change, whether from a time picker or from the
 * presenter's setRepeateTime and setSelectedDevice callbacks, ends in showValues, which redraws
 * all four labels. Save shows the loading dialog and calls update or save on the presenter,
 * depending on whether a period was passed in.
 */
package com.tuya.smart.personal.base.activity.nodisturb;

import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.TimePicker;

import com.tuya.smart.personal.R;
import com.tuya.smart.personal.base.bean.nodisturb.DeviceAlarmNotDisturbVO;
import com.tuya.smart.personal.base.view.INoDisturbSettingView;
import com.tuyasmart.stencil.base.activity.BaseActivity;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import unnamed.LoadingDialogHelper;
import unnamed.NoDisturbSettingPresenter;

/**
 * Adds a do-not-disturb period, or edits the one passed in "extra_device_alarm_nodisturb" when
 * "extra_device_alarm_nodisturb_edit" is true.
 */
public class NoDisturbSettingActivity extends BaseActivity implements INoDisturbSettingView, View.OnClickListener {
    private static final String TAG = NoDisturbSettingActivity.class.getSimpleName();
    private NoDisturbSettingPresenter mPresenter;
    /**
     * Non-null only in edit mode; save uses it to update this period's id instead of creating a
     * new period.
     */
    private DeviceAlarmNotDisturbVO mEditing;
    private String mStartTime = "22:00";
    private String mEndTime = "07:00";
    private String mLoops = "1111111";
    /**
     * A set, so an id listed twice in the edited period's devIds is kept once; setSelectedDevice
     * replaces the whole set rather than merging into it.
     */
    private Set<String> mDevIds = new HashSet<>();
    private TextView mTvStart;
    private TextView mTvEnd;
    private TextView mTvRepeat;
    private TextView mTvDevices;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nodisturb_activity_setting);
        initToolbar();
        setTitle(R.string.nodisturb_setting_title);
        setDisplayHomeAsUpEnabled();
        setDisplayRightRedSave(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        }).setText(R.string.nodisturb_save);
        mPresenter = new NoDisturbSettingPresenter(this, this);
        if (getIntent().getBooleanExtra("extra_device_alarm_nodisturb_edit", false)) {
            mEditing = (DeviceAlarmNotDisturbVO) getIntent().getSerializableExtra("extra_device_alarm_nodisturb");
            mStartTime = mEditing.getStartTime();
            mEndTime = mEditing.getEndTime();
            mLoops = mEditing.getLoops();
            // The comma-separated devIds is split into single ids; for example, "a,b" gives the
            // set {a, b}.
            mDevIds.addAll(Arrays.asList(mEditing.getDevIds().split(",")));
        }
        mTvStart = findViewById(R.id.tv_start_time);
        mTvEnd = findViewById(R.id.tv_end_time);
        mTvRepeat = findViewById(R.id.tv_repeat);
        mTvDevices = findViewById(R.id.tv_devices);
        mTvStart.setOnClickListener(this);
        mTvEnd.setOnClickListener(this);
        mTvRepeat.setOnClickListener(this);
        mTvDevices.setOnClickListener(this);
        showValues();
    }

    private void showValues() {
        mTvStart.setText(getString(R.string.nodisturb_start_time, mStartTime));
        mTvEnd.setText(getString(R.string.nodisturb_end_time, mEndTime));
        mTvRepeat.setText(getString(R.string.nodisturb_repeat, NoDisturbTimerOptionActivity.loopsText(this, mLoops)));
        mTvDevices.setText(getString(R.string.nodisturb_devices, mDevIds.size()));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_start_time) {
            pickTime(true);
        } else if (id == R.id.tv_end_time) {
            pickTime(false);
        } else if (id == R.id.tv_repeat) {
            // The presenter opens the day and device pickers with the current values; their
            // answers come back through onActivityResult, which hands them to the presenter.
            mPresenter.openDayModePicker(mLoops);
        } else if (id == R.id.tv_devices) {
            mPresenter.openDeviceSelection(mDevIds.toArray(new String[0]));
        }
    }

    private void pickTime(final boolean start) {
        // The current value must have the form "HH:mm": "22:00" splits into hour 22 and minute 0
        // for the 24-hour picker, and any other shape makes parseInt or the index fail.
        String[] time = (start ? mStartTime : mEndTime).split(":");
        new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                // Locale.US keeps the digits ASCII; hour 7 and minute 5 become "07:05", the same
                // shape that the split above parses next time.
                String value = String.format(Locale.US, "%02d:%02d", hourOfDay, minute);
                if (start) {
                    mStartTime = value;
                } else {
                    mEndTime = value;
                }
                showValues();
            }
        }, Integer.parseInt(time[0]), Integer.parseInt(time[1]), true).show();
    }

    private void save() {
        // The dialog stays up until saveAlarmSuccess dismisses it.
        showLoading(true);
        // The set is joined back into the comma form; for example, {a, b} gives "a,b" or "b,a",
        // since a HashSet has no fixed order.
        String devIds = TextUtils.join(",", mDevIds);
        if (mEditing != null) {
            mPresenter.updateTimerAlarm(mEditing.getId(), mStartTime, mEndTime, mLoops, devIds);
        } else {
            mPresenter.saveTimerAlarm(mStartTime, mEndTime, mLoops, devIds);
        }
    }

    @Override
    public void saveAlarmSuccess() {
        showLoading(false);
        // RESULT_OK reaches the starting screen's onActivityResult before this screen closes.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void showLoading(boolean show) {
        if (show) {
            LoadingDialogHelper.show(this, R.string.nodisturb_saving);
        } else {
            LoadingDialogHelper.dismiss();
        }
    }

    @Override
    public void setRepeateTime(String repeateTime) {
        mLoops = repeateTime;
        showValues();
    }

    @Override
    public void setSelectedDevice(Set<String> devIds) {
        mDevIds = devIds;
        showValues();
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
