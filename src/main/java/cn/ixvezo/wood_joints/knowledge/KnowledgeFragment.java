/*
 * Hosts a four-page ViewPager (wood, equipment, paint, history) with a row of scaling page dots. A
 * paint image slides up only while the third page is showing. The current page index lives in a
 * static field, so a recreated fragment reopens on the last page and places the paint image from
 * it. Page changes flow through onPageSelected, which animates the paint image and then updates
 * the index through setPosition; onPageScrolled grows and shrinks the dots as pages move.
 */
package cn.ixvezo.wood_joints.knowledge;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.ixvezo.wood_joints.R;
import cn.ixvezo.wood_joints.base.BaseFragment;
import cn.ixvezo.wood_joints.base.BaseParallaxFragment;
import cn.ixvezo.wood_joints.equipment.EquipmentFragment;
import cn.ixvezo.wood_joints.history.HistoryFragment;
import cn.ixvezo.wood_joints.paint.PaintFragment;
import cn.ixvezo.wood_joints.ui.ReboundViewPager;
import cn.ixvezo.wood_joints.utils.ParallaxTransformer;
import cn.ixvezo.wood_joints.wood.main.WoodFragment;

import com.taguxdesign.slidemenu.MenuEvent;

import org.greenrobot.eventbus.EventBus;

public class KnowledgeFragment extends BaseFragment implements ViewPager.OnPageChangeListener {

    @BindView(R.id.id_knowledge_viewpager)
    ReboundViewPager mPager;
    @BindView(R.id.id_paint_img)
    ImageView mPaintImg;

    /**
     * Public; HistoryFragment reads it as the dp size of the top-left menu hit area.
     */
    public static float MENU_ICON_WIDTH_HEIGHT = 55f;
    private static final float PARALLAX_COEFFICIENT = 1.2f;
    private static final float DISTANCE_COEFFICIENT = 0.5f;// 整张图进入界面的距离

    /**
     * Static, so it outlives this fragment instance; onViewCreated restores the pager, dots and
     * paint image from it.
     */
    private static int mCurrentIndex = 0; // 标识当前处在哪一页
    private float mPaintY; // 画笔图片初始的Y坐标

    private FragmentAdapter mAdapter; // FragmentPager的适配器
    /**
     * Maps a page root view id to the child ids that ParallaxTransformer moves; only the history
     * page's pair is added.
     */
    private SparseArray<int[]> mLayoutViewIdsMap = new SparseArray<>();
    /**
     * One dot per page, taken in order from the children of id_page_controll.
     */
    private ImageView[] mDots;

    private Unbinder mUnbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = this.getContext().getApplicationContext();
        View view = inflater.inflate(context.getResources().getLayout(R.layout.fragment_knowledge), null);
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Baseline for the paint image: shown means translationY equals this value, hidden means
        // its own height is added to it.
        mPaintY = mPaintImg.getY();

        mAdapter = new FragmentAdapter(getChildFragmentManager());

        mLayoutViewIdsMap.put(R.id.id_layout_knowledge_1, new int[]{R.id.guide_item_2});

        mPager.setAdapter(mAdapter);
        // Passes the adapter's fixed count of 4 to the rebound pager.
        mPager.setpagerCount(mAdapter.getCount());
        mPager.setPageTransformer(true, new ParallaxTransformer(PARALLAX_COEFFICIENT, DISTANCE_COEFFICIENT, mLayoutViewIdsMap));
        mPager.setOnPageChangeListener(this);

        initDots(view);

        /*
        保证进入第三个paint之后，再回到主页面不显示paint图片
        且paint的图片不会出现在其他页面
         */
        mPaintImg.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removes itself first, so the placement runs once, on the first layout, when
                // getHeight is known.
                mPaintImg.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                if (mCurrentIndex == 2) {
                    mPaintImg.setTranslationY(mPaintY);
                } else {
                    mPaintImg.setTranslationY(mPaintImg.getHeight() + mPaintY);
                }
            }
        });
        mPager.setCurrentItem(mCurrentIndex, true);
        mPager.setCurrentIndex(mCurrentIndex);
        // mCurrentIndex already equals the argument here, so setPosition changes nothing.
        setPosition(mCurrentIndex);
    }

    private void initDots(View view) {
        LinearLayout ll = (LinearLayout) view.findViewById(R.id.id_page_controll);
        mDots = new ImageView[mAdapter.getCount()];

        if (ll != null) {
            for (int i = 0; i < mAdapter.getCount(); i++) {
                // Dot i is child i of the row; every dot starts at the unselected scale 1.5.
                mDots[i] = (ImageView) (ll.getChildAt(i));
                mDots[i].setTag(i);
                mDots[i].setScaleX(1.5f);
                mDots[i].setScaleY(1.5f);
            }
        }

        // The current page's dot is enlarged to 2.5.
        mDots[mCurrentIndex].setScaleX(2.5f);
        mDots[mCurrentIndex].setScaleY(2.5f);
    }

    @OnClick(R.id.id_menu)
    public void menuClick() {
        EventBus.getDefault().post(new MenuEvent(MenuEvent.OPEN));
    }

    // ViewPager的动画监听切换
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        // Interpolates between the two dots; at position 1 with offset 0.3, dot 1 scales to 2.2
        // and dot 2 to 1.8.
        if (positionOffset > 0) {
            mDots[position].setScaleX(2.5f - positionOffset);
            mDots[position].setScaleY(2.5f - positionOffset);
            mDots[position + 1].setScaleX(1.5f + positionOffset);
            mDots[position + 1].setScaleY(1.5f + positionOffset);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Compared before setPosition updates mCurrentIndex, so the paint animation runs only on a
        // real page change: it shows on page 2 and hides elsewhere.
        if (mCurrentIndex != position) {
            if (position == 2) {
                showPaintImg();
            } else {
                hidePaintImg();
            }
        }
        mPager.setCurrentIndex(position);
        setPosition(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    private void setPosition(int position) {
        // 判断是否需要切换
        if (position < 0 || position > mAdapter.getCount() - 1 || mCurrentIndex == position) {
            return;
        }
        mCurrentIndex = position;
    }

    /**
     * 隐藏画笔图片
     */
    private void hidePaintImg() {
        // Animates translationY over 500 ms to the baseline plus the image's height.
        ObjectAnimator animator = ObjectAnimator.ofFloat(mPaintImg, "translationY", mPaintImg.getHeight() + mPaintY);
        animator.setDuration(500);
        animator.start();
    }

    /**
     * 显示画笔图片
     */
    private void showPaintImg() {
        ObjectAnimator animator = ObjectAnimator.ofFloat(mPaintImg, "translationY", mPaintY);
        animator.setDuration(500);
        animator.start();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mUnbinder.unbind();
    }

    /**
     * Static nested, so it holds no reference to the fragment; it is built on the child fragment
     * manager.
     */
    private static class FragmentAdapter extends FragmentStatePagerAdapter {

        FragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return 4;
        }

        @Override
        public Fragment getItem(int position) {
            BaseParallaxFragment fragment;
            switch (position) {
                case 0:
                    fragment = new WoodFragment();
                    break;
                case 1:
                    fragment = new EquipmentFragment();
                    break;
                case 2:
                    fragment = new PaintFragment();
                    break;
                case 3:
                    fragment = new HistoryFragment();
                    break;
                default:
                    fragment = null;
                    break;
            }
            return fragment;
        }
    }

}
