package unnamed;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * One loading dialog at a time, shown over the given screen.
 */
public class LoadingDialogHelper {
    private static ProgressDialog dialog;

    /** Replaces a dialog still showing. The context must be an Activity. */
    public static void show(Context context, int msgRes) {
        dismiss();
        dialog = new ProgressDialog(context);
        dialog.setMessage(context.getString(msgRes));
        dialog.show();
    }

    public static void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }

    public static boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }
}
