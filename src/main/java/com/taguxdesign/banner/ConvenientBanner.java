/*
 * Builds a ViewPager banner with a centred row of indicator dots laid over its bottom. setPages
 * installs an adapter that asks the creator for a new Holder per page and fills it from the list.
 * setPageIndicator then builds one dot per item, and the page listener swaps the dot images as
 * pages change. Taps on a page go to whichever listener is set at tap time.
 */
package com.taguxdesign.banner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.taguxdesign.banner.holder.CBViewHolderCreator;
import com.taguxdesign.banner.holder.Holder;
import com.taguxdesign.banner.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A paging banner: one page per item, made by the creator's Holder, with a row of dots at the
 * bottom (the focused dot marks the current page).
 */
public class ConvenientBanner<T> extends RelativeLayout {
    private ViewPager mViewPager;
    private LinearLayout mIndicator;
    private List<T> mDatas;
    private CBViewHolderCreator<? extends Holder<T>> mHolderCreator;
    private int[] mIndicatorIds;
    /**
     * One dot per item, in page order; it stays empty until setPageIndicator runs, so page changes
     * touch no dots before then.
     */
    private ArrayList<ImageView> mDots = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        // Added first, so the dot row is drawn over the pages.
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mIndicator = new LinearLayout(context);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(ALIGN_PARENT_BOTTOM);
        params.addRule(CENTER_HORIZONTAL);
        params.bottomMargin = dp(8);
        addView(mIndicator, params);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                for (int i = 0; i < mDots.size(); i++) {
                    // Index 0 of the ids is the focused image and 1 the unfocused one; every dot
                    // is reset on each change.
                    mDots.get(i).setImageResource(mIndicatorIds[i == position ? 0 : 1]);
                }
            }
        });
    }

    public ConvenientBanner setPages(CBViewHolderCreator<? extends Holder<T>> holderCreator, List<T> datas) {
        mHolderCreator = holderCreator;
        mDatas = datas;
        // A fresh adapter is made on each call, and it reads the list through mDatas.
        mViewPager.setAdapter(new BannerAdapter());
        return this;
    }

    /**
     * ids = {focused dot, unfocused dot}; one dot per page set by setPages.
     */
    public ConvenientBanner setPageIndicator(int[] ids) {
        mIndicatorIds = ids;
        mIndicator.removeAllViews();
        mDots.clear();
        // Needs setPages first, because the dot count comes from mDatas; calling it again rebuilds
        // the row.
        for (int i = 0; i < mDatas.size(); i++) {
            ImageView dot = new ImageView(getContext());
            dot.setPadding(dp(4), 0, dp(4), 0);
            // The dot for the page that is current at call time starts focused.
            dot.setImageResource(ids[i == mViewPager.getCurrentItem() ? 0 : 1]);
            mDots.add(dot);
            mIndicator.addView(dot);
        }
        return this;
    }

    public ConvenientBanner setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
        return this;
    }

    private int dp(int dp) {
        // Rounds to the nearest pixel: 4 dp at density 2.625 is 10.5 + 0.5, which gives 11 px.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    private class BannerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return mDatas.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // Each page gets its own holder and view; nothing is recycled.
            Holder<T> holder = mHolderCreator.createHolder();
            View view = holder.createView(getContext());
            holder.UpdateUI(getContext(), position, mDatas.get(position));
            // The listener field is read at click time, and position is the page's index in
            // mDatas.
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(position);
                    }
                }
            });
            // The view is both added and returned, so isViewFromObject can match it by identity
            // and destroyItem can remove it.
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
