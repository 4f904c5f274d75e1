/*
 * Gives WoodPageFragment the huanghuali name and text strings with the wood_mid picture.
 */
package cn.ixvezo.wood_joints.wood.fragment;

import cn.ixvezo.wood_joints.R;

/** 黄花梨 (huanghuali). */
public class HuangHuaLiFragment extends WoodPageFragment {
    public HuangHuaLiFragment() {
        super(R.string.wood_huanghuali, R.string.wood_huanghuali_text, R.mipmap.wood_mid);
    }
}
