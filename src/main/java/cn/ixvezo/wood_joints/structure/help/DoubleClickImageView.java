/*
 * Draws a one-time hint image whose visibility follows a double-click flag read through
 * SharedPreferencesUtils. The constructor and the setVisibility override keep it GONE while the
 * flag reads true. Inflation fades it in over 2 s. The first touch sets the flag and fades it out
 * over 0.5 s, hiding it when alpha reaches 0.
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

public class DoubleClickImageView extends ImageView{
    private Context mContext;

    public DoubleClickImageView(Context context) {
        this(context,null);
    }

    public DoubleClickImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public DoubleClickImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext=context;
        if (!SharedPreferencesUtils.isDoubleClick(mContext)){
            setVisibility(VISIBLE);
        }else {
            setVisibility(GONE);
        }
    }

    @Override
    public void setVisibility(int visibility) {
        // Any visibility request, even VISIBLE from a caller, becomes GONE while the flag reads
        // true, so the hint cannot be shown again.
        super.setVisibility(SharedPreferencesUtils.isDoubleClick(mContext)? GONE:visibility);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
		ObjectAnimator objectAnimator= ObjectAnimator.ofFloat(this,"alpha",0,1).setDuration(2000);
		objectAnimator.start();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // This runs for every MotionEvent. Once one event has set the flag, each later call hides
        // the view at once.
        if (SharedPreferencesUtils.isDoubleClick(mContext)){
            setVisibility(GONE);
        }else{
            SharedPreferencesUtils.setDoubleClick(mContext,true);
            if (getVisibility()!=GONE){
                ObjectAnimator objectAnimator= ObjectAnimator.ofFloat(this,"alpha",1,0).setDuration(500);
                objectAnimator.start();
                objectAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        // The last frame uses fraction 1, giving 1 + 1 × (0 − 1) = 0 exactly, so
                        // this equality test matches there.
                        if ((float)animation.getAnimatedValue()==0)
                            setVisibility(GONE);
                    }
                });
            }
        }
        return super.onTouchEvent(event);
    }
}
