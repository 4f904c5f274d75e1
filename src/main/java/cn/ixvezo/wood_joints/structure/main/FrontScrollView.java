/*
 * Turns a HorizontalScrollView into a looping carousel of equal-width children. While a finger
 * drags, scrollX is shifted by a whole cycle of mChildCount children near either end, and on
 * release an animator settles scrollX onto a child boundary chosen from velocity and drag
 * distance. Scroll changes and animator callbacks go through setScrollState, which tells the
 * ScrollViewListener about state changes and, just before a settle ends, the settled index modulo
 * mChildCount. setChildWidth and setChildCount need nonzero values before touches or
 * startScrollAnim, since both serve as divisors and step sizes.
 */
package cn.ixvezo.wood_joints.structure.main;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v4.view.VelocityTrackerCompat;
import android.support.v4.view.animation.LinearOutSlowInInterpolator;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.HorizontalScrollView;

import java.util.ArrayList;
import java.util.List;

public class FrontScrollView extends HorizontalScrollView {

    private static final String TAG = "FrontScrollView";

    private static final int MSG_SCROLL = 1;

    private static final Interpolator sInterpolator = new Interpolator() {

        @Override
        public float getInterpolation(float t) {
            t -= 1.0f;
            return t * t * t * t * t + 1.0f;
        }
    };
    /**
     * Lower bound in milliseconds for the release settle, and the value used when the computed
     * duration exceeds 5000.
     */
    private static final int MIN_SETTLE_DURATION = 600;

    /**
     * Settle animator started on ACTION_UP; a new touch cancels it, and the cancel reports
     * SCROLL_STATE_IDLE through its listener.
     */
    private ObjectAnimator mAnimator;
    /**
     * Intro animator from startScrollAnim; while it runs, touches are claimed and handed to the
     * superclass without wrapping or settling.
     */
    private ObjectAnimator mStartAnimator;

    private int mMaximumVelocity;
    private VelocityTracker mVelocityTracker;
    /**
     * Pointer id of index 0 of the latest event, used to read the x velocity on release.
     */
    private int mActivePointerId = -1;

    private int mDuration;

    /**
     * 判断scrollview是否停止的时间
     */
    private static final int CHECK_SCROLL_STOP_DELAY_MILLIS = 80;

    /**
     * Number of children in one cycle; wrapping shifts by this many widths and the reported index
     * is taken modulo it.
     */
    private int mChildCount;

    private ScrollViewListener mScrollViewListener;

    /**
     * Last settled child index, computed only when SOON_IDLE is reported; other states pass this
     * stored value again.
     */
    private int mIndex = 0;

    /**
     * child宽度
     */
    private int childWidth;

    private boolean isFirst = true;

    /**
     * The children's floating animators, cancelled when the view leaves its window.
     */
    private List<ObjectAnimator> mFloatAnimators = new ArrayList<>();

    public FrontScrollView(Context context) {
        super(context);
        init(context);
    }

    public FrontScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FrontScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        setHorizontalScrollBarEnabled(false);
        ViewConfiguration vc = ViewConfiguration.get(context);
        // Upper clamp, in pixels per second, for the velocity read on release.
        mMaximumVelocity = vc.getScaledMaximumFlingVelocity();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Measuring repeats, but the float animations are started only on the first pass.
        if (isFirst) {
            receiveChildInfo();
            isFirst = false;
        }
    }

    /**
     * 为布局中的每个child启动浮动动画
     */
    private void receiveChildInfo() {
        // Expects the single scroll child to be a ViewGroup whose children are all FloatImageView;
        // any other child type fails the cast.
        final ViewGroup childAt = (ViewGroup) this.getChildAt(0);
        if (childAt != null) {
            int childCount = childAt.getChildCount();
            for (int i = 0; i < childCount; i++) {
                final View floatImageView = childAt.getChildAt(i);
                if (floatImageView != null) {
                    childAnim((FloatImageView) floatImageView);
                }
            }
        }
    }

    /**
     * 为child添加上下浮动的动画
     *
     * @param imageView child
     */
    private void childAnim(FloatImageView imageView) {
        // Each child moves from its rest position up 20 pixels and back, one second each way,
        // forever; the animator is kept so onDetachedFromWindow can cancel it.
        ObjectAnimator translationY = ObjectAnimator
                .ofFloat(imageView, "translationY", 0, -20f);
        translationY.setRepeatMode(ValueAnimator.REVERSE);
        translationY.setRepeatCount(ValueAnimator.INFINITE);
        translationY.setDuration(1000).start();
        mFloatAnimators.add(translationY);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        for (ObjectAnimator animator : mFloatAnimators) {
            animator.cancel();
        }
    }


    /**
     * 移动的起始坐标
     */
    private int mDownX = 0;
    /**
     * 是否正在滑动
     */
    private boolean mIsTouched = false;

    /**
     * The tracker records events here as well, so moves seen before the view claims the gesture
     * still count toward the release velocity. A down during a settle cancels it and claims the
     * gesture; a down during the intro also claims it, and onTouchEvent then passes it to the
     * superclass.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(ev);
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            mIsTouched = true;
            mDownX = (int) ev.getX();
            if (mAnimator != null && mAnimator.isRunning()) {
                mAnimator.cancel();
                return true;
            } else if (mStartAnimator != null && mStartAnimator.isRunning()) {
                return true;
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    @SuppressWarnings("deprecation")
    @Override public boolean onTouchEvent(MotionEvent event) {
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);
        // Takes the id of the first pointer on every event, so only that pointer's velocity
        // decides the settle.
        mActivePointerId = event.getPointerId(0);
        // Scroll position before this event is handled; the wrap check in ACTION_MOVE compares
        // against it.
        int x = getScrollX();
        // While the intro runs the superclass handles every event, so neither wrapping nor the
        // settle applies.
        if (mStartAnimator != null && mStartAnimator.isRunning()) {
            return super.onTouchEvent(event);
        } else {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    mDownX = (int) event.getX();
                    if (mAnimator != null && mAnimator.isRunning()) {
                        mAnimator.cancel();
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    // The jump is seamless only if the children repeat every mChildCount. Within
                    // one child of the left end the view jumps a full cycle forward; mDownX is a
                    // view coordinate and stays. With 31 children, the view jumps back 31 once it
                    // is past 46 child widths.
                    if (x <= childWidth) {
                        //如果是往左走 预防：快速向左移动后，超出边界。
                        scrollBy(mChildCount * childWidth, 0);
                    } else if (x >= childWidth * (mChildCount + mChildCount / 2)) {
                        //如果是往右走
                        scrollBy(-mChildCount * childWidth, 0);
                    }
                    break;
                // A cancelled gesture starts no settle, so the view can stay between child
                // boundaries.
                case MotionEvent.ACTION_CANCEL:
                    mIsTouched = false;
                    return true;
                case MotionEvent.ACTION_UP:
                    //获取在ACTION_UP的时候的速度
                    VelocityTracker velocityTracker = mVelocityTracker;
                    //设置units的值为1000，意思为一秒时间内运动了多少个像素
                    velocityTracker.computeCurrentVelocity(1000, mMaximumVelocity);
                    //若滑动的视图成功还原,计算应该移动几个(1::成功还原;2::手指快速滑动;3::手指动的距离不够scroll一半）
                    mVelocityX = (int) VelocityTrackerCompat.getXVelocity(velocityTracker, mActivePointerId);
                    // Integer division truncates toward zero and the sign is flipped, so each full
                    // 2000 px/s moves one child: -4500 px/s (finger moving left) gives 2 children
                    // forward, while 1500 px/s gives 0 and falls through to the distance rules
                    // below.
                    mChildChangeNum = -mVelocityX / 2000;       //1、成功还原；
                    if (mChildChangeNum == 0) {
                        //2、手指快速滑动
                        if (Math.abs(event.getX() - mDownX) > getWidth() / 2) {
                            // A long drag to the right keeps 0, settling on the boundary at or
                            // left of scrollX; a long drag to the left adds one child. With
                            // childWidth 300 and scrollX 1000 the target is 900 or 1200.
                            mChildChangeNum = event.getX() - mDownX > 0 ? mChildChangeNum : mChildChangeNum + 1;
                        } else {
                            //3、手指动的距离不够
                            if ((int) event.getX() - mDownX > 0) {
                                // Rounds to the nearer boundary: one child is added only when
                                // scrollX lies more than half a child past the boundary at or left
                                // of it. A short drag to the left skips both checks and settles on
                                // that left boundary.
                                if (getScrollX() % childWidth > (childWidth / 2)) {
                                    mChildChangeNum++;
                                }
                            } else if ((int) event.getX() - mDownX == 0) {
                                if (getScrollX() % childWidth > (childWidth / 2)) {
                                    mChildChangeNum++;
                                }
                            }
                        }
                    }
                    //目标滑动位置
                    int scrollTo = getScrollX() - getScrollX() % childWidth + childWidth * mChildChangeNum;
                    //当前速度的绝对值
                    mVelocityX = Math.abs(mVelocityX);
                    // Milliseconds are the remaining distance divided by the speed, times 4000,
                    // then clamped: 200 px at 2000 px/s gives 4 * 100 = 400, raised to 600; zero
                    // speed gives 150, also raised to 600; anything above 5000 falls back to 600.
                    int duration;
                    if (mVelocityX > 0) {
                        duration = 4 * Math.round(1000 * Math.abs((float) Math.abs(getScrollX() - scrollTo) / mVelocityX));
                    } else {
                        duration = 150;
                    }
                    duration = Math.max(duration, MIN_SETTLE_DURATION);
                    if (duration > 5000) {
                        duration = MIN_SETTLE_DURATION;
                    }
                    mDuration = duration;
                    // Arms the single SOON_IDLE report for this settle.
                    mIsTextIn = true;
                    // Animates through the view's scrollX setter from the current position to the
                    // target boundary.
                    mAnimator = ObjectAnimator.ofInt(this, "scrollX", getScrollX(),
                            scrollTo).setDuration(mDuration);
                    mAnimator.setInterpolator(new LinearOutSlowInInterpolator());
                    mAnimator.start();
                    mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override public void onAnimationUpdate(ValueAnimator valueAnimator) {
                            final Integer animatedValue = (Integer) valueAnimator.getAnimatedValue();
                            // Once the animated value is within 5 px of the target, reports
                            // SOON_IDLE with the target so setScrollState can compute the settled
                            // index; the flag stops further reports for this settle.
                            if (Math.abs(scrollTo - animatedValue) < 5 && mIsTextIn) {
                                setScrollState(ScrollViewListener.SCROLL_STATE_SOON_IDLE, scrollTo);
                                mIsTextIn = false;
                            }
                        }
                    });
                    // Both a normal end and a cancel by the next touch report IDLE; the 0 argument
                    // is ignored for that state.
                    mAnimator.addListener(new Animator.AnimatorListener() {
                        @Override public void onAnimationStart(Animator animation) {
                        }

                        @Override public void onAnimationEnd(Animator animation) {
                            setScrollState(ScrollViewListener.SCROLL_STATE_IDLE, 0);
                        }

                        @Override public void onAnimationCancel(Animator animation) {
                            setScrollState(ScrollViewListener.SCROLL_STATE_IDLE, 0);
                        }

                        @Override public void onAnimationRepeat(Animator animation) {
                        }
                    });
                    // With the touch flag cleared, the settle's scroll changes report FLING in
                    // onScrollChanged.
                    mIsTouched = false;
                    // The superclass never sees the release, so HorizontalScrollView starts no
                    // fling of its own and only the animator moves the view.
                    return true;
            }
            return super.onTouchEvent(event);
        }
    }

    private int mVelocityX;
    private boolean mIsTextIn = false;
    /**
     * 滑动部分距离需要滑动几个child
     */
    private int mChildChangeNum;
    private int mScrollState = 0;

    /**
     * Reports each scroll change as TOUCH_SCROLL while a finger is down and as FLING otherwise,
     * including changes from the settle, the intro and the wrap jumps. After SOON_IDLE, the last
     * few pixels of a settle switch the state back to FLING before IDLE arrives.
     */
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mIsTouched) {
            setScrollState(ScrollViewListener.SCROLL_STATE_TOUCH_SCROLL, 0);
        } else {
            setScrollState(ScrollViewListener.SCROLL_STATE_FLING, 0);
        }
        if (mScrollViewListener != null) {
            mScrollViewListener.onScrollChanged(this, mIsTouched, l, t, oldl, oldt);
        }
    }

    /**
     * Notifies only on a change of state, so repeated calls with the same state are dropped. The
     * index is computed only for SOON_IDLE and only when a listener is set: with childWidth 300,
     * target 9600 and 31 children, 32 % 31 gives 1.
     */
    private void setScrollState(int state, int scrollTo) {
        if (mScrollState != state) {
            mScrollState = state;
            if (mScrollViewListener != null) {
                if (state == ScrollViewListener.SCROLL_STATE_SOON_IDLE) {
                    mIndex = (scrollTo / childWidth) % mChildCount;
                }
                mScrollViewListener.onScrollStateChanged(this, state, mIndex);
            }
        }
    }

    /**
     * 设置child的宽度
     *
     * @param childWidth child的宽度
     */
    public void setChildWidth(int childWidth) {
        this.childWidth = childWidth;
    }

    /**
     * 设置child的个数(没有2倍关系)
     *
     * @param childCount child的个数
     */
    public void setChildCount(int childCount) {
        mChildCount = childCount;
    }

    public ScrollViewListener getScrollViewListener() {
        return mScrollViewListener;
    }

    public void setScrollViewListener(ScrollViewListener mScrollViewListener) {
        this.mScrollViewListener = mScrollViewListener;
    }

    /**
     * Jumps to ten children before the end of the first cycle, then animates forward to the cycle
     * boundary over 2200 ms with the default interpolator: with 31 children, from 21 to 31 child
     * widths.
     */
    public void startScrollAnim() {
        scrollTo(childWidth * (mChildCount - 10), 0);
        mStartAnimator = ObjectAnimator.ofInt(this, "scrollX", getScrollX(),
                childWidth * mChildCount);
        mStartAnimator.setDuration(2200);
        mStartAnimator.start();

    }

}
