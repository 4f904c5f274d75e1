/*
 * First knowledge page. It inflates fragment_equipment and, as a BaseParallaxFragment, tells the
 * transformer to move guide_item_2 inside id_layout_knowledge_1. Unlike BaseFragment pages, it
 * does not register on EventBus.
 */
package cn.ixvezo.wood_joints.equipment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.ixvezo.wood_joints.R;
import cn.ixvezo.wood_joints.base.BaseParallaxFragment;

/**
 * Knowledge page 1: the tool panels side by side in one horizontal scroll that animates them.
 */
public class EquipmentFragment extends BaseParallaxFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_equipment, container, false);
    }

    @Override
    public int[] getChildViewIds() {
        return new int[]{R.id.guide_item_2};
    }

    @Override
    public int getRootViewId() {
        return R.id.id_layout_knowledge_1;
    }
}
