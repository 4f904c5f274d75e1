/*
 * Reads and writes app flags in the default shared preferences. Each getter pairs with a setter on
 * the same key, and each getter supplies its own default when nothing is stored. Writes use
 * apply(), which updates the in-memory copy at once and writes to disk in the background, so a
 * getter called right after a setter sees the new value.
 */
package cn.ixvezo.wood_joints.utils;

import android.content.Context;
import android.preference.PreferenceManager;

public class SharedPreferencesUtils {

    /**
     * The default is true, so sound is on until it is turned off.
     */
    private static String IS_AUDIO = "audio";
    /**
     * This key is shared with LanguageUtil, so setLanguage and LanguageUtil.setSPLanguage
     * overwrite each other.
     */
    private static String LANGUAGE = "language";

    private static String SWIP_UP = "swip_up";
    private static String SWIP_LEFT = "swip_left";
    private static String DOUBLE_CLICK = "double_click";
    private static String VERSION_CODE = "version_code";

    public static boolean isAudio(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(IS_AUDIO, true);
    }

    public static void setIsAudio(Context context, boolean isAudio) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(IS_AUDIO, isAudio).apply();
    }


    public static void setLanguage(Context context, String language) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(LANGUAGE, language).apply();
    }

    public static String getLanguage(Context context) {
        // An empty string means no language has been stored yet.
        return PreferenceManager.getDefaultSharedPreferences(context).getString(LANGUAGE, "");
    }

    // ************************Swip 相关******************************

    public static boolean isSwip(Context context) {
        // This reads the SWIP_UP key. It returns false until setSwip stores true.
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(SWIP_UP, false);
    }

    public static void setSwip(Context context, boolean isSwip) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(SWIP_UP, isSwip).apply();
    }

    public static boolean isSwipLeft(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(SWIP_LEFT, false);
    }

    public static void setSwipLeft(Context context, boolean isSwipLeft) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(SWIP_LEFT, isSwipLeft).apply();
    }

    public static boolean isDoubleClick(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(DOUBLE_CLICK, false);
    }

    public static void setDoubleClick(Context context, boolean isDoubleClick) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(DOUBLE_CLICK, isDoubleClick).apply();
    }

    public static int getVersionCode(Context context) {
        // Returns 1 when no version code has ever been stored.
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(VERSION_CODE, 1);
    }

    public static void setVersionCode(Context context, int versionCode) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(VERSION_CODE, versionCode).apply();
    }
}
