/*
 * Gives WoodPageFragment the suanzhimu name and text strings with the wood_red picture.
 */
package cn.ixvezo.wood_joints.wood.fragment;

import cn.ixvezo.wood_joints.R;

/** 酸枝木 (blackwood, suanzhi). */
public class SuanZhiMuFragment extends WoodPageFragment {
    public SuanZhiMuFragment() {
        super(R.string.wood_suanzhimu, R.string.wood_suanzhimu_text, R.mipmap.wood_red);
    }
}
