/**
 * Stand-in for the vendor's pairing modules (gateway, Zigbee, Bluetooth, mesh, hub) started for
 * result: pairs the device the LAN scan finds into the home and answers request code "code" with
 * that code's extras. Binding a mesh device again (2049) works for a paired one too.
 */
package standin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class PairingModule extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent in = getIntent();
        int code = in.getIntExtra("code", 0);
        String id = in.getStringExtra("config_id");
        String name = in.getStringExtra("name");
        boolean fresh = LanScan.find(false, id) != null;
        boolean ok = fresh || code == 2049 && LanScan.find(true, id) != null;
        if (fresh) {
            HomeCloud.addDevice(id, name);
        }
        String devId = ok ? id : "";
        Intent data = new Intent();
        if (code == 2046) {
            data.putExtra("configId", id).putExtra("configStatus", ok);
        } else if (code == 2047) {
            data.putExtra("key_uuid", id).putExtra("key_deviceId", devId).putExtra("key_deviceName", name);
        } else if (code == 2048) {
            data.putExtra("config_id", id).putExtra("config_data", in.getStringExtra("mesh"))
                    .putExtra("success_data", ok ? "[\"" + id + "\"]" : "[]");
        } else {
            data.putExtra("config_id", id).putExtra("devId", devId);
        }
        setResult(ok ? RESULT_OK : RESULT_CANCELED, data);
        finish();
    }
}
