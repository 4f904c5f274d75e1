/*
 * Endless horizontal strip. Every scroll is first reported to the listener with the flag false,
 * then shifted by one copy of tiles when it comes near either end. A scrollTo that lands outside
 * the range is moved by one copy before HorizontalScrollView clamps it. setChildWidth and
 * setChildCount must be called first; until then every jump is by zero.
 */
package cn.ixvezo.wood_joints.structure.main;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * The back strip, scrolled by StructureFragment. Like FrontScrollView it holds its tiles twice
 * and jumps by one copy near either end, so it never runs out; its children may be any view.
 */
public class BackScrollView extends HorizontalScrollView {

    private ScrollViewListener mScrollViewListener;
    private int mChildWidth;
    private int mChildCount;

    public BackScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mScrollViewListener != null) {
            mScrollViewListener.onScrollChanged(this, false, l, t, oldl, oldt);
        }
        // Same bounds as FrontScrollView: within one tile of the left end, or past one and a half
        // copies. The jump lands on the same tile of the other copy.
        if (l <= mChildWidth) {
            // With 4 tiles of 100 px, an l of 100 or less jumps forward by 400, and an l of 600
            // (100 times 4 plus 2) or more jumps back by 400. The jump goes through scrollTo and
            // comes back into onScrollChanged.
            scrollBy(mChildCount * mChildWidth, 0);
        } else if (l >= mChildWidth * (mChildCount + mChildCount / 2)) {
            scrollBy(-mChildCount * mChildWidth, 0);
        }
    }

    /**
     * The front strip's jump by one copy reaches here as a jump by about one copy of tiles, which
     * can pass either end; it is taken back by one copy first, so the clamp to the ends loses none
     * of it.
     */
    @Override
    public void scrollTo(int x, int y) {
        int copy = mChildCount * mChildWidth;
        if (x < 0) {
            x += copy;
        } else if (copy > 0 && x > copy * 2 - getWidth()) {
            x -= copy;
        }
        super.scrollTo(x, y);
    }

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        mScrollViewListener = scrollViewListener;
    }

    public void setChildWidth(int childWidth) {
        mChildWidth = childWidth;
    }

    /**
     * Tiles in one copy.
     */
    public void setChildCount(int childCount) {
        mChildCount = childCount;
    }
}
