/*
 * Robolectric tests that build MainActivity, drive the structure page with synthetic drags sent
 * through the activity's touch dispatch, and check four things: the joint name text, the pager's
 * current item, the back strip's tile, and the private isStructureOpen flag read by reflection.
 * start() fills mController, mActivity and mPager, which all the helpers read, so a test calls it
 * before dragging or checking. The intro test fills the first two itself, so finish() still has a
 * controller to destroy. Tests that depend on where the carousel begins set StructureFragment's
 * static isFirst before building the activity.
 */
package cn.ixvezo.wood_joints.structure;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ixvezo.wood_joints.AppTest;
import cn.ixvezo.wood_joints.R;
import cn.ixvezo.wood_joints.activity.MainActivity;
import cn.ixvezo.wood_joints.structure.main.StructureFragment;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The structure page: the joint carousel, the details panel under it, and the two kept in step. */
@LazyApplication(LazyApplication.LazyLoad.ON)
public class StructurePageTest extends AppTest {
    private ActivityController<MainActivity> mController;
    private MainActivity mActivity;
    /**
     * Its current item equals the joint number: start() leaves it on item 1, and the assertions
     * pair item 2 with structure_02_01 and item 31 with structure_31_01.
     */
    private ViewPager mPager;

    private void start() throws Exception {
        mController = Robolectric.buildActivity(MainActivity.class).setup();
        mActivity = mController.get();
        mPager = mActivity.findViewById(R.id.pager);
        run(5000);
    }

    /** Unregisters this activity and its pages from EventBus, so later tests post to theirs alone. */
    @After
    public void finish() {
        mController.destroy();
    }

    /** Drags a finger across the view between fractions of its size in ten 100 ms moves, then lets things settle. */
    private void drag(View v, float x0, float y0, float x1, float y1) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        long down = SystemClock.uptimeMillis();
        // Twelve events: i = 0 is ACTION_DOWN at the start point, i = 1 to 10 are moves reaching
        // 10% to 100% of the way, and i = 11 is ACTION_UP, which Math.min keeps at the end point.
        for (int i = 0; i <= 11; i++) {
            float f = Math.min(i, 10) / 10f;
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 11 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // Window coordinates, matching getLocationInWindow; e.g. a 1080-wide view at x 0
            // dragged from 0.9 to 0.2 is at 1080 × (0.9 − 0.7 × 0.5) = 594 on the fifth move.
            MotionEvent e = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action,
                    at[0] + v.getWidth() * (x0 + (x1 - x0) * f), at[1] + v.getHeight() * (y0 + (y1 - y0) * f), 0);
            mActivity.dispatchTouchEvent(e);
            e.recycle();
            // Idling the main looper also moves SystemClock on, so each event's time is 100 ms
            // after the last.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // Two more seconds in 50 ms steps, with computeScroll on v each time: nothing draws here,
        // so a scroller-driven settle of v after the lift only advances through these calls.
        for (int t = 0; t < 2000; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            v.computeScroll();
        }
    }

    private void drag(int id, float x0, float y0, float x1, float y1) {
        drag(mActivity.findViewById(id), x0, y0, x1, y1);
    }

    private String name() {
        return ((TextView) mActivity.findViewById(R.id.id_structure_text)).getText().toString();
    }

    private boolean open() {
        return ReflectionHelpers.getField(mActivity, "isStructureOpen");
    }

    /** The image of the back strip's tile at its left edge. */
    private int backTile() {
        ViewGroup strip = mActivity.findViewById(R.id.container2);
        // Tile index is the strip's parent's horizontal scroll over the first tile's width, which
        // assumes all tiles share that width; e.g. scrollX 2160 over 1080-wide tiles gives tile 2.
        View tile = strip.getChildAt(((View) strip.getParent()).getScrollX() / strip.getChildAt(0).getWidth());
        return shadowOf(((ImageView) tile).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void carouselAndDetailsStayInStep() throws Exception {
        start();
        drag(R.id.id_scrollview, 0.9f, 0.5f, 0.2f, 0.5f);
        assertEquals(mActivity.getString(R.string.structure_02_01), name());
        assertEquals(2, mPager.getCurrentItem());
        // The back strip moved on with it, to the same joint's tile.
        assertEquals(R.mipmap.smodel2, backTile());
        drag(R.id.id_scrollview, 0.9f, 0.5f, 0.2f, 0.5f);
        assertEquals(mActivity.getString(R.string.structure_03_01), name());
        assertEquals(3, mPager.getCurrentItem());

        mActivity.findViewById(R.id.id_structure_text).performClick();
        run(1000);
        assertEquals(0f, mActivity.findViewById(R.id.id_main_view_bottom).getTranslationY(), 0f);
        assertEquals(true, open());

        // A rightward swipe on the pager moves back one joint, and the name text follows the pager
        // too.
        drag(R.id.pager, 0.1f, 0.5f, 0.9f, 0.5f);
        assertEquals(2, mPager.getCurrentItem());
        assertEquals(mActivity.getString(R.string.structure_02_01), name());

        drag(R.id.id_slide_details2, 0.5f, 0.3f, 0.5f, 0.8f);
        assertEquals(false, open());
    }

    @Test
    public void slowDragRightFromTheFirstJointGoesBackToTheLast() throws Exception {
        // Not the process's first carousel: it starts at the left end, where a drag jumps a cycle.
        ReflectionHelpers.setStaticField(StructureFragment.class, "isFirst", false);
        start();
        drag(R.id.id_scrollview, 0.2f, 0.5f, 0.8f, 0.5f);
        assertEquals(mActivity.getString(R.string.structure_31_01), name());
    }

    @Test
    public void leavingTheCarouselDuringItsIntroStopsItsAnimations() throws Exception {
        ReflectionHelpers.setStaticField(StructureFragment.class, "isFirst", true);
        // Frames wait for the clock, so the start doesn't play the intro through.
        ShadowChoreographer.setPaused(true);
        // Built without start(), so mPager stays null here; setting mController lets finish()
        // destroy this activity.
        mController = Robolectric.buildActivity(MainActivity.class).setup();
        mActivity = mController.get();
        run(300); // the first layout starts the intro and the floating
        View page = ((ViewGroup) mActivity.findViewById(R.id.container)).getChildAt(0);
        // Within the intro's first second, before its name slides in.
        mActivity.findViewById(R.id.id_knowledge).performClick();
        run(1500);
        // If any animation on the page still ran after the switch, translationY would change
        // between this reading and the one 500 ms later.
        float y = page.getTranslationY();
        run(500);
        assertEquals(y, page.getTranslationY(), 0f);
    }

    @Test
    public void pagerLoopsAtBothEnds() throws Exception {
        start();
        // The panel is opened first, as in carouselAndDetailsStayInStep, so the pager drags act on
        // a panel that is in place.
        mActivity.findViewById(R.id.id_structure_text).performClick();
        run(1000);
        drag(R.id.pager, 0.1f, 0.5f, 0.9f, 0.5f);
        assertEquals(31, mPager.getCurrentItem());
        assertEquals(mActivity.getString(R.string.structure_31_01), name());
        drag(R.id.pager, 0.9f, 0.5f, 0.1f, 0.5f);
        assertEquals(1, mPager.getCurrentItem());
        assertEquals(mActivity.getString(R.string.structure_01_01), name());
    }

    @Test
    public void panelDragsAndDetailPageScroll() throws Exception {
        start();
        View bottom = mActivity.findViewById(R.id.id_main_view_bottom);
        // Under a fifth of the height snaps back; further opens.
        drag(R.id.id_slide_details2, 0.5f, 0.8f, 0.5f, 0.7f);
        assertEquals(bottom.getHeight(), bottom.getTranslationY(), 0f);
        drag(R.id.id_slide_details2, 0.5f, 0.8f, 0.5f, 0.3f);
        assertEquals(0f, bottom.getTranslationY(), 0f);
        assertEquals(true, open());
        // Page 1 scrolls up and its image sinks and fades.
        View page = ((Fragment) mPager.getAdapter().instantiateItem(mPager, 1)).getView();
        View sv = page.findViewById(R.id.id_model_info_sv), img = page.findViewById(R.id.id_model_info_img_1);
        drag(sv, 0.5f, 0.9f, 0.5f, 0.1f);
        assertTrue(sv.getScrollY() > 0 && img.getTranslationY() > 0 && img.getAlpha() < 1);
        // Dragging down scrolls the content back rather than closing the panel.
        drag(sv, 0.5f, 0.2f, 0.5f, 0.6f);
        assertTrue(sv.getScrollY() > 0);
        assertEquals(true, open());
        // Leaving the page puts it back at its top; its image lags a quarter page behind.
        drag(R.id.pager, 0.9f, 0.5f, 0.1f, 0.5f);
        assertEquals(2, mPager.getCurrentItem());
        assertEquals(0, sv.getScrollY());
        // Within 1 px; e.g. a 1080-wide pager leaves page 1's image 270 px to the right.
        assertEquals(mPager.getWidth() / 4f, img.getTranslationX(), 1f);
    }
}
