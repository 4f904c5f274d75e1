/*
 * Launches the activity that the package's manifest marks as its launcher, lets startup finish,
 * then prints the Application class, the fragment in the main view and the structure text.
 */
package cn.ixvezo.wood_joints;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;

/**
 * The start: Robolectric plays Android's part. It launches the manifest's launcher activity inside
 * the manifest's Application, lets the splash end and prints what the main screen shows.
 * Run with `mvn -q test -Dtest=StartExample`; AppTest starts the app's server stand-in.
 */
@LazyApplication(LazyApplication.LazyLoad.ON)
public class StartExample extends AppTest {

    @Test
    public void start() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The first match is taken, so the manifest must declare a launcher activity in this
        // package or get(0) throws.
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0).get(0);
        Class<? extends Activity> main = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
        // setup() drives the activity through create, start, postCreate, resume and visible; the
        // cast needs the launcher to be a FragmentActivity.
        FragmentActivity activity = (FragmentActivity) Robolectric.buildActivity(main, launcher).setup().get();
        // The 3000 passed to AppTest's run gives the splash time to end, so the views read below
        // belong to the main screen.
        run(3000);
        TextView name = activity.findViewById(R.id.id_structure_text);
        System.out.println("App: " + activity.getApplication().getClass().getName());
        System.out.println("Page: " + activity.getSupportFragmentManager().findFragmentById(R.id.id_main_view).getClass().getSimpleName());
        System.out.println("Joint: " + name.getText());
    }
}
