/*
 * The pager calls this for each page with the page's offset in page widths: 0 when current, -1 one
 * page to the left, 1 one page to the right. Every listed child of a page gets the same shift.
 * Roots or children that are absent are skipped.
 */
package cn.ixvezo.wood_joints.utils;

import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.View;

/**
 * Moves chosen children of each page sideways against (or with) the page as it slides: a root id
 * maps to the ids of the children to move, by position * page width * both coefficients.
 */
public class ParallaxTransformer implements ViewPager.PageTransformer {

    private final float mParallaxCoefficient;
    private final float mDistanceCoefficient;
    private final SparseArray<int[]> mLayoutViewIdsMap;

    public ParallaxTransformer(float parallaxCoefficient, float distanceCoefficient, SparseArray<int[]> layoutViewIdsMap) {
        mParallaxCoefficient = parallaxCoefficient;
        mDistanceCoefficient = distanceCoefficient;
        mLayoutViewIdsMap = layoutViewIdsMap;
    }

    @Override
    public void transformPage(View page, float position) {
        // Example: position -0.5, width 1080 and coefficients 1.2 and 0.8 give -0.5 × 1080 × 0.96
        // = -518.4 px. At position 0 the shift is 0.
        float translationX = position * page.getWidth() * mParallaxCoefficient * mDistanceCoefficient;
        for (int i = 0; i < mLayoutViewIdsMap.size(); i++) {
            // findViewById also matches the page itself.
            View root = page.findViewById(mLayoutViewIdsMap.keyAt(i));
            if (root != null) {
                for (int id : mLayoutViewIdsMap.valueAt(i)) {
                    View child = root.findViewById(id);
                    if (child != null) {
                        child.setTranslationX(translationX);
                    }
                }
            }
        }
    }
}
