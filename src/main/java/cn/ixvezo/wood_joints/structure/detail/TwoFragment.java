/*
 * Detail page that only inflates fragment_detail_two and has nothing to wire. Its id getters give
 * the layout_detail root and the id_model_info_img_1 child.
 */
package cn.ixvezo.wood_joints.structure.detail;

import android.os.Bundle;

import cn.ixvezo.wood_joints.R;
import cn.ixvezo.wood_joints.structure.main.BaseGuideFragment;

/**
 * Detail page with no click handlers, like its neighbours One and Three.
 */
public class TwoFragment extends BaseGuideFragment {

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_detail_two);
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Override
    public int[] getChildViewIds() {
        return new int[]{R.id.id_model_info_img_1};
    }

    @Override
    public int getRootViewId() {
        return R.id.layout_detail;
    }
}
