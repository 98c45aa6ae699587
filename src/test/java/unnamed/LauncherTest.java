/*
 * Robolectric tests of the launcher screen returned by StartApp.launch: the order of its menu
 * titles and the routes opened by its add-device and do-not-disturb buttons. Each menu item is a
 * map whose title entry gives the label.
 */
package unnamed;

import android.app.Activity;
import android.widget.ListView;

import com.tuya.smart.personal.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    @Test
    public void launcherListsTheMenuInOrder() throws Exception {
        Activity activity = StartApp.launch();
        ListView list = activity.findViewById(R.id.lv_menu);
        List<String> titles = new ArrayList<>();
        // Reads titles from the adapter rather than from child views, so rows not yet laid out are
        // included.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            titles.add(((Map<?, ?>) list.getAdapter().getItem(i)).get("title").toString());
        }
        assertEquals(Arrays.asList("Help", "FAQ", "Contact us", "Warranty", "About", "Clear cache"), titles);
    }

    @Test
    public void launcherOpensAddDeviceAndDoNotDisturb() throws Exception {
        Activity activity = StartApp.launch();
        // Each button must start an intent whose data is its own app route.
        activity.findViewById(R.id.btn_add_device).performClick();
        assertEquals("app://add_device", shadowOf(activity).getNextStartedActivity().getDataString());
        activity.findViewById(R.id.btn_no_disturb).performClick();
        assertEquals("app://no_disturb", shadowOf(activity).getNextStartedActivity().getDataString());
    }
}
