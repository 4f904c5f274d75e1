/*
 * Shows 22 pages in a ReboundViewPager that slide with a parallax effect, and has a back button
 * that closes the screen. onCreate binds the views and builds the adapter. It then gives the pager
 * its page count and the view-id map that the page transformer reads, and makes the activity the
 * page-change listener. Each selected page index is written back into the pager through
 * setCurrentIndex, so the pager's own index follows the user. The nested adapter turns each
 * position from 0 to 21 into a new fragment instance.
 */
package cn.ixvezo.wood_joints.wood.main;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.ixvezo.wood_joints.R;
import cn.ixvezo.wood_joints.base.BaseActivity;
import cn.ixvezo.wood_joints.base.BaseParallaxFragment;
import cn.ixvezo.wood_joints.ui.ReboundViewPager;
import cn.ixvezo.wood_joints.utils.ParallaxTransformer;
import cn.ixvezo.wood_joints.wood.fragment.BaiMuFragment;
import cn.ixvezo.wood_joints.wood.fragment.ExplainFiveFragment;
import cn.ixvezo.wood_joints.wood.fragment.ExplainFourFragment;
import cn.ixvezo.wood_joints.wood.fragment.ExplainOneFragment;
import cn.ixvezo.wood_joints.wood.fragment.ExplainThreeFragment;
import cn.ixvezo.wood_joints.wood.fragment.ExplainTwoFragment;
import cn.ixvezo.wood_joints.wood.fragment.HeTaoMuFragment;
import cn.ixvezo.wood_joints.wood.fragment.HuaLiMuFragment;
import cn.ixvezo.wood_joints.wood.fragment.HuangHuaLiFragment;
import cn.ixvezo.wood_joints.wood.fragment.HuangYangMuFragment;
import cn.ixvezo.wood_joints.wood.fragment.JiChiMuFragment;
import cn.ixvezo.wood_joints.wood.fragment.JuMuFragment;
import cn.ixvezo.wood_joints.wood.fragment.NanMuFragment;
import cn.ixvezo.wood_joints.wood.fragment.QiuMuFragment;
import cn.ixvezo.wood_joints.wood.fragment.SuanZhiMuFragment;
import cn.ixvezo.wood_joints.wood.fragment.TieLiMuFragment;
import cn.ixvezo.wood_joints.wood.fragment.WuMuFragment;
import cn.ixvezo.wood_joints.wood.fragment.YingMuFragment;
import cn.ixvezo.wood_joints.wood.fragment.YouMuFragment;
import cn.ixvezo.wood_joints.wood.fragment.YuMuFragment;
import cn.ixvezo.wood_joints.wood.fragment.ZhangMuFragment;
import cn.ixvezo.wood_joints.wood.fragment.ZiTanMuFragment;

public class WoodActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    /**
     * Maps a root view id to the child view ids handed to ParallaxTransformer. onCreate adds one
     * entry, R.id.id_wood to R.id.id_wood_text_layout, before the transformer is built.
     */
    private SparseArray<int[]> mLayoutViewIdsMap = new SparseArray<>();

    @BindView(R.id.id_wood_vp)
    ReboundViewPager mPager;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wood);
        // Binding must come after setContentView, because mPager is looked up in the inflated
        // layout; bound earlier it would stay null and the pager calls below would fail.
        ButterKnife.bind(this);

        FragmentAdapter adapter = new FragmentAdapter(getSupportFragmentManager());

        mLayoutViewIdsMap.put(R.id.id_wood, new int[]{R.id.id_wood_text_layout});

        mPager.setAdapter(adapter);
        // The count is read from the adapter, so a change to getCount also changes what the pager
        // is told here.
        mPager.setpagerCount(adapter.getCount());
        // The true argument reverses the pager's drawing order. The transformer receives the map
        // filled above, so the put must run before this line.
        mPager.setPageTransformer(true, new ParallaxTransformer(0.5f, 0.5f, mLayoutViewIdsMap));
        // This single-listener setter makes the activity receive all three page callbacks; only
        // onPageSelected does any work.
        mPager.setOnPageChangeListener(this);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Copies the selected page into the pager's index. For example, swiping from page 3 to
        // page 4 calls setCurrentIndex(4).
        mPager.setCurrentIndex(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @OnClick(R.id.id_wood_back)
    public void click() {
        // The back view simply finishes the activity and returns to the previous screen.
        finish();
    }

    /**
     * FragmentStatePagerAdapter can destroy fragments that are off screen and keep only their
     * saved state, so getItem may be called again for a position and must build a new instance
     * every time.
     */
    private static class FragmentAdapter extends FragmentStatePagerAdapter {
        FragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // The fixed count of 22 matches cases 0 through 21 in getItem; both must change
            // together.
            return 22;
        }

        @Override
        public Fragment getItem(int position) {
            BaseParallaxFragment fragment = null;
            // Each position picks one fragment class, and the Explain fragments sit among the
            // others at positions 3, 6, 9, 12 and 14. For example, position 3 gives
            // ExplainOneFragment and position 4 gives YouMuFragment.
            switch (position) {
                case 0:
                    fragment = new YuMuFragment();
                    break;
                case 1:
                    fragment = new JuMuFragment();
                    break;
                case 2:
                    fragment = new QiuMuFragment();
                    break;
                case 3:
                    fragment = new ExplainOneFragment();
                    break;
                case 4:
                    fragment = new YouMuFragment();
                    break;
                case 5:
                    fragment = new HeTaoMuFragment();
                    break;
                case 6:
                    fragment = new ExplainTwoFragment();
                    break;
                case 7:
                    fragment = new ZhangMuFragment();
                    break;
                case 8:
                    fragment = new BaiMuFragment();
                    break;
                case 9:
                    fragment = new ExplainThreeFragment();
                    break;
                case 10:
                    fragment = new JiChiMuFragment();
                    break;
                case 11:
                    fragment = new TieLiMuFragment();
                    break;
                case 12:
                    fragment = new ExplainFourFragment();
                    break;
                case 13:
                    fragment = new HuaLiMuFragment();
                    break;
                case 14:
                    fragment = new ExplainFiveFragment();
                    break;
                case 15:
                    fragment = new YingMuFragment();
                    break;
                case 16:
                    fragment = new NanMuFragment();
                    break;
                case 17:
                    fragment = new HuangYangMuFragment();
                    break;
                case 18:
                    fragment = new SuanZhiMuFragment();
                    break;
                case 19:
                    fragment = new WuMuFragment();
                    break;
                case 20:
                    fragment = new HuangHuaLiFragment();
                    break;
                case 21:
                    fragment = new ZiTanMuFragment();
                    break;
            }
            return fragment;
        }
    }
}
