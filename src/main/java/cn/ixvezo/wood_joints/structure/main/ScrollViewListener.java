package cn.ixvezo.wood_joints.structure.main;

import android.widget.HorizontalScrollView;

/**
 * States are compared by value in setScrollState. The view starts in SCROLL_STATE_IDLE, so no IDLE
 * is reported before some other state.
 */
public interface ScrollViewListener {
    /**
     * 自动停止滑动
     */
    int SCROLL_STATE_IDLE = 0;
    /**
     * touch触发的正在滑动
     */
    int SCROLL_STATE_TOUCH_SCROLL = 1;
    /**
     * 手指离开后的滑动过程
     */
    int SCROLL_STATE_FLING = 2;
    /**
     * 即将停止滑动
     */
    int SCROLL_STATE_SOON_IDLE = 3;

    /**
     * isTouch is true from a finger going down until it lifts or the gesture is cancelled.
     */
    void onScrollChanged(HorizontalScrollView hsv, boolean isTouch, int x, int y, int oldX, int oldY);

    /**
     * 滚动状态改变
     *
     * @param hsv the layout view
     * @param scrollState the scrollView state
     *                    {@link #SCROLL_STATE_IDLE}
     *                    {@link #SCROLL_STATE_FLING}
     *                    {@link #SCROLL_STATE_TOUCH_SCROLL}
     *                    {@link #SCROLL_STATE_SOON_IDLE}
     * @param index the layout src index
     */
    void onScrollStateChanged(HorizontalScrollView hsv, int scrollState, int index);
}
