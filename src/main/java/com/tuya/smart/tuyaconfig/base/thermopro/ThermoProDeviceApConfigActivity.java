/*
 * AP-mode variant of the ThermoPro config screen: it supplies ApConfigPresenter and titles the
 * toolbar for AP mode. Once the device type is known it shows an icon tip text. For category sp,
 * or when the extra_other_mode extra is 1101, it adds a toolbar button that opens
 * ConfigOtherModelActivity with the AP link model.
 */
package com.tuya.smart.tuyaconfig.base.thermopro;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.tuya.smart.tuyaconfig.R;
import com.tuya.smart.tuyaconfig.base.activity.ConfigOtherModelActivity;
import com.tuya.smart.tuyaconfig.base.view.IDeviceConfigView;

import unnamed.ActivityNavigator;
import unnamed.ApConfigPresenter;
import unnamed.DeviceConfigPresenter;
import unnamed.LinkModelType;

public class ThermoProDeviceApConfigActivity extends ThermoProBaseDeviceConfigActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void initToolbar() {
        // Called from the base onCreate; the title set after super replaces the add-device title.
        super.initToolbar();
        setTitle(R.string.ap_mode);
        setDisplayHomeAsUpEnabled();
    }

    @Override
    public void initMenu() {
        // Runs after targetIntent is set; -1 is the fallback when the extra is absent, and
        // category comes from the extra createConfigIntent writes.
        int other_mode_type = targetIntent.getIntExtra("extra_other_mode", -1);
        final String category = targetIntent.getStringExtra("extra_device_type_category");
        if ((!TextUtils.isEmpty(category) && "sp".equals(category)) || other_mode_type == 1101) {
            toolBarTextView = setDisplayRightRedSave(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goToOtherModeByCamera();
                }
            });
            toolBarTextView.setText(getString(R.string.ipc_connect_other_methods));
            toolBarTextView.setTextColor(getResources().getColor(R.color.uispecs_text_color_title_second));
        }
    }

    @Override
    public DeviceConfigPresenter getPresenter(Context context, IDeviceConfigView iDeviceConfigView) {
        return new ApConfigPresenter(context, iDeviceConfigView);
    }

    @Override
    public void goToOtherModeByCamera() {
        Intent intent = new Intent(this, ConfigOtherModelActivity.class);
        intent.putExtra("linkModel", LinkModelType.AP.getType());
        ActivityNavigator.startActivityForResult(this, intent, ACTIVITY_BACK, 0, false);
    }
    @Override
    protected void showFragment() {
        mThermoProDelegate.setViewVisible(mTvApTip, false);
        mThermoProDelegate.showApTip(this, mTvScrollBottomTip);
    }

    public void changeToOtherMode() {

    }

    @Override
    public String getPageName() {
        return null;
    }
}
