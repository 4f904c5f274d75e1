/*
 * Animates two images across a strip four screen widths wide, driven by the ratio passed to
 * onDiscrollve: the first over the first half of the range and the second over the second half.
 * onFinishInflate makes the text blocks and the first image one screen wide, places the second
 * image a third of the width right and a quarter up, and records both images' start poses. Each
 * stage computes its pose from those records and the ratio, and the later stages pin the first
 * image at its final pose. Calls are skipped while the layout is entirely off screen.
 */
package cn.ixvezo.wood_joints.equipment.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import cn.ixvezo.wood_joints.R;

public class SunMaoZaoLayout extends RelativeLayout implements Discrollvable {


    private int mWidth;
    private View mText1;
    private View mText2;

    public SunMaoZaoLayout(Context context) {
        super(context);
        init();
    }

    public SunMaoZaoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SunMaoZaoLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mWidth = getResources().getDisplayMetrics().widthPixels;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Forces the strip to four screen widths, one per quarter of the ratio range.
        getLayoutParams().width = mWidth * 4;
        requestLayout();
    }

    private View mImg;
    private View mImgBao1;
    /**
     * Angle in degrees, static and therefore shared by every instance.
     */
    private static int mImgRotation = 15;
    private float mImgTranslationX;
    private float mImgTranslationY;
    private View mTextBao1;
    private View mTextBao2;
    private float mImgBaoTranslationY;
    private float mImgBaoRotation;


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mText1 = findViewById(R.id.id_tool_zao_text);
        mText2 = findViewById(R.id.id_tool_zao_text_1);
        mImg = findViewById(R.id.id_tool_zao_img);

        mImg.getLayoutParams().width = mWidth;
        mText1.getLayoutParams().width = mWidth;
        mText2.getLayoutParams().width = mWidth;

        mImgTranslationX = mImg.getTranslationX();
        mImgTranslationY = mImg.getTranslationY();

        mImgBao1 = findViewById(R.id.id_tool_bao_img);
        mTextBao1= findViewById(R.id.id_tool_bao_text);
        mTextBao2= findViewById(R.id.id_tool_bao_text_1);

        mTextBao2.getLayoutParams().width = mWidth;

        // Integer division: a width of 1080 gives 360 and -270. The 360 matches what the third
        // stage's X formula yields at ratio 0.5.
        mImgBao1.setTranslationX(mWidth/3);
        mImgBao1.setTranslationY(-mWidth/4);
        mTextBao1.getLayoutParams().width = mWidth;
        mImgBaoTranslationY = mImgBao1.getTranslationY();
        mImgBaoRotation = mImgBao1.getRotation();
    }

    private float mImgBaoTranslationTempX;

    @Override
    public void onDiscrollve(float ratio, float l, int screenIndex, int oldl)
    {

        Rect rect = new Rect();
        // Nothing moves while no part of the layout is visible on screen.
        if (!getGlobalVisibleRect(rect)) {
            return;
        }

        if (ratio <= 0.25) {
            // The angle goes from -15 at 0 to 0 at 0.25, while the position is held at its start.
            mImg.setRotation(mImgRotation * (4*ratio-1) );
            mImg.setTranslationX(mImgTranslationX);
            mImg.setTranslationY(mImgTranslationY);

        }
        if (ratio > 0.25f && ratio <= 0.5f) {
            // Equals the start a at 0.25 and width + 50 at 0.5. With width 1080 and a = 0, r =
            // 0.375 gives -1130 + 1695 = 565, halfway.
            mImg.setTranslationX( mImgTranslationX*2 - (mWidth + 50) + ((mWidth + 50) * 4 - mImgTranslationX * 4) * ratio);
            // Rises from the start by half the width (integer division) over this stage, reaching
            // its full offset at 0.5.
            mImg.setTranslationY( mImgTranslationY+mWidth/2*(4*ratio-1));
            // The angle turns from 0 back to -15 over this stage.
            mImg.setRotation(mImgRotation * (-4*ratio+1));
        }
        if (ratio > 0.5f&&ratio<=0.75f) {

            // The second stage's formula evaluated at 0.5, which is width + 50.
            mImg.setTranslationX( mImgTranslationX*2 - (mWidth + 50) + ((mWidth + 50) * 4 - mImgTranslationX * 4) * 0.5f);
            mImg.setTranslationY( mImgTranslationY+mWidth/2);
            mImg.setRotation(-mImgRotation);

            // Goes from W/3 at 0.5 to 2W/9 at 0.75. With width 1080 that is 360 down to 240.
            mImgBao1.setTranslationX( mWidth*(5 / 9f)-mWidth*(4 / 9f)*ratio);
            // Equals the start c at 0.5 and half the width at 0.75. With width 1080 and c = -270,
            // 0.75 gives 2430 - 810 - 1080 = 540.
            mImgBao1.setTranslationY( 4*(mWidth/2-mImgBaoTranslationY)*ratio+3*mImgBaoTranslationY-mWidth);
            // The angle runs from d + 20 at 0.5 to d + 50 at 0.75, where d is the inflated
            // rotation.
            mImgBao1.setRotation(mImgBaoRotation+ratio*120-40);
            // Stored here, but the last stage recomputes its own start X and does not read this
            // value.
            mImgBaoTranslationTempX = mImgBao1.getTranslationX();


        }
        if (ratio > 0.75&&ratio<=1f) {
            mImg.setTranslationX( mImgTranslationX*2 - (mWidth + 50) + ((mWidth + 50) * 4 - mImgTranslationX * 4) * 0.5f);
            mImg.setTranslationY( mImgTranslationY+mWidth/2);
            mImg.setRotation(-mImgRotation);

            // The third stage's X at 0.75, which is 2W/9.
            mImgBaoTranslationTempX =  mWidth*(5 / 9f)-mWidth*(4 / 9f)*0.75f;

            mImgBao1.setTranslationY( 4*(mWidth/2-mImgBaoTranslationY)*0.75f+3*mImgBaoTranslationY-mWidth);
            // Equals 50 at 0.75 and the inflated rotation d at 1.
            mImgBao1.setRotation(4*(mImgBaoRotation-50)*ratio+(mImgBaoRotation-4*(mImgBaoRotation-50)));
            // Slides right by one screen width over this stage, from 240 to 1320 for a width of
            // 1080.
            mImgBao1.setTranslationX(mImgBaoTranslationTempX+4*ratio*mWidth-mWidth*3);

        }

        // At exactly 0 the start pose is set again, with the first branch's -15.
        if (ratio == 0) {
            mImg.setRotation(-mImgRotation);
            mImg.setTranslationX(mImgTranslationX);
            mImg.setTranslationY(mImgTranslationY);
        }

    }

    /**
     * Does nothing; poses are only changed from onDiscrollve.
     */
    @Override
    public void onResetDiscrollve() {

    }
}
