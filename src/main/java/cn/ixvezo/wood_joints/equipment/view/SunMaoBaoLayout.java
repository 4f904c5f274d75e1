/*
 * Animates a set of images inside a RelativeLayout three screens wide as the host reports scroll
 * progress through onDiscrollve. onFinishInflate looks up the child views and records each one's
 * starting translation, scale and rotation. onDiscrollve then splits the progress ratio into
 * thirds and computes the properties from those recorded values and the screen size. In the first
 * third the four bao images gather, in the second they grow, spread downwards and fade, and in the
 * last the chi images slide in while the two angle images move to their end points.
 * onFinishInflate must run before the first onDiscrollve, since every branch reads the recorded
 * fields.
 */
package cn.ixvezo.wood_joints.equipment.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import cn.ixvezo.wood_joints.R;
import cn.ixvezo.wood_joints.utils.ScreenHeight;

public class SunMaoBaoLayout extends RelativeLayout implements Discrollvable {
    /**
     * Screen width in pixels from the display metrics, read once at construction; every horizontal
     * distance, including the three-screen layout width, is a multiple of it.
     */
    private int mWidth;
    /**
     * Full-screen height as returned by ScreenHeight.getFullScreenHeight; the bao targets are
     * fractions of it (1/4, 1/2, 2/3, 3/4, 4/5), and the angle targets use -1/3 and -2/5 of it.
     */
    private int mHeight;
    private ViewGroup mText3;
    private View mImg1;
    private View mImg2;
    private View mImg3;
    private View mChiText;
    private View mImgBao1;
    private View mImgBao2;
    private View mImgBao3;
    private View mImgBao4;
    private View mImgChiAngle1;
    private View mImgChiAngle2;
    private View mText2;
    private View mImg5;
    /**
     * Rest values of the bao images as inflated, captured in onFinishInflate; the zero ratio and
     * the first third restore from them, and the later thirds scale from them.
     */
    private float mBao1TranslationX;
    private float mBao1TranslationY;
    private float mBao1ScaleX;
    private float mBao1ScaleY;
    private float mBao2ScaleX;
    private float mBao2ScaleY;
    private float mBao3ScaleX;
    private float mBao4ScaleY;
    private float mBao4ScaleX;
    private float mBao3ScaleY;
    private float mBao2TranslationY;
    private float mBao3TranslationY;
    private float mBao4TranslationY;
    private float mBao2TranslationX;
    private float mBao3TranslationX;
    private float mBao4TranslationX;
    private float mImg1TranslationX;
    private float mImg2TranslationX;
    private float mImg3TranslationX;
    private float mImg2Rotation;
    /**
     * Horizontal travel bases for the three chi images, derived in onFinishInflate from fractions
     * of the screen width minus each image's rest offset.
     */
    private float mTranslationX1;
    private float mTranslationX2;
    private float mTranslationX3;
    /**
     * Bao Y at the end of the first third; the second and last thirds set these to the
     * quarter-height point before using them as their start.
     */
    private float mBao1TranslationTempY;
    private float mBao2TranslationTempY;
    private float mBao3TranslationTempY;
    private float mBao4TranslationTempY;
    /**
     * Rest translations of the two angle images, read after onFinishInflate has pushed them off
     * screen, so the rest state keeps them out of view.
     */
    private float mImgChiAngle1TranslationX;
    private float mImgChiAngle1TranslationY;
    private float mImgChiAngle2TranslationX;
    private float mImgChiAngle2TranslationY;

    public SunMaoBaoLayout(Context context) {
        super(context);
        init(context);
    }

    public SunMaoBaoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SunMaoBaoLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Runs from each constructor, so mWidth and mHeight are set before onFinishInflate sizes
     * children from them.
     */
    private void init(Context context) {
        mWidth = getResources().getDisplayMetrics().widthPixels;
        mHeight = ScreenHeight.getFullScreenHeight(context);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Editing the params field alone does not trigger a new layout, so one is requested for
        // the width of three screens to apply.
        getLayoutParams().width = mWidth * 3;
        // With a 1080-pixel screen the width becomes 3240; once the layout reaches that size, a
        // further pass brings no size change, so this callback is not triggered again.
        requestLayout();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The lookups assume the inflated XML holds every id below; mText3 is cast, so its id must
        // name a ViewGroup.
        mText3 = (ViewGroup) findViewById(R.id.id_tool_bao_text_3);
        mImg1 = findViewById(R.id.id_tool_chi_img_1);
        mImg2 = findViewById(R.id.id_tool_chi_img_2);
        mImg3 = findViewById(R.id.id_tool_chi_img_3);
        // The two text views are each made one screen wide, while the layout itself spans three.
        mText3.getLayoutParams().width = mWidth;
        mChiText = findViewById(R.id.id_tool_chi_text_1);
        mChiText.getLayoutParams().width = mWidth;
        mImgBao1 = findViewById(R.id.id_tool_bao_img_2);
        mImgBao2 = findViewById(R.id.id_tool_bao_img_3);
        mImgBao3 = findViewById(R.id.id_tool_bao_img_4);
        mImgBao4 = findViewById(R.id.id_tool_bao_img_5);
        // Translations and scales are read after inflation, so they are whatever the XML set; they
        // become the start of every animation below.
        mBao1TranslationX = mImgBao1.getTranslationX();
        mBao1TranslationY = mImgBao1.getTranslationY();
        mBao1ScaleX = mImgBao1.getScaleX();
        mBao1ScaleY = mImgBao1.getScaleY();
        mBao2ScaleX = mImgBao2.getScaleX();
        mBao2ScaleY = mImgBao2.getScaleY();
        mBao3ScaleX = mImgBao3.getScaleX();
        mBao4ScaleY = mImgBao4.getScaleY();
        mBao4ScaleX = mImgBao4.getScaleX();
        mBao3ScaleY = mImgBao3.getScaleY();
        mBao2TranslationY = mImgBao2.getTranslationY();
        mBao3TranslationY = mImgBao3.getTranslationY();
        mBao4TranslationY = mImgBao4.getTranslationY();
        mBao2TranslationX = mImgBao2.getTranslationX();
        mBao3TranslationX = mImgBao3.getTranslationX();
        mBao4TranslationX = mImgBao4.getTranslationX();
        mImg1TranslationX = mImg1.getTranslationX();
        mImg2TranslationX = mImg2.getTranslationX();
        mImg3TranslationX = mImg3.getTranslationX();
        // For a 1080-pixel screen and an inflated X of -100, mTranslationX1 is 388.8 - 100 =
        // 288.8, so in the last third mImg1 travels 1080 - 288.8 = 791.2 pixels and ends at 691.2.
        // mTranslationX2 and mTranslationX3 use a third and 0.38 of the width the same way.
        mTranslationX1 = mWidth * 0.36f - Math.abs(mImg1TranslationX);
        mImg2Rotation = mImg2.getRotation();
        mTranslationX2 = mWidth / 3f - Math.abs(mImg2TranslationX);
        mTranslationX3 = mWidth * 0.38f - Math.abs(mImg3TranslationX);
        mImgChiAngle1 = findViewById(R.id.id_tool_chi_angle_1);
        // Each angle image is moved before its translation is read back, so the recorded rest is
        // this off-screen value rather than the XML one; on a 1080-pixel screen angle1 rests at X
        // -1580, Y 500, and angle2 at Y -500.
        mImgChiAngle1.setTranslationX(-mWidth - 500);
        mImgChiAngle1TranslationX = mImgChiAngle1.getTranslationX();
        mImgChiAngle1.setTranslationY(500);
        mImgChiAngle1TranslationY = mImgChiAngle1.getTranslationY();
        mImgChiAngle2 = findViewById(R.id.id_tool_chi_angle_2);
        mImgChiAngle2.setTranslationY(-500);
        mImgChiAngle2TranslationX = mImgChiAngle2.getTranslationX();
        mImgChiAngle2TranslationY = mImgChiAngle2.getTranslationY();
    }

    @Override
    public void onDiscrollve(float ratio, float l, int screenIndex, int oldl) {
        // getGlobalVisibleRect returns false while no part of this layout is on screen, and then
        // nothing is updated, so the images keep their last frame until the layout scrolls back
        // into view.
        Rect rect = new Rect();
        boolean globalVisibleRect = getGlobalVisibleRect(rect);
        if (globalVisibleRect) {
            // At exactly zero every animated image is put back to its recorded rest transform and
            // full opacity.
            if (ratio == 0) {
                mImgBao1.setTranslationX(mBao1TranslationX);
                mImgBao2.setTranslationX(mBao2TranslationX);
                mImgBao3.setTranslationX(mBao3TranslationX);
                mImgBao4.setTranslationX(mBao4TranslationX);
                mImgBao1.setTranslationY(mBao1TranslationY);
                mImgBao2.setTranslationY(mBao2TranslationY);
                mImgBao3.setTranslationY(mBao3TranslationY);
                mImgBao4.setTranslationY(mBao4TranslationY);
                mImgBao1.setScaleX(mBao1ScaleX);
                mImgBao2.setScaleX(mBao2ScaleX);
                mImgBao3.setScaleX(mBao3ScaleX);
                mImgBao4.setScaleX(mBao4ScaleX);
                mImgBao1.setScaleY(mBao1ScaleY);
                mImgBao2.setScaleY(mBao2ScaleY);
                mImgBao3.setScaleY(mBao3ScaleY);
                mImgBao4.setScaleY(mBao4ScaleY);
                mImgBao1.setAlpha(1);
                mImgBao2.setAlpha(1);
                mImgBao3.setAlpha(1);
                mImgBao4.setAlpha(1);
                mImg1.setTranslationX(mImg1TranslationX);
                mImg2.setTranslationX(mImg2TranslationX);
                mImg3.setTranslationX(mImg3TranslationX);
                mImg2.setRotation(mImg2Rotation);
                mImgChiAngle1.setTranslationY(mImgChiAngle1TranslationY);
                mImgChiAngle2.setTranslationY(mImgChiAngle2TranslationY);
                mImgChiAngle1.setTranslationX(mImgChiAngle1TranslationX);
                mImgChiAngle2.setTranslationX(mImgChiAngle2TranslationX);
            }
            // Besides moving the bao images, this branch puts the chi and angle images back at
            // rest, so scrolling back from later thirds restores them.
            if (ratio < 1 / 3f) {
                // First third: the bao images move towards a quarter of the screen height
                mImgBao1.setAlpha(1);
                mImgBao2.setAlpha(1);
                mImgBao3.setAlpha(1);
                mImgBao4.setAlpha(1);
                mImgBao1.setScaleX(mBao1ScaleX);
                mImgBao2.setScaleX(mBao2ScaleX);
                mImgBao3.setScaleX(mBao3ScaleX);
                mImgBao4.setScaleX(mBao4ScaleX);
                mImgBao1.setScaleY(mBao1ScaleY);
                mImgBao2.setScaleY(mBao2ScaleY);
                mImgBao3.setScaleY(mBao3ScaleY);
                mImgBao4.setScaleY(mBao4ScaleY);
                mImg1.setTranslationX(mImg1TranslationX);
                mImg2.setTranslationX(mImg2TranslationX);
                mImg3.setTranslationX(mImg3TranslationX);
                mImg2.setRotation(mImg2Rotation);
                mImgChiAngle1.setTranslationY(mImgChiAngle1TranslationY);
                mImgChiAngle2.setTranslationY(mImgChiAngle2TranslationY);
                mImgChiAngle1.setTranslationX(mImgChiAngle1TranslationX);
                mImgChiAngle2.setTranslationX(mImgChiAngle2TranslationX);
                // Y moves linearly from rest to a quarter of the height: with rest 0 and a 1920
                // height, ratio 1/6 gives 0 + 480 * 0.5 = 240, and ratio 1/3 reaches 480.
                mImgBao1.setTranslationY(mBao1TranslationY + (mHeight / 4f - mBao1TranslationY) * 3 * ratio);
                mImgBao2.setTranslationY(mBao2TranslationY + (mHeight / 4f - mBao2TranslationY) * 3 * ratio);
                mImgBao3.setTranslationY(mBao3TranslationY + (mHeight / 4f - mBao3TranslationY) * 3 * ratio);
                mImgBao4.setTranslationY(mBao4TranslationY + (mHeight / 4f - mBao4TranslationY) * 3 * ratio);
                // X shrinks from its rest value to 0: rest * (1 - 3 * ratio) is the rest at ratio
                // 0 and zero at ratio 1/3.
                mImgBao1.setTranslationX(mBao1TranslationX + mBao1TranslationX * -3 * ratio);
                mImgBao2.setTranslationX(mBao2TranslationX + mBao2TranslationX * -3 * ratio);
                mImgBao3.setTranslationX(mBao3TranslationX + mBao3TranslationX * -3 * ratio);
                mImgBao4.setTranslationX(mBao4TranslationX + mBao4TranslationX * -3 * ratio);
                mBao1TranslationTempY = mImgBao1.getTranslationY();
                mBao2TranslationTempY = mImgBao2.getTranslationY();
                mBao3TranslationTempY = mImgBao3.getTranslationY();
                mBao4TranslationTempY = mImgBao4.getTranslationY();
            }
            if (ratio >= 1 / 3f && ratio < 2 / 3f) {
                // Second third: the bao images grow, slide across and fade out
                mBao1TranslationTempY = mBao1TranslationY + (mHeight / 4f - mBao1TranslationY) * 3 * 1 / 3f;
                mBao2TranslationTempY = mBao2TranslationY + (mHeight / 4f - mBao2TranslationY) * 3 * 1 / 3f;
                mBao3TranslationTempY = mBao3TranslationY + (mHeight / 4f - mBao3TranslationY) * 3 * 1 / 3f;
                mBao4TranslationTempY = mBao4TranslationY + (mHeight / 4f - mBao4TranslationY) * 3 * 1 / 3f;
                // Scale s / 2 + 1.5 * s * ratio runs from s at ratio 1/3 to 1.5 s at 2/3; with s =
                // 1 and ratio 1/2 it is 1.25.
                mImgBao1.setScaleX(mBao1ScaleX / 2f + mBao1ScaleX * 3 * ratio / 2f);
                mImgBao1.setScaleY(mBao1ScaleY / 2f + mBao1ScaleY * 3 * ratio / 2f);
                mImgBao2.setScaleX(mBao2ScaleX / 2f + mBao2ScaleX * 3 * ratio / 2f);
                mImgBao2.setScaleY(mBao2ScaleY / 2f + mBao2ScaleY * 3 * ratio / 2f);
                mImgBao3.setScaleX(mBao3ScaleX / 2f + mBao3ScaleX * 3 * ratio / 2f);
                mImgBao3.setScaleY(mBao3ScaleY / 2f + mBao3ScaleY * 3 * ratio / 2f);
                mImgBao4.setScaleX(mBao4ScaleX / 2f + mBao4ScaleX * 3 * ratio / 2f);
                mImgBao4.setScaleY(mBao4ScaleY / 2f + mBao4ScaleY * 3 * ratio / 2f);
                // All four share one X that runs from 0 at ratio 1/3 to one screen width at 2/3,
                // for example 540 at ratio 1/2 on a 1080-pixel screen.
                mImgBao1.setTranslationX(-mWidth + mWidth * 3 * ratio);
                mImgBao2.setTranslationX(-mWidth + mWidth * 3 * ratio);
                mImgBao3.setTranslationX(-mWidth + mWidth * 3 * ratio);
                mImgBao4.setTranslationX(-mWidth + mWidth * 3 * ratio);
                // Y = 2T + (target - T) * 3 * ratio - target gives T at ratio 1/3 and the target
                // at 2/3; for image 1 with T = 480 and height 1920 the target is 960, and ratio
                // 1/2 gives 720. Images 2 to 4 use 2/3, 3/4 and 4/5 of the height as targets, so
                // they spread downwards.
                mImgBao1.setTranslationY(mBao1TranslationTempY * 2 + (mHeight / 2f - mBao1TranslationTempY) * 3 * ratio - mHeight / 2f);
                mImgBao2.setTranslationY(mBao2TranslationTempY * 2 + ((mHeight * 2) / 3f - mBao2TranslationTempY) * 3 * ratio - mHeight * 2 / 3f);
                mImgBao3.setTranslationY(mBao3TranslationTempY * 2 + (mHeight * 3 / 4f - mBao3TranslationTempY) * 3 * ratio - mHeight * 3 / 4f);
                mImgBao4.setTranslationY(mBao4TranslationTempY * 2 + (mHeight * 4 / 5f - mBao4TranslationTempY) * 3 * ratio - mHeight * 4 / 5f);
                // Opacity 2 - 3 * ratio falls from 1 at ratio 1/3 to 0 at 2/3.
                mImgBao1.setAlpha(2 + -3 * ratio);
                mImgBao2.setAlpha(2 + -3 * ratio);
                mImgBao3.setAlpha(2 + -3 * ratio);
                mImgBao4.setAlpha(2 + -3 * ratio);
            }
            // Ratios above 1 match no branch, so nothing changes for them. Here the bao images are
            // pinned, invisible, to their end-of-second-third transforms, so jumping straight into
            // this third still leaves them where the second third would have.
            if (ratio >= 2 / 3f && ratio <= 1) {
                // Last third: the bao images stay hidden while the chi images move in
                mBao1TranslationTempY = mBao1TranslationY + (mHeight / 4f - mBao1TranslationY) * 3 * 1 / 3f;
                mBao2TranslationTempY = mBao2TranslationY + (mHeight / 4f - mBao2TranslationY) * 3 * 1 / 3f;
                mBao3TranslationTempY = mBao3TranslationY + (mHeight / 4f - mBao3TranslationY) * 3 * 1 / 3f;
                mBao4TranslationTempY = mBao4TranslationY + (mHeight / 4f - mBao4TranslationY) * 3 * 1 / 3f;
                mImgBao1.setAlpha(0);
                mImgBao2.setAlpha(0);
                mImgBao3.setAlpha(0);
                mImgBao4.setAlpha(0);
                mImgBao1.setTranslationY(mBao1TranslationTempY * 2 + (mHeight / 2f - mBao1TranslationTempY) * 3 * 2 / 3f - mHeight / 2f);
                mImgBao2.setTranslationY(mBao2TranslationTempY * 2 + ((mHeight * 2) / 3f - mBao2TranslationTempY) * 3 * 2 / 3f - mHeight * 2 / 3f);
                mImgBao3.setTranslationY(mBao3TranslationTempY * 2 + (mHeight * 3 / 4f - mBao3TranslationTempY) * 3 * 2 / 3f - mHeight * 3 / 4f);
                mImgBao4.setTranslationY(mBao4TranslationTempY * 2 + (mHeight * 4 / 5f - mBao4TranslationTempY) * 3 * 2 / 3f - mHeight * 4 / 5f);
                mImgBao1.setTranslationX(-mWidth + mWidth * 3 * 2 / 3f);
                mImgBao2.setTranslationX(-mWidth + mWidth * 3 * 2 / 3f);
                mImgBao3.setTranslationX(-mWidth + mWidth * 3 * 2 / 3f);
                mImgBao4.setTranslationX(-mWidth + mWidth * 3 * 2 / 3f);
                mImgBao1.setScaleX(mBao1ScaleX / 2f + mBao1ScaleX * 3 * 2 / 3f / 2f);
                mImgBao1.setScaleY(mBao1ScaleY / 2f + mBao1ScaleY * 3 * 2 / 3f / 2f);
                mImgBao2.setScaleX(mBao2ScaleX / 2f + mBao2ScaleX * 3 * 2 / 3f / 2f);
                mImgBao2.setScaleY(mBao2ScaleY / 2f + mBao2ScaleY * 3 * 2 / 3f / 2f);
                mImgBao3.setScaleX(mBao3ScaleX / 2f + mBao3ScaleX * 3 * 2 / 3f / 2f);
                mImgBao3.setScaleY(mBao3ScaleY / 2f + mBao3ScaleY * 3 * 2 / 3f / 2f);
                mImgBao4.setScaleX(mBao4ScaleX / 2f + mBao4ScaleX * 3 * 2 / 3f / 2f);
                mImgBao4.setScaleY(mBao4ScaleY / 2f + mBao4ScaleY * 3 * 2 / 3f / 2f);

                // Each chi image moves from its rest X at ratio 2/3 to rest + (width -
                // mTranslationXn) at ratio 1; at ratio 2/3 the 3 * ratio * distance term cancels
                // the -2 * distance term.
                mImg1.setTranslationX(-(mWidth - mTranslationX1) * 2 + mImg1TranslationX + 3 * ratio * (mWidth - mTranslationX1));
                mImg2.setTranslationX(-(mWidth - mTranslationX2) * 2 + mImg2TranslationX + 3 * ratio * (mWidth - mTranslationX2));
                mImg3.setTranslationX(-(mWidth - mTranslationX3) * 2 + mImg3TranslationX + 3 * ratio * (mWidth - mTranslationX3));
                // Rotation 3 * rot * (1 - ratio) turns mImg2 from its inflated angle at ratio 2/3
                // back to zero at ratio 1.
                mImg2.setRotation(-3 * ratio * mImg2Rotation + 3 * mImg2Rotation);

                // Y moves from the recorded rest at ratio 2/3 to -height/3 at ratio 1 for angle1
                // and to -2/5 of the height for angle2; mHeight / 3 is integer division, so on a
                // 1000-pixel height angle1 ends at -333.
                mImgChiAngle1.setTranslationY(mImgChiAngle1TranslationY * 3 + 2 * (mHeight / 3) + ((mImgChiAngle1TranslationY + mHeight / 3) * -3) * ratio);
                mImgChiAngle2.setTranslationY(mImgChiAngle2TranslationY * 3 + 2 * (-mHeight * 2 / 5f) + ((mImgChiAngle2TranslationY + -mHeight * 2 / 5f) * -3) * ratio);
                // The same interpolation moves X from its rest value at ratio 2/3 to angle1EndX (and
                // angle2EndX for the second angle image) at ratio 1.
                float angle1EndX = -mWidth / 2f - 75;
                mImgChiAngle1.setTranslationX(mImgChiAngle1TranslationX * 3 - 2 * angle1EndX + ((angle1EndX - mImgChiAngle1TranslationX) * 3 * ratio));
                float angle2EndX = -105;
                mImgChiAngle2.setTranslationX(mImgChiAngle2TranslationX * 3 - 2 * angle2EndX + ((angle2EndX - mImgChiAngle2TranslationX) * 3 * ratio));
            }
        }
    }

    @Override
    public void onResetDiscrollve() {

    }
}
