/*
 * Gives WoodPageFragment the jichimu name and text strings with the wood_dark picture.
 */
package cn.ixvezo.wood_joints.wood.fragment;

import cn.ixvezo.wood_joints.R;

/** 鸡翅木 (wenge, chicken-wing wood). */
public class JiChiMuFragment extends WoodPageFragment {
    public JiChiMuFragment() {
        super(R.string.wood_jichimu, R.string.wood_jichimu_text, R.mipmap.wood_dark);
    }
}
