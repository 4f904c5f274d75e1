/*
 * Covers MainActivity's model viewer overlay and the share screen under Robolectric. main builds
 * MainActivity and waits out startup. vis reads a view's visibility, and playerText reads the text
 * of the first child in id_main_unity_view, which names the loaded model. The share tests click a
 * target on ShareActivity, then read ShareAction.getLastShare for platform, link, title and
 * thumbnail right after each click. Tests that build MainActivity walk it through pause, stop and
 * destroy at the end.
 */
package cn.ixvezo.wood_joints.share;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.ixvezo.wood_joints.AppTest;
import cn.ixvezo.wood_joints.R;
import cn.ixvezo.wood_joints.activity.MainActivity;
import cn.ixvezo.wood_joints.bean.WorkShop;
import cn.ixvezo.wood_joints.structure.detail.FourFragment;
import cn.ixvezo.wood_joints.workshop.activity.WorkshopDetailActivity;

import com.google.gson.Gson;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.FileReader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The 3D viewer overlay of MainActivity and ShareActivity, handing over to the stand-ins in stubs/. */
@LazyApplication(LazyApplication.LazyLoad.ON)
public class ViewerAndShareTest extends AppTest {

    private static int vis(Activity a, int id) {
        return a.findViewById(id).getVisibility();
    }

    private static ActivityController<MainActivity> main() throws InterruptedException {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        // The 2000 passed to AppTest's run lets startup posts finish before a test touches the
        // screen.
        run(2000);
        return c;
    }

    private static String playerText(Activity a) {
        // The first child of the player container is a text view whose text names the loaded
        // model, such as model1 for the first card.
        return ((TextView) ((ViewGroup) a.findViewById(R.id.id_main_unity_view)).getChildAt(0)).getText().toString();
    }

    @Test
    public void firstModelOpensViewerAndCloseHidesIt() throws Exception {
        ActivityController<MainActivity> c = main();
        MainActivity a = c.get();
        ShadowChoreographer.setPaused(true); // animations take their time
        ((ViewGroup) a.findViewById(R.id.container)).getChildAt(0).performClick();
        run(500);
        // The model shows only once the white fade is over.
        assertEquals(View.INVISIBLE, vis(a, R.id.id_main_unity_view));
        assertEquals(View.GONE, vis(a, R.id.id_main_unity_close));
        // 3500 ms more, 4000 in all, lets the fade end, so the viewer, the player view and the
        // close button are all shown.
        run(3500);
        assertEquals(View.VISIBLE, vis(a, R.id.id_main_unity));
        assertEquals(View.VISIBLE, vis(a, R.id.id_main_unity_view));
        assertEquals(View.VISIBLE, vis(a, R.id.id_main_unity_close));
        assertEquals("model1", playerText(a));
        a.findViewById(R.id.id_main_unity_close).performClick();
        // Closing hides the whole overlay once its 1500 ms have passed.
        run(1500);
        assertEquals(View.GONE, vis(a, R.id.id_main_unity));
        // The lifecycle is ended explicitly, since Robolectric otherwise leaves a built activity
        // resumed.
        c.pause().stop().destroy();
    }

    /** Leaving the page detaches the player's view; a detail page's info icon attaches it again. */
    @Test
    public void detailInfoAfterPauseReattachesPlayer() throws Exception {
        ActivityController<MainActivity> c = main();
        MainActivity a = c.get();
        c.pause();
        // 1500 ms lets the pause handling finish before the empty container and the GONE overlay
        // are checked.
        run(1500);
        assertEquals(0, ((ViewGroup) a.findViewById(R.id.id_main_unity_view)).getChildCount());
        assertEquals(View.GONE, vis(a, R.id.id_main_unity));
        c.resume();
        ((ViewPager) a.findViewById(R.id.pager)).setCurrentItem(4, false);
        // Item 4 is the fifth page, which matches the model5 expected below; 300 ms lets its
        // fragment be created before its info icon is looked up.
        run(300);
        // Only the info icon of a FourFragment found among the bottom fragment's children is
        // clicked.
        for (Fragment f : a.getSupportFragmentManager().findFragmentById(R.id.id_main_view_bottom).getChildFragmentManager().getFragments()) {
            if (f instanceof FourFragment) {
                f.getView().findViewById(R.id.id_info_iv).performClick();
            }
        }
        // 4000 ms covers the viewer's fade, so the reattached player is visible.
        run(4000);
        assertEquals(1, ((ViewGroup) a.findViewById(R.id.id_main_unity_view)).getChildCount());
        assertEquals(View.VISIBLE, vis(a, R.id.id_main_unity_view));
        assertEquals("model5", playerText(a));
        c.pause().stop().destroy();
    }

    /** The menu's share entry, then WeChat: the app's link and name, then the success toast. */
    @Test
    public void shareAppToWeChat() throws Exception {
        ActivityController<MainActivity> c = main();
        c.get().findViewById(R.id.id_share).performClick();
        // The share item only records a start intent; ShareActivity is built from that intent so
        // it receives the extras.
        Intent intent = shadowOf(c.get()).getNextStartedActivity();
        Activity share = Robolectric.buildActivity(ShareActivity.class, intent).setup().get();
        // Opened from the main screen, the share page offers every non-WeChat target.
        for (int id : new int[]{R.id.id_share_wb, R.id.id_share_fb, R.id.id_share_twitter, R.id.id_share_qq}) {
            assertEquals(View.VISIBLE, vis(share, id));
        }
        share.findViewById(R.id.id_share_wx_friend).performClick();
        ShareAction s = ShareAction.getLastShare();
        assertEquals(SHARE_MEDIA.WEIXIN, s.getPlatform());
        assertEquals("http://www.studio.example/wood-joints/index.html", s.getWeb().getUrl());
        assertEquals(share.getString(R.string.app_name), s.getWeb().getTitle());
        // A dialog shows while the share runs; idling the looper delivers the result, which posts
        // a toast and closes the dialog.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        c.pause().stop().destroy();
    }

    /** The other targets of the app share: Facebook and Twitter take the international link. */
    @Test
    public void shareAppElsewhere() throws Exception {
        // ShareActivity is built directly in MAIN mode, without going through MainActivity.
        Intent intent = new Intent().putExtra(ShareActivity.MAIN_OR_WORKSHOP, ShareActivity.MAIN);
        ActivityController<ShareActivity> c = Robolectric.buildActivity(ShareActivity.class, intent).setup();
        Activity share = c.get();
        String intl = "https://sunmao.studio.example/wood-joints/index.html";
        share.findViewById(R.id.id_share_fb).performClick();
        assertEquals(SHARE_MEDIA.FACEBOOK, ShareAction.getLastShare().getPlatform());
        assertEquals(intl, ShareAction.getLastShare().getWeb().getUrl());
        share.findViewById(R.id.id_share_twitter).performClick();
        assertEquals(SHARE_MEDIA.TWITTER, ShareAction.getLastShare().getPlatform());
        // Twitter carries the international link as text, with the launcher icon as its image,
        // rather than as a web share.
        assertEquals(intl, ShareAction.getLastShare().getText());
        assertEquals(R.mipmap.ic_launcher, ShareAction.getLastShare().getImage().getThumb().getResId());
        share.findViewById(R.id.id_share_qq).performClick();
        assertEquals(SHARE_MEDIA.QQ, ShareAction.getLastShare().getPlatform());
        // QQ gets a web share with the launcher icon as its thumbnail.
        assertEquals(R.mipmap.ic_launcher, ShareAction.getLastShare().getWeb().getThumb().getResId());
        share.findViewById(R.id.id_share_wb).performClick();
        assertEquals(SHARE_MEDIA.SINA, ShareAction.getLastShare().getPlatform());
        share.findViewById(R.id.id_share_close).performClick();
        assertTrue(share.isFinishing());
    }

    /** A workshop's share button: only WeChat, with the workshop's slug, logo, text and name. */
    @Test
    public void shareWorkshop() throws Exception {
        WorkShop w;
        // The first workshop in the server data file is the fixture; the relative path resolves
        // against the working directory, so the test must run from the module root.
        try (FileReader r = new FileReader("stubs/server/data/workshops.json")) {
            w = new Gson().fromJson(r, WorkShop[].class)[0];
        }
        // putExtra accepts the WorkShop object only because WorkShop is Serializable or
        // Parcelable.
        Intent detail = new Intent().putExtra(WorkshopDetailActivity.EXTRA_NAME, w);
        Activity d = Robolectric.buildActivity(WorkshopDetailActivity.class, detail).setup().get();
        d.findViewById(R.id.id_workshop_detail_share).performClick();
        Activity share = Robolectric.buildActivity(ShareActivity.class, shadowOf(d).getNextStartedActivity()).setup().get();
        for (int id : new int[]{R.id.id_share_wb, R.id.id_share_fb, R.id.id_share_twitter, R.id.id_share_qq}) {
            // In workshop mode, only the two WeChat targets remain.
            assertEquals(View.GONE, vis(share, id));
        }
        assertEquals(View.VISIBLE, vis(share, R.id.id_share_wx_friend));
        assertEquals(View.VISIBLE, vis(share, R.id.id_share_wx_circle));
        share.findViewById(R.id.id_share_wx_circle).performClick();
        UMWeb web = ShareAction.getLastShare().getWeb();
        assertEquals(SHARE_MEDIA.WEIXIN_CIRCLE, ShareAction.getLastShare().getPlatform());
        // The WeChat moments share uses the slug as link, the white logo as thumbnail and the
        // description as title; the friend share below uses the name as title, the description as
        // body and the black logo instead.
        assertEquals(w.getSlug(), web.getUrl());
        assertEquals(w.getLogoWhite(), web.getThumb().getUrl());
        assertEquals(w.getDesc(), web.getTitle());
        share.findViewById(R.id.id_share_wx_friend).performClick();
        web = ShareAction.getLastShare().getWeb();
        assertEquals(w.getName(), web.getTitle());
        assertEquals(w.getDesc(), web.getDescription());
        assertEquals(w.getLogoBlack(), web.getThumb().getUrl());
    }
}
