/*
 * Animates four images and sizes two text blocks on a strip three screen widths wide, driven by
 * the ratio passed to onDiscrollve. onFinishInflate has to run first, because it looks up the
 * child views and records their inflated translations, plus the first image's scale and rotation.
 * Each call then sets every pose only from those records and the current ratio, so jumping to any
 * ratio gives the same pose as scrolling to it slowly. The range is split in thirds: the first
 * holds the start pose, the second eases every image to a shared middle pose, and the third moves
 * them up and right by about one screen width.
 */
package cn.ixvezo.wood_joints.equipment.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import cn.ixvezo.wood_joints.R;
import cn.ixvezo.wood_joints.utils.ScreenHeight;

public class SunMaoChanLayout extends RelativeLayout implements Discrollvable {


    private int mWidth;
    /**
     * Full screen height from ScreenHeight, which scales the vertical targets of both phases.
     */
    private int mHight;
    private View mView1;
    private View mView2;
    private View mView3;
    private View mView4;
    private View mText1;
    private View mText2;
    /**
     * Inflated pose of the first image; the first phase eases from these values, and they are
     * never updated afterwards.
     */
    private float mView1TranslationX;
    private float mView1TranslationY;
    private float mView2TranslationY;
    private float mView3TranslationY;
    private float mView4TranslationY;
    private float mView2TranslationX;
    private float mView3TranslationX;
    private float mView4TranslationX;
    private float mView1ScaleX;
    private float mView1ScaleY;
    private float mView1Rotate;


    public SunMaoChanLayout(Context context) {
        super(context);
        init(context);
    }

    public SunMaoChanLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SunMaoChanLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Display width in pixels, not this view's measured width, so the strip and text widths
        // follow the screen.
        mWidth = getResources().getDisplayMetrics().widthPixels;
        mHight = ScreenHeight.getFullScreenHeight(context);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Forces the strip to three screen widths whatever the parent measured. The pass this
        // triggers sets the same value again, so the width does not keep growing.
        getLayoutParams().width = mWidth * 3;
        requestLayout();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mView1 = findViewById(R.id.id_tool_chan_img);
        mView2 = findViewById(R.id.id_tool_chan_img_2);
        mView3 = findViewById(R.id.id_tool_chan_img_3);
        mView4 = findViewById(R.id.id_tool_chan_img_4);

        mText1 = findViewById(R.id.id_tool_chan_text);
        mText2 = findViewById(R.id.id_tool_chan_text_2);

        mView1TranslationX = mView1.getTranslationX();
        mView1TranslationY = mView1.getTranslationY();
        mView1ScaleX = mView1.getScaleX();
        mView1ScaleY = mView1.getScaleY();
        mView1Rotate = mView1.getRotation();

        // Each text block spans exactly one screen, matching one third of the strip.
        mText1.getLayoutParams().width = mWidth;
        mText2.getLayoutParams().width = mWidth;

        mView2TranslationY = mView2.getTranslationY();
        mView3TranslationY = mView3.getTranslationY();
        mView4TranslationY = mView4.getTranslationY();
        mView2TranslationX = mView2.getTranslationX();
        mView3TranslationX = mView3.getTranslationX();
        mView4TranslationX = mView4.getTranslationX();


    }

    /**
     * Pose at the end of the first phase, used as the start of the second. The second branch
     * recomputes these itself, so it gives the same result whether or not the first branch ran.
     */
    float view1TranslationXTemp = 0;
    float view2TranslationXTemp = 0;
    float view3TranslationXTemp = 0;
    float view4TranslationXTemp = 0;
    float view1TranslationYTemp = 0;
    float view2TranslationYTemp = 0;
    float view3TranslationYTemp = 0;
    float view4TranslationYTemp = 0;

    @Override
    public void onDiscrollve(float ratio, float left, int screenIndex, int oldl) {

        Rect rect = new Rect();
        // getGlobalVisibleRect returns false when no part of the view is on screen, so the work is
        // skipped while it is scrolled away.
        if (!getGlobalVisibleRect(rect)) {
            return;
        }

        // Below 1/3 the images hold the start pose, which the first phase gives at r = 1/3, so a
        // jump back from a later ratio restores it.
        if (ratio < 1 / 3f) {
            ratio = 1 / 3f;
        }
        if (ratio >= 1 / 3f && ratio <= 2 / 3f) {
            // Equals R at r = 1/3 and 0 at r = 2/3, so the first image turns from its inflated
            // angle to upright.
            mView1.setRotation(2 * mView1Rotate - 3*mView1Rotate * ratio);
            // Equals s at 1/3 and 1 at 2/3, so the image grows or shrinks from its inflated scale
            // to full size.
            mView1.setScaleX(2 * mView1ScaleX + 3*(1 - mView1ScaleX) * ratio - 1);
            mView1.setScaleY(2 * mView1ScaleY + 3*(1 - mView1ScaleY) * ratio - 1);

            // 2a + 3(t - a)r - t equals a at r = 1/3 and t at r = 2/3. With width 1080 and a start
            // of 0, r = 1/2 gives 810 - 540 = 270, halfway to 540.
            mView1.setTranslationX(2 * mView1TranslationX + 3*(mWidth * 0.5f - mView1TranslationX) * ratio - mWidth * 0.5f);
            mView2.setTranslationX(2 * mView2TranslationX + 3*(mWidth * 0.4f - mView2TranslationX) * ratio - mWidth * 0.4f);
            mView3.setTranslationX(2 * mView3TranslationX + 3*(mWidth * 0.4f - mView3TranslationX) * ratio - mWidth * 0.4f);
            mView4.setTranslationX(2 * mView4TranslationX + 3*(mWidth * 0.4f - mView4TranslationX) * ratio - mWidth * 0.4f);
            // Views 2 to 4 end this phase at a vertical offset of 0, which is their layout
            // position.
            mView2.setTranslationY(2 * mView2TranslationY + 3*(0f - mView2TranslationY) * ratio - 0f);
            mView3.setTranslationY(2 * mView3TranslationY + 3*(0f - mView3TranslationY) * ratio - 0f);
            mView4.setTranslationY(2 * mView4TranslationY + 3*(0f - mView4TranslationY) * ratio - 0f);
            mView1.setTranslationY(2 * mView1TranslationY + 3*(mHight * 0.13f - mView1TranslationY) * ratio - mHight * 0.13f);

            view1TranslationXTemp = mView1.getTranslationX();
            view1TranslationYTemp = mView1.getTranslationY();
            view2TranslationXTemp = mView2.getTranslationX();
            view3TranslationXTemp = mView3.getTranslationX();
            view4TranslationXTemp = mView4.getTranslationX();
            view2TranslationYTemp = mView2.getTranslationY();
            view3TranslationYTemp = mView3.getTranslationY();
            view4TranslationYTemp = mView4.getTranslationY();
        }
        // At exactly 2/3 both branches run. This one starts at the end pose of the previous
        // branch, so the second write changes nothing.
        if (ratio >= 2 / 3f && ratio <= 1f) {
            // Each value is the first phase's formula at r = 2/3, which reduces to its target: 0.5
            // and 0.4 of the width, 0.13 of the height, or 0.
            view1TranslationXTemp = 2 * mView1TranslationX + 3*(mWidth * 0.5f - mView1TranslationX) * (2 / 3f) - mWidth * 0.5f;
            view1TranslationYTemp = 2 * mView1TranslationY + 3*(mHight * 0.13f - mView1TranslationY) * (2 / 3f) - mHight * 0.13f;
            view2TranslationXTemp = 2 * mView2TranslationX + 3*(mWidth * 0.4f - mView2TranslationX) * (2 / 3f) - mWidth * 0.4f;
            view2TranslationYTemp = 2 * mView2TranslationY + 3*(0 - mView2TranslationY) * (2 / 3f) - 0;
            view3TranslationXTemp = 2 * mView3TranslationX + 3*(mWidth * 0.4f - mView3TranslationX) * (2 / 3f) - mWidth * 0.4f;
            view3TranslationYTemp = 2 * mView3TranslationY + 3*(0 - mView3TranslationY) * (2 / 3f) - 0;
            view4TranslationXTemp = 2 * mView4TranslationX + 3*(mWidth * 0.4f - mView4TranslationX) * (2 / 3f) - mWidth * 0.4f;
            view4TranslationYTemp = 2 * mView4TranslationY + 3*(0 - mView4TranslationY) * (2 / 3f) - 0;

            // 3p + 3(q - p)r - 2q equals p at r = 2/3 and q at r = 1. Negative targets move the
            // images up, by 0.08 of the height for the first image and 0.2 for the others.
            mView1.setTranslationY(3 * view1TranslationYTemp + 3*(-mHight * 0.08f - view1TranslationYTemp) * ratio - 2 * (-mHight * 0.08f));
            mView2.setTranslationY(3 * view2TranslationYTemp + 3*(-mHight * 0.2f - view2TranslationYTemp) * ratio - 2 * (-mHight * 0.2f));
            mView3.setTranslationY(3 * view3TranslationYTemp + 3*(-mHight * 0.2f - view3TranslationYTemp) * ratio - 2 * (-mHight * 0.2f));
            mView4.setTranslationY(3 * view4TranslationYTemp + 3*(-mHight * 0.2f - view4TranslationYTemp) * ratio - 2 * (-mHight * 0.2f));

            // Same form for X. With width 1080, view 2 starts at 432 and r = 1 gives 1296 + 3240 -
            // 3024 = 1512, which is 1.4 times the width.
            mView1.setTranslationX(3 * view1TranslationXTemp + 3*(mWidth * 1.5f - view1TranslationXTemp) * ratio - mWidth * 1.5f * 2);
            mView2.setTranslationX(3 * view2TranslationXTemp + 3*(mWidth * 1.4f - view2TranslationXTemp) * ratio - mWidth * 1.4f * 2);
            mView3.setTranslationX(3 * view3TranslationXTemp + 3*(mWidth * 1.4f - view3TranslationXTemp) * ratio - mWidth * 1.4f * 2);
            mView4.setTranslationX(3 * view4TranslationXTemp + 3*(mWidth * 1.4f - view4TranslationXTemp) * ratio - mWidth * 1.4f * 2);

            // Set to the end values of the first phase, so a jump straight past 2/3 still leaves
            // the first image upright and unscaled.
            mView1.setRotation(0);
            mView1.setScaleX(1);
            mView1.setScaleY(1);
        }


    }

    /**
     * Does nothing; every pose is set again on each onDiscrollve call.
     */
    @Override
    public void onResetDiscrollve() {

    }
}
