/*
 * Drives MainActivity's sliding menu under Robolectric. Every test builds the activity through
 * start, then taps with tap, which idles the main looper after each click. The tests cover page
 * switching from the menu items, the sound item's icon and MediaPlayer lifecycle, rate and
 * fan-page links that start an activity only once a handler resolves them, and the menu's scroll
 * to its second page. mMain is shared by all helpers and must be set by start before any of them
 * runs.
 */
package cn.ixvezo.wood_joints.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Canvas;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ixvezo.wood_joints.AppTest;
import cn.ixvezo.wood_joints.R;
import cn.ixvezo.wood_joints.about.AboutFragment;
import cn.ixvezo.wood_joints.knowledge.KnowledgeFragment;
import cn.ixvezo.wood_joints.structure.main.StructureFragment;
import cn.ixvezo.wood_joints.workshop.WorkshopFragment;

import com.taguxdesign.slidemenu.SlidingMenu;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowMediaPlayer.State.*;

@LazyApplication(LazyApplication.LazyLoad.ON)
public class MenuTest extends AppTest {

    private MainActivity mMain;

    private void start() {
        mMain = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idling runs the messages posted during setup, so the menu and the music are settled
        // before the first assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a view and lets the main looper run, so ButterKnife's debouncer takes the next tap. */
    private void tap(int id) {
        mMain.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Checks the fragment in id_main_view, that choosing the item closed the menu, and the bottom
     * view's visibility: GONE for the about, knowledge and workshop pages and VISIBLE for
     * structure in the test below.
     */
    private void assertPage(Class<?> page, int bottom) {
        assertEquals(page, mMain.getSupportFragmentManager().findFragmentById(R.id.id_main_view).getClass());
        assertFalse(((SlidingMenu) mMain.findViewById(R.id.id_slide_menu)).isOpen());
        assertEquals(bottom, mMain.findViewById(R.id.id_main_view_bottom).getVisibility());
    }

    @Test
    public void menuButtonsOpenTheMenuAndItemsSwitchPages() {
        start();
        SlidingMenu menu = mMain.findViewById(R.id.id_slide_menu);
        // The first opening uses img_menu_main; every later opening taps id_menu.
        tap(R.id.img_menu_main);
        assertTrue(menu.isOpen());
        tap(R.id.id_about);
        assertPage(AboutFragment.class, View.GONE);
        TextView version = mMain.findViewById(R.id.id_about_version);
        // The version text's first sibling holds the app title, so both lines of the about header
        // are checked.
        assertEquals("Mortise & Tenon", ((TextView) ((ViewGroup) version.getParent()).getChildAt(0)).getText().toString());
        assertEquals("Version 1.0", version.getText().toString());
        tap(R.id.id_menu);
        assertTrue(menu.isOpen());
        tap(R.id.id_knowledge);
        assertPage(KnowledgeFragment.class, View.GONE);
        tap(R.id.id_menu);
        assertTrue(menu.isOpen());
        tap(R.id.id_workshop);
        assertPage(WorkshopFragment.class, View.GONE);
        tap(R.id.id_menu);
        assertTrue(menu.isOpen());
        tap(R.id.id_structure);
        assertPage(StructureFragment.class, View.VISIBLE);
    }

    @Test
    public void soundItemStopsAndRestartsTheMusic() {
        final List<ShadowMediaPlayer> players = new ArrayList<>();
        // The listener records every MediaPlayer as it is created, so the test can count players
        // and follow their states; it must be set before start, which creates the first one.
        ShadowMediaPlayer.setCreateListener(new ShadowMediaPlayer.CreateListener() {
            @Override
            public void onCreate(MediaPlayer player, ShadowMediaPlayer shadow) {
                players.add(shadow);
            }
        });
        start();
        ImageView icon = mMain.findViewById(R.id.id_menu_sound_img);
        assertEquals(1, players.size());
        // Right after start, exactly one player exists, it is already playing, and the icon is the
        // sound-on drawable.
        assertEquals(STARTED, players.get(0).getState());
        assertEquals(R.drawable.left_soundon, shadowOf(icon.getDrawable()).getCreatedFromResId());
        tap(R.id.id_sound);
        assertEquals(R.drawable.left_soundoff, shadowOf(icon.getDrawable()).getCreatedFromResId());
        // Turning sound off leaves the player in END, meaning it was released rather than paused.
        assertEquals(END, players.get(0).getState());
        tap(R.id.id_sound);
        assertEquals(R.drawable.left_soundon, shadowOf(icon.getDrawable()).getCreatedFromResId());
        // Turning sound on again creates a second player instead of reusing the released one.
        assertEquals(2, players.size());
        assertEquals(STARTED, players.get(1).getState());
    }

    /** Registers a handler for the link, so resolveActivity finds one. */
    private void handle(String link) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "browser";
        info.activityInfo.name = "Browser";
        // Robolectric's package manager resolves only intents registered this way, so only
        // ACTION_VIEW for this exact URI finds the fake browser entry.
        shadowOf(mMain.getPackageManager()).addResolveInfoForIntent(intent, info);
    }

    private String started() {
        // Pops the oldest recorded activity start, so each call consumes one start; null means
        // nothing was started.
        Intent next = shadowOf(mMain).getNextStartedActivity();
        return next == null ? null : next.getDataString();
    }

    @Test
    public void rateFanPageAndSecondMenuPage() {
        start();
        // Without a handler for the links, nothing starts.
        tap(R.id.id_assess);
        tap(R.id.id_bg_left_bottom);
        assertNull(started());
        String web = "http://sj.qq.com/myapp/search.htm?kw=%E6%A6%AB%E5%8D%AF";
        handle(web);
        tap(R.id.id_assess);
        // With only the web link resolvable, the rate item opens it.
        assertEquals(web, started());
        String market = "market://details?id=cn.ixvezo.wood_joints";
        handle(market);
        // Once the market link also resolves, the rate item opens it instead of the web link, so
        // the order of these registrations matters.
        tap(R.id.id_assess);
        assertEquals(market, started());
        String fan = "https://fan.studio.example/fan.html";
        handle(fan);
        tap(R.id.id_bg_left_bottom);
        assertEquals(fan, started());

        View scroll = mMain.findViewById(R.id.id_left_menu);
        // The height of the first child inside the scroll content is exactly the scroll distance
        // that id_up must reach.
        View firstPage = ((ViewGroup) ((ViewGroup) scroll).getChildAt(0)).getChildAt(0);
        assertEquals(0, scroll.getScrollY());
        tap(R.id.id_up);
        // The scroll advances as the menu is drawn.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        mMain.getWindow().getDecorView().draw(new Canvas());
        // After one full step, scrollY equals the first page's height, so the second page sits at
        // the top.
        assertEquals(firstPage.getHeight(), scroll.getScrollY());
    }
}
