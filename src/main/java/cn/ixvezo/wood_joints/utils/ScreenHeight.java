/*
 * Thin wrappers: the height comes from the slidedetails library's ScreenHeight, and the width from
 * Utils.getWinWidth, which is the display metrics width.
 */
package cn.ixvezo.wood_joints.utils;

import android.content.Context;

/**
 * Screen sizes in px for the full-screen tool panels.
 */
public class ScreenHeight {

    /**
     * Real screen height, system bars included.
     */
    public static int getFullScreenHeight(Context context) {
        return com.ralriza.slidedetails.ScreenHeight.getFullScreenHeight(context);
    }

    public static int getScreenWidth(Context context) {
        return Utils.getWinWidth(context);
    }
}
