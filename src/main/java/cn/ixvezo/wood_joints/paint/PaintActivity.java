/*
 * Shows five finish pages in a fixed order inside a ReboundViewPager, which gets the adapter's
 * page count. A ParallaxTransformer, given two coefficients and a map from page root id to child
 * view ids, moves those children while pages scroll. Each selected page index is passed back to
 * the pager through setCurrentIndex. The back view finishes the activity.
 */
package cn.ixvezo.wood_joints.paint;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.View;

import cn.ixvezo.wood_joints.R;
import cn.ixvezo.wood_joints.base.BaseActivity;
import cn.ixvezo.wood_joints.base.BaseParallaxFragment;
import cn.ixvezo.wood_joints.paint.fragment.BeewaxFragment;
import cn.ixvezo.wood_joints.paint.fragment.LacquerFragment;
import cn.ixvezo.wood_joints.paint.fragment.TungOilFragment;
import cn.ixvezo.wood_joints.paint.fragment.WalnutOilFragment;
import cn.ixvezo.wood_joints.paint.fragment.WaxOilFragment;
import cn.ixvezo.wood_joints.ui.ReboundViewPager;
import cn.ixvezo.wood_joints.utils.ParallaxTransformer;

public class PaintActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    private ReboundViewPager mPaintVP;
    /**
     * Both coefficients are passed unchanged to ParallaxTransformer in onCreate.
     */
    final float PARALLAX_COEFFICIENT = 1.2f;
    final float DISTANCE_COEFFICIENT = 0.5f;
    /**
     * Keys are page root layout ids and values are the child view ids the transformer receives;
     * onCreate puts only one entry.
     */
    private SparseArray<int[]> mLayoutViewIdsMap = new SparseArray<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_paint);

        mPaintVP = (ReboundViewPager) findViewById(R.id.id_paint_viewpager);

        FragmentAdapter fragmentAdapter = new FragmentAdapter(getSupportFragmentManager());
        mLayoutViewIdsMap.put(R.id.id_paint, new int[]{R.id.id_paint_img});
        mPaintVP.setAdapter(fragmentAdapter);
        // The pager is given the adapter's count of 5.
        mPaintVP.setpagerCount(fragmentAdapter.getCount());
        mPaintVP.setPageTransformer(true, new ParallaxTransformer(PARALLAX_COEFFICIENT, DISTANCE_COEFFICIENT, mLayoutViewIdsMap));
        mPaintVP.setOnPageChangeListener(this);

        findViewById(R.id.id_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the pager's own index in step with the page the user lands on.
        mPaintVP.setCurrentIndex(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * FragmentStatePagerAdapter builds a fresh fragment through getItem and may destroy fragments
     * that are off screen, keeping only their saved state.
     */
    private class FragmentAdapter extends FragmentStatePagerAdapter {
        FragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return 5;
        }

        @Override
        public Fragment getItem(int position) {
            // Positions 0 to 4 cover getCount; any other position returns null.
            BaseParallaxFragment fragment = null;
            switch (position) {
                case 0:
                    fragment = new LacquerFragment();
                    break;
                case 1:
                    fragment = new BeewaxFragment();
                    break;
                case 2:
                    fragment = new WalnutOilFragment();
                    break;
                case 3:
                    fragment = new WaxOilFragment();
                    break;
                case 4:
                    fragment = new TungOilFragment();
                    break;
            }
            return fragment;
        }
    }
}
