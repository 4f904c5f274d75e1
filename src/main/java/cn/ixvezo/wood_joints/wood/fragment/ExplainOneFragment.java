/*
 * Static page: inflates its layout, adds nothing in onViewCreated, and gives BaseParallaxFragment
 * no child view ids and a root id of 0.
 */
package cn.ixvezo.wood_joints.wood.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.ixvezo.wood_joints.R;
import cn.ixvezo.wood_joints.base.BaseParallaxFragment;

public class ExplainOneFragment extends BaseParallaxFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false, so the fragment framework adds the view to the container.
        return inflater.inflate(getContext().getApplicationContext().getResources().getLayout(R.layout.fragment_explain_one),
                container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public int[] getChildViewIds() {
        // An empty array, not null, reports that there are no child views.
        return new int[0];
    }

    @Override
    public int getRootViewId() {
        return 0;
    }
}
