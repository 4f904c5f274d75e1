/*
 * Robolectric tests of MainActivity's splash ad and update entry. Before each test, RxJava's
 * computation scheduler is replaced with a TestScheduler, so timers move only when a test calls
 * advanceTimeBy; the default is restored afterwards. Some tests use the shared ApiServer, and
 * others start a local HTTP server that answers only /version with a chosen string and counts its
 * replies. Tests wait with idle, which only advances the looper, or with run, which also lets real
 * time pass for network work.
 */
package cn.ixvezo.wood_joints;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import cn.ixvezo.wood_joints.activity.MainActivity;
import cn.ixvezo.wood_joints.api.ApiClient;
import cn.ixvezo.wood_joints.structure.main.StructureFragment;
import cn.ixvezo.wood_joints.utils.CacheUtil;
import cn.ixvezo.wood_joints.utils.DateUtil;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import io.reactivex.Scheduler;
import io.reactivex.functions.Function;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** MainActivity's splash ad (SplashActivityPresenter) and its update check. */
@LazyApplication(LazyApplication.LazyLoad.ON)
public class SplashTest extends AppTest {
    /** Drives the ad's 4 s timer, so a slow activity start can't fire it. */
    private final TestScheduler mClock = new TestScheduler();
    /** Throwaway server answering only /version with mVersion. */
    private HttpServer mStub;
    /**
     * Written by the test thread and read by the server's handler thread.
     */
    private volatile String mVersion = "0";
    /**
     * Counts finished /version replies, so a test can wait for the one its own start caused.
     */
    private final AtomicInteger mServed = new AtomicInteger();

    @Before
    public void setUpClock() {
        // Any code that asks for the computation scheduler gets mClock instead.
        RxJavaPlugins.setComputationSchedulerHandler(new Function<Scheduler, Scheduler>() {
            @Override
            public Scheduler apply(Scheduler scheduler) {
                return mClock;
            }
        });
    }

    @After
    public void tearDown() {
        // Restores the default schedulers so the swap reaches no other test; stop(0) ends the
        // server without waiting.
        RxJavaPlugins.reset();
        if (mStub != null) {
            mStub.stop(0);
        }
    }

    private void startStub() throws IOException {
        // Loopback only, with port 0 so the system picks a free port.
        mStub = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        mStub.createContext("/version", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                // Built per request, so changing mVersion between starts changes the next reply.
                byte[] body = ("{\"version\":\"" + mVersion + "\"}").getBytes("UTF-8");
                exchange.sendResponseHeaders(200, body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
                // Counted only after the body has been written and closed.
                mServed.incrementAndGet();
            }
        });
        mStub.start();
        // Overrides the ApiServer address for the rest of this test; requests to other paths find
        // no handler.
        System.setProperty(ApiClient.BASE_URL_PROPERTY, "http://127.0.0.1:" + mStub.getAddress().getPort() + "/");
    }

    private static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static void idle(long millis) {
        // Advances only emulated time on the main looper; unlike run, it never sleeps.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static int visibility(MainActivity activity, int id) {
        return activity.findViewById(id).getVisibility();
    }

    @Test
    public void firstStartCachesTheAdAndSecondStartShowsIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The first ad entry in the served data, with the base URL filled in.
        JsonObject ad = ApiTest.served("ad.json").getAsJsonObject().getAsJsonArray("data").get(0).getAsJsonObject();
        String picture = ad.get("picture").getAsString();
        String url = ad.get("url").getAsString();
        CacheUtil cache = CacheUtil.get(app);

        MainActivity first = start();
        // With nothing cached yet, the splash is already gone after the first second.
        idle(1000);
        assertEquals(View.GONE, visibility(first, R.id.id_menu_splash_rl));
        assertTrue(first.getSupportFragmentManager().findFragmentById(R.id.id_main_view) instanceof StructureFragment);
        // Waits until the ad image is cached: at most 50 rounds of run(200), about 2 s of real
        // time.
        for (int i = 0; i < 50 && cache.getAsBitmap(picture) == null; i++) {
            run(200);
        }
        // Extra time before the cached list is read.
        run(500);
        assertEquals(url, cache.getAsJSONObject("adlist").getJSONArray("data").getJSONObject(0).getString("url"));
        Bitmap cached = cache.getAsBitmap(picture);

        // A second start must find the cached list and image.
        MainActivity second = start();
        idle(1000);
        ImageView img = second.findViewById(R.id.img_splash);
        // Matching widths show that the splash view holds the cached image.
        assertEquals(cached.getWidth(), ((BitmapDrawable) img.getDrawable()).getBitmap().getWidth());
        assertEquals(View.VISIBLE, visibility(second, R.id.id_menu_splash_tv));
        assertEquals(View.VISIBLE, visibility(second, R.id.id_menu_splash_rl));

        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "browser.Main";
        // Registers an activity for a view intent on the ad URL, so the package manager can
        // resolve it.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(url)), browser);
        img.performClick();
        // The click must start an activity whose data is the ad URL.
        assertEquals(Uri.parse(url), shadowOf(second).getNextStartedActivity().getData());

        // A tap on the skip text closes the splash.
        second.findViewById(R.id.id_menu_splash_tv).performClick();
        idle(1000);
        assertEquals(View.GONE, visibility(second, R.id.id_menu_splash_rl));
    }

    @Test
    public void adShowsOnlyInsideItsTimeWindow() throws Exception {
        startStub(); // no /ad/list: the cached list stays as written here
        CacheUtil cache = CacheUtil.get(RuntimeEnvironment.getApplication());
        long now = DateUtil.timeStamp();
        // Two windows around now, in DateUtil.timeStamp units: one that opened 60 ago and runs
        // another 3600, and one that closed 3600 ago.
        for (long[] window : new long[][]{{now - 60, now + 3600}, {now - 7200, now - 3600}}) {
            cache.put("adlist", "{\"res\":0,\"data\":[{\"picture\":\"p\",\"url\":\"u\","
                    + "\"fromDateStamp\":" + window[0] + ",\"toDateStamp\":" + window[1] + "}]}");
            MainActivity activity = start();
            idle(1000);
            // True only for the first window, which is still open.
            if (window[1] > now) {
                // Shown: the splash goes about 4 s later.
                mClock.advanceTimeBy(3, TimeUnit.SECONDS);
                idle(1000);
                assertEquals(View.VISIBLE, visibility(activity, R.id.id_menu_splash_rl));
                // Three plus one gives the four seconds, so only now does the splash close.
                mClock.advanceTimeBy(1, TimeUnit.SECONDS);
                idle(1000);
            }
            // Holds for both windows: the past one never shows, and the open one has just ended.
            assertEquals(View.GONE, visibility(activity, R.id.id_menu_splash_rl));
        }
        // A reply with no list is no ad either.
        cache.put("adlist", "{\"res\":0}");
        MainActivity activity = start();
        idle(1000);
        assertEquals(View.GONE, visibility(activity, R.id.id_menu_splash_rl));
    }

    @Test
    public void newerServerVersionShowsTheUpdateEntry() throws Exception {
        MainActivity activity = start();
        // Uses the shared ApiServer's version reply and polls up to 50 rounds of run(100) until
        // the entry appears.
        for (int i = 0; i < 50 && visibility(activity, R.id.id_menu_update) != View.VISIBLE; i++) {
            run(100);
        }
        assertEquals(View.VISIBLE, visibility(activity, R.id.id_menu_update));
        assertEquals(View.VISIBLE, visibility(activity, R.id.id_menu_update_bg));

        // Opening must widen the update text and show the close control; closing sets the width
        // back to 0 and hides the control.
        activity.findViewById(R.id.id_menu_update_open).performClick();
        idle(500);
        assertEquals(View.VISIBLE, visibility(activity, R.id.id_menu_update_close));
        assertTrue(activity.findViewById(R.id.id_menu_update_text).getLayoutParams().width > 0);

        activity.findViewById(R.id.id_menu_update_close).performClick();
        idle(500);
        assertEquals(View.GONE, visibility(activity, R.id.id_menu_update_close));
        assertEquals(0, activity.findViewById(R.id.id_menu_update_text).getLayoutParams().width);
    }

    @Test
    public void olderOrUnparseableVersionLeavesTheEntryHidden() throws Exception {
        startStub();
        // An older version and one that is not a number must both leave the entry hidden.
        for (String version : new String[]{"0", "x"}) {
            mVersion = version;
            // Read before the start, so the wait below is for this start's own reply.
            int before = mServed.get();
            MainActivity activity = start();
            for (int i = 0; i < 50 && mServed.get() == before; i++) {
                run(100);
            }
            // Extra time for the reply to reach the UI before the check.
            run(500);
            // The version string is the failure message, so it names the case that failed.
            assertEquals(version, View.GONE, visibility(activity, R.id.id_menu_update));
        }
    }
}
