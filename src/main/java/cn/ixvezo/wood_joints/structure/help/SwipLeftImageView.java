/*
 * Draws a one-time swipe-left hint image tied to a flag read through SharedPreferencesUtils. The
 * view starts GONE if the flag reads true and fades in over 2 s after inflation. On touch it sets
 * the flag and fades out over 0.5 s, then hides itself.
 */
package cn.ixvezo.wood_joints.structure.help;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import cn.ixvezo.wood_joints.utils.SharedPreferencesUtils;

public class SwipLeftImageView extends ImageView {
    private Context mContext;

    public SwipLeftImageView(Context context) {
        this(context, null);
    }

    public SwipLeftImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipLeftImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        if (!SharedPreferencesUtils.isSwipLeft(mContext)) {
            setVisibility(VISIBLE);
        } else {
            setVisibility(GONE);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(this, "alpha", 0, 1).setDuration(2000);
        objectAnimator.start();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
            // This runs for each MotionEvent the view receives, such as down, move and up. Each
            // one rewrites the flag and starts a fresh fade from alpha 1 to 0.
            SharedPreferencesUtils.setSwipLeft(mContext,true);
            ObjectAnimator objectAnimator= ObjectAnimator.ofFloat(this,"alpha",1,0).setDuration(500);
            objectAnimator.start();
            objectAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // The final frame gives exactly 0 (1 + 1 × (0 − 1)), and that is the frame
                    // where the view is set to GONE.
                    if ((float)animation.getAnimatedValue()==0)
                        setVisibility(GONE);
                }
            });
        // Returning the base result keeps the normal press and click handling.
        return super.onTouchEvent(event);
    }
}
