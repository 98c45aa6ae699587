/**
 * Stand-in for the vendor cloud's do-not-disturb service: the account's switch and its timers, with
 * ids the server gives and the checks a server makes. Kept in the "cloud_no_disturb" preferences.
 */
package standin;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.personal.base.bean.nodisturb.DeviceAlarmNotDisturbVO;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public final class NoDisturbCloud {

    private static SharedPreferences prefs() {
        return TuyaSdk.getApplication().getSharedPreferences("cloud_no_disturb", Context.MODE_PRIVATE);
    }

    public static boolean getStatus() {
        return prefs().getBoolean("status", false);
    }

    public static void setStatus(boolean on) {
        prefs().edit().putBoolean("status", on).apply();
    }

    public static ArrayList<DeviceAlarmNotDisturbVO> getTimers() {
        String json = prefs().getString("timers", null);
        return json == null ? new ArrayList<DeviceAlarmNotDisturbVO>()
                : new ArrayList<>(JSON.parseArray(json, DeviceAlarmNotDisturbVO.class));
    }

    public static void deleteTimer(long id) {
        ArrayList<DeviceAlarmNotDisturbVO> timers = getTimers();
        timers.remove(find(timers, id));
        prefs().edit().putString("timers", JSON.toJSONString(timers)).apply();
    }

    /** Adds a timer (id 0) or changes the timer with that id; answers it, or the error. */
    public static Result saveTimer(long id, String start, String end, String loops, String devIds) {
        ArrayList<DeviceAlarmNotDisturbVO> timers = getTimers();
        DeviceAlarmNotDisturbVO vo = id == 0 ? new DeviceAlarmNotDisturbVO() : find(timers, id);
        String error = vo == null ? "This period no longer exists." : check(start, end, loops, devIds);
        if (error != null) {
            return new Result("INVALID_PARAM", error);
        }
        if (id == 0) {
            long next = prefs().getLong("next_id", 1);
            prefs().edit().putLong("next_id", next + 1).apply();
            vo.setId(next);
            timers.add(vo);
        }
        vo.setStartTime(start);
        vo.setEndTime(end);
        vo.setLoops(loops);
        vo.setDevIds(devIds);
        prefs().edit().putString("timers", JSON.toJSONString(timers)).apply();
        return new Result(vo);
    }

    private static String check(String start, String end, String loops, String devIds) {
        String time = "([01]\\d|2[0-3]):[0-5]\\d";
        if (start == null || end == null || !start.matches(time) || !end.matches(time)) {
            return "Choose a start and an end time.";
        }
        if (start.equals(end)) {
            return "Start and end time must differ.";
        }
        if (loops == null || !loops.matches("[01]{7}")) {
            return "Choose the repeat days.";
        }
        if (TextUtils.isEmpty(devIds)) {
            return "Choose at least one device.";
        }
        Set<String> home = new HashSet<>();
        for (DeviceBean device : HomeCloud.getDevices()) {
            home.add(device.getDevId());
        }
        for (String devId : devIds.split(",")) {
            if (!home.contains(devId)) {
                return "A chosen device is not in your home.";
            }
        }
        return null;
    }

    private static DeviceAlarmNotDisturbVO find(ArrayList<DeviceAlarmNotDisturbVO> timers, long id) {
        for (DeviceAlarmNotDisturbVO vo : timers) {
            if (vo.getId() == id) {
                return vo;
            }
        }
        return null;
    }
}
