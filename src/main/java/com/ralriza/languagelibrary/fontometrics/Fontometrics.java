/*
 * Keeps one process-wide Typeface loaded from a raw font resource and hands it to every caller, so
 * updateMainTTF must run before getTypeface can return a font.
 */
package com.ralriza.languagelibrary.fontometrics;

import android.content.Context;
import android.graphics.Typeface;

import cn.ixvezo.wood_joints.R;

/**
 * Holds the app font that every AppTextView uses.
 */
public class Fontometrics {

    /**
     * Static, so one load serves every view, and a later updateMainTTF call replaces it for all of
     * them.
     */
    private static Typeface sTypeface;

    /**
     * Loads the app font from res/raw; null until the first call or if loading fails.
     */
    public static void updateMainTTF(Context context) {
        sTypeface = FontSource.process(R.raw.app_font, context.getApplicationContext());
    }

    public static Typeface getTypeface() {
        return sTypeface;
    }
}
