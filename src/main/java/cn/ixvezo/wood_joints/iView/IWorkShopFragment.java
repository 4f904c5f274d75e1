/*
 * Callback contract that hands a list of WorkShop items to a view.
 */
package cn.ixvezo.wood_joints.iView;

import cn.ixvezo.wood_joints.bean.WorkShop;

import java.util.ArrayList;

public interface IWorkShopFragment {

    void setRecyclerView(ArrayList<WorkShop> workShops);
}
