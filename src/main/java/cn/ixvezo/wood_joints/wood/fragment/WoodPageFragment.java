/*
 * Base of the wood pages. A subclass's no-argument constructor passes three resource ids, and
 * onCreateView puts them into the name, description and image views of fragment_wood_page. The id
 * getters give id_wood as the root and id_wood_text_layout as the child under it.
 */
package cn.ixvezo.wood_joints.wood.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ixvezo.wood_joints.R;
import cn.ixvezo.wood_joints.base.BaseParallaxFragment;

/**
 * One wood page of WoodActivity: fragment_wood_page filled with the wood's name, text and picture.
 * The transformer moves its text layout.
 */
abstract class WoodPageFragment extends BaseParallaxFragment {

    private final int mNameRes;
    private final int mTextRes;
    private final int mPictureRes;

    /**
     * Package-private, so only classes in this package call it. Each subclass keeps a public
     * no-argument constructor, which Android needs to recreate a fragment, and that constructor
     * supplies these ids again.
     */
    WoodPageFragment(int nameRes, int textRes, int pictureRes) {
        mNameRes = nameRes;
        mTextRes = textRes;
        mPictureRes = pictureRes;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_wood_page, container, false);
        ((TextView) view.findViewById(R.id.id_wood_name)).setText(mNameRes);
        ((TextView) view.findViewById(R.id.id_wood_desc)).setText(mTextRes);
        ((ImageView) view.findViewById(R.id.id_wood_img)).setImageResource(mPictureRes);
        return view;
    }

    @Override
    public int[] getChildViewIds() {
        return new int[]{R.id.id_wood_text_layout};
    }

    @Override
    public int getRootViewId() {
        return R.id.id_wood;
    }
}
