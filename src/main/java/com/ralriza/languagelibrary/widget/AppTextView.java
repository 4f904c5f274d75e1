/*
 * TextView that remembers the string resource id from its XML text attribute and re-reads that
 * string, plus the shared font, whenever updateLanguage is called; ViewUtil makes that call across
 * a whole tree.
 */
package com.ralriza.languagelibrary.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.ralriza.languagelibrary.fontometrics.Fontometrics;

/**
 * TextView that keeps the string resource of its XML android:text and shows it in the app's
 * current language and font. Text set from code is shown as given until the next update.
 */
public class AppTextView extends TextView {

    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    private int mTextId;

    public AppTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Resource id of android:text, or 0 when the XML gives a literal or no text; only this XML
        // constructor ever sets it.
        mTextId = attrs.getAttributeResourceValue(ANDROID_NS, "text", 0);
        updateLanguage();
    }

    /**
     * Reads the text through the application context, whose configuration LanguageActivity
     * switches; an activity's own resources keep the locale it started with.
     */
    public void updateLanguage() {
        // With no id there is nothing to re-read, so a literal or text set in code stays as it is.
        if (mTextId != 0) {
            setText(getContext().getApplicationContext().getResources().getString(mTextId));
        }
        // The font is applied on every call, even when the view has no text id.
        setTypeface(Fontometrics.getTypeface());
    }
}
