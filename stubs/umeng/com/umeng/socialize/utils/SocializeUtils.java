package com.umeng.socialize.utils;

import android.app.Dialog;

/**
 * Stand-in for the Umeng share SDK's dialog helpers: show or close a dialog only when that
 * changes something.
 */
public class SocializeUtils {
    public static void safeShowDialog(Dialog dialog) {
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public static void safeCloseDialog(Dialog dialog) {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
