/*
 * Shows a history page inside the knowledge pager with a horizontally scaling parallax image.
 * While its view exists it registers a touch listener with MainActivity. That listener records
 * whether the side menu is open and turns the image's scroll parallax off for touches released
 * inside the top-left menu-icon square. The title button uses the recorded menu state to choose
 * between posting a menu event and opening HistoryActivity.
 */
package cn.ixvezo.wood_joints.history;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.ixvezo.wood_joints.R;
import cn.ixvezo.wood_joints.activity.MainActivity;
import cn.ixvezo.wood_joints.base.BaseParallaxFragment;
import cn.ixvezo.wood_joints.knowledge.KnowledgeFragment;
import cn.ixvezo.wood_joints.utils.Utils;

import com.taguxdesign.scrollparallaximageview.ScrollParallaxImageView;
import com.taguxdesign.scrollparallaximageview.parallaxstyle.HorizontalScaleStyle;
import com.taguxdesign.slidemenu.MenuEvent;

import org.greenrobot.eventbus.EventBus;

public class HistoryFragment extends BaseParallaxFragment {

    @BindView(R.id.guide_item_1)
    ScrollParallaxImageView mHistoryIv;

    private boolean isMenuOpen = false;
    private GestureDetector mGestureDetector;
    private Unbinder mUnbinder;

    /**
     * MainActivity calls this for each touch; ACTION_UP with both X and Y under
     * MENU_ICON_WIDTH_HEIGHT dp (55 dp, 110 px at density 2) disables parallax, and any other
     * release re-enables it.
     */
    MainActivity.MyOnTouchListener myOnTouchListener = new MainActivity.MyOnTouchListener() {

        @Override
        public boolean onTouch(MotionEvent ev, boolean isMenuOpen, boolean isStructureOpened) {
            HistoryFragment.this.isMenuOpen = isMenuOpen;
            if (ev.getAction() == MotionEvent.ACTION_UP) {
                if (ev.getX() < Utils.dip2px(getContext(), KnowledgeFragment.MENU_ICON_WIDTH_HEIGHT) &&
                        ev.getY() < Utils.dip2px(getContext(), KnowledgeFragment.MENU_ICON_WIDTH_HEIGHT)) {
                    mHistoryIv.setEnableScrollParallax(false);
                } else {
                    mHistoryIv.setEnableScrollParallax(true);
                }
            }
            // The result is whatever the detector reports for this event.
            return mGestureDetector.onTouchEvent(ev);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = this.getContext().getApplicationContext();
        View view = inflater.inflate(context.getResources().getLayout(R.layout.fragment_history), container, false);
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mHistoryIv.setParallaxStyles(new HorizontalScaleStyle());
        // Must be created before the listener below is registered, because onTouch calls the
        // detector on every event.
        mGestureDetector = new GestureDetector(getActivity(), new GestureDetector.SimpleOnGestureListener());

        ((MainActivity) getActivity()).registerMyOnTouchListener(myOnTouchListener);
    }

    @OnClick(R.id.history2_title_btn)
    public void click() {
        // When the menu was open at the last touch, the button posts an OPEN menu event instead of
        // starting HistoryActivity.
        if (isMenuOpen) {
            EventBus.getDefault().post(new MenuEvent(MenuEvent.OPEN));
        } else {
            startActivity(new Intent(getActivity(), HistoryActivity.class));
        }
    }

    /**
     * guide_item_2 inside id_layout_knowledge_1 is the same child/root pair that KnowledgeFragment
     * puts into the map it passes to ParallaxTransformer.
     */
    @Override
    public int[] getChildViewIds() {
        return new int[]{
                R.id.guide_item_2
        };
    }

    @Override
    public int getRootViewId() {
        return R.id.id_layout_knowledge_1;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ((MainActivity) getActivity()).unregisterMyOnTouchListener(myOnTouchListener);
        // Runs after the listener is removed, so MainActivity no longer delivers touches that
        // would reach mHistoryIv once the bindings are cleared.
        mUnbinder.unbind();
    }
}
