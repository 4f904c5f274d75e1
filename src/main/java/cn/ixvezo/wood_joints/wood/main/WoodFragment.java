/*
 * Shows a wood image page whose button either opens the slide menu or starts WoodActivity.
 * onCreateView binds the views. onViewCreated gives the image a horizontal scale parallax and
 * registers a touch listener with the host MainActivity. onDestroyView unregisters that listener
 * and unbinds. Through the listener the fragment learns whether the menu is open, and the button
 * click reads that flag to decide what to do. The host must be a MainActivity, because both
 * lifecycle methods cast to it.
 */
package cn.ixvezo.wood_joints.wood.main;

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

public class WoodFragment extends BaseParallaxFragment {

    @BindView(R.id.guide_item_1)
    ScrollParallaxImageView woodIv;
    private GestureDetector mGestureDetector;
    /**
     * Holds the menu state from the last touch MainActivity passed on; it is false until the first
     * touch arrives.
     */
    private boolean isMenuOpen = false;
    private Unbinder mUnbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_wood, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        woodIv.setParallaxStyles(new HorizontalScaleStyle());
        // The detector uses a listener that does nothing, and its result becomes the return value
        // of onTouch.
        mGestureDetector = new GestureDetector(getActivity(), new GestureDetector.SimpleOnGestureListener());
        ((MainActivity) getActivity()).registerMyOnTouchListener(myOnTouchListener);
    }

    MainActivity.MyOnTouchListener myOnTouchListener = new MainActivity.MyOnTouchListener() {
        @Override
        public boolean onTouch(MotionEvent ev, boolean menuOpen, boolean structureOpen) {
            isMenuOpen = menuOpen;
            // Only a finger lift changes the parallax; down and move events just update the menu
            // flag.
            if (ev.getAction() == MotionEvent.ACTION_UP) {
                // A lift inside the top-left square, MENU_ICON_WIDTH_HEIGHT dp on each side, turns
                // parallax off; any other lift turns it back on. For example, if that converts to
                // 120 px, a lift at (50, 80) disables it and one at (50, 200) enables it.
                if (ev.getX() < Utils.dip2px(getContext(), KnowledgeFragment.MENU_ICON_WIDTH_HEIGHT) && ev.getY() < Utils.dip2px(getContext(), KnowledgeFragment.MENU_ICON_WIDTH_HEIGHT)) {
                    woodIv.setEnableScrollParallax(false);
                } else {
                    woodIv.setEnableScrollParallax(true);
                }
            }
            return mGestureDetector.onTouchEvent(ev);
        }
    };

    @Override
    public int[] getChildViewIds() {
        // These ids, with the root id below, are what BaseParallaxFragment gets from this page.
        return new int[]{R.id.guide_item_2};
    }

    @Override
    public int getRootViewId() {
        return R.id.id_layout_knowledge_1;
    }

    @OnClick(R.id.fragment_wood_btn)
    public void click() {
        // While the menu is open, the button posts an OPEN MenuEvent instead of leaving the
        // screen.
        if (isMenuOpen) {
            EventBus.getDefault().post(new MenuEvent(MenuEvent.OPEN));
        } else {
            startActivity(new Intent(getActivity(), WoodActivity.class));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ((MainActivity) getActivity()).unregisterMyOnTouchListener(myOnTouchListener);
        // Unbinding comes after the listener is unregistered, so the touch callback no longer
        // receives events once woodIv is cleared.
        mUnbinder.unbind();
    }
}
