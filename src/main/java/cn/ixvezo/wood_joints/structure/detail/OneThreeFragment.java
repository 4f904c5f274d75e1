/*
 * Inflates one detail page and, on each tap of its info image, posts a UnityEvent naming model14
 * on the default EventBus twice: first with false, then 200 ms later with true. The other
 * overrides only supply view ids to the superclass or defer to it.
 */
package cn.ixvezo.wood_joints.structure.detail;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import cn.ixvezo.wood_joints.R;
import cn.ixvezo.wood_joints.activity.UnityEvent;
import cn.ixvezo.wood_joints.structure.main.BaseGuideFragment;

import org.greenrobot.eventbus.EventBus;

public class OneThreeFragment extends BaseGuideFragment {


    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_detail_onethree);
        getViewById(R.id.id_info_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new UnityEvent("MENU", "pushToModel", "model14", false));
                // new Handler() binds to the looper of the thread running onClick, which is the
                // main thread, so the second post also runs there. Nothing removes the pending
                // runnable, so every tap produces its own false-then-true pair, and two quick taps
                // interleave.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        EventBus.getDefault().post(new UnityEvent("MENU", "pushToModel", "model14", true));
                    }
                }, 200);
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
