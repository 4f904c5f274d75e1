/*
 * Walks a view tree depth first and asks each AppTextView in it to reload its text and font.
 */
package com.ralriza.languagelibrary.util;

import android.view.View;
import android.view.ViewGroup;

import com.ralriza.languagelibrary.widget.AppTextView;

public class ViewUtil {

    /**
     * Refreshes the given AppTextView, or every AppTextView inside the given ViewGroup, for the
     * current language and font. Other views are left alone.
     */
    public static void updateViewLanguage(View view) {
        if (view instanceof AppTextView) {
            ((AppTextView) view).updateLanguage();
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // Each child goes through the same check, so AppTextViews at any depth are
                // reached; an empty group or a plain view does nothing.
                updateViewLanguage(group.getChildAt(i));
            }
        }
    }
}
