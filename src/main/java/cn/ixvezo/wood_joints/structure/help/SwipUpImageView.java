/*
 * Draws a one-time swipe-up hint image that listens for its own clicks. A flag read through
 * SharedPreferencesUtils decides at construction whether it starts VISIBLE or GONE. Inflation
 * fades it in over 2 s. A click sets the flag and fades it out over 0.5 s, then hides it.
 */
package cn.ixvezo.wood_joints.structure.help;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import cn.ixvezo.wood_joints.utils.SharedPreferencesUtils;

/**
 * 上滑
 */

public class SwipUpImageView extends ImageView implements View.OnClickListener{
    private Context mContext;

    public SwipUpImageView(Context context) {
        this(context, null);
    }

    public SwipUpImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipUpImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        if (!SharedPreferencesUtils.isSwip(mContext)) {
            setVisibility(VISIBLE);
        } else {
            setVisibility(GONE);
        }
        // Registering itself as listener also makes the view clickable, so taps reach onClick
        // without any outside wiring.
        setOnClickListener(this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(this, "alpha", 0, 1).setDuration(2000);
        objectAnimator.start();
    }

    @Override
    public void onClick(View v) {
        SharedPreferencesUtils.setSwip(mContext,true);
        ObjectAnimator objectAnimator= ObjectAnimator.ofFloat(this,"alpha",1,0).setDuration(500);
        objectAnimator.start();
        objectAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Hides the view on the frame where the fade reaches its end value of 0.
                if ((float)animation.getAnimatedValue()==0)
                    setVisibility(GONE);
            }
        });
    }
}
