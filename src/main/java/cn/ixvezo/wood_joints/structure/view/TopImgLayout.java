/*
 * Moves and fades one child image by linear interpolation on the ratio passed to onDiscrollve.
 * Start values are read from the child in onSizeChanged, and the end values are fixed: a 200 px
 * downward shift and full transparency. onDiscrollve needs onSizeChanged to have run first,
 * because that is where mView is set.
 */
package cn.ixvezo.wood_joints.structure.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import cn.ixvezo.wood_joints.R;

public class TopImgLayout extends LinearLayout implements Discrollvable {
    private static final String TAG = "TopImgLayout";
    private View mView;

    private float mStartTranslationY;
    private float mEndTranslationY;

    private float mStartAlpha;
    private float mEndAlpha;

    public TopImgLayout(Context context) {
        super(context);
    }

    public TopImgLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TopImgLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mView = findViewById(R.id.id_model_info_img_1);

        // This runs again on every size change, so the start values are re-read from the child's
        // current, possibly already moved, state.
        mStartTranslationY = mView.getTranslationY();
        mEndTranslationY = 200f;

        mStartAlpha = mView.getAlpha();
        mEndAlpha = 0f;
    }

    @Override
    public void onDiscrollve(float ratio) {
        // With a start translation of 0, a start alpha of 1 and a ratio of 0.5, the child ends up
        // at translationY 100 and alpha 0.5.
        mView.setTranslationY((mEndTranslationY - mStartTranslationY) * ratio + mStartTranslationY);
        mView.setAlpha((mEndAlpha - mStartAlpha) * ratio + mStartAlpha);
    }

    @Override
    public void onResetDiscrollve() {

    }
}
