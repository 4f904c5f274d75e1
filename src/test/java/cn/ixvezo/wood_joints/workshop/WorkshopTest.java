/*
 * Robolectric tests of the workshop list inside MainActivity and of WorkshopDetailActivity and
 * WorkshopPhotoActivity. Expected names, photos, phones and emails come from served(i), which
 * fetches through the app's own WorkShopRequest API, so most checks follow whatever data is
 * served. tap() sends real touches where an open menu or parent must get the chance to take them;
 * performClick is used where only the handler matters. handle() makes an intent resolvable. The
 * tests read what the app started from getNextStartedActivity, which removes each intent it
 * returns.
 */
package cn.ixvezo.wood_joints.workshop;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ixvezo.wood_joints.AppTest;
import cn.ixvezo.wood_joints.R;
import cn.ixvezo.wood_joints.activity.MainActivity;
import cn.ixvezo.wood_joints.api.WorkShopRequest;
import cn.ixvezo.wood_joints.bean.WorkShop;
import cn.ixvezo.wood_joints.share.ShareActivity;
import cn.ixvezo.wood_joints.workshop.activity.WorkshopDetailActivity;
import cn.ixvezo.wood_joints.workshop.activity.WorkshopPhotoActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetwork;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The Workshop page: served list, detail banner and photo, and the contact actions. */
@LazyApplication(LazyApplication.LazyLoad.ON)
public class WorkshopTest extends AppTest {

    /** Taps near the view's left edge through the activity, as a finger would (an open menu shifts it right). */
    private static void tap(Activity activity, View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + 10, y = at[1] + view.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // y is the view's vertical middle, and the UP follows the DOWN by 50 ms at the same point,
        // so the pair reads as a tap.
        activity.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // View posts its click on ACTION_UP instead of running it, so the looper is idled for the
        // handler to have run when tap returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static WorkShop served(int i) {
        // blockingFirst waits for the first list the API emits; get(i) throws if fewer than i + 1
        // workshops are served.
        return WorkShopRequest.getIWorkShopApi().getWorkShopData().blockingFirst().get(i);
    }

    private static WorkshopDetailActivity detail(WorkShop shop) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WorkshopDetailActivity.class)
                .putExtra(WorkshopDetailActivity.EXTRA_NAME, shop);
        // setup() takes the activity through create, start, resume and visible, so its views exist
        // before a test reads them.
        return Robolectric.buildActivity(WorkshopDetailActivity.class, intent).setup().get();
    }

    private static void handle(Activity activity, String action, Uri uri) {
        // An empty ResolveInfo is enough for an intent with this action and URI to resolve;
        // without one the app starts nothing, as the address click in
        // otherContactsOfAOneLocationWorkshop shows.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(action, uri), new ResolveInfo());
    }

    private static int dot(LinearLayout dots, int i) {
        return shadowOf(((ImageView) dots.getChildAt(i)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void listShowsPlaceholdersThenServedWorkshopsAndTapOpensOne() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        run(500);
        main.findViewById(R.id.img_menu_main).performClick();
        run(500);
        main.findViewById(R.id.id_workshop).performClick();
        run(500);
        RecyclerView rv = main.findViewById(R.id.id_workshop_rv);
        assertEquals(5, rv.getAdapter().getItemCount());
        tap(main, rv.getChildAt(0));
        assertNull("placeholders open nothing", shadowOf(main).getNextStartedActivity());

        ConnectivityManager cm = main.getSystemService(ConnectivityManager.class);
        // Reports a network to every callback the app registered; after that the list goes from
        // five placeholder rows to the three served workshops.
        for (ConnectivityManager.NetworkCallback cb : shadowOf(cm).getNetworkCallbacks()) {
            cb.onAvailable(ShadowNetwork.newInstance(1));
        }
        // Waits up to 50 × 100 ms, stopping as soon as the served rows are in.
        for (int i = 0; i < 50 && rv.getAdapter().getItemCount() != 3; i++) {
            run(100);
        }
        assertEquals(3, rv.getAdapter().getItemCount());
        // With the menu open a tap only closes the menu.
        main.findViewById(R.id.id_menu).performClick();
        run(500);
        // This tap must be a touch, not performClick, since the open menu takes it; the second
        // tap, 500 ms later with the menu closed, opens row 1.
        tap(main, rv.getChildAt(1));
        assertNull(shadowOf(main).getNextStartedActivity());
        run(500);
        tap(main, rv.getChildAt(1));
        Intent next = shadowOf(main).getNextStartedActivity();
        WorkShop shop = (WorkShop) next.getSerializableExtra(WorkshopDetailActivity.EXTRA_NAME);
        assertEquals(served(1).getName(), shop.getName());
        // Leaving the page gives the network callback back.
        main.findViewById(R.id.id_about).performClick();
        run(500);
        // An empty callback list means the page unregistered its NetworkCallback when it was left.
        assertTrue(shadowOf(cm).getNetworkCallbacks().isEmpty());
    }

    @Test
    public void bannerHasOnePagePerPhotoAndTapShowsThatPhoto() throws Exception {
        WorkShop shop = served(0);
        WorkshopDetailActivity activity = detail(shop);
        run(300);
        ViewGroup banner = activity.findViewById(R.id.id_workshop_detail_banner);
        ViewPager pager = (ViewPager) banner.getChildAt(0);
        LinearLayout dots = (LinearLayout) banner.getChildAt(1);
        assertEquals(shop.getPhotoLarge().size(), pager.getAdapter().getCount());
        assertEquals(shop.getPhotoLarge().size(), dots.getChildCount());
        pager.setCurrentItem(1, false); // no smooth scroll: Robolectric does not draw
        run(300);
        assertEquals(R.drawable.page_indicator_unfocused, dot(dots, 0));
        assertEquals(R.drawable.page_indicator_focused, dot(dots, 1));
        // Tapping the banner opens the photo of the current page, 1, so the shop must have at
        // least two large photos.
        tap(activity, banner);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(shop.getPhotoLarge().get(1), next.getStringExtra("url"));
        WorkshopPhotoActivity photo = Robolectric.buildActivity(WorkshopPhotoActivity.class, next).setup().get();
        ImageView img = photo.findViewById(R.id.id_workshop_img);
        for (int i = 0; i < 30 && img.getDrawable() == null; i++) {
            run(100);
        }
        assertNotNull(img.getDrawable());
    }

    @Test
    public void phoneDialsTheOnlyLocation() throws Exception {
        WorkShop one = served(0);
        WorkshopDetailActivity activity = detail(one);
        // Registered with location 0's served phone, so the dial resolves whatever number is
        // served.
        handle(activity, Intent.ACTION_DIAL, Uri.parse("tel:" + one.getLocations().get(0).getPhone()));
        activity.findViewById(R.id.id_workshop_detail_phone).performClick();
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // This literal must equal served(0)'s only phone: it fails if the served data changes,
        // while the registration above follows it.
        assertEquals(Uri.parse("tel:0571-5550-0101"), dial.getData());
    }

    @Test
    public void otherContactsOfAOneLocationWorkshop() throws Exception {
        WorkShop one = served(0);
        WorkshopDetailActivity activity = detail(one);
        activity.findViewById(R.id.id_workshop_detail_address).performClick();
        assertNull("no map app, no start", shadowOf(activity).getNextStartedActivity());
        handle(activity, Intent.ACTION_VIEW, Uri.parse("geo:30.25,+120.16?z=14"));
        activity.findViewById(R.id.id_workshop_detail_address).performClick();
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());

        // getNextStartedActivity removed the map intent above, so each check below sees only its
        // own click.
        String mail = one.getLocations().get(0).getEmail();
        Uri mailto = Uri.fromParts("mailto", mail, null);
        handle(activity, Intent.ACTION_SENDTO, mailto);
        activity.findViewById(R.id.id_workshop_detail_email).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // Email goes through a chooser whose EXTRA_INTENT carries the mailto URI built from
        // location 0's address.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(mailto, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getData());

        activity.findViewById(R.id.id_workshop_detail_share).performClick();
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        assertEquals(one.getName(), ((WorkShop) share.getSerializableExtra("model")).getName());
    }

    @Test
    public void severalLocationsGoThroughTheSheet() throws Exception {
        WorkShop two = served(1);
        WorkshopDetailActivity activity = detail(two);
        handle(activity, Intent.ACTION_DIAL, Uri.parse("tel:" + two.getLocations().get(1).getPhone()));
        View phone = activity.findViewById(R.id.id_workshop_detail_phone);
        phone.performClick();
        run(300);
        Dialog sheet = ShadowDialog.getLatestDialog();
        // With two locations the phone click shows a bottom sheet instead of dialling at once.
        assertTrue(sheet instanceof BottomSheetDialog && sheet.isShowing());
        RecyclerView rv = sheet.findViewById(R.id.id_dialog_rv);
        assertEquals(2, rv.getChildCount());
        for (int i = 0; i < 2; i++) {
            assertEquals(two.getLocations().get(i).getName(), ((TextView) rv.getChildAt(i)).getText().toString());
        }
        rv.getChildAt(1).performClick();
        assertEquals(Uri.parse("tel:" + two.getLocations().get(1).getPhone()), shadowOf(activity).getNextStartedActivity().getData());
        // Picking a row dials that location and dismisses the sheet at once, before the looper
        // runs.
        assertFalse(sheet.isShowing());

        phone.performClick();
        run(300);
        // The same Dialog object shows again, so the activity keeps one sheet and reshows it.
        assertTrue(sheet.isShowing());
        sheet.findViewById(R.id.id_cancel).performClick();
        assertFalse(sheet.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
