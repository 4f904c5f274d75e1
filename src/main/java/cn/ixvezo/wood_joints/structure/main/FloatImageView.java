/*
 * ImageView type with only the Context constructor, so it is created in code; inflating from
 * layout XML needs the AttributeSet constructor.
 */
package cn.ixvezo.wood_joints.structure.main;

import android.content.Context;
import android.widget.ImageView;

/**
 * A page image of the front strip. FrontScrollView finds its pages by this type and makes each
 * one float up and down.
 */
public class FloatImageView extends ImageView {

    public FloatImageView(Context context) {
        super(context);
    }
}
