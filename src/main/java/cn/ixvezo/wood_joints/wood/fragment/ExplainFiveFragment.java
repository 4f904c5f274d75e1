/*
 * Drifts six cloud images leftward across the screen forever. Each cloud waits for its first
 * layout through a one-shot global layout listener, so its width is known. It then starts a
 * restarting translationX animation from its own width to minus the screen width. Every animator
 * is kept in mCloudAnims and cancelled in onDestroyView. The base class gets an empty child-id
 * array and a root id of 0.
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
import cn.ixvezo.wood_joints.utils.ScreenHeight;

import java.util.ArrayList;
import java.util.List;

public class ExplainFiveFragment extends BaseParallaxFragment {

    /**
     * The clouds' endless drifts, cancelled with the view.
     */
    private List<ObjectAnimator> mCloudAnims = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false, so the fragment framework attaches the returned view itself.
        return inflater.inflate(getContext().getApplicationContext().getResources()
                .getLayout(R.layout.fragment_explain_five),
                container, false);
    }

    @Override
    public int[] getChildViewIds() {
        return new int[0];
    }

    @Override
    public int getRootViewId() {
        return 0;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ImageView cloud0 = view.findViewById(R.id.id_wood_exp_cloud0);
        ImageView cloud1 = view.findViewById(R.id.id_wood_exp_cloud1);
        ImageView cloud2 = view.findViewById(R.id.id_wood_exp_cloud2);
        ImageView cloud3 = view.findViewById(R.id.id_wood_exp_cloud3);
        ImageView cloud4 = view.findViewById(R.id.id_wood_exp_cloud4);
        ImageView cloud5 = view.findViewById(R.id.id_wood_exp_cloud5);

        // The durations run 10 s, 15 s, 20 s, 20 s, 15 s, 10 s. A cloud covers its whole path
        // within its duration, so shorter durations drift faster. All clouds start with no delay.
        cloud0.getViewTreeObserver().addOnGlobalLayoutListener(new CloudGlobalListener(cloud0, 10000, 0));
        cloud1.getViewTreeObserver().addOnGlobalLayoutListener(new CloudGlobalListener(cloud1, 15000, 0));
        cloud2.getViewTreeObserver().addOnGlobalLayoutListener(new CloudGlobalListener(cloud2, 20000, 0));
        cloud3.getViewTreeObserver().addOnGlobalLayoutListener(new CloudGlobalListener(cloud3, 20000, 0));
        cloud4.getViewTreeObserver().addOnGlobalLayoutListener(new CloudGlobalListener(cloud4, 15000, 0));
        cloud5.getViewTreeObserver().addOnGlobalLayoutListener(new CloudGlobalListener(cloud5, 10000, 0));


    }

    private void startAnim(View view, int startX, int duration, int startDelay) {
        // The path is relative to the cloud's layout position. A 300 px wide cloud on a 1080 px
        // wide screen moves from 300 to -1080, which is 1380 px in 10000 ms, or about 0.14 px per
        // ms.
        ObjectAnimator anim = ObjectAnimator.ofFloat(view, "translationX", startX, -ScreenHeight.getScreenWidth(getContext())).setDuration(duration);
        // INFINITE repeats with RESTART make the cloud jump back to startX at each cycle, not run
        // in reverse.
        anim.setRepeatCount(ValueAnimator.INFINITE);
        anim.setRepeatMode(ValueAnimator.RESTART);
        anim.setStartDelay(startDelay);
        anim.start();
        // Stored so onDestroyView can stop it. The list belongs to the fragment instance, so it
        // outlives each view.
        mCloudAnims.add(anim);
    }

    @Override
    public void onDestroyView() {
        // Infinite animators never end on their own, so each one is cancelled. The list is then
        // cleared so a later view starts with an empty list.
        for (ObjectAnimator anim : mCloudAnims) {
            anim.cancel();
        }
        mCloudAnims.clear();
        super.onDestroyView();
    }

    /**
     * This is an inner class so it can call the fragment's startAnim.
     */
    private class CloudGlobalListener implements ViewTreeObserver.OnGlobalLayoutListener {

        private int duration;
        private int startDelay;
        private View cloud;

        CloudGlobalListener(View cloud, int duration, int startDelay) {
            this.cloud = cloud;
            this.duration = duration;
            this.startDelay = startDelay;
        }

        @Override
        public void onGlobalLayout() {
            // Removed before starting, so later layout passes do not add duplicate animators for
            // the same cloud.
            cloud.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            // getWidth is only valid after layout, which is why the animation starts here and not
            // in onViewCreated.
            startAnim(cloud, cloud.getWidth(), duration, startDelay);
        }
    }
}
