/*
 * Pager that follows the host-set index. On the first or last page, when the drag from the
 * recorded down point leads outward, it shifts itself by translationX instead of passing the move
 * on. Inward moves clear the shift. On release any shift is animated back to zero, while the pager
 * still gets the up event.
 */
package cn.ixvezo.wood_joints.ui;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager that, dragged past its first or last page, follows the finger by a damped share of the
 * drag and springs back on release. The host keeps the page count and current index in step.
 */
public class ReboundViewPager extends ViewPager {

    private static final float DAMPING = 0.3f; // share of the over-drag the pager follows
    /**
     * Length of the spring-back animation, in milliseconds.
     */
    private static final int REBOUND_DURATION = 300;

    private int mPagerCount;
    private int mCurrentIndex;
    private float mDownX; // raw x of the touch that started the drag

    public ReboundViewPager(Context context) {
        super(context);
    }

    public ReboundViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setpagerCount(int count) {
        mPagerCount = count;
    }

    public void setCurrentIndex(int index) {
        mCurrentIndex = index;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // A child may take the down event, so it is recorded here as well.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownX = ev.getRawX();
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getRawX();
                break;
            case MotionEvent.ACTION_MOVE:
                // Raw x: the view's own x shifts with its translation.
                float dx = ev.getRawX() - mDownX;
                // With one page both tests can hold. Before setpagerCount is called, the last-page
                // test matches no index from 0 up.
                if ((mCurrentIndex == 0 && dx > 0) || (mCurrentIndex == mPagerCount - 1 && dx < 0)) {
                    // Example: an outward drag of 200 px moves the pager 60 px. Returning true
                    // keeps the move from ViewPager, so it does not change page.
                    setTranslationX(dx * DAMPING);
                    return true;
                }
                setTranslationX(0);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (getTranslationX() != 0) {
                    ObjectAnimator.ofFloat(this, "translationX", 0).setDuration(REBOUND_DURATION).start();
                }
                break;
        }
        return super.onTouchEvent(ev);
    }
}
