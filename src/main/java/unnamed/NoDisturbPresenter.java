/*
 * Presents the list of no-disturb entries and the no-disturb switch. Calls go to a
 * NoDisturbModelImpl built in the constructor with the base presenter's handler. The model answers
 * through that handler, and handleMessage forwards the results to the view. Returning from the
 * setting screen, or deleting an entry, reloads the list.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Message;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.personal.base.activity.nodisturb.NoDisturbSettingActivity;
import com.tuya.smart.personal.base.bean.nodisturb.DeviceAlarmNotDisturbVO;
import com.tuya.smart.personal.base.model.nodisturb.INoDisturbModel;
import com.tuya.smart.personal.base.view.INoDisturbView;

import java.util.ArrayList;

public class NoDisturbPresenter extends BasePresenter {
    private INoDisturbModel model;
    private INoDisturbView view;
    private Context context;
    public NoDisturbPresenter(Context context, INoDisturbView view){
        this.context=context;
        this.view=view;
        // The model is built with mHandler, so its replies arrive in handleMessage.
        initModel(context, mHandler);
    }

    public void switchNoDisturb(boolean status){
        if(model!=null) model.switchNoDisturb(status);
    }

    public void queryNoDisturbStatus(){
        if(model!=null) model.queryNoDisturbStatus();
    }

    @Override
    public boolean handleMessage(Message msg) {
        // 101 carries a Boolean switch state and 401 an ArrayList of entries. 501 means a delete
        // finished; it starts a fresh list load, whose 401 reply then refreshes the view. Other
        // codes only reach the base class.
        switch (msg.what){
            // no-disturb status queried
            case 101:
                Result result = (Result) msg.obj;
                Boolean status = (Boolean)result.getObj();
                view.changeNoDisturbStatus(status);
                break;
            // no-disturb list queried
            case 401:
                result = (Result) msg.obj;
                ArrayList<DeviceAlarmNotDisturbVO> data = (ArrayList<DeviceAlarmNotDisturbVO>)result.getObj();
                view.refreshNoDisturbList(data);
                break;
            // entry deleted
            case 501:
                loadNoDisturbList();
                break;
        }
        return super.handleMessage(msg);
    }

    private void initModel(Context context, SafeHandler handler){
        model=new NoDisturbModelImpl(context, handler);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the model after the base presenter has shut down.
        model.onDestroy();
    }

    public void loadNoDisturbList(){
        model.loadNoDisturbList();
    }

    public void deleteNoDisturb(long id){
        model.deleteNoDisturb(id);
    }

    public void openNoDisturbSetting(Context context, boolean status, DeviceAlarmNotDisturbVO data){
        Intent intent = new Intent(context, NoDisturbSettingActivity.class);
        intent.putExtra("extra_device_alarm_nodisturb", data);
        intent.putExtra("extra_device_alarm_nodisturb_edit", status);
        // The context must be an Activity because of the cast. Request code 1002 brings the result
        // back through handleActivityResult.
        ActivityNavigator.startActivityForResult((Activity)context,intent,1002, 0, false);
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK)
            return;
        // Only RESULT_OK gets this far. Codes 1001 and 1002 both reload the list, and any other
        // code is ignored.
        switch (requestCode){
            case 1001:
            case 1002:
                loadNoDisturbList();
                break;
        }
    }
}
