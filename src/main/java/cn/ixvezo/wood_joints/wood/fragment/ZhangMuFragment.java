/*
 * Gives WoodPageFragment the zhangmu name and text strings with the wood_mid picture.
 */
package cn.ixvezo.wood_joints.wood.fragment;

import cn.ixvezo.wood_joints.R;

/** 樟木 (camphor). */
public class ZhangMuFragment extends WoodPageFragment {
    public ZhangMuFragment() {
        super(R.string.wood_zhangmu, R.string.wood_zhangmu_text, R.mipmap.wood_mid);
    }
}
