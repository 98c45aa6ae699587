/*
 * Runs the EZ-mode network setup screen for ThermoPro devices on top of
 * ThermoProBaseDeviceConfigActivity, which supplies targetIntent, mPresenter, the ThermoPro
 * delegate and the tip views. getPresenter picks the presenter class from the capability extra.
 * initMenu may then add a toolbar action, but only when that presenter is a
 * DefaultConfigPresenter. The action leads either to the camera-based other-mode screen or to the
 * AP or QR-code setup screen. A PageCloseEventModel closes the screen.
 */
package com.tuya.smart.tuyaconfig.base.thermopro;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.tuya.smart.tuyaconfig.R;
import com.tuya.smart.tuyaconfig.base.activity.ConfigOtherModelActivity;
import com.tuya.smart.tuyaconfig.base.activity.DeviceQRCodeConfigActivity;
import com.tuya.smart.tuyaconfig.base.view.IDeviceConfigView;
import com.tuyasmart.stencil.event.type.PageCloseEventModel;

import unnamed.LinkModelType;
import unnamed.ConfigModeType;
import unnamed.GatewayConfigPresenter;
import unnamed.DeviceConfigPresenter;
import unnamed.DefaultConfigPresenter;
import unnamed.SubDeviceConfigPresenter;
import unnamed.WifiConfigPresenter;
import unnamed.ActivityNavigator;

public class ThermoProDeviceEzConfigActivity extends ThermoProBaseDeviceConfigActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * EZ mode is forced only when the launch intent carries isJumpFromScanConfig=true and both the
     * intent and the presenter exist; otherwise the presenter keeps its mode, but the AP tip and
     * the EZ scroll tip are shown in every case.
     */
    @Override
    protected void showFragment() {
        if (targetIntent != null && mPresenter != null) {
            boolean isJumpFromScanConfig = targetIntent.getBooleanExtra("isJumpFromScanConfig", false);
            if (isJumpFromScanConfig) {
                mPresenter.setConfigMode(ConfigModeType.EZ.getType());
            }
        }
        mThermoProDelegate.setViewVisible(mTvApTip, true);
        mThermoProDelegate.showEzTip(this, mTvScrollBottomTip);
    }

    @SuppressLint("JavaChineseString")
    @Override
    public void initMenu() {
        // A missing extra_other_mode reads as -1, so only an explicit 1101 selects the camera
        // action through that part of the test below.
        int otherMode = targetIntent.getIntExtra("extra_other_mode", -1);
        if (mPresenter instanceof DefaultConfigPresenter) {
            String category = targetIntent.getStringExtra("extra_device_type_category");
            // Evaluated as (category non-empty and equal to "sp") or otherMode 1101; e.g. category
            // "sp" with otherMode -1, or category null with otherMode 1101, both give the "other
            // methods" action.
            if (!TextUtils.isEmpty(category) && "sp".equals(category) || otherMode == 1101) {
                toolBarTextView = setDisplayRightRedSave(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        goToOtherModeByCamera();
                    }
                });
                toolBarTextView.setText(getString(R.string.ipc_connect_other_methods));
                toolBarTextView.setTextColor(getResources().getColor(R.color.uispecs_text_color_title_second));
            } else {
                // is_ap_mode_support falls back to true when the theme does not define it, so the
                // AP button is hidden only by the theme attribute or by the CONFIG_ONLY_SUPPORT_EZ
                // extra.
                TypedArray typedArray = obtainStyledAttributes(new int[]{R.attr.is_ap_mode_support});
                boolean apModeSupport = typedArray.getBoolean(0, true);
                typedArray.recycle();
                boolean isConfigEzOnly = targetIntent.getBooleanExtra(CONFIG_ONLY_SUPPORT_EZ, false);
                if (apModeSupport && !isConfigEzOnly) {
                    toolBarTextView = setDisplayRightRedSave(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            changeToOtherMode();
                        }
                    });
                    toolBarTextView.setText(getString(R.string.ap_mode));
                    toolBarTextView.setTextColor(getResources().getColor(R.color.uispecs_text_color_title_second));
                    toolBarTextView.setContentDescription(getString(R.string.auto_test_add_device_ap));
                }
            }
        }
    }

    @Override
    public DeviceConfigPresenter getPresenter(Context context, IDeviceConfigView view) {
        // A missing capability extra reads as 1 and so falls to DefaultConfigPresenter; 2048 and
        // 2049 share WifiConfigPresenter.
        int capability = targetIntent.getIntExtra("extra_device_type_capability", 1);
        switch (capability) {
            case 4:
                return new SubDeviceConfigPresenter(context, view);
            case 1024:
                return new GatewayConfigPresenter(context, view);
            case 2048:
            case 2049:
                return new WifiConfigPresenter(context, view);
            default:
                return new DefaultConfigPresenter(context, view);
        }
    }

    /**
     * A scheme of exactly "ext" opens the QR-code setup screen; a missing or any other scheme
     * opens the ThermoPro AP screen, and only the PID extra is carried over.
     */
    public void changeToOtherMode() {
        Intent intent;
        String scheme = targetIntent.getStringExtra("extra_device_type_shceme");
        if (!TextUtils.isEmpty(scheme) && "ext".equals(scheme)) {
            intent = new Intent(this, DeviceQRCodeConfigActivity.class);
        } else {
            intent = new Intent(this, ThermoProDeviceApConfigActivity.class);
        }
        intent.putExtra(INTENT_DATA_PID, targetIntent.getStringExtra(INTENT_DATA_PID));
        ActivityNavigator.startActivity(this, intent, 0, true);
    }

    @Override
    public void goToOtherModeByCamera() {
        Intent intent = new Intent(this, ConfigOtherModelActivity.class);
        // The target screen receives the EZ link model type under the key linkModel.
        intent.putExtra("linkModel", LinkModelType.EZ.getType());
        // The result comes back to this activity under request code ACTIVITY_BACK.
        ActivityNavigator.startActivityForResult(this, intent, ACTIVITY_BACK, 0, false);
    }

    /**
     * Closes this screen whenever a page-close event is delivered, so a finished flow elsewhere
     * also dismisses it.
     */
    @Override
    public void onEvent(PageCloseEventModel event) {
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public String getPageName() {
        return null;
    }
}
