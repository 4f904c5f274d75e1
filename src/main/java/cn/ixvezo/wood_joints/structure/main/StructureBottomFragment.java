/*
 * Shows detail pages in a ViewPager that loops: the adapter has 33 pages, where page 0 repeats the
 * last real page and page 32 repeats the first, so real pages are 1 to 31. onPageSelected maps a
 * repeat onto its real page, and once scrolling stops onPageScrollStateChanged jumps there without
 * animation and posts a BottomStructureEvent with the zero-based index. A TopStructureEvent moves
 * the pager from outside, so mPosition is shared by the event handler and both pager callbacks.
 * Pages come from a FragmentStatePagerAdapter and are drawn with a ParallaxTransformer.
 */
package cn.ixvezo.wood_joints.structure.main;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.ixvezo.wood_joints.R;
import cn.ixvezo.wood_joints.base.BaseFragment;
import cn.ixvezo.wood_joints.structure.detail.EightFragment;
import cn.ixvezo.wood_joints.structure.detail.FiveFragment;
import cn.ixvezo.wood_joints.structure.detail.FourFragment;
import cn.ixvezo.wood_joints.structure.detail.NineFragment;
import cn.ixvezo.wood_joints.structure.detail.OneEightFragment;
import cn.ixvezo.wood_joints.structure.detail.OneFiveFragment;
import cn.ixvezo.wood_joints.structure.detail.OneFourFragment;
import cn.ixvezo.wood_joints.structure.detail.OneFragment;
import cn.ixvezo.wood_joints.structure.detail.OneNineFragment;
import cn.ixvezo.wood_joints.structure.detail.OneOneFragment;
import cn.ixvezo.wood_joints.structure.detail.OneSevenFragment;
import cn.ixvezo.wood_joints.structure.detail.OneSixFragment;
import cn.ixvezo.wood_joints.structure.detail.OneThreeFragment;
import cn.ixvezo.wood_joints.structure.detail.OneTwoFragment;
import cn.ixvezo.wood_joints.structure.detail.SevenFragment;
import cn.ixvezo.wood_joints.structure.detail.SixFragment;
import cn.ixvezo.wood_joints.structure.detail.TenFragment;
import cn.ixvezo.wood_joints.structure.detail.ThirtyFragment;
import cn.ixvezo.wood_joints.structure.detail.ThreeFragment;
import cn.ixvezo.wood_joints.structure.detail.ThreeOneFragment;
import cn.ixvezo.wood_joints.structure.detail.TwentyFragment;
import cn.ixvezo.wood_joints.structure.detail.TwoEightFragment;
import cn.ixvezo.wood_joints.structure.detail.TwoFiveFragment;
import cn.ixvezo.wood_joints.structure.detail.TwoFourFragment;
import cn.ixvezo.wood_joints.structure.detail.TwoFragment;
import cn.ixvezo.wood_joints.structure.detail.TwoNineFragment;
import cn.ixvezo.wood_joints.structure.detail.TwoOneFragment;
import cn.ixvezo.wood_joints.structure.detail.TwoSevenFragment;
import cn.ixvezo.wood_joints.structure.detail.TwoSixFragment;
import cn.ixvezo.wood_joints.structure.detail.TwoThreeFragment;
import cn.ixvezo.wood_joints.structure.detail.TwoTwoFragment;
import cn.ixvezo.wood_joints.utils.ParallaxTransformer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class StructureBottomFragment extends BaseFragment implements ViewPager.OnPageChangeListener {
    private ViewPager mPager;
    /**
     * Set in setViewPager from the adapter: 33 pages in all, 31 of them real. Being static, they
     * are overwritten by each instance's setViewPager.
     */
    private static int mShowCount = 0;
    private static int mActualCount = 0;

    public StructureBottomFragment() {
    }

    final float PARALLAX_COEFFICIENT = -0.5f;
    final float DISTANCE_COEFFICIENT = 0.5f;

    /**
     * Maps a layout id to the view ids inside it; the map is handed, with the two coefficients, to
     * ParallaxTransformer.
     */
    private SparseArray<int[]> mLayoutViewIdsMap = new SparseArray<>();
    FragmentAdapter mAdapter;


    @Nullable @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent; the fragment machinery attaches the returned view.
        return inflater.inflate(R.layout.content_viewpager, null);
    }

    /**
     * Current real page, 1 to 31; it starts at 1, the first real page, not the repeat at 0.
     */
    private int mPosition = 1;

    @Subscribe
    public void onEventMainThread(TopStructureEvent topStructureEvent) {
        if (mPosition != topStructureEvent.getFrontPosition() + 1) {
            // The front index is zero-based, so the pager position is one more. The jump is not
            // animated.
            mPosition = topStructureEvent.getFrontPosition() + 1;
            // The modulo keeps the item inside the 33 pages: an mPosition of 33 wraps to item 0.
            mPager.setCurrentItem(mPosition % (mActualCount), false);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mPager = (ViewPager) view.findViewById(R.id.pager);
        setViewPager();
    }

    private void setViewPager() {
        mAdapter = new FragmentAdapter(getChildFragmentManager());
        // Both counts follow getCount, so changing the page count updates them.
        mActualCount = mAdapter.getCount();
        mShowCount = mActualCount - 2;
        mPager.setAdapter(mAdapter);
        // Starting on page 1 leaves the repeat at 0 reachable by swiping back.
        mPager.setCurrentItem(mPosition);
        // setOnPageChangeListener replaces any listener set earlier rather than adding one.
        mPager.setOnPageChangeListener(this);
        mLayoutViewIdsMap.put(R.id.layout_detail, new int[]{R.id.id_model_info_img_1});
        // The true argument makes ViewPager draw pages from last to first.
        mPager.setPageTransformer(true, new ParallaxTransformer(PARALLAX_COEFFICIENT, DISTANCE_COEFFICIENT, mLayoutViewIdsMap));
    }

    @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override public void onPageSelected(int position) {
        // 首尾两页是循环用的副本，跳回对应的真实页
        switch (position) {
            // 32 is the last adapter index. Only the two repeats are remapped, and the jump waits
            // for idle: landing on 0 records 31, landing on 32 records 1.
            case 32:
                position = 1;
                break;
            case 0:
                position = mShowCount;
                break;
        }
        mPosition = position;
    }

    @Override public void onPageScrollStateChanged(int state) {
        // The silent jump waits until motion stops, so the swipe onto a repeat still animates. The
        // event is posted on every idle, even if the page did not change.
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            mPager.setCurrentItem(mPosition, false);
            // Posts the zero-based real index, 0 to 30; page 31 is posted as 30.
            EventBus.getDefault().post(new BottomStructureEvent(mPosition - 1));
        }
    }

    /**
     * Each call builds a new fragment; FragmentStatePagerAdapter keeps the saved state of
     * destroyed pages and calls getItem again when a page is needed.
     */
    private class FragmentAdapter extends FragmentStatePagerAdapter {

        FragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override public int getCount() {
            // 31 real pages plus one repeat at each end. Changing this means changing the case in
            // onPageSelected and the cases of getItem.
            return 33;
        }

        @Override public Fragment getItem(int position) {
            // Every class below must be a BaseGuideFragment; a position outside 0 to 32 returns
            // null.
            BaseGuideFragment fragment = null;
            switch (position) {
                // Repeat of position 31, built from the same fragment class, reached by swiping
                // back past page 1.
                case 0:
                    fragment = new ThreeOneFragment();
                    break;
                case 1:
                    fragment = new OneFragment();
                    break;
                case 2:
                    fragment = new TwoFragment();
                    break;
                case 3:
                    fragment = new ThreeFragment();
                    break;
                case 4:
                    fragment = new FourFragment();
                    break;
                case 5:
                    fragment = new FiveFragment();
                    break;
                case 6:
                    fragment = new SixFragment();
                    break;
                case 7:
                    fragment = new SevenFragment();
                    break;
                case 8:
                    fragment = new EightFragment();
                    break;
                case 9:
                    fragment = new NineFragment();
                    break;
                case 10:
                    fragment = new TenFragment();
                    break;
                case 11:
                    fragment = new OneOneFragment();
                    break;
                case 12:
                    fragment = new OneTwoFragment();
                    break;
                case 13:
                    fragment = new OneThreeFragment();
                    break;
                case 14:
                    fragment = new OneFourFragment();
                    break;
                case 15:
                    fragment = new OneFiveFragment();
                    break;
                case 16:
                    fragment = new OneSixFragment();
                    break;
                case 17:
                    fragment = new OneSevenFragment();
                    break;
                case 18:
                    fragment = new OneEightFragment();
                    break;
                case 19:
                    fragment = new OneNineFragment();
                    break;
                case 20:
                    fragment = new TwentyFragment();
                    break;
                case 21:
                    fragment = new TwoOneFragment();
                    break;
                case 22:
                    fragment = new TwoTwoFragment();
                    break;
                case 23:
                    fragment = new TwoThreeFragment();
                    break;
                case 24:
                    fragment = new TwoFourFragment();
                    break;
                case 25:
                    fragment = new TwoFiveFragment();
                    break;
                case 26:
                    fragment = new TwoSixFragment();
                    break;
                case 27:
                    fragment = new TwoSevenFragment();
                    break;
                case 28:
                    fragment = new TwoEightFragment();
                    break;
                case 29:
                    fragment = new TwoNineFragment();
                    break;
                case 30:
                    fragment = new ThirtyFragment();
                    break;
                case 31:
                    fragment = new ThreeOneFragment();
                    break;
                // Repeat of position 1, built from the same fragment class, reached by swiping
                // forward past page 31.
                case 32:
                    fragment = new OneFragment();
                    break;
            }
            return fragment;
        }
    }
}
