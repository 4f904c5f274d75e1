/*
 * Checks the language switch made from MainActivity's menu, starting under a zh-rCN configuration.
 * pick opens LanguageActivity from the recorded start intent, taps an item there and requires the
 * screen to finish. assertMenu compares the stored preference, two menu labels and the banner's
 * source resource. Selection icons are read back through the resource each drawable was created
 * from. The last test stores a language, reruns App.onCreate and checks that a fresh MainActivity
 * applies it.
 */
package cn.ixvezo.wood_joints.language;

import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ixvezo.wood_joints.AppTest;
import cn.ixvezo.wood_joints.R;
import cn.ixvezo.wood_joints.activity.App;
import cn.ixvezo.wood_joints.activity.MainActivity;
import cn.ixvezo.wood_joints.utils.SharedPreferencesUtils;

import com.ralriza.languagelibrary.fontometrics.Fontometrics;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Starts in Chinese, so picking English shows a change. */
@Config(qualifiers = "zh-rCN")
@LazyApplication(LazyApplication.LazyLoad.ON)
public class LanguageTest extends AppTest {

    private MainActivity mMain;

    /** Opens the language screen from the menu and taps the given view there. */
    private LanguageActivity pick(int id) {
        mMain.findViewById(R.id.id_language).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        LanguageActivity language = Robolectric.buildActivity(LanguageActivity.class,
                shadowOf(mMain).getNextStartedActivity()).setup().get();
        language.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Every pick, close included, must finish the language screen; the returned activity is
        // still queried for its icons afterwards.
        assertTrue(language.isFinishing());
        return language;
    }

    private void assertMenu(String language, String structure, String about, int background) {
        // The stored codes in these tests are en and zh_CN.
        assertEquals(language, SharedPreferencesUtils.getLanguage(mMain));
        assertEquals(structure, ((TextView) mMain.findViewById(R.id.id_menu_jiegou)).getText().toString());
        assertEquals(about, ((TextView) mMain.findViewById(R.id.id_menu_about)).getText().toString());
        // Drawables are compared by the resource they were created from, which Robolectric's
        // drawable shadow records; comparing Drawable objects directly would not work.
        assertEquals(background, shadowOf(mMain.findViewById(R.id.id_bg_left_bottom).getBackground()).getCreatedFromResId());
    }

    private static int icon(LanguageActivity a, int id) {
        return shadowOf(((ImageView) a.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void pickingEnglishThenChineseSwitchesTheMenu() {
        mMain = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The zh-rCN qualifier makes the Chinese structure label the starting text.
        assertEquals("结构", ((TextView) mMain.findViewById(R.id.id_menu_jiegou)).getText().toString());
        // Nothing stored yet: the menu's second page shows the default language's banner.
        assertEquals(R.mipmap.leftground_ch, shadowOf(mMain.findViewById(R.id.id_bg_left_bottom).getBackground()).getCreatedFromResId());

        LanguageActivity language = pick(R.id.id_en);
        assertMenu("en", "Structure", "About", R.mipmap.leftground_en);
        assertEquals(R.mipmap.en_select, icon(language, R.id.id_en));
        TextView label = mMain.findViewById(R.id.id_menu_knowledge);
        // After English is picked, the menu label must use the very same typeface instance that
        // Fontometrics holds, not merely an equal one.
        assertNotNull(Fontometrics.getTypeface());
        assertSame(Fontometrics.getTypeface(), label.getTypeface());

        language = pick(R.id.id_cn);
        assertMenu("zh_CN", "结构", "关于", R.mipmap.leftground_ch);
        assertEquals(R.mipmap.cn_select, icon(language, R.id.id_cn));
        // Selecting Chinese also turns the English icon back to its unselected resource.
        assertEquals(R.mipmap.en, icon(language, R.id.id_en));
    }

    @Test
    public void closeLeavesEverythingAsItWas() {
        mMain = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // English is stored first, so close has a non-default state to leave untouched.
        pick(R.id.id_en);
        // The stored language is shown selected when the screen opens again.
        LanguageActivity language = pick(R.id.id_close);
        assertEquals(R.mipmap.en_select, icon(language, R.id.id_en));
        assertEquals(R.mipmap.cn, icon(language, R.id.id_cn));
        assertMenu("en", "Structure", "About", R.mipmap.leftground_en);
    }

    @Test
    public void storedLanguageAppliesAgainWhenTheAppRestarts() {
        App app = (App) RuntimeEnvironment.getApplication();
        SharedPreferencesUtils.setLanguage(app, "en");
        // Rerunning onCreate repeats the application's startup with en already stored, as a
        // restart would; the activity built afterwards must show English from the start, including
        // the structure name.
        app.onCreate();
        mMain = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertMenu("en", "Structure", "About", R.mipmap.leftground_en);
        assertEquals("Dovetail joint", ((TextView) mMain.findViewById(R.id.id_structure_text)).getText().toString());
    }
}
