/*
 * JUnit base class run by Robolectric. Before each test it makes sure one ApiServer is running,
 * points the app at it through a system property and gives the emulated media player a fixed
 * description for any source. run advances the main looper in small steps while real time passes.
 */
package cn.ixvezo.wood_joints;

import android.os.Looper;

import apiserver.ApiServer;

import cn.ixvezo.wood_joints.api.ApiClient;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * Host set-up shared by the tests: the app's server stand-in runs on this machine (on a free port that
 * the app's base-URL setting points at), and the emulated
 * media player knows the sound App plays at start. Subclasses carry @LazyApplication(ON), so App is
 * created after this set-up, when a test first asks for it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * Started once and then reused, so tests do not each open a server.
     */
    private static ApiServer sServer;

    @Before
    public void setUpHost() throws Exception {
        if (sServer == null) {
            // Port 0 lets the system pick a free port.
            sServer = ApiServer.start(0);
        }
        // Set before every test, because a test may point the property elsewhere.
        System.setProperty(ApiClient.BASE_URL_PROPERTY, sServer.baseUrl());
        ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
            @Override
            public ShadowMediaPlayer.MediaInfo get(DataSource dataSource) {
                // Every source reports a 1000 ms duration and no preparation delay.
                return new ShadowMediaPlayer.MediaInfo(1000, 0);
            }
        });
    }

    /** Lets the main looper run for the given time, in steps, while background work goes on. */
    protected static void run(long millis) throws InterruptedException {
        // run(2000) makes 20 steps: about 400 ms of real sleep for background threads, and 2000 ms
        // of looper time delivered 100 ms at a time so posted work runs in order.
        for (long t = 0; t < millis; t += 100) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }
}
