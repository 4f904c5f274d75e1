/*
 * Swings a flower image back and forth between 0 and 45 degrees forever. The animator is built in
 * onViewCreated. It starts after the first layout, once the image height is known for the pivot,
 * and it is cancelled in onDestroyView.
 */
package cn.ixvezo.wood_joints.wood.fragment;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import cn.ixvezo.wood_joints.R;
import cn.ixvezo.wood_joints.base.BaseParallaxFragment;

public class ExplainFourFragment extends BaseParallaxFragment {

    private ObjectAnimator mAnim;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getContext().getApplicationContext().getResources().getLayout(R.layout.fragment_explain_four),
                container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final ImageView flowerIV = view.findViewById(R.id.id_wood_exp_4);
        mAnim = ObjectAnimator.ofFloat(flowerIV, "rotation", 0, 45);
        mAnim.setDuration(2000);
        mAnim.setRepeatCount(ValueAnimator.INFINITE);
        // REVERSE makes each cycle run 0 to 45 and then 45 back to 0, with 2000 ms per leg.
        mAnim.setRepeatMode(ValueAnimator.REVERSE);

        flowerIV.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed first, so the pivot is set and the animator started only once.
                flowerIV.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                flowerIV.setPivotX(0);
                // The pivot is on the left edge, three quarters of the way down. The integer
                // division rounds down first: a height of 200 gives 150, and so does a height of
                // 201.
                flowerIV.setPivotY(flowerIV.getHeight() / 4 * 3);
                mAnim.start();
            }
        });
    }

    @Override
    public void onDestroyView() {
        // The swing never ends by itself.
        mAnim.cancel();
        super.onDestroyView();
    }

    @Override
    public int[] getChildViewIds() {
        return new int[0];
    }

    @Override
    public int getRootViewId() {
        return 0;
    }
}
