/*
 * Launches the app's launcher activity under Robolectric with a 1000dp screen-height qualifier,
 * then prints the activity's class name and the text of every visible TextView, walking the view
 * tree depth-first from the window's decor view. launch resolves the activity through the package
 * manager instead of naming a class, so the test follows whatever the manifest declares as
 * launcher.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Starts the app as Android does, from its MAIN/LAUNCHER intent, and prints what the screen shows. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class StartApp {

    @Test
    public void start() throws Exception {
        Activity activity = launch();
        System.out.println("== " + activity.getClass().getName());
        print(activity.getWindow().getDecorView());
    }

    /** The launcher activity, resolved from the LAUNCHER intent and started as Android starts it. */
    @SuppressWarnings("unchecked")
    static Activity launch() throws ClassNotFoundException {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        String name = RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(intent, 0).activityInfo.name;
        // setup() takes the activity through create, start, postCreate, resume and visible, so the
        // views added in those steps are on screen when print runs.
        return Robolectric.buildActivity((Class<Activity>) Class.forName(name), intent).setup().get();
    }

    private static void print(View view) {
        // A hidden or gone view is skipped together with its whole subtree, even children that are
        // themselves visible.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Views with empty text print nothing; buttons and other TextView subclasses print like
        // labels.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
