/*
 * Sizes a layout to exactly one screen width and the full screen height given by ScreenHeight. The
 * size is applied once, on the first global layout pass after construction, rather than in the
 * constructor.
 */
package cn.ixvezo.wood_joints.equipment.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import com.ralriza.slidedetails.ScreenHeight;

public class SunMaoChuiEndLayout extends RelativeLayout {



    private int mWidth;
    private int mHeight;

    public SunMaoChuiEndLayout(Context context) {
        super(context);
        init(context);
    }

    public SunMaoChuiEndLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SunMaoChuiEndLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(final Context context) {
        mWidth = getResources().getDisplayMetrics().widthPixels;
        mHeight = ScreenHeight.getFullScreenHeight(context);
        // The resize waits for a layout pass because layout params are only set once the view has
        // been added to a parent, which has not happened yet during construction.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed before resizing so it runs only once; otherwise the requestLayout below
                // would fire it again on every pass.
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
                getLayoutParams().width = mWidth;
                getLayoutParams().height = mHeight;
                requestLayout();
            }
        });
    }
}
