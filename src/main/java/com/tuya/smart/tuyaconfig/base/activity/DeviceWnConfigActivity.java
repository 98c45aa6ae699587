/*
 * Runs the WN link-mode configuration screen on top of ThermoProBaseDeviceConfigActivity,
 * supplying a WnConfigPresenter, its own toolbar action, tip visibility and next button. For
 * categories sp, wf_sp and ca_sp, initMenu adds a toolbar action that opens
 * ConfigOtherModelActivity for a result, carrying the WN link model. The next button opens
 * ScanGatewayActivity for a result.
 */
package com.tuya.smart.tuyaconfig.base.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.tuya.smart.tuyaconfig.R;
import com.tuya.smart.tuyaconfig.base.activity.gateway.ScanGatewayActivity;
import com.tuya.smart.tuyaconfig.base.thermopro.ThermoProBaseDeviceConfigActivity;
import com.tuya.smart.tuyaconfig.base.view.IDeviceConfigView;

import unnamed.ActivityNavigator;
import unnamed.DeviceConfigPresenter;
import unnamed.LinkModelType;
import unnamed.WnConfigPresenter;

@SuppressWarnings("deprecation")
public class DeviceWnConfigActivity extends ThermoProBaseDeviceConfigActivity {

    @SuppressLint("JavaChineseString")
    @Override
    public void initMenu() {
        // The extra is read under the key "extra_gategory"; if it is missing or empty, the toolbar
        // gets no extra action.
        String gategory = getIntent().getStringExtra("extra_gategory");
        if (!TextUtils.isEmpty(gategory)) {
            if ("sp".equals(gategory) || "wf_sp".equals(gategory) || "ca_sp".equals(gategory)) {
                toolBarTextView = setDisplayRightRedSave(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        goToOtherModeByCamera();
                    }
                });
                toolBarTextView.setText(getString(R.string.ipc_connect_other_methods));
                // Resources.getColor(int) is deprecated, which is what the class-level deprecation
                // suppression covers.
                toolBarTextView.setTextColor(getResources().getColor(R.color.uispecs_text_color_title_second));
            }
        }
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public DeviceConfigPresenter getPresenter(Context context, IDeviceConfigView view) {
        // Each call returns a new WnConfigPresenter bound to the given context and view.
        return new WnConfigPresenter(context, view);
    }

    @Override
    public void goToOtherModeByCamera() {
        Intent intent = new Intent(this, ConfigOtherModelActivity.class);
        intent.putExtra("linkModel", LinkModelType.WN.getType());
        // Request code ACTIVITY_BACK identifies this result when it comes back to onActivityResult.
        ActivityNavigator.startActivityForResult(this, intent, ACTIVITY_BACK, 0, false);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView looks up status_light_option, so it depends on super.onCreate having already
        // set the content view.
        initView();
    }

    @Override
    protected void showFragment() {
        // Neither the AP tip nor the EZ tip applies to this mode.
        mThermoProDelegate.setViewVisible(mTvApTip, false);
    }

    public void changeToOtherMode() {
        // Ends the screen with RESULT_CANCELED and no result data.
        setResult(RESULT_CANCELED);
        finish();
    }

    private void initView() {
        mTvNext = findViewById(R.id.status_light_option);
        mTvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoScanActivity(DeviceWnConfigActivity.this);
            }
        });
    }

    public static void gotoScanActivity(Context context) {
        Intent intent = new Intent(context, ScanGatewayActivity.class);
        // Casts the context to Activity, so callers must pass an Activity or this throws
        // ClassCastException; the request code is 0.
        ActivityNavigator.startActivityForResult((Activity) context, intent, 0, 0, false);
    }
}
