/*
 * Shows one detail page of the guide. It inflates its layout, wires the info image and reports
 * root and child view ids to the base class. A tap posts a UnityEvent for model22 on the default
 * EventBus with false, then repeats it with true.
 */
package cn.ixvezo.wood_joints.structure.detail;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import cn.ixvezo.wood_joints.R;
import cn.ixvezo.wood_joints.activity.UnityEvent;
import cn.ixvezo.wood_joints.structure.main.BaseGuideFragment;

import org.greenrobot.eventbus.EventBus;

public class TwoOneFragment extends BaseGuideFragment {
    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_detail_twoone);
        getViewById(R.id.id_info_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The second post is queued on a Handler created in the click, which runs on the
                // UI thread, so the true event follows the false one by 200 ms.
                EventBus.getDefault().post(new UnityEvent("MENU","pushToModel", "model22",false));
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        EventBus.getDefault().post(new UnityEvent("MENU","pushToModel", "model22",true));
                    }
                },200);
            }
        });
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Override
    public int[] getChildViewIds() {
        return new int[]{R.id.id_model_info_img_1};
    }

    @Override
    public int getRootViewId() {
        return R.id.layout_detail;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
