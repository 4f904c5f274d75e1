/*
 * A card page hosted by MainActivity that shows a horizontally scaling parallax image. Tapping the
 * card starts PaintActivity, unless the latest touch reported an open menu; then it posts
 * MenuEvent.OPEN instead. In onViewCreated it registers a touch listener with MainActivity, which
 * it unregisters in onDestroyView. The listener records the menu state and turns the image's
 * scroll parallax off for touches released inside the top-left menu icon square. The host must be
 * a MainActivity because of the casts.
 */
package cn.ixvezo.wood_joints.paint;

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

public class PaintFragment extends BaseParallaxFragment {

    private Unbinder mUnbinder;
    /**
     * Written only by myOnTouchListener and read by click, so it reflects the last touch
     * MainActivity forwarded.
     */
    private boolean isMenuOpen = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the layout parser taken from the application context's resources, not from the
        // fragment's own context.
        View view = inflater.inflate(getContext().getApplicationContext().getResources().getLayout(R.layout.fragment_paint), container, false);
        // The Unbinder is held so onDestroyView can release the bound views.
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @BindView(R.id.guide_item_1)
    ScrollParallaxImageView mPaintIv;

    private GestureDetector mGestureDetector;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mPaintIv.setParallaxStyles(new HorizontalScaleStyle());
        // The listener overrides nothing, so onTouch returns whatever the default
        // SimpleOnGestureListener callbacks yield.
        mGestureDetector = new GestureDetector(getActivity(), new GestureDetector.SimpleOnGestureListener());

        ((MainActivity) getActivity()).registerMyOnTouchListener(myOnTouchListener);
    }

    @OnClick(R.id.id_paint_card)
    public void click() {
        if (isMenuOpen) {
            EventBus.getDefault().post(new MenuEvent(MenuEvent.OPEN));
        } else {
            startActivity(new Intent(getActivity(), PaintActivity.class));
        }
    }

    @Override
    public int[] getChildViewIds() {
        return new int[]{R.id.guide_item_2};
    }

    @Override
    public int getRootViewId() {
        return R.id.id_layout_knowledge_1;
    }

    MainActivity.MyOnTouchListener myOnTouchListener = new MainActivity.MyOnTouchListener() {
        @Override
        public boolean onTouch(MotionEvent event, boolean isMenuOpen, boolean isStructureOpened) {
            // Stored before the action check, so every event, not only ACTION_UP, updates the menu
            // flag.
            PaintFragment.this.isMenuOpen = isMenuOpen;
            // 当点击menu的时候，设置不滑动
            if (event.getAction() == MotionEvent.ACTION_UP) {
                // Both coordinates must fall under the icon size converted from dp to px, meaning
                // a square in the top-left corner; a release elsewhere turns parallax back on.
                if (event.getX() < Utils.dip2px(getContext(), KnowledgeFragment.MENU_ICON_WIDTH_HEIGHT) && event.getY() < Utils.dip2px(getContext(), KnowledgeFragment.MENU_ICON_WIDTH_HEIGHT)) {
                    mPaintIv.setEnableScrollParallax(false);
                } else {
                    mPaintIv.setEnableScrollParallax(true);
                }
            }
            return mGestureDetector.onTouchEvent(event);
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ((MainActivity) getActivity()).unregisterMyOnTouchListener(myOnTouchListener);
        mUnbinder.unbind();
    }
}
