/*
 * Snaps a vertical ScrollView between two screen-high pages. The first measure pass forces both
 * pages to the full screen height. Lifting the finger snaps to the top or to the second page,
 * depending on how far the scroll moved since the touch went down. isOpen records which page the
 * view last snapped to, and open() jumps to the second page from code.
 */
package cn.ixvezo.wood_joints.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import cn.ixvezo.wood_joints.utils.ScreenHeight;

public class SlideScrollView extends ScrollView {

    private static String TAG = "SlideViewPager";


    /**
     * Full screen height, read once in the constructor. It is used as the height of both pages.
     */
    private int mScreenHeight;
    /**
     * Scroll offset at which the second page starts, and the size of one snap.
     */
    private int mPagerOneHeight;

    /**
     * Scroll offset, not finger position, captured at ACTION_DOWN.
     */
    private int mDown;


    private boolean once;
    private boolean isOpen;

    public SlideScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScreenHeight = ScreenHeight.getFullScreenHeight(context);

    }

    public SlideScrollView(Context context) {
        super(context);
        mScreenHeight = ScreenHeight.getFullScreenHeight(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The layout params are changed only on the first pass and before super.onMeasure, so the
        // new heights are used in this measure. The cast expects child 0 to be a LinearLayout
        // holding at least two ViewGroup pages.
        if (!once) {
            LinearLayout wrapper = (LinearLayout) getChildAt(0);

            ViewGroup pagerOne = (ViewGroup) wrapper.getChildAt(0);
            ViewGroup pagerTwo = (ViewGroup) wrapper.getChildAt(1);

            ViewGroup.LayoutParams onePageLp = pagerOne.getLayoutParams();
            ViewGroup.LayoutParams twoPageLp = pagerTwo.getLayoutParams();

            mPagerOneHeight = onePageLp.height = mScreenHeight;
            twoPageLp.height = mScreenHeight;

            once = true;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        boolean slide = true;
        int up;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // There is no break here, so DOWN falls through to default and ScrollView still
                // handles it.
                mDown = getScrollY();
                // 继续交给 ScrollView 处理
            default:
                slide = super.onTouchEvent(ev);
                break;
            // UP is not passed to super, so ScrollView's own fling never starts and the method
            // returns true. The threshold is a quarter page with integer division. With a 2000 px
            // screen the threshold is 500, so a 600 px scroll from the closed state opens, while a
            // 400 px scroll snaps back to 0.
            case MotionEvent.ACTION_UP:
                up = getScrollY();
                if (isOpen) {
                    // 当之前打开时
                    if (Math.abs(up - mDown) > mPagerOneHeight / 4) {
                        smoothScrollTo(0, 0);
                        isOpen = false;
                    } else {
                        smoothScrollTo(0, mPagerOneHeight);
                    }
                } else {
                    // 当之前关闭时
                    if (Math.abs(up - mDown) > mPagerOneHeight / 4) {
                        smoothScrollTo(0, mPagerOneHeight);
                        isOpen = true;
                    } else {
                        smoothScrollTo(0, 0);
                    }
                }
                break;
        }
        return slide;
    }


    /**
     * Sets isOpen straight away, so the next drag is measured against the open state even while
     * the smooth scroll is still running.
     */
    public void open() {
        smoothScrollTo(0, mPagerOneHeight);
        isOpen = true;
    }

}
