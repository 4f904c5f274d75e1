/*
 * Runs the wax oil paint page with two ParallelViewHelper instances over two views from the
 * inflated layout. Both helpers get a Y transform factor of 0, and only the second reverses X.
 * They are created in onViewCreated and kept running only between onResume and onPause, which
 * depends on the view having been created first.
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

public class WaxOilFragment extends BaseParallaxFragment {
    private ParallelViewHelper mParallelViewHelper;
    private ParallelViewHelper mParallelViewHelper1;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Context context = getContext();
        mParallelViewHelper = new ParallelViewHelper(context, view.findViewById(R.id.id_paint_wax_oil_wan));
        mParallelViewHelper1 = new ParallelViewHelper(context, view.findViewById(R.id.id_paint_wax_oil_wan2));
        // The two helpers' settings differ only in this X reversal, and both Y factors are then
        // set to 0f.
        mParallelViewHelper1.setXReverse(true);
        mParallelViewHelper.setYTransformFactor(0f);
        mParallelViewHelper1.setYTransformFactor(0f);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated from application-context resources with attachToRoot false, leaving the
        // fragment manager to add the view.
        return inflater.inflate(getContext().getApplicationContext().getResources().getLayout(R.layout.fragment_paint_wax_oil), container, false);
    }

    @Override
    public int[] getChildViewIds() {
        // One child id, plus the root id below, for BaseParallaxFragment.
        return new int[]{R.id.id_paint_img};
    }

    @Override
    public int getRootViewId() {
        return R.id.id_paint;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts both helpers; each one is stopped again in onPause.
        mParallelViewHelper.start();
        mParallelViewHelper1.start();
    }

    @Override
    public void onPause() {
        super.onPause();
        mParallelViewHelper.stop();
        mParallelViewHelper1.stop();
    }
}
