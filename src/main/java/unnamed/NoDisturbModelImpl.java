package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.personal.R;
import com.tuya.smart.personal.base.bean.nodisturb.DeviceAlarmNotDisturbVO;
import com.tuya.smart.personal.base.model.nodisturb.INoDisturbModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Do-not-disturb switch and periods kept on the phone (SharedPreferences "no_disturb").
 * Every call answers on the handler with the codes the presenters read.
 */
public class NoDisturbModelImpl implements INoDisturbModel {
    private static final String KEY_STATUS = "status";
    private static final String KEY_LIST = "list";
    private static final String KEY_NEXT_ID = "next_id";

    private final Context context;
    private final SafeHandler handler;
    private final SharedPreferences prefs;

    public NoDisturbModelImpl(Context context, SafeHandler handler) {
        this.context = context;
        this.handler = handler;
        this.prefs = context.getSharedPreferences("no_disturb", Context.MODE_PRIVATE);
    }

    @Override
    public void switchNoDisturb(boolean status) {
        prefs.edit().putBoolean(KEY_STATUS, status).apply();
        queryNoDisturbStatus();
    }

    @Override
    public void queryNoDisturbStatus() {
        answer(101, new Result(prefs.getBoolean(KEY_STATUS, false)));
    }

    @Override
    public void loadNoDisturbList() {
        answer(401, new Result(readList()));
    }

    @Override
    public void deleteNoDisturb(long id) {
        ArrayList<DeviceAlarmNotDisturbVO> list = readList();
        list.remove(find(list, id));
        writeList(list);
        answer(501, new Result(true));
    }

    @Override
    public void saveTimerAlarm(String executTime, String endTime, String cycle, String devId) {
        String error = check(executTime, endTime, cycle);
        if (error != null) {
            answer(302, new Result("302", error));
            return;
        }
        long id = prefs.getLong(KEY_NEXT_ID, 1);
        prefs.edit().putLong(KEY_NEXT_ID, id + 1).apply();
        DeviceAlarmNotDisturbVO vo = new DeviceAlarmNotDisturbVO();
        vo.setId(id);
        fill(vo, executTime, endTime, cycle, devId);
        ArrayList<DeviceAlarmNotDisturbVO> list = readList();
        list.add(vo);
        writeList(list);
        answer(301, new Result(vo));
    }

    @Override
    public void updateTimerAlarm(long id, String executTime, String endTime, String cycle, String devId) {
        ArrayList<DeviceAlarmNotDisturbVO> list = readList();
        DeviceAlarmNotDisturbVO vo = find(list, id);
        String error = vo == null ? context.getString(R.string.nodisturb_error_not_found) : check(executTime, endTime, cycle);
        if (error != null) {
            answer(602, new Result("602", error));
            return;
        }
        fill(vo, executTime, endTime, cycle, devId);
        writeList(list);
        answer(601, new Result(vo));
    }

    @Override
    public void onDestroy() {
        // Nothing is pending: every call answers at once.
    }

    private String check(String start, String end, String cycle) {
        String time = "([01]\\d|2[0-3]):[0-5]\\d";
        if (start == null || end == null || !start.matches(time) || !end.matches(time)) {
            return context.getString(R.string.nodisturb_error_time);
        }
        if (start.equals(end)) {
            return context.getString(R.string.nodisturb_error_same_time);
        }
        if (cycle == null || !cycle.matches("[01]{7}")) {
            return context.getString(R.string.nodisturb_error_repeat);
        }
        return null;
    }

    private static void fill(DeviceAlarmNotDisturbVO vo, String start, String end, String cycle, String devId) {
        vo.setStartTime(start);
        vo.setEndTime(end);
        vo.setLoops(cycle);
        vo.setDevIds(devId == null ? "" : devId);
    }

    private static DeviceAlarmNotDisturbVO find(List<DeviceAlarmNotDisturbVO> list, long id) {
        for (DeviceAlarmNotDisturbVO vo : list) {
            if (vo.getId() == id) {
                return vo;
            }
        }
        return null;
    }

    private ArrayList<DeviceAlarmNotDisturbVO> readList() {
        String json = prefs.getString(KEY_LIST, null);
        ArrayList<DeviceAlarmNotDisturbVO> list = new ArrayList<>();
        if (json != null) {
            list.addAll(JSON.parseArray(json, DeviceAlarmNotDisturbVO.class));
        }
        return list;
    }

    private void writeList(List<DeviceAlarmNotDisturbVO> list) {
        prefs.edit().putString(KEY_LIST, JSON.toJSONString(list)).apply();
    }

    private void answer(int what, Result result) {
        handler.sendMessage(handler.obtainMessage(what, result));
    }
}
