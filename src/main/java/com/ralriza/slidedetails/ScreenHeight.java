/*
 * Returns the display height in pixels, read from the real metrics of the window manager's default
 * display rather than from the resources' display metrics.
 */
package com.ralriza.slidedetails;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class ScreenHeight {

    /**
     * Full height of the screen in px, system bars included.
     */
    public static int getFullScreenHeight(Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRealMetrics(metrics);
        return metrics.heightPixels;
    }
}
