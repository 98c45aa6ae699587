/** Stand-in for the vendor UI kit's dialog helpers: a confirm dialog with an OK button. */
package com.tuya.smart.uispecs.component.util;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

public class FamilyDialogUtils {

    public static void showConfirmDialog(Context context, String title, String msg, final ConfirmListener listener) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(msg)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onConfirmClick();
                    }
                })
                .show();
    }

    public interface ConfirmListener {
        void onConfirmClick();
    }
}
