/*
 * Converts dp to rounded pixels: 10dp at density 2.5 gives 25.
 */
package unnamed;

import android.content.Context;

public class DimensionUtils {

    public static int dpToPx(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
