/*
 * Contract for pager pages moved by parallax: each page returns its root view id and the ids of
 * the children inside it to shift.
 */
package cn.ixvezo.wood_joints.base;

import android.support.v4.app.Fragment;

/**
 * A pager page that names the views a ParallaxTransformer may move: its root and the children
 * inside it.
 */
public abstract class BaseParallaxFragment extends Fragment {

    public abstract int[] getChildViewIds();

    public abstract int getRootViewId();
}
