/*
 * Loops a two-puff smoke effect. Each smoke image grows from scale 0 to 4 while fading from opaque
 * to clear. The second puff runs after the first. The outer set restarts itself from its end
 * callback, but only while smoke0 still has a visible rect on screen. onDestroyView breaks the
 * loop by clearing smoke0 before cancelling.
 */
package cn.ixvezo.wood_joints.wood.fragment;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.ixvezo.wood_joints.R;
import cn.ixvezo.wood_joints.base.BaseParallaxFragment;

public class ExplainThreeFragment extends BaseParallaxFragment {

    private ImageView smoke0;
    private ImageView smoke1;
    private AnimatorSet animSet;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getContext().getApplicationContext().getResources().getLayout(R.layout.fragment_explain_three),
                container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Every part lasts 1000 ms, so one full cycle of two puffs takes 2000 ms.
        int DURATION = 1000;
        smoke0 = view.findViewById(R.id.id_wood_exp_3_smoke_1);
        smoke1 = view.findViewById(R.id.id_wood_exp_3_smoke_2);

        ObjectAnimator alphaAnim0 = ObjectAnimator.ofFloat(smoke0, "alpha", 1f, 0);
        // Scaling from 0 makes each puff start as a point and end at four times its size.
        ObjectAnimator scaleXAnim0 = ObjectAnimator.ofFloat(smoke0, "scaleX", 0f, 4);
        ObjectAnimator scaleYAnim0 = ObjectAnimator.ofFloat(smoke0, "scaleY", 0f, 4);
        alphaAnim0.setDuration(DURATION);
        scaleXAnim0.setDuration(DURATION);
        scaleYAnim0.setDuration(DURATION);

        final ObjectAnimator alphaAnim1 = ObjectAnimator.ofFloat(this.smoke1, "alpha", 1f, 0);
        final ObjectAnimator scaleXAnim1 = ObjectAnimator.ofFloat(this.smoke1, "scaleX", 0f, 4);
        final ObjectAnimator scaleYAnim1 = ObjectAnimator.ofFloat(this.smoke1, "scaleY", 0f, 4);
        alphaAnim1.setDuration(DURATION);
        scaleXAnim1.setDuration(DURATION);
        scaleYAnim1.setDuration(DURATION);

        AnimatorSet animSet0 = new AnimatorSet();
        animSet0.playTogether(alphaAnim0, scaleXAnim0, scaleYAnim0);

        final AnimatorSet animSet1 = new AnimatorSet();
        animSet1.playTogether(alphaAnim1, scaleXAnim1, scaleYAnim1);

        animSet = new AnimatorSet();
        // before() chains the two groups, so puff two starts only when puff one has finished.
        animSet.play(animSet0).before(animSet1);
        animSet.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // 这时候必须先判断这个控件是否有显示
                if (smoke0 != null && smoke0.getGlobalVisibleRect(new Rect())) {
                    // Restarting from the end callback replays both puffs from the beginning.
                    animSet.start();
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });
        animSet.start();

    }

    @Override
    public void onDestroyView() {
        // The fields are cleared before cancel() because cancel fires onAnimationEnd, and the null
        // check there keeps the set from restarting. The pager may destroy the view alone, and
        // onViewCreated starts a new loop for the next one.
        smoke0 = null;
        smoke1 = null;
        animSet.cancel();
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
