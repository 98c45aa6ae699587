/*
 * Drives the do-not-disturb screens under Robolectric: the list, the setting screen and its day
 * and device pickers. Each hop reads the next activity started for result, builds that screen from
 * the same intent, clicks its toolbar Save, and feeds the result back to the opener. The main
 * looper is idled between steps so answers sent as handler messages arrive. The tests cover
 * switching and deleting, adding then editing a timer, and a refused save that shows the cloud's
 * message.
 */
package com.tuya.smart.personal;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import com.tuya.smart.personal.base.activity.nodisturb.NoDisturbActivity;
import com.tuya.smart.personal.base.activity.nodisturb.NoDisturbSettingActivity;
import com.tuya.smart.personal.base.activity.nodisturb.NoDisturbTimerOptionActivity;
import com.tuya.smart.personal.base.activity.nodisturb.NodisturbDeviceActivity;
import com.tuyasmart.stencil.base.activity.BaseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NoDisturbTest {

    @Test
    public void listSwitchesAndDeletes() {
        NoDisturbActivity list = addTimer();
        Switch sw = list.findViewById(R.id.sw_no_disturb);
        // A new list starts with the switch off.
        assertFalse(sw.isChecked());
        sw.performClick();
        // A second, freshly built list reads the switch as on, so the click was saved rather than
        // only shown.
        assertTrue(((Switch) open().findViewById(R.id.sw_no_disturb)).isChecked());
        ListView lv = list.findViewById(R.id.lv_no_disturb);
        // A long click on the first row opens a confirm dialog, and its positive button deletes
        // the timer.
        lv.getOnItemLongClickListener().onItemLongClick(lv, null, 0, 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the delete's answer arrive before the row count is read.
        idle();
        assertEquals(0, lv.getCount());
    }

    @Test
    public void addAndEditTimer() {
        NoDisturbActivity list = addTimer();
        // Sunday unchecked leaves Mon to Sat; the 22:00 - 07:00 range is never set by the test, so
        // it comes from the setting screen.
        assertEquals("22:00 - 07:00 Mon, Tue, Wed, Thu, Fri, Sat", shown(list));
        ListView lv = list.findViewById(R.id.lv_no_disturb);
        lv.performItemClick(null, 0, 0);
        NoDisturbSettingActivity setting = next(list, NoDisturbSettingActivity.class);
        setting.findViewById(R.id.tv_devices).performClick();
        ListView devices = next(setting, NodisturbDeviceActivity.class).findViewById(R.id.lv_devices);
        // The edit screen reopens with the saved device choice: the second device checked, the
        // first not.
        assertFalse(devices.isItemChecked(0));
        assertTrue(devices.isItemChecked(1));
        setting.findViewById(R.id.tv_repeat).performClick();
        NoDisturbTimerOptionActivity days = next(setting, NoDisturbTimerOptionActivity.class);
        ((CheckBox) ((ViewGroup) days.findViewById(R.id.ll_days)).getChildAt(0)).setChecked(true);
        answer(days, setting);
        answer(setting, list);
        // Editing replaces the row instead of adding a second one.
        assertEquals(1, lv.getCount());
        assertEquals("22:00 - 07:00 Every day", shown(list));
    }

    @Test
    public void refusedTimerShowsTheCloudsError() {
        NoDisturbSettingActivity setting = Robolectric.buildActivity(NoDisturbSettingActivity.class).setup().get();
        // Saving a fresh setting screen with no device chosen is refused: the dialog shows the
        // error and the screen stays open.
        save(setting);
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals("Choose at least one device.", message.getText().toString());
        assertFalse(setting.isFinishing());
    }

    /** Adds a timer through the list, the setting screen and both pickers (Sunday off, the second device). */
    private static NoDisturbActivity addTimer() {
        NoDisturbActivity list = open();
        list.findViewById(R.id.btn_add).performClick();
        NoDisturbSettingActivity setting = next(list, NoDisturbSettingActivity.class);
        setting.findViewById(R.id.tv_repeat).performClick();
        NoDisturbTimerOptionActivity days = next(setting, NoDisturbTimerOptionActivity.class);
        ((CheckBox) ((ViewGroup) days.findViewById(R.id.ll_days)).getChildAt(0)).setChecked(false);
        answer(days, setting);
        setting.findViewById(R.id.tv_devices).performClick();
        NodisturbDeviceActivity devices = next(setting, NodisturbDeviceActivity.class);
        ListView lv = devices.findViewById(R.id.lv_devices);
        // Row 1 of the device picker is expected to be this device, which addAndEditTimer later
        // finds checked.
        assertEquals("Bedroom hygrometer", lv.getAdapter().getItem(1));
        lv.setItemChecked(1, true);
        answer(devices, setting);
        answer(setting, list);
        return list;
    }

    private static NoDisturbActivity open() {
        NoDisturbActivity list = Robolectric.buildActivity(NoDisturbActivity.class).setup().get();
        idle();
        return list;
    }

    private static <T extends Activity> T next(Activity from, Class<T> cls) {
        // Each call consumes the recorded start, so the next call sees the following one.
        android.content.Intent intent = shadowOf(from).getNextStartedActivityForResult().intent;
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        // Built with the same intent, so the new screen gets the extras its opener put on it.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Saves on the screen and hands its answer back to the screen that opened it. */
    private static void answer(BaseActivity screen, Activity from) {
        save(screen);
        // Save must finish the screen, or its result would not be set yet.
        assertTrue(screen.isFinishing());
        // receiveResult matches the intent to its request code and calls onActivityResult on the
        // opener.
        shadowOf(from).receiveResult(screen.getIntent(), shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        idle();
    }

    private static void save(BaseActivity screen) {
        // Clicks every TextView in the toolbar whose label is "Save".
        for (int i = 0; i < screen.mToolBar.getChildCount(); i++) {
            View v = screen.mToolBar.getChildAt(i);
            if (v instanceof TextView && "Save".contentEquals(((TextView) v).getText())) {
                v.performClick();
            }
        }
        idle();
    }

    private static String shown(NoDisturbActivity list) {
        ListView lv = list.findViewById(R.id.lv_no_disturb);
        // Row 0 is built fresh from the adapter, so it reflects the current data.
        View row = lv.getAdapter().getView(0, null, lv);
        return ((TextView) row.findViewById(android.R.id.text1)).getText() + " "
                + ((TextView) row.findViewById(android.R.id.text2)).getText();
    }

    private static void idle() {
        // Runs every task queued on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
