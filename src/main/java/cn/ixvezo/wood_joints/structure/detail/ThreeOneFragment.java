/*
 * Detail page whose content sits in a DiscrollScrollView. The fragment keeps that view in a field
 * so it can scroll the page back to the top whenever the page stops being visible to the user. The
 * other overrides supply view ids to the superclass or only call super.
 */
package cn.ixvezo.wood_joints.structure.detail;

import android.os.Bundle;
import android.support.annotation.Nullable;

import cn.ixvezo.wood_joints.R;
import cn.ixvezo.wood_joints.structure.main.BaseGuideFragment;
import cn.ixvezo.wood_joints.structure.view.DiscrollScrollView;

public class ThreeOneFragment extends BaseGuideFragment {

    DiscrollScrollView mScrollView;



    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_detail_threeone);
        mScrollView = (DiscrollScrollView) getViewById(R.id.id_model_info_sv);
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Override
    protected void onInvisibleToUser() {
        super.onInvisibleToUser();
        // This reads mScrollView, so initView must already have run or the call throws a
        // NullPointerException. scrollTo(0,0) sets both offsets to zero, so the next visit starts
        // at the top.
        mScrollView.scrollTo(0,0);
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
