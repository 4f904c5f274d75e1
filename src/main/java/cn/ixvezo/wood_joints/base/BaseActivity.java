/*
 * Base class that keeps each activity subscribed to the default EventBus for its whole life and
 * gives subclasses an immersive-mode helper. Registration comes after super.onCreate and
 * unregistration before super.onDestroy, which brackets the window in which subclass handlers can
 * run.
 */
package cn.ixvezo.wood_joints.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import cn.ixvezo.wood_joints.language.ClassEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registers every activity on EventBus from onCreate to onDestroy. The subscriber declared here
 * lets activities without one of their own register too.
 */
public class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus throws if the same object registers twice, so subclasses must not register
        // themselves again.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy so that no event reaches the activity while it is
        // torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Language change; activities that show text override this.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStringEvent(ClassEvent event) {
    }

    /**
     * Hides the navigation bar until the user swipes from the edge (immersive sticky).
     */
    protected void hideNavigation() {
        // LAYOUT_STABLE with LAYOUT_HIDE_NAVIGATION lays the content out as if the bar were gone,
        // so the content does not jump when the bar appears over it.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }
}
