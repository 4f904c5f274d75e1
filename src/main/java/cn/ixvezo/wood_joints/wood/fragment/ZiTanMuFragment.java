/*
 * Gives WoodPageFragment the zitanmu name and text strings with the wood_red picture.
 */
package cn.ixvezo.wood_joints.wood.fragment;

import cn.ixvezo.wood_joints.R;

/** 紫檀木 (zitan). */
public class ZiTanMuFragment extends WoodPageFragment {
    public ZiTanMuFragment() {
        super(R.string.wood_zitanmu, R.string.wood_zitanmu_text, R.mipmap.wood_red);
    }
}
