/*
 * Robolectric tests of the individual pairing screens and of the delegate that maps a device type
 * to its screen intent. The screens covered are the EZ and AP Wi-Fi guides, the wired and gateway
 * screens, the other-method picker and the NB-IoT screen. start, idle, find, screen and lastEvent
 * come from AddDeviceTest, so every start leaves the main looper drained. Outcomes are checked
 * through started intents, toasts, button loading states and the devices HomeCloud holds after
 * pairing. The intent helper parses a JSON device type with Gson and passes it to the delegate's
 * createConfigIntent.
 */
package com.tuya.smart.tuyaconfig;

import android.app.Activity;
import android.content.*;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.widget.*;

import com.google.gson.Gson;
import com.tuya.smart.android.base.utils.PreferencesUtil;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.tuyaconfig.base.activity.*;
import com.tuya.smart.tuyaconfig.base.activity.gateway.*;
import com.tuya.smart.tuyaconfig.base.bean.*;
import com.tuya.smart.tuyaconfig.base.thermopro.*;
import com.tuya.smart.tuyaconfig.base.tynetall.ConfigAllDMSActivity;
import com.tuya.smart.uispecs.component.loadingButton.LoadingButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import standin.HomeCloud;
import unnamed.ConfigAllNetPresenter;
import unnamed.LoadingDialogHelper;

import static com.tuya.smart.tuyaconfig.AddDeviceTest.*;
import static com.tuya.smart.tuyaconfig.base.thermopro.ThermoProBaseDeviceConfigActivity.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;


@RunWith(RobolectricTestRunner.class)
public class PairingTest {

    /**
     * Application context used to build the delegate and to resolve activities.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * Counts ImageSpans in the tip text. The EZ guide carries one inline icon, and the AP guide
     * opened for a wired camera carries two.
     */
    private static int icons(Activity a) {
        Spanned tip = (Spanned) ((TextView) a.findViewById(R.id.tv_config_device_tip)).getText();
        return tip.getSpans(0, tip.length(), ImageSpan.class).length;
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void ezScreenShowsTheGuideAndPairsOverWifi() {
        // A FAQ link stored before start must become the data of the intent opened from the help
        // text.
        PreferencesUtil.set("common_config_faq", "https://faq.example/");
        ThermoProDeviceEzConfigActivity a = start(ThermoProDeviceEzConfigActivity.class, null);
        LoadingButton next = a.findViewById(R.id.status_light_option);
        assertEquals("Indicator blinks quickly", next.getText().toString());
        assertEquals(1, icons(a));
        assertTrue(a.findViewById(R.id.tv_config_ap_tip).isShown());
        // find returns null, so the toolbar on this screen offers no AP mode entry.
        assertNull(find(a.mToolBar, "AP mode"));
        find(a, "not blinking quickly?").performClick();
        assertEquals("https://faq.example/", shadowOf(a).getNextStartedActivity().getDataString());
        assertEquals("551194ee14a2c54185b0d579b5550d3c", lastEvent().name);

        // Pressing the indicator button moves to the Wi-Fi form. Confirming with an empty name is
        // rejected by a toast before any request is made.
        next.performClick();
        idle();
        LoadingButton confirm = a.findViewById(R.id.btn_wifi_confirm);
        confirm.performClick();
        assertEquals("Enter the Wi-Fi name", ShadowToast.getTextOfLatestToast());
        type(a, R.id.et_wifi_ssid, "Home");
        type(a, R.id.et_wifi_password, "1234");
        // With a 4-character password the button enters its loading state. After idling, the
        // request fails with a wrong-password toast and loading ends. An 8-character password
        // succeeds and finishes the screen.
        confirm.performClick();
        assertTrue(confirm.isLoading());
        idle();
        assertEquals("Wrong Wi-Fi password", ShadowToast.getTextOfLatestToast());
        assertFalse(confirm.isLoading());
        type(a, R.id.et_wifi_password, "12345678");
        confirm.performClick();
        idle();
        assertTrue(a.isFinishing());
    }

    @Test
    public void pickedApTypeIsTheOnePaired() {
        // The second type in the right list opens the AP guide for that type.
        ConfigAllDMSActivity dms = start(ConfigAllDMSActivity.class, null);
        ((RecyclerView) dms.findViewById(R.id.config_all_dms_rv_right)).getChildAt(1).performClick();
        ThermoProDeviceApConfigActivity a = start(ThermoProDeviceApConfigActivity.class,
                shadowOf(dms).getNextStartedActivityForResult().intent);
        LoadingButton next = a.findViewById(R.id.status_light_option);
        assertEquals("Indicator blinks slowly", next.getText().toString());
        next.performClick();
        idle();
        type(a, R.id.et_wifi_ssid, "Home");
        // Only a Wi-Fi name is typed. The empty password is accepted, and the paired device is
        // appended last to the home with the picked product id.
        a.findViewById(R.id.btn_wifi_confirm).performClick();
        idle();
        assertTrue(a.isFinishing());
        List<DeviceBean> home = HomeCloud.getDevices();
        assertEquals("pid_ap_hygro", home.get(home.size() - 1).getProductId());
    }

    @Test
    public void wiredAndGatewayScreensAddTheLanGateway() {
        // Without an intent, the wired screen still opens the gateway scan. Picking the single
        // gateway found sets ACTIVITY_BACK as the scan's result and finishes the wired screen as
        // well.
        DeviceWnConfigActivity a = start(DeviceWnConfigActivity.class, null);
        a.findViewById(R.id.status_light_option).performClick();
        ScanGatewayActivity scan = start(ScanGatewayActivity.class, shadowOf(a).getNextStartedActivityForResult().intent);
        ListView found = scan.findViewById(R.id.lv_config_list);
        assertEquals(1, found.getCount());
        found.performItemClick(null, 0, 0);
        assertEquals(ACTIVITY_BACK, shadowOf(scan).getResultCode());
        assertTrue(a.isFinishing());
        List<DeviceBean> home = HomeCloud.getDevices();
        assertEquals("lan_gw_1", home.get(home.size() - 1).getDevId());
        // A presenter created afterwards counts the paired LAN gateway as a gateway of the home.
        assertTrue(new ConfigAllNetPresenter(a, null).hasGateway());

        DeviceGWConfigActivity gw = start(DeviceGWConfigActivity.class, null);
        // The gateway screen reaches the same scan screen through its toolbar Next item. The scan
        // tip uses its gateway wording, and an ACTIVITY_BACK result finishes the gateway screen.
        find(gw.mToolBar, "Next").performClick();
        IntentForResult again = shadowOf(gw).getNextStartedActivityForResult();
        scan = start(ScanGatewayActivity.class, again.intent);
        assertEquals("Looking for gateways on this network.", ((TextView) scan.findViewById(R.id.tv_config_tip)).getText().toString());
        shadowOf(gw).receiveResult(again.intent, ACTIVITY_BACK, null);
        assertTrue(gw.isFinishing());
    }

    @Test
    public void wiredCameraSwitchesToApModeForTheSameType() {
        // A wired camera type with linkModes [4] opens its other-method picker with request code
        // 1001. The picker lists two methods, and choosing the second finishes the wired screen.
        // It also starts the AP guide with the same pid, showing two icons and no AP tip.
        DeviceWnConfigActivity a = start(DeviceWnConfigActivity.class, intent("{pid:'pid_cam_wired',category:'ca_sp',linkModes:[4]}"));
        find(a.mToolBar, "Other methods").performClick();
        IntentForResult other = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(1001, other.requestCode);
        ConfigOtherModelActivity b = start(ConfigOtherModelActivity.class, other.intent);
        ListView modes = b.findViewById(R.id.lv_config_list);
        assertEquals(2, modes.getCount());
        modes.performItemClick(null, 1, 0);
        shadowOf(a).receiveResult(other.intent, shadowOf(b).getResultCode(), null);
        assertTrue(a.isFinishing());
        Activity ap = start(ThermoProDeviceApConfigActivity.class, shadowOf(b).getNextStartedActivity());
        assertEquals("pid_cam_wired", ap.getIntent().getStringExtra(INTENT_DATA_PID));
        assertEquals(2, icons(ap));
        assertFalse(ap.findViewById(R.id.tv_config_ap_tip).isShown());
    }

    /**
     * Parses the JSON into a DeviceTypeBean and asks the delegate for the screen intent. A null
     * result means the type gets no screen.
     */
    private Intent intent(String json) {
        DeviceTypeBean type = new Gson().fromJson(json, DeviceTypeBean.class);
        return new ThermoProDelegate(app, null).createConfigIntent(app, new DeviceTypeBeanWrapper(type));
    }

    @Test
    public void createConfigIntentBranches() {
        // Capability alone picks the screen for 4, 8 and 4098. 4097 needs category wf_zig_zigbee,
        // and without it the intent has no component.
        assertEquals("GPRSTipActivity", screen(intent("{capability:4}")));
        assertEquals("DeviceNBConfigActivity", screen(intent("{capability:8}")));
        assertEquals("DeviceGWConfigActivity", screen(intent("{capability:4098}")));
        assertEquals("DeviceGWConfigActivity", screen(intent("{capability:4097,category:'wf_zig_zigbee'}")));
        assertNull(intent("{capability:4097}").getComponent());
        // For category sp, each of link modes 1, 2, 4 and 8 gives an intent carrying the category.
        // ca_sp without modes, an empty mode list, and wf_sp with mode 16 all give null.
        for (int mode : new int[]{1, 2, 4, 8}) {
            assertEquals("sp", intent("{category:'sp',linkModes:[" + mode + "]}").getStringExtra("extra_gategory"));
        }
        assertNull(intent("{category:'ca_sp'}"));
        assertNull(intent("{category:'sp',linkModes:[]}"));
        assertNull(intent("{category:'wf_sp',linkModes:[16]}"));
        // networkMethod ez adds CONFIG_ONLY_SUPPORT_EZ as true, while ap leaves the extra out.
        assertFalse(intent("{networkMethod:'ap'}").hasExtra(CONFIG_ONLY_SUPPORT_EZ));
        assertTrue(intent("{networkMethod:'ez'}").getBooleanExtra(CONFIG_ONLY_SUPPORT_EZ, false));
        // The NB type copies pid, capability and category into extras, and stores its display
        // object as JSON under device_type_config_json.
        Intent nb = intent("{pid:'p8',capability:8,category:'nb',display:{image:'nb.png'}}");
        assertEquals("p8", nb.getStringExtra(INTENT_DATA_PID));
        assertEquals(8, nb.getIntExtra("extra_device_type_capability", 0));
        assertEquals("nb", nb.getStringExtra("extra_device_type_category"));
        assertEquals("{\"image\":\"nb.png\"}", PreferencesUtil.getString("device_type_config_json"));
    }

    @Test
    public void screenLeftBeforeItsTypeLoadsClosesCleanly() {
        // After login with an empty string, the type load is expected to fail. Clicking the option
        // and the help text before that, then destroying the screen, must leave it off the event
        // bus.
        TuyaHomeSdk.getUserInstance().login("");
        ActivityController<ThermoProDeviceEzConfigActivity> c = Robolectric.buildActivity(ThermoProDeviceEzConfigActivity.class).setup();
        idle();
        ThermoProDeviceEzConfigActivity a = c.get();
        a.findViewById(R.id.status_light_option).performClick();
        a.findViewById(R.id.tv_config_device_help).performClick();
        c.destroy();
        assertFalse(TuyaSdk.getEventBus().isRegistered(a));
    }

    @Test
    public void nbScreenBindsByUuid() {
        DeviceNBConfigActivity a = start(DeviceNBConfigActivity.class,
                new Intent().putExtra(INTENT_DATA_PID, "pid_nb_probe"));
        // Confirming with an empty UUID shows no loading dialog.
        a.findViewById(R.id.confirm).performClick();
        assertFalse(LoadingDialogHelper.isShowing());
        // The scan button opens the app scan route, tagged with source nb_iot.
        a.findViewById(R.id.scan).performClick();
        Intent scan = shadowOf(a).getNextStartedActivity();
        assertEquals("app://scan", scan.getDataString());
        assertEquals("nb_iot", scan.getStringExtra("extra_source_from"));
        // Each pair is a typed UUID and its expected toast. nb-1 is rejected as unknown, and the
        // 16-character UUID adds the probe, which finishes the screen.
        for (String[] uuidAndAnswer : new String[][]{{"nb-1", "Unknown device UUID"}, {"0123456789abcdef", "NB-IoT probe added"}}) {
            type(a, R.id.et_uuid, uuidAndAnswer[0]);
            a.findViewById(R.id.confirm).performClick();
            assertTrue(LoadingDialogHelper.isShowing());
            idle();
            assertEquals(uuidAndAnswer[1], ShadowToast.getTextOfLatestToast());
        }
        assertTrue(a.isFinishing());
    }

    @Test
    public void plainScreensOpen() {
        // Each screen must resolve through the package manager and show a non-empty tip when
        // started without extras.
        for (Class<?> cls : new Class<?>[]{GPRSTipActivity.class, DeviceGWConfigActivity.class,
                DeviceQRCodeConfigActivity.class}) {
            assertNotNull(app.getPackageManager().resolveActivity(new Intent(app, cls), 0));
            Activity a = start(cls.asSubclass(Activity.class), null);
            assertTrue(((TextView) a.findViewById(R.id.tv_config_tip)).length() > 0);
        }
    }
}
