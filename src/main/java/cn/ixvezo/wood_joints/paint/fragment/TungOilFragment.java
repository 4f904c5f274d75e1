/*
 * Sets up the tung oil paint page with four ParallelViewHelper instances over four point views.
 * All four get the same X transform factor of 0.3 and no reversal. The layout is inflated in
 * onCreateView, the helpers are built in onViewCreated, and they run between onResume and onPause.
 * The view must therefore exist before the fragment resumes, which the fragment lifecycle
 * guarantees.
 */
package cn.ixvezo.wood_joints.paint.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.ixvezo.wood_joints.R;
import cn.ixvezo.wood_joints.base.BaseParallaxFragment;
import cn.ixvezo.wood_joints.paint.view.ParallelViewHelper;

public class TungOilFragment extends BaseParallaxFragment {
    private ParallelViewHelper mParallelViewHelper;
    private ParallelViewHelper mParallelViewHelper1;
    private ParallelViewHelper mParallelViewHelper2;
    private ParallelViewHelper mParallelViewHelper3;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Context context = getContext();
        mParallelViewHelper = new ParallelViewHelper(context, view.findViewById(R.id.id_paint_tung_point_0));
        mParallelViewHelper1 = new ParallelViewHelper(context, view.findViewById(R.id.id_paint_tung_point_1));
        mParallelViewHelper2 = new ParallelViewHelper(context, view.findViewById(R.id.id_paint_tung_point_2));
        mParallelViewHelper3 = new ParallelViewHelper(context, view.findViewById(R.id.id_paint_tung_point_3));
        // The factors are set only after all four helpers are built. Only X is changed, so each Y
        // factor stays at the helper's default. The 0.3 here is the smallest X factor among these
        // paint fragments, against 1.5 elsewhere.
        mParallelViewHelper.setXTransformFactor(0.3f);
        mParallelViewHelper1.setXTransformFactor(0.3f);
        mParallelViewHelper2.setXTransformFactor(0.3f);
        mParallelViewHelper3.setXTransformFactor(0.3f);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates through the application context's Resources.getLayout parser. attachToRoot is
        // false, so container only provides layout parameters.
        return inflater.inflate(getContext().getApplicationContext().getResources().getLayout(R.layout.fragment_paint_tung_oil), container, false);
    }

    @Override
    public int[] getChildViewIds() {
        // A single child id, and the root id below, for the base class to use.
        return new int[]{R.id.id_paint_img};
    }

    @Override
    public int getRootViewId() {
        return R.id.id_paint;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts all four point helpers; this relies on onViewCreated having assigned them.
        mParallelViewHelper.start();
        mParallelViewHelper1.start();
        mParallelViewHelper2.start();
        mParallelViewHelper3.start();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the same four helpers in the same order they were started.
        mParallelViewHelper.stop();
        mParallelViewHelper1.stop();
        mParallelViewHelper2.stop();
        mParallelViewHelper3.stop();
    }
}
