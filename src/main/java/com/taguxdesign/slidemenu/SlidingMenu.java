/*
 * FrameLayout that sizes its first child to three quarters of its own width and opens by animating
 * the second child's translationX.
 */
package com.taguxdesign.slidemenu;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Side menu container: child 0 is the menu, laid out at the left edge and 3/4 of the width wide;
 * child 1 is the page content, filling the screen above it. Opening slides the content right by
 * the menu's width, uncovering the menu.
 */
public class SlidingMenu extends FrameLayout {

    private static final int DURATION = 300;

    private boolean isOpen;

    public SlidingMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Must be set before super measures, since super reads this width; a layout 1080 px wide
        // gives an 810 px menu.
        getChildAt(0).getLayoutParams().width = MeasureSpec.getSize(widthMeasureSpec) * 3 / 4;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Slides the menu open or shut. The state flips at once; the content follows over DURATION ms.
     */
    public void toggle() {
        // Flipped before animating; the target comes from the menu's laid-out width, which is 0
        // before the first layout.
        isOpen = !isOpen;
        ObjectAnimator.ofFloat(getChildAt(1), "translationX", isOpen ? getChildAt(0).getWidth() : 0f)
                .setDuration(DURATION).start();
    }

    public boolean isOpen() {
        return isOpen;
    }
}
