/*
 * Exercises the Knowledge page, reached through MainActivity's menu, and the activities it opens,
 * all under Robolectric. Most tests begin with openKnowledge, which builds MainActivity, opens the
 * menu, picks Knowledge and moves its pager to a page, leaving mMain set for tap and open. open
 * taps a view with real touch events, reads the recorded start intent and builds that activity
 * from it. drag, release and tilt feed synthetic touch and accelerometer events, and idle advances
 * the main looper's clock so animations and delayed posts complete.
 */
package cn.ixvezo.wood_joints.knowledge;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.ixvezo.wood_joints.AppTest;
import cn.ixvezo.wood_joints.R;
import cn.ixvezo.wood_joints.activity.MainActivity;
import cn.ixvezo.wood_joints.history.HistoryActivity;
import cn.ixvezo.wood_joints.paint.PaintActivity;
import cn.ixvezo.wood_joints.ui.ReboundViewPager;
import cn.ixvezo.wood_joints.utils.ScreenHeight;
import cn.ixvezo.wood_joints.wood.main.WoodActivity;

import com.taguxdesign.slidemenu.SlidingMenu;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Knowledge page and the woods, tools, finishes and history pages it leads to. */
@LazyApplication(LazyApplication.LazyLoad.ON)
public class KnowledgeTest extends AppTest {

    /**
     * Set only by openKnowledge; tap and open read it, so a test that uses them must call
     * openKnowledge first.
     */
    private MainActivity mMain;

    @Test
    public void knowledgePageShowsFourPagesWithDots() throws Exception {
        ReboundViewPager pager = openKnowledge(0);
        assertEquals(4, pager.getAdapter().getCount());
        ViewGroup dots = mMain.findViewById(R.id.id_page_controll);
        assertEquals(4, dots.getChildCount());
        // Dragged 40% of the way to the next page, the large dot gives way to the next one.
        pager.beginFakeDrag();
        pager.fakeDragBy(-0.4f * pager.getWidth());
        assertEquals(2.1f, dots.getChildAt(0).getScaleX(), 0.01f);
        assertEquals(1.9f, dots.getChildAt(1).getScaleX(), 0.01f);
        pager.endFakeDrag();
        // The brush shows on the Paint page only: pushed down by its height elsewhere.
        View brush = mMain.findViewById(R.id.id_paint_img);
        float hidden = brush.getTranslationY();
        pager.setCurrentItem(2, false);
        // 600 ms of looper time lets the brush's movement settle before its translation is read.
        idle(600);
        assertEquals(hidden - brush.getHeight(), brush.getTranslationY(), 0.5f);
        pager.setCurrentItem(3, false);
        idle(600);
        assertEquals(hidden, brush.getTranslationY(), 0.5f);
    }

    @Test
    public void toolPanelsMoveAsThePageScrolls() throws Exception {
        openKnowledge(1);
        // Width and full height come from the app's ScreenHeight helpers, so the expected
        // positions follow whatever display Robolectric configures.
        int w = ScreenHeight.getScreenWidth(mMain), h = ScreenHeight.getFullScreenHeight(mMain);
        View text = mMain.findViewById(R.id.id_tool_zuan_text_2);
        // The text's third ancestor is the horizontal scroller whose scrollTo drives every panel
        // below.
        View scroll = (View) text.getParent().getParent().getParent();
        // At scroll 0 the drill text sits a full screen height down; one screen in, it is at a
        // third of that, so a height of 1920 gives 640.
        assertEquals(h, text.getTranslationY(), 0.5f);
        scroll.scrollTo(w, 0);
        idle(100);
        assertEquals(h / 3f, text.getTranslationY(), 0.5f);
        assertEquals(w, mMain.findViewById(R.id.id_tool_zuan_img_2).getTranslationX(), 0.5f);
        // The plane panel, three screens wide from 2W, keeps its pose until a third of its width
        // is in, and turns upright by two thirds.
        View plane = mMain.findViewById(R.id.id_tool_chan_img);
        // The untouched pose is recorded so that both the not-yet-reached check and the
        // scrolled-back check compare against it.
        float start = plane.getTranslationX();
        scroll.scrollTo(2 * w, 0);
        idle(100);
        assertEquals(start, plane.getTranslationX(), 0.5f);
        scroll.scrollTo(3 * w, 0);
        idle(100);
        assertEquals(w / 2f, plane.getTranslationX(), 0.5f);
        assertEquals(0f, plane.getRotation(), 0.5f);
        // Scrolled back under a third, it takes its start pose again.
        scroll.scrollTo(3 * w / 2, 0);
        idle(100);
        assertEquals(start, plane.getTranslationX(), 0.5f);
        // The start pose includes a -30 degree rotation, which the step to 3W had brought to 0.
        assertEquals(-30f, plane.getRotation(), 0.5f);
        // The compass panel, the last screen, brings its small images down to 0.55 and 0.58 of the height.
        View compass = (View) mMain.findViewById(R.id.id_tool_gui_img).getParent();
        // Scrolling to the left edge of the image's container brings the last screen into view.
        scroll.scrollTo(compass.getLeft(), 0);
        idle(100);
        assertEquals(0.55f * h, mMain.findViewById(R.id.id_tool_gui_img_3).getTranslationY(), 0.5f);
        assertEquals(0.58f * h, mMain.findViewById(R.id.id_tool_gui_img_1).getTranslationY(), 0.5f);
    }

    @Test
    public void woodButtonOpensTwentyTwoPagesAndBackClosesThem() throws Exception {
        openKnowledge(0);
        // open asserts that the tapped button starts WoodActivity and builds the activity from the
        // recorded intent.
        WoodActivity wood = open(R.id.fragment_wood_btn, WoodActivity.class).get();
        assertEquals(22, ((ReboundViewPager) wood.findViewById(R.id.id_wood_vp)).getAdapter().getCount());
        assertEquals(wood.getString(R.string.wood_yumu), text(wood, R.id.id_wood_name));
        wood.findViewById(R.id.id_wood_back).performClick();
        idle(100); // ButterKnife takes clicks again
        // Back finishes the activity rather than navigating, so isFinishing is the whole check.
        assertTrue(wood.isFinishing());
    }

    @Test
    public void pagerSpringsBackWhenDraggedPastEitherEnd() throws Exception {
        // The activity is built directly, not through the Knowledge page, since only the pager's
        // touch handling is under test.
        WoodActivity wood = Robolectric.buildActivity(WoodActivity.class).setup().get();
        ReboundViewPager pager = wood.findViewById(R.id.id_wood_vp);
        // Pulling from x 100 to 300 on the first page pulls 200 pixels past the start; the pager
        // follows by 60, a factor of 0.3, instead of paging.
        assertEquals(60f, drag(pager, 100, 300), 0.5f);
        // On release, the translation animates back to exactly 0 within release's 500 ms idle.
        assertEquals(0f, release(pager), 0);
        // Item 21 is the last of 22 pages, so a leftward pull from 300 to 100 overshoots the other
        // end and gives -60.
        pager.setCurrentItem(21, false);
        idle(100);
        assertEquals(-60f, drag(pager, 300, 100), 0.5f);
        assertEquals(0f, release(pager), 0);
        // Dragged towards a page that exists, it pages instead.
        assertEquals(0f, drag(pager, 100, 300), 0);
        release(pager);
    }

    @Test
    public void paintCardOpensFivePagesThatMoveWithTheTilt() throws Exception {
        // The accelerometer is registered before any activity is built, so the sensor already
        // exists when the paint page looks it up.
        SensorManager sensors = RuntimeEnvironment.getApplication().getSystemService(SensorManager.class);
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        openKnowledge(2);
        ActivityController<PaintActivity> controller = open(R.id.id_paint_card, PaintActivity.class);
        PaintActivity paint = controller.get();
        ReboundViewPager pager = paint.findViewById(R.id.id_paint_viewpager);
        assertEquals(5, pager.getAdapter().getCount());
        View leaf1 = paint.findViewById(R.id.id_paint_lacquer_leaf1), leaf2 = paint.findViewById(R.id.id_paint_lacquer_leaf2);
        // The starting translations are captured so the checks measure only the shift that tilt
        // causes.
        float x1 = leaf1.getTranslationX(), y1 = leaf1.getTranslationY(), x2 = leaf2.getTranslationX(), y2 = leaf2.getTranslationY();
        tilt(sensors);
        // A single tilt moves the first leaf by +10 on both axes and the second by -15, so each
        // leaf has its own factor and direction.
        assertEquals(x1 + 10, leaf1.getTranslationX(), 0.5f);
        assertEquals(y1 + 10, leaf1.getTranslationY(), 0.5f);
        assertEquals(x2 - 15, leaf2.getTranslationX(), 0.5f);
        assertEquals(y2 - 15, leaf2.getTranslationY(), 0.5f);
        // The wax-oil bowl's Y factor is 0: it moves sideways only.
        pager.setCurrentItem(3, false);
        idle(100);
        View bowl = paint.findViewById(R.id.id_paint_wax_oil_wan);
        float x = bowl.getTranslationX(), y = bowl.getTranslationY();
        tilt(sensors);
        assertEquals(x + 10, bowl.getTranslationX(), 0.5f);
        assertEquals(y, bowl.getTranslationY(), 0);
        // Paused, the helpers stop listening.
        controller.pause();
        // The bowl is reset first, so an unchanged X afterwards shows that no listener ran after
        // pause.
        bowl.setTranslationX(x);
        tilt(sensors);
        assertEquals(x, bowl.getTranslationX(), 0);
    }

    @Test
    public void historyButtonOpensTheHistoryPage() throws Exception {
        openKnowledge(3);
        // HistoryActivity is built from the intent that the history button recorded.
        Activity history = open(R.id.history2_title_btn, HistoryActivity.class).get();
        assertEquals(history.getString(R.string.history_title), text(history, R.id.id_history_title));
        history.findViewById(R.id.id_history_back).performClick();
        assertTrue(history.isFinishing());
    }

    @Test
    public void withTheMenuOpenATapOnlyClosesTheMenu() throws Exception {
        openKnowledge(0);
        SlidingMenu menu = mMain.findViewById(R.id.id_slide_menu);
        // A direct click on id_menu opens the menu through the button's own handler, without touch
        // dispatch.
        mMain.findViewById(R.id.id_menu).performClick();
        idle(500);
        assertTrue(menu.isOpen());
        // The slid-away button is off screen: the touch reaches MainActivity, the click is forced.
        View button = mMain.findViewById(R.id.fragment_wood_btn);
        tap(button);
        button.performClick();
        idle(500);
        // No activity start may be recorded: the tap's only visible effect is closing the menu.
        assertNull(shadowOf(mMain).getNextStartedActivity());
        assertFalse(menu.isOpen());
    }

    /** Opens the Knowledge page from the menu, as a user does, on the given page. */
    private ReboundViewPager openKnowledge(int page) throws Exception {
        mMain = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The 2000 passed to AppTest's run lets startup finish before the menu button is clicked.
        run(2000);
        mMain.findViewById(R.id.img_menu_main).performClick();
        // Each 500 ms idle lets the menu animation and ButterKnife's click guard settle, so the
        // next click is accepted.
        idle(500);
        mMain.findViewById(R.id.id_knowledge).performClick();
        idle(500);
        ReboundViewPager pager = mMain.findViewById(R.id.id_knowledge_viewpager);
        // Jumping without a smooth scroll, then idling 600 ms, lets the page-change animations end
        // before the caller reads any view.
        pager.setCurrentItem(page, false);
        idle(600);
        return pager;
    }

    /** Taps the view on the Knowledge page and launches the activity it starts, which must be the given one. */
    private <T extends Activity> ActivityController<T> open(int id, Class<T> expected) {
        tap(mMain.findViewById(id));
        Intent intent = shadowOf(mMain).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        // Building from the recorded intent carries its extras into the new activity, as in the
        // app.
        return Robolectric.buildActivity(expected, intent).setup();
    }

    /** A finger down and up on the view's centre, through MainActivity. */
    private void tap(View v) {
        int[] at = new int[2];
        // dispatchTouchEvent on the activity takes window coordinates, so the centre is the view's
        // location plus half its size: a 200 by 80 view at (100, 400) is tapped at (200, 440).
        v.getLocationInWindow(at);
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            mMain.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at[0] + v.getWidth() / 2f, at[1] + v.getHeight() / 2f, 0));
        }
        idle(100);
    }

    /**
     * Sends a down at from and moves at the midpoint and at to, 10 ms apart at y 200, then returns
     * the X translation while the finger is still down; 100 to 300 sends 100, 200 and 300.
     */
    private static float drag(View pager, float from, float to) {
        float[] xs = {from, (from + to) / 2, to};
        for (int i = 0; i < 3; i++) {
            pager.dispatchTouchEvent(MotionEvent.obtain(0, i * 10, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, xs[i], 200, 0));
        }
        return pager.getTranslationX();
    }

    private static float release(View pager) {
        // The up event's x of 0 plays no part in the checks; after the 500 ms idle, the returned
        // translation is the settled one.
        pager.dispatchTouchEvent(MotionEvent.obtain(0, 30, MotionEvent.ACTION_UP, 0, 200, 0));
        idle(500);
        return pager.getTranslationX();
    }

    /** Right edge down and top edge up by 30 degrees. */
    private static void tilt(SensorManager sensors) {
        // Values are in m/s² on x, y and z: 4.9 is half of 9.8, or sin 30° of gravity, on each of
        // two axes, and 7 is about the remaining √(9.8² − 2·4.9²) ≈ 6.93 on z.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)).setValues(new float[]{-4.9f, 4.9f, 7f}).build());
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void idle(long millis) {
        // idleFor moves the paused looper's clock forward and runs delayed messages that fall due;
        // a plain idle() would run only those already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
