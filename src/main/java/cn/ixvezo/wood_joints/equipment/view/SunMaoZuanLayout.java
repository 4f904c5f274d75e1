/*
 * Drives a two-screen-wide scroll animation. The layout sizes itself to twice the screen width and
 * the full screen height. onFinishInflate gives three stacked images and a second text their start
 * offsets and records them. onDiscrollve maps a progress ratio from 0 to 1 onto their
 * translations. In the first half the images drop toward mid positions; in the second half they
 * move to fixed dp end positions, the image group slides right one screen width, and the second
 * text slides in from the left and up from below.
 */
package cn.ixvezo.wood_joints.equipment.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import cn.ixvezo.wood_joints.R;
import cn.ixvezo.wood_joints.utils.ScreenHeight;

public class SunMaoZuanLayout extends RelativeLayout implements Discrollvable {

    /**
     * Screen width in pixels and full screen height from ScreenHeight; every offset below is a
     * fraction of these, not of the view's own measured size.
     */
    private int mWidth;
    private int mHeight;

    private View mImg;
    private View mImg1;
    private View mImg2;
    private View mImg3;
    private View mText2;

    private Context mContext;

    private float mImg1TranslationY;
    private float mImg2TranslationY;
    private float mImg3TranslationY;
    private float mText2TranslationY;

    /**
     * Each image's Y at ratio 0.5, where the second-half motion starts; the ratio >= 0.5 branches
     * recompute it, so it does not depend on which ratios arrived earlier.
     */
    private float mImg1TranslationTempY;
    private float mImg2TranslationTempY;
    private float mImg3TranslationTempY;

    public SunMaoZuanLayout(Context context) {
        super(context);
        init(context);
    }

    public SunMaoZuanLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SunMaoZuanLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.mWidth = getResources().getDisplayMetrics().widthPixels;
        this.mHeight = ScreenHeight.getFullScreenHeight(context);
        mContext = context;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Forces two screen widths by full screen height whatever the parent measured;
        // requestLayout makes the changed params take effect.
        getLayoutParams().width = mWidth * 2;
        getLayoutParams().height = mHeight;
        requestLayout();
    }

    /**
     * findviewById之前会执行一次
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        View view = findViewById(R.id.id_tool_zuan_text_1);
        view.getLayoutParams().width = mWidth;
        // 添加变化动画：上中下
        mImg1 = findViewById(R.id.id_tool_zuan_img_2);
        mImg2 = findViewById(R.id.id_tool_zuan_img_3);
        mImg3 = findViewById(R.id.id_tool_zuan_img_4);

        // Start positions: the first image one full screen height up, the other two half a screen
        // up, e.g. -1920 and -960 on a 1920 px high screen.
        mImg1.setTranslationY(-mHeight);
        mImg2.setTranslationY(-mHeight / 2f);
        mImg3.setTranslationY(-mHeight / 2f);

        // Saved as the ratio-0 positions that onDiscrollve resets to and interpolates from.
        mImg1TranslationY = mImg1.getTranslationY();
        mImg2TranslationY = mImg2.getTranslationY();
        mImg3TranslationY = mImg3.getTranslationY();

        mText2 = findViewById(R.id.id_tool_zuan_text_2);
        // The second text starts one screen height down and one screen width to the left.
        mText2.setTranslationY(mHeight);
        mText2.setTranslationX(-mWidth);
        mText2TranslationY = mText2.getTranslationY();

        mImg = findViewById(R.id.id_tool_zuan_img_1);

    }

    @Override
    public void onDiscrollve(float ratio, float l, int screenIndex, int oldl) {
        Rect rect = new Rect();
        // 判断是否可见，这样可保证滑动过程中后面的两个view还在第一屏上滑动
        boolean visible = getGlobalVisibleRect(rect);
        if (visible) {
            // At ratio 0 every view returns to its saved start offset with zero X.
            if (ratio == 0) {
                mImg.setTranslationX(0);
                mImg1.setTranslationX(0);
                mImg2.setTranslationX(0);
                mImg3.setTranslationX(0);
                mImg1.setTranslationY(mImg1TranslationY);
                mImg2.setTranslationY(mImg2TranslationY);
                mImg3.setTranslationY(mImg3TranslationY);
                mText2.setTranslationY(mText2TranslationY);
                mText2.setTranslationX(0);
            }
            float img1MidY = -mHeight * 0.3f;
            if (ratio <= 0.5f) {
                mImg.setTranslationX(0);
                mImg1.setTranslationX(0);
                mImg2.setTranslationX(0);
                mImg3.setTranslationX(0);
                mImg2.setTranslationY(mImg2TranslationY);
                mImg3.setTranslationY(mImg3TranslationY);
                mText2.setTranslationY(mText2TranslationY);
                mText2.setTranslationX(0);
                // Linear from start to mid: ratio 0 gives the start and 0.5 gives img1MidY; with H
                // = 1920, start -1920, mid -576, ratio 0.25 gives 1344 * 0.5 - 1920 = -1248.
                mImg1.setTranslationY((img1MidY - mImg1TranslationY) * 2 * ratio + mImg1TranslationY);
                mImg1TranslationTempY = mImg1.getTranslationY();
            }
            float img23MidY = -mHeight * 0.27f;
            if (ratio <= 0.5f) {
                mImg.setTranslationX(0);
                mImg1.setTranslationX(0);
                mImg2.setTranslationX(0);
                mImg3.setTranslationX(0);
                mText2.setTranslationY(mText2TranslationY);
                mText2.setTranslationX(0);
                // Same interpolation for images two and three, from -H/2 at ratio 0 to -0.27H at
                // ratio 0.5.
                mImg2.setTranslationY((img23MidY - mImg2TranslationY) * 2 * ratio + mImg2TranslationY);
                mImg3.setTranslationY((img23MidY - mImg3TranslationY) * 2 * ratio + mImg3TranslationY);
                mImg2TranslationTempY = mImg2.getTranslationY();
                mImg3TranslationTempY = mImg3.getTranslationY();
            }
            // Pixel value of -165 dp at the current density, the first image's Y at ratio 1.
            int img1EndY = dip2px(mContext, -165);
            if (ratio >= 0.5f) {
                // Recomputes the ratio-0.5 value directly (it equals img1MidY), so the second half
                // starts exactly where the first half ended.
                mImg1TranslationTempY = (-mHeight * 0.3f - mImg1TranslationY) * 2 * 0.5f + mImg1TranslationY;
                // At ratio 0.5 this gives the temp position, and at ratio 1 it gives img1EndY.
                mImg1.setTranslationY((img1EndY - mImg1TranslationTempY) * 2 * ratio + mImg1TranslationTempY * 2 - img1EndY);
            }
            int img23EndY = dip2px(mContext, -140);
            if (ratio >= 0.5f) {
                // Same ratio-0.5 start values for images two and three, equal to img23MidY.
                mImg2TranslationTempY = (-mHeight * 0.27f - mImg2TranslationY) * 2 * 0.5f + mImg2TranslationY;
                mImg3TranslationTempY = (-mHeight * 0.27f - mImg3TranslationY) * 2 * 0.5f + mImg3TranslationY;
                mImg2.setTranslationY((img23EndY - mImg2TranslationTempY) * 2 * ratio + mImg2TranslationTempY * 2 - img23EndY);
                mImg3.setTranslationY((img23EndY - mImg3TranslationTempY) * 2 * ratio + mImg3TranslationTempY * 2 - img23EndY);
            }
            if (ratio >= 0.5) {
                // X = 2W * ratio - W is 0 at ratio 0.5 and W at ratio 1, so the image group slides
                // right by one screen across the second half.
                mImg.setTranslationX(2 * mWidth * ratio - mWidth);
                mImg1.setTranslationX(2 * mWidth * ratio - mWidth);
                mImg2.setTranslationX(2 * mWidth * ratio - mWidth);
                mImg3.setTranslationX(2 * mWidth * ratio - mWidth);
            }
            float text2EndY = mHeight / 3f;
            if (ratio >= 0.5) {
                // Y runs from the start offset H at ratio 0.5 to H/3 at ratio 1, and X from -W to
                // 0; with W = 1080, ratio 0.75 gives X = -540.
                mText2.setTranslationY((text2EndY - mText2TranslationY) * 2 * ratio + mText2TranslationY * 2 - text2EndY);
                mText2.setTranslationX(2 * mWidth * ratio - 2 * mWidth);
            }
        }
    }

    @Override
    public void onResetDiscrollve() {

    }

    /**
     * Multiplies by density, adds 0.5 and casts; the cast truncates toward zero, so -165 dp at
     * density 2.0 gives -329.5, then -329.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
