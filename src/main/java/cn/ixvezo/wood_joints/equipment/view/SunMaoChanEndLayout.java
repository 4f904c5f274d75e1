/*
 * Keeps a RelativeLayout at one screen width and full-screen height, whatever its XML size: a
 * one-shot global-layout listener sets the layout params after the first pass, and onSizeChanged
 * sets them again and asks for a new layout.
 */
package cn.ixvezo.wood_joints.equipment.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import cn.ixvezo.wood_joints.utils.ScreenHeight;

public class SunMaoChanEndLayout extends RelativeLayout {
    private int mWidth;
    private int mHeight;

    public SunMaoChanEndLayout(Context context) {
        super(context);
        init(context);
    }

    public SunMaoChanEndLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SunMaoChanEndLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mWidth = getResources().getDisplayMetrics().widthPixels;
        mHeight = ScreenHeight.getFullScreenHeight(context);
        // Size the layout to one full screen once the first layout pass is done
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself first, so it only acts on the first global layout.
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
                getLayoutParams().width = mWidth;
                getLayoutParams().height = mHeight;
            }
        });
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Once the size matches, the next layout brings no size change and this is not called
        // again.
        getLayoutParams().width = mWidth;
        getLayoutParams().height = mHeight;
        requestLayout();
    }
}
