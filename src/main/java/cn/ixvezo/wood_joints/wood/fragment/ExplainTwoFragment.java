/*
 * Keeps all of ExplainOneFragment's behaviour except its view. It inflates that view from
 * fragment_explain_two without attaching it to the container, leaving that to the fragment
 * manager.
 */
package cn.ixvezo.wood_joints.wood.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.ixvezo.wood_joints.R;

/**
 * Page 6 of WoodActivity: a static explanation page like ExplainOneFragment with its own layout.
 */
public class ExplainTwoFragment extends ExplainOneFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_explain_two, container, false);
    }
}
