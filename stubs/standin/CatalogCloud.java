/**
 * Stand-in for the vendor cloud's device-type catalog: the categories of catalog.json, the types
 * each user paired before (histories, newest first, in the "cloud_history" preferences) and the
 * gateways in the home. Requests need a signed-in user; errors are IllegalStateExceptions.
 */
package standin;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class CatalogCloud {

    private static SharedPreferences prefs() {
        return TuyaSdk.getApplication().getSharedPreferences("cloud_history", Context.MODE_PRIVATE);
    }

    private static String user() {
        if (!TuyaHomeSdk.getUserInstance().isLogin()) {
            throw new IllegalStateException("Not signed in");
        }
        return TuyaHomeSdk.getUserInstance().getUserName();
    }

    /** One map per category: its name to a JSON array of its types. */
    @SuppressWarnings("unchecked")
    public static ArrayList<Map> getCatalog() {
        user();
        return new ArrayList<Map>((List) JSON.parseArray(HomeCloud.readData("catalog.json")));
    }

    /** The type with this pid, or null. */
    public static JSONObject getType(String pid) {
        for (Map category : getCatalog()) {
            for (Object types : category.values()) {
                for (Object type : (JSONArray) types) {
                    if (((JSONObject) type).getString("pid").equals(pid)) {
                        return (JSONObject) type;
                    }
                }
            }
        }
        return null;
    }

    public static JSONArray getHistories() {
        JSONArray types = new JSONArray();
        for (Object pid : pids(user())) {
            types.add(getType((String) pid));
        }
        return types;
    }

    static void addHistory(String pid) {
        String user = user();
        JSONArray pids = pids(user);
        pids.remove(pid);
        pids.add(0, pid);
        prefs().edit().putString(user, pids.toJSONString()).apply();
    }

    private static JSONArray pids(String user) {
        return JSON.parseArray(prefs().getString(user, "[]"));
    }

    /** The home's devices whose type has this capability. */
    public static List<DeviceBean> getGateways(int capability) {
        List<DeviceBean> gateways = new ArrayList<>();
        for (DeviceBean device : HomeCloud.getDevices()) {
            JSONObject type = getType(device.getProductId());
            if (type != null && type.getIntValue("capability") == capability) {
                gateways.add(device);
            }
        }
        return gateways;
    }
}
