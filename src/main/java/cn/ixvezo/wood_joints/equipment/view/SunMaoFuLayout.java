/*
 * Moves three images in stages across a strip four screen widths wide, driven by the ratio passed
 * to onDiscrollve, with each text block one screen wide. onFinishInflate records the first image's
 * rotation and pushes the second image one full screen height down before recording that offset.
 * Up to 0.5 the first image swings, between 0.5 and 0.75 the second rises to half the screen
 * height, and from 0.75 the second holds there while the third image's angle winds down to 0.
 */
package cn.ixvezo.wood_joints.equipment.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import cn.ixvezo.wood_joints.R;
import cn.ixvezo.wood_joints.utils.ScreenHeight;

public class SunMaoFuLayout extends RelativeLayout implements Discrollvable {

    private int mHeight;
    private int mWidth;
    private View mText;
    private View mTextJu;
    private View mTextChui;
    private View mImgFu;
    private View mImgJu;
    private float mImgFuRotation;
    private float mImgJuTranslationY;
    private View mImgJu1;
    private View mTextJu1;
    private View mImgChui;
    private float mImgChuiRotation;


    public SunMaoFuLayout(Context context) {
        super(context);
        init(context);
    }

    public SunMaoFuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SunMaoFuLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mWidth = getResources().getDisplayMetrics().widthPixels;
        mHeight = ScreenHeight.getFullScreenHeight(context);
    }



    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Forces the strip to four screen widths, one per text block.
        getLayoutParams().width = mWidth * 4;
        requestLayout();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mText = findViewById(R.id.id_tool_fu_text);
        mText.getLayoutParams().width = mWidth;

        mTextJu = findViewById(R.id.id_tool_ju_text);
        mTextJu.getLayoutParams().width = mWidth;

        mTextJu1 = findViewById(R.id.id_tool_ju_text_1);
        mTextJu1.getLayoutParams().width = mWidth;

        mTextChui = findViewById(R.id.id_tool_chui_text);
        mTextChui.getLayoutParams().width = mWidth;

        mImgFu = findViewById(R.id.id_tool_fu_img);
        mImgFuRotation = mImgFu.getRotation();

        mImgJu = findViewById(R.id.id_tool_ju_img_1);
        // Starts one full screen height below its layout position. The recorded value is that
        // pushed-down offset, not the inflated one.
        mImgJu.setTranslationY(mHeight);
        mImgJuTranslationY = mImgJu.getTranslationY();

        mImgChui = findViewById(R.id.id_tool_chui_img);



    }

    @Override
    public void onDiscrollve(float ratio, float l, int screenIndex, int oldl) {
        if (ratio <= 0.5) {
            // R(1 - 4r): R at 0, 0 at 0.25 and -R at 0.5. For example, 20 degrees swings to -20.
            mImgFu.setRotation(mImgFuRotation + mImgFuRotation * -4 * ratio);
        }
        if (ratio > 0.5 && ratio < 0.75) {
            // Equals the start a at 0.5 and half the height at 0.75. With height 2000 and a =
            // 2000, r = 0.625 gives 4000 - 2500 = 1500, halfway.
            mImgJu.setTranslationY(3 * mImgJuTranslationY + 4*(mHeight * 0.5f - mImgJuTranslationY) * ratio - mHeight * 0.5f * 2);
        }
        if (ratio >= 0.75) {
            // Pinned at the middle stage's end value, so a jump past 0.75 still leaves the image
            // in place.
            mImgJu.setTranslationY(mHeight * 0.5f);
            // An absolute angle that ignores any inflated rotation: 15 degrees at 0.75 and 0 at 1.
            mImgChui.setRotation(60 + -60 * ratio);
        }
    }

    @Override
    public void onResetDiscrollve() {

    }
}
