/*
 * Drives the screen that creates or edits one no-disturb timer. It opens the repeat-day picker
 * (request 1001) and the device picker (request 1002), then hands their results to the view.
 * Saving goes through a NoDisturbModelImpl that replies via the base presenter's handler.
 * handleMessage maps add and update replies either to success or to an error dialog.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Message;

import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.personal.base.activity.nodisturb.NoDisturbTimerOptionActivity;
import com.tuya.smart.personal.base.activity.nodisturb.NodisturbDeviceActivity;
import com.tuya.smart.personal.base.model.nodisturb.INoDisturbModel;
import com.tuya.smart.personal.base.view.INoDisturbSettingView;
import com.tuya.smart.uispecs.component.util.FamilyDialogUtils;

import java.util.Set;

public class NoDisturbSettingPresenter extends BasePresenter {
    private INoDisturbSettingView view;
    private Context context;
    private INoDisturbModel model;

    public NoDisturbSettingPresenter(Context context, INoDisturbSettingView view){
        this.context=context;
        this.view=view;
        model=new NoDisturbModelImpl(context, mHandler);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        model.onDestroy();
    }

    public void openDayModePicker(String check){
        Intent intent = new Intent(context, NoDisturbTimerOptionActivity.class);
        intent.putExtra("extra_choose_day_mode", check);
        // The current choice goes out as "extra_choose_day_mode". The picked day string comes back
        // as "extra_choose_day" under code 1001.
        ActivityNavigator.startActivityForResult((Activity)context, intent, 1001, 0, false);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // 301 and 601 are add and update success and only notify the view. 302 and 602 are the
        // failures: they hide the loading state and show the Result's error text in a confirm
        // dialog whose button does nothing more.
        switch (msg.what){
            // add succeeded
            case 301:
                view.saveAlarmSuccess();
                break;
            // add failed
            case 302:
                view.showLoading(false);
                FamilyDialogUtils.showConfirmDialog(context, "", ((Result) msg.obj).error, new FamilyDialogUtils.ConfirmListener() {
                    @Override
                    public void onConfirmClick() {
                    }
                });
                break;
            // update succeeded
            case 601:
                view.saveAlarmSuccess();
                break;
            // update failed
            case 602:
                view.showLoading(false);
                FamilyDialogUtils.showConfirmDialog(context, "", ((Result) msg.obj).error, new FamilyDialogUtils.ConfirmListener() {
                    @Override
                    public void onConfirmClick() {
                    }
                });
                break;
        }
        return super.handleMessage(msg);
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK)
            return;
        switch (requestCode){
            case 1001:
                final String repeateTime = data.getStringExtra("extra_choose_day");
                view.setRepeateTime(repeateTime);
                break;
            case 1002:
                // The device picker returns a serializable Set of strings under
                // "extra_selected_device", and the cast assumes that type.
                final Set<String> selectedDevice=(Set<String>) data.getSerializableExtra("extra_selected_device");
                view.setSelectedDevice(selectedDevice);
                break;
        }
    }

    public void openDeviceSelection(String[] devIds){
        Intent intent = new Intent(context, NodisturbDeviceActivity.class);
        // The device ids travel under the same "extra_choose_day_mode" key that the day picker
        // uses, so the device screen reads them from that key.
        intent.putExtra("extra_choose_day_mode", devIds);
        ActivityNavigator.startActivityForResult((Activity)context, intent, 1002, 0, false);
    }

    public void saveTimerAlarm(String executTime, String endTime, String cycle, String devId){
        // Adds a new timer, whose reply arrives as 301 or 302. updateTimerAlarm edits an existing
        // id and replies with 601 or 602.
        model.saveTimerAlarm(executTime, endTime, cycle, devId);
    }

    public void updateTimerAlarm(long id, String executTime, String endTime, String cycle, String devId){
        model.updateTimerAlarm(id, executTime, endTime, cycle, devId);
    }

}
