/*
 * Slides six images vertically in proportion to the ratio passed to onDiscrollve, inside a layout
 * forced to one screen width. onFinishInflate records the inflated vertical offset of five of
 * them. Each call eases those five linearly toward fixed fractions of the full screen height, so
 * every ratio maps to a single pose with no stages and no stored progress. The sixth moves from 0
 * up to a quarter of the screen height.
 */
package cn.ixvezo.wood_joints.equipment.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import cn.ixvezo.wood_joints.R;
import cn.ixvezo.wood_joints.utils.ScreenHeight;

public class SunMaoGuiLayout extends RelativeLayout
        implements Discrollvable {

    private int mWidth;
    private int mHeight;

    public SunMaoGuiLayout(Context context) {
        super(context);
        init(context);
    }

    public SunMaoGuiLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SunMaoGuiLayout(Context context, AttributeSet attrs, int defStyleAttr) {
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
        // Forces exactly one screen width, whatever the parent measured.
        getLayoutParams().width = mWidth;
        requestLayout();
    }

    private View mImg;
    private View mImg3;
    /**
     * Inflated offsets; ratio 0 puts each image back at its own.
     */
    private float mImg3TranslationY;
    private View mImg2;
    private float mImg2TranslationY;
    private View mImg1;
    private float mImg1TranslationY;
    private View mImg4;
    private float mImg4TranslationY;
    private View mImg5;
    private float mImg5TranslationY;

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mImg = findViewById(R.id.id_tool_gui_img);

        mImg3 = findViewById(R.id.id_tool_gui_img_3);
        mImg3TranslationY = mImg3.getTranslationY();

        mImg2 = findViewById(R.id.id_tool_gui_img_2);
        mImg2TranslationY = mImg2.getTranslationY();

        mImg1 = findViewById(R.id.id_tool_gui_img_1);
        mImg1TranslationY = mImg1.getTranslationY();


        mImg4 = findViewById(R.id.id_tool_gui_img_4);
        mImg4TranslationY = mImg4.getTranslationY();

        mImg5 = findViewById(R.id.id_tool_gui_img_5);
        mImg5TranslationY = mImg5.getTranslationY();
    }

    @Override
    public void onDiscrollve(float ratio, float l, int screenIndex, int oldl) {

        // Integer division drops the remainder, so a height of 2001 also gives 500.
        float translationY = mHeight / 4;
        // Starts from 0, not from any inflated offset. The value is negative, so it moves up: with
        // height 2000, r = 0.5 gives -250.
        mImg.setTranslationY(-translationY * ratio);

        translationY = mHeight * 0.55f;
        // a + (t - a)r goes from the start a at r = 0 to the target t at r = 1. With height 2000
        // and a start of 1000, it ends at 1100.
        mImg3.setTranslationY(mImg3TranslationY + (translationY - mImg3TranslationY) * ratio);
        // The remaining four share one target, so at r = 1 they all end with the same offset of
        // 0.58 of the height.
        translationY = mHeight * 0.58f;
        mImg2.setTranslationY(mImg2TranslationY + (translationY - mImg2TranslationY) * ratio);
        mImg1.setTranslationY(mImg1TranslationY + (translationY - mImg1TranslationY) * ratio);
        mImg4.setTranslationY(mImg4TranslationY + (translationY - mImg4TranslationY) * ratio);
        mImg5.setTranslationY(mImg5TranslationY + (translationY - mImg5TranslationY) * ratio);
    }

    @Override
    public void onResetDiscrollve() {

    }
}
