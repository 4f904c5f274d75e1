/*
 * Gives WoodPageFragment the jumu name and text strings with the wood_light picture.
 */
package cn.ixvezo.wood_joints.wood.fragment;

import cn.ixvezo.wood_joints.R;

/** 榉木 (beech). */
public class JuMuFragment extends WoodPageFragment {
    public JuMuFragment() {
        super(R.string.wood_jumu, R.string.wood_jumu_text, R.mipmap.wood_light);
    }
}
