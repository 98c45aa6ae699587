package unnamed;

import android.content.Context;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.personal.base.model.nodisturb.INoDisturbModel;

import standin.NoDisturbCloud;

/**
 * Do-not-disturb switch and periods kept in the cloud. Every call answers on the handler with the
 * codes the presenters read; a refused save answers the cloud's error.
 */
public class NoDisturbModelImpl implements INoDisturbModel {
    private final SafeHandler handler;

    public NoDisturbModelImpl(Context context, SafeHandler handler) {
        this.handler = handler;
    }

    @Override
    public void switchNoDisturb(boolean status) {
        NoDisturbCloud.setStatus(status);
        queryNoDisturbStatus();
    }

    @Override
    public void queryNoDisturbStatus() {
        answer(101, new Result(NoDisturbCloud.getStatus()));
    }

    @Override
    public void loadNoDisturbList() {
        answer(401, new Result(NoDisturbCloud.getTimers()));
    }

    @Override
    public void deleteNoDisturb(long id) {
        NoDisturbCloud.deleteTimer(id);
        answer(501, new Result(true));
    }

    @Override
    public void saveTimerAlarm(String executTime, String endTime, String cycle, String devId) {
        save(301, 0, executTime, endTime, cycle, devId);
    }

    @Override
    public void updateTimerAlarm(long id, String executTime, String endTime, String cycle, String devId) {
        save(601, id, executTime, endTime, cycle, devId);
    }

    @Override
    public void onDestroy() {
        // Nothing is pending: every call answers at once.
    }

    /** Answers ok, or ok + 1 with the cloud's error. */
    private void save(int ok, long id, String start, String end, String cycle, String devId) {
        Result result = NoDisturbCloud.saveTimer(id, start, end, cycle, devId);
        answer(result.error == null ? ok : ok + 1, result);
    }

    private void answer(int what, Result result) {
        handler.sendMessage(handler.obtainMessage(what, result));
    }
}
