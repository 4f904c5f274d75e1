/*
 * Drives the walnut oil paint page with four ParallelViewHelper instances: three numbered views
 * and a leaf view from the inflated layout. They are created in onViewCreated and differ only in
 * reversal: one reverses Y, one reverses X, and two keep the defaults. They run from onResume to
 * onPause, so the view must already be created when the fragment resumes.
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

public class WalnutOilFragment extends BaseParallaxFragment {
    private ParallelViewHelper mParallelViewHelper0;
    private ParallelViewHelper mParallelViewHelper1;
    private ParallelViewHelper mParallelViewHelper2;
    private ParallelViewHelper mParallelViewHelper3;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Context context = getContext();
        mParallelViewHelper0 = new ParallelViewHelper(context, view.findViewById(R.id.id_paint_wal_0));
        // No transform factor is set on any helper here, so all four keep the helper's default
        // factors.
        mParallelViewHelper0.setYReverse(true);
        mParallelViewHelper1 = new ParallelViewHelper(context, view.findViewById(R.id.id_paint_wal_1));
        mParallelViewHelper1.setXReverse(true);
        mParallelViewHelper2 = new ParallelViewHelper(context, view.findViewById(R.id.id_paint_wal_2));
        mParallelViewHelper3 = new ParallelViewHelper(context, view.findViewById(R.id.id_paint_walnut_oil_leaf));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false, so the fragment manager attaches the returned view to container.
        return inflater.inflate(getContext().getApplicationContext().getResources().getLayout(R.layout.fragment_paint_walnut_oil), container, false);
    }

    @Override
    public int[] getChildViewIds() {
        // Shares the same child and root ids with the other paint fragments.
        return new int[]{R.id.id_paint_img};
    }

    @Override
    public int getRootViewId() {
        return R.id.id_paint;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts the four helpers built in onViewCreated.
        mParallelViewHelper0.start();
        mParallelViewHelper1.start();
        mParallelViewHelper2.start();
        mParallelViewHelper3.start();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the same four helpers started in onResume. The order differs from the start order,
        // but each helper is stopped exactly once.
        mParallelViewHelper1.stop();
        mParallelViewHelper2.stop();
        mParallelViewHelper3.stop();
        mParallelViewHelper0.stop();
    }
}
