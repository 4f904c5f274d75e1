/*
 * Shows the beewax paint page on top of BaseParallaxFragment. It inflates a layout, wraps three
 * bee views from it in ParallelViewHelper instances once the view exists, and runs them only while
 * the fragment is resumed. The helpers are created in onViewCreated, which the fragment lifecycle
 * delivers before onResume, so start always finds them set.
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

public class BeewaxFragment extends BaseParallaxFragment {
    private ParallelViewHelper mParallelViewHelper0;
    private ParallelViewHelper mParallelViewHelper1;
    private ParallelViewHelper mParallelViewHelper2;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Context context = getContext();
        mParallelViewHelper0 = new ParallelViewHelper(context, view.findViewById(R.id.id_paint_bee_0));
        mParallelViewHelper1 = new ParallelViewHelper(context, view.findViewById(R.id.id_paint_bee_1));
        mParallelViewHelper2 = new ParallelViewHelper(context, view.findViewById(R.id.id_paint_bee_2));
        // Only the third helper changes a factor; the other two keep whatever defaults
        // ParallelViewHelper has.
        mParallelViewHelper2.setXTransformFactor(1.5f);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout comes from the application context's Resources.getLayout parser. attachToRoot
        // is false, so container only supplies layout parameters and the fragment manager adds the
        // returned view itself.
        return inflater.inflate(getContext().getApplicationContext().getResources().getLayout(R.layout.fragment_paint_beewax), container, false);
    }

    @Override
    public int[] getChildViewIds() {
        // A one-element array; this same pair of ids is returned by every paint fragment here.
        return new int[]{R.id.id_paint_img};
    }

    @Override
    public int getRootViewId() {
        return R.id.id_paint;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Each helper started here is stopped in onPause, so both lists must change together when
        // a helper is added or removed.
        mParallelViewHelper0.start();
        mParallelViewHelper1.start();
        mParallelViewHelper2.start();
    }

    @Override
    public void onPause() {
        super.onPause();
        mParallelViewHelper0.stop();
        mParallelViewHelper1.stop();
        mParallelViewHelper2.stop();
    }
}
