/*
 * Gives WoodPageFragment the huangyangmu name and text strings with the wood_light picture.
 */
package cn.ixvezo.wood_joints.wood.fragment;

import cn.ixvezo.wood_joints.R;

/** 黄杨木 (boxwood). */
public class HuangYangMuFragment extends WoodPageFragment {
    public HuangYangMuFragment() {
        super(R.string.wood_huangyangmu, R.string.wood_huangyangmu_text, R.mipmap.wood_light);
    }
}
