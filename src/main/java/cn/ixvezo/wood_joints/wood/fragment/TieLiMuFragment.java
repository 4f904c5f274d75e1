/*
 * Gives WoodPageFragment the tielimu name and text strings with the wood_dark picture.
 */
package cn.ixvezo.wood_joints.wood.fragment;

import cn.ixvezo.wood_joints.R;

/** 铁力木 (ironwood). */
public class TieLiMuFragment extends WoodPageFragment {
    public TieLiMuFragment() {
        super(R.string.wood_tielimu, R.string.wood_tielimu_text, R.mipmap.wood_dark);
    }
}
