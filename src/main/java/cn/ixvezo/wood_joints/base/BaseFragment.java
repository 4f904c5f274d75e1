/*
 * Base for fragments: each one is subscribed to the default EventBus from onViewCreated to
 * onDestroyView. A fragment whose view is rebuilt, for example on return from the back stack,
 * registers again with its new view.
 */
package cn.ixvezo.wood_joints.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;

import cn.ixvezo.wood_joints.eventbus.FragmentEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Registers the fragment on EventBus while its view exists, so handlers that touch views never
 * run after onDestroyView.
 */
public class BaseFragment extends Fragment {

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Subclasses that override onViewCreated must call super, or they receive no events.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        // Unregistered before super so that handlers stop while the views still exist.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * Gives every subclass a subscriber, so registering a fragment without its own never throws.
     */
    @Subscribe
    public void onEvent(FragmentEvent event) {
    }
}
