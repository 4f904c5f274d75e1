/*
 * Detail page of the structure guide. initView sets fragment_detail_four and makes the info button
 * drive the Unity viewer. setListener and processLogic have nothing to do. The parallax ids point
 * the transformer at id_model_info_img_1 within layout_detail.
 */
package cn.ixvezo.wood_joints.structure.detail;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import cn.ixvezo.wood_joints.R;
import cn.ixvezo.wood_joints.activity.UnityEvent;
import cn.ixvezo.wood_joints.structure.main.BaseGuideFragment;

import org.greenrobot.eventbus.EventBus;

/**
 * Detail page whose info button posts a pushToModel UnityEvent for model5, one above its page number
 * like pages 6 to 24.
 */
public class FourFragment extends BaseGuideFragment {

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_detail_four);
        getViewById(R.id.id_info_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posted as false now and as true 200 ms later, as on the other pages.
                EventBus.getDefault().post(new UnityEvent("MENU", "pushToModel", "model5", false));
                // new Handler() binds to the looper of the thread running onClick, the main
                // thread, so the second post runs there too. Nothing cancels it if the page is
                // left within 200 ms.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // A new event each time; the two posts differ only in the flag.
                        EventBus.getDefault().post(new UnityEvent("MENU", "pushToModel", "model5", true));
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
        // The one child the transformer moves on this page.
        return new int[]{R.id.id_model_info_img_1};
    }

    @Override
    public int getRootViewId() {
        return R.id.layout_detail;
    }
}
