/*
 * Builds the lacquer paint page: it inflates a layout and attaches five ParallelViewHelper
 * instances to leaf and other views once the view exists. It runs them only between onResume and
 * onPause. Each helper is configured right after it is constructed, with its own mix of X/Y
 * reversal and transform factors. Because the helpers are created in onViewCreated, onResume
 * relies on the lifecycle having delivered the view first.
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

public class LacquerFragment extends BaseParallaxFragment {
    private ParallelViewHelper mParallelViewHelper;
    private ParallelViewHelper mParallelViewHelper1;
    private ParallelViewHelper mParallelViewHelper2;
    private ParallelViewHelper mParallelViewHelper3;
    private ParallelViewHelper mParallelViewHelper4;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Context context = getContext();
        // The first helper keeps all defaults; it is the only one here with no reverse flag or
        // factor set.
        mParallelViewHelper = new ParallelViewHelper(context, view.findViewById(R.id.id_paint_lacquer_leaf1));
        mParallelViewHelper1 = new ParallelViewHelper(context, view.findViewById(R.id.id_paint_lacquer_leaf2));
        // leaf2 and xia both reverse X and Y with factor 1.5 on each axis. redleaf reverses only
        // X, and shang reverses nothing but still uses 1.5 on both axes.
        mParallelViewHelper1.setXReverse(true);
        mParallelViewHelper1.setYReverse(true);
        mParallelViewHelper1.setXTransformFactor(1.5f);
        mParallelViewHelper1.setYTransformFactor(1.5f);
        mParallelViewHelper2 = new ParallelViewHelper(context, view.findViewById(R.id.id_paint_lacquer_redleaf));
        mParallelViewHelper2.setXReverse(true);
        mParallelViewHelper2.setXTransformFactor(1.5f);
        mParallelViewHelper2.setYTransformFactor(1.5f);
        mParallelViewHelper3 = new ParallelViewHelper(context, view.findViewById(R.id.id_paint_lacquer_shang));
        mParallelViewHelper3.setXTransformFactor(1.5f);
        mParallelViewHelper3.setYTransformFactor(1.5f);
        mParallelViewHelper4 = new ParallelViewHelper(context, view.findViewById(R.id.id_paint_lacquer_xia));
        mParallelViewHelper4.setXReverse(true);
        mParallelViewHelper4.setYReverse(true);
        mParallelViewHelper4.setXTransformFactor(1.5f);
        mParallelViewHelper4.setYTransformFactor(1.5f);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated from the application context's resources with attachToRoot false, so the
        // fragment manager, not this call, adds the view to container.
        return inflater.inflate(getContext().getApplicationContext().getResources().getLayout(R.layout.fragment_paint_lacquer), container, false);
    }

    @Override
    public int[] getChildViewIds() {
        // Same child and root ids as the other paint fragments; only the layout and helpers
        // differ.
        return new int[]{R.id.id_paint_img};
    }

    @Override
    public int getRootViewId() {
        return R.id.id_paint;
    }

    @Override
    public void onResume() {
        super.onResume();
        // All five helpers built in onViewCreated are started here. A helper added there must also
        // be started here and stopped in onPause.
        mParallelViewHelper.start();
        mParallelViewHelper1.start();
        mParallelViewHelper2.start();
        mParallelViewHelper3.start();
        mParallelViewHelper4.start();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the same five helpers started in onResume, so none keeps running while the
        // fragment is paused.
        mParallelViewHelper.stop();
        mParallelViewHelper1.stop();
        mParallelViewHelper2.stop();
        mParallelViewHelper3.stop();
        mParallelViewHelper4.stop();
    }
}
