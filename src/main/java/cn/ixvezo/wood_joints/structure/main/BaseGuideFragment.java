/*
 * Base for detail pages. onCreateView keeps the container, runs initView, setListener and
 * processLogic in that order, and returns whatever view setContentView inflated, so a subclass
 * that never calls it returns no view. Leaving the page calls the onInvisibleToUser hook.
 */
package cn.ixvezo.wood_joints.structure.main;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.ixvezo.wood_joints.base.BaseParallaxFragment;

/**
 * A detail page of StructureBottomFragment's pager. Subclasses build their view in initView with
 * setContentView and getViewById, then wire it in setListener and processLogic.
 */
public abstract class BaseGuideFragment extends BaseParallaxFragment {

    private ViewGroup mContainer;
    private View mContentView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mContainer = container;
        initView(savedInstanceState);
        setListener();
        processLogic(savedInstanceState);
        return mContentView;
    }

    /**
     * Runs first, and must call setContentView before any getViewById.
     */
    protected abstract void initView(Bundle savedInstanceState);

    protected abstract void setListener();

    protected abstract void processLogic(Bundle savedInstanceState);

    protected void setContentView(int layoutResID) {
        // The layout is inflated against the container for its layout params but not attached; the
        // fragment manager adds it. This must run before getViewById, which reads mContentView.
        mContentView = getLayoutInflater().inflate(layoutResID, mContainer, false);
    }

    protected View getViewById(int id) {
        // Returns null when the id is not in the inflated layout.
        return mContentView.findViewById(id);
    }

    /**
     * The pager marks a page invisible when another becomes current; it also does so before a
     * new page has a view, and those calls are not passed on.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser && getView() != null) {
            onInvisibleToUser();
        }
    }

    /**
     * Called when this page stops being the one shown; subclasses reset their state here.
     */
    protected void onInvisibleToUser() {
    }
}
