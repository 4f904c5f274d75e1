/*
 * Starts MainActivity through its lifecycle and lets two seconds of looper time pass. It then
 * checks the App class, a hidden splash, the structure page in the main container and the first
 * joint's name shown on it.
 */
package cn.ixvezo.wood_joints;

import android.view.View;
import android.widget.TextView;

import cn.ixvezo.wood_joints.activity.App;
import cn.ixvezo.wood_joints.activity.MainActivity;
import cn.ixvezo.wood_joints.structure.main.StructureFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.experimental.LazyApplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@LazyApplication(LazyApplication.LazyLoad.ON)
public class AppStartTest extends AppTest {

    @Test
    public void appStartsIntoTheStructurePageWithTheFirstJointNamed() throws Exception {
        // setup drives create, start and resume, so the layout exists.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Gives startup work and background requests time to finish before anything is checked.
        run(2000);

        assertTrue(activity.getApplication() instanceof App);
        assertEquals(View.GONE, activity.findViewById(R.id.id_menu_splash_rl).getVisibility());
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.id_main_view) instanceof StructureFragment);
        TextView name = activity.findViewById(R.id.id_structure_text);
        assertEquals(activity.getString(R.string.structure_01_01), name.getText().toString());
    }
}
