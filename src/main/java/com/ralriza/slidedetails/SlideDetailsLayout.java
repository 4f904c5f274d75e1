/*
 * Stacks exactly two full-size children and moves them by vertical translation derived from one
 * shared fraction, mPercent. The touch methods record the down point and let children keep taps
 * and other moves, and startDrag takes over once a move is a qualifying vertical drag. From then
 * on, onTouchEvent maps finger travel to mPercent, and on release SWITCH_RATIO decides which
 * status to settle in. moveTo sets mStatus, notifies the listener and animates mPercent with a
 * ValueAnimator, which a new drag or move cancels first.
 */
package com.ralriza.slidedetails;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Two full-size panels stacked vertically: child 0 in front, child 1 behind it below. Dragging
 * up (or smoothOpen) slides the behind panel in; dragging down (or smoothClose) slides it out.
 * Only a clearly vertical drag is taken from the children, so horizontal strips keep theirs.
 */
public class SlideDetailsLayout extends ViewGroup {

    public enum Status {
        OPEN, CLOSE
    }

    public interface OnSlideDetailsListener {
        void onStatucChanged(Status status);
    }

    /**
     * Share of the height a drag must cover to switch panels.
     */
    private static final float SWITCH_RATIO = 0.2f;
    /**
     * Length in ms of smoothOpen, smoothClose and the settle after a drag.
     */
    private static final int DURATION = 300;

    private OnSlideDetailsListener mListener;
    /**
     * Changes only in moveTo; during a drag it still names the panel the drag began from.
     */
    private Status mStatus = Status.CLOSE;
    /**
     * 0 with the front panel shown, 1 with the behind panel shown.
     */
    private float mPercent;
    /**
     * mPercent when the drag began; finger travel is measured from here.
     */
    private float mDownPercent;
    private float mDownX;
    /**
     * Down point of the current gesture; mDownY is moved to where the drag is accepted.
     */
    private float mDownY;
    /**
     * True from the move that starts a drag until up or cancel.
     */
    private boolean mDragging;
    /**
     * Minimum travel in px before a move can count as a drag.
     */
    private final int mTouchSlop;
    private ValueAnimator mAnimator;

    public SlideDetailsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnSlideDetailsListener(OnSlideDetailsListener listener) {
        mListener = listener;
    }

    public void smoothOpen(boolean smooth) {
        moveTo(Status.OPEN, smooth);
    }

    public void smoothClose(boolean smooth) {
        moveTo(Status.CLOSE, smooth);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Both children get exactly this size whatever the spec mode, so each panel fills the
        // layout.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            // Every child sits at the top-left in layout, so only translation decides which panel
            // is shown.
            getChildAt(i).layout(0, 0, r - l, b - t);
        }
        // Reapplies the translation because the height may have changed, and the same fraction
        // then gives new offsets.
        setPercent(mPercent);
    }

    /**
     * Both panels keep their place in layout and move by translation.
     */
    private void setPercent(float percent) {
        mPercent = percent;
        // Needs two children. Example: percent 0.3 with a height of 1000 gives an offset of 300,
        // so the front panel moves to -300 and the behind panel to 700, edge to edge.
        float offset = percent * getHeight();
        getChildAt(0).setTranslationY(-offset);
        getChildAt(1).setTranslationY(getHeight() - offset);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Downs are only recorded, so children still get taps; once startDrag accepts a move it is
        // taken from them, and the rest of the gesture comes to onTouchEvent.
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                down(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                return startDrag(ev);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Reached when no child took the down; returning true keeps the rest of the
                // gesture here.
                down(ev);
                return true;
            case MotionEvent.ACTION_MOVE:
                // A move that was not claimed during interception gets the same drag test here.
                if (mDragging || startDrag(ev)) {
                    // Example: height 1000, a drag starting at 0 and a finger 300 px higher gives
                    // 0 - (-300)/1000 = 0.3; the result is then clamped to 0..1.
                    float percent = mDownPercent - (ev.getY() - mDownY) / getHeight();
                    setPercent(Math.max(0f, Math.min(1f, percent)));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    // From CLOSE the drag must pass 0.2; from OPEN it must fall below 0.8.
                    // Otherwise the panel slides back to the status it had.
                    boolean switched = mStatus == Status.CLOSE ? mPercent > SWITCH_RATIO : mPercent < 1 - SWITCH_RATIO;
                    Status target = mStatus == Status.CLOSE ? Status.OPEN : Status.CLOSE;
                    moveTo(switched ? target : mStatus, true);
                }
                return true;
        }
        return true;
    }

    private void down(MotionEvent ev) {
        mDownX = ev.getX();
        mDownY = ev.getY();
        // Each new gesture starts undecided.
        mDragging = false;
    }

    /**
     * Starts a drag on a clearly vertical move towards the hidden panel; dragging down is left
     * to the behind panel while the content under the finger can still scroll up.
     */
    private boolean startDrag(MotionEvent ev) {
        float dx = ev.getX() - mDownX;
        float dy = ev.getY() - mDownY;
        // Example with a slop of 16: dy -40 and dx 15 pass (40 > 16 and 40 > 30), while dx 25
        // fails and leaves the move to a horizontal child.
        if (Math.abs(dy) > mTouchSlop && Math.abs(dy) > 2 * Math.abs(dx)) {
            View behind = getChildAt(1);
            // From CLOSE only an upward drag counts. From OPEN only a downward one counts, and
            // only when nothing under the finger can scroll up; subtracting the behind panel's
            // translation puts the touch into its coordinates.
            mDragging = mStatus == Status.CLOSE ? dy < 0
                    : dy > 0 && !canScrollUp(behind, ev.getX(), ev.getY() - behind.getTranslationY());
            if (mDragging) {
                // The panel follows the finger from here, wherever an animation had left it.
                if (mAnimator != null) {
                    mAnimator.cancel();
                }
                mDownPercent = mPercent;
                // Resetting mDownY makes the panel start from where the drag was accepted, so the
                // slop distance causes no jump.
                mDownY = ev.getY();
            }
        }
        // Stays false for a move that does not qualify, so later moves are tested again.
        return mDragging;
    }

    /**
     * Whether the view, or a descendant under (x, y) in its own coordinates, can scroll up.
     */
    private static boolean canScrollUp(View view, float x, float y) {
        // -1 asks whether the content can scroll towards its top.
        if (view.canScrollVertically(-1)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Children are checked from last to first, the reverse of drawing order, so the one
            // drawn on top wins.
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                // To go from parent to child coordinates, add the parent's scroll and subtract the
                // child's position and translation; scale and rotation are not taken into account.
                float cx = x + group.getScrollX() - child.getLeft() - child.getTranslationX();
                float cy = y + group.getScrollY() - child.getTop() - child.getTranslationY();
                // Only a visible child that contains the point is searched further.
                if (child.getVisibility() == VISIBLE && cx >= 0 && cy >= 0 && cx < child.getWidth()
                        && cy < child.getHeight() && canScrollUp(child, cx, cy)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Reports the new status at once, then slides (or jumps) there.
     */
    private void moveTo(Status status, boolean smooth) {
        // Cancelling the running slide keeps two animators from writing mPercent at once.
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        // The listener hears only real changes, so a drag that snaps back to its own status
        // animates without a callback.
        if (mStatus != status) {
            mStatus = status;
            if (mListener != null) {
                mListener.onStatucChanged(status);
            }
        }
        float end = status == Status.OPEN ? 1f : 0f;
        if (!smooth) {
            setPercent(end);
            return;
        }
        // Starts from wherever mPercent is now, so a slide that was cut short continues without a
        // jump.
        mAnimator = ValueAnimator.ofFloat(mPercent, end).setDuration(DURATION);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setPercent((float) animation.getAnimatedValue());
            }
        });
        mAnimator.start();
    }
}
