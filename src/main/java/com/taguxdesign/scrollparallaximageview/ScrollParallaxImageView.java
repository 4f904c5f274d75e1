/*
 * ImageView that hands its canvas and its screen position to a pluggable ParallaxStyle just before
 * the image is drawn. While attached it listens for scroll events in its window and invalidates on
 * each one, so the style runs again at every new position.
 */
package com.taguxdesign.scrollparallaximageview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.taguxdesign.scrollparallaximageview.parallaxstyle.ParallaxStyle;

/**
 * ImageView whose image is transformed by its position on screen: each draw passes that position
 * to the ParallaxStyle, and any scroll in the window redraws it.
 */
public class ScrollParallaxImageView extends ImageView implements ViewTreeObserver.OnScrollChangedListener {

    /**
     * Reused on every draw, so getLocationOnScreen allocates nothing per frame.
     */
    private final int[] mLocation = new int[2];
    private boolean mEnableScrollParallax = true;
    private ParallaxStyle mParallaxStyle;

    public ScrollParallaxImageView(Context context) {
        super(context);
    }

    public ScrollParallaxImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setParallaxStyles(ParallaxStyle style) {
        mParallaxStyle = style;
        invalidate();
    }

    public void setEnableScrollParallax(boolean enable) {
        mEnableScrollParallax = enable;
        invalidate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registered only while attached and removed on detach, so a detached view gets no scroll
        // callbacks.
        getViewTreeObserver().addOnScrollChangedListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(this);
        super.onDetachedFromWindow();
    }

    @Override
    public void onScrollChanged() {
        // A scrolling parent reuses the last drawing unless this view is invalidated.
        if (mEnableScrollParallax) {
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With parallax off or no style set, the image draws untransformed.
        if (mEnableScrollParallax && mParallaxStyle != null) {
            getLocationOnScreen(mLocation);
            // The transform comes before super.onDraw, so it applies to the image drawn next.
            mParallaxStyle.transform(this, canvas, mLocation[0], mLocation[1]);
        }
        super.onDraw(canvas);
    }
}
