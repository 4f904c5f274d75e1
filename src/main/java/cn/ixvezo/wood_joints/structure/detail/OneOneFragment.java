/*
 * Sets fragment_detail_oneone as the page content and hands the superclass two ids: the single
 * child view id_model_info_img_1 and the root layout_detail. The setListener, processLogic and
 * onDestroyView overrides add no behavior of their own.
 */
package cn.ixvezo.wood_joints.structure.detail;

import android.os.Bundle;

import cn.ixvezo.wood_joints.R;
import cn.ixvezo.wood_joints.structure.main.BaseGuideFragment;

public class OneOneFragment extends BaseGuideFragment {


    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_detail_oneone);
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


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
