/*
 * Turns the horizontal scroll position into progress for each panel. onLayout replays the current
 * scroll. Each onScrollChanged then walks the children of the first child, giving every
 * Discrollvable either a ratio from 0 to 1 or a reset while it is still off to the right. Other
 * children in the row are skipped.
 */
package cn.ixvezo.wood_joints.equipment.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

/**
 * Scrolls its one child row of panels and drives every Discrollvable panel in it.
 */
public class DiscrollHorizontalScrollView extends HorizontalScrollView {

    public DiscrollHorizontalScrollView(Context context) {
        super(context);
    }

    public DiscrollHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DiscrollHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Gives the panels their pose for the current scroll before any scrolling.
        onScrollChanged(getScrollX(), getScrollY(), getScrollX(), getScrollY());
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        int width = getWidth();
        if (width == 0) {
            // Not laid out yet.
            return;
        }
        // The single child must be a ViewGroup that holds the panels.
        ViewGroup row = (ViewGroup) getChildAt(0);
        // Index of the screen-width page at the left edge; e.g. width 1080 and l 2500 give 2.
        int screenIndex = l / width;
        for (int i = 0; i < row.getChildCount(); i++) {
            View child = row.getChildAt(i);
            if (!(child instanceof Discrollvable)) {
                continue;
            }
            Discrollvable panel = (Discrollvable) child;
            // How far the panel has come in from the right edge, over its own width.
            float entered = l + width - child.getLeft();
            // Exactly 0 counts as not entered, so a panel whose left edge sits on the right edge
            // is reset.
            if (entered <= 0) {
                panel.onResetDiscrollve();
            } else {
                // E.g. width 1080, l 500, child left 1200 and child width 800 give entered = 500 +
                // 1080 - 1200 = 380 and ratio 0.475; from entered 800 onward the ratio stays 1.
                float ratio = Math.min(1f, entered / child.getWidth());
                panel.onDiscrollve(ratio, l, screenIndex, oldl);
            }
        }
    }
}
