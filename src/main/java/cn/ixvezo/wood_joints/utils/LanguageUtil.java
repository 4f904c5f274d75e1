/*
 * Maps the device locale to one of the app's language codes and stores a chosen code in the
 * default shared preferences. It also applies a code to the app's resources and to the process
 * default locale.
 */
package cn.ixvezo.wood_joints.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.util.DisplayMetrics;

import java.util.Locale;

public class LanguageUtil {
    public static final String DE = "de";
    public static final String EN = "en";
    public static final String FR = "fr";

    public static final String JP = "jp";
    public static final String ZH = "zh_hant";
    public static final String KO = "ko";

    /**
     * This is the same key and the same default preferences file as
     * SharedPreferencesUtils.LANGUAGE, so the setters in both classes write one entry.
     */
    private static String LANGUAGE = "language";

    public LanguageUtil() {
    }

    @NonNull
    public static String defaultLanguage(Context context) {
        String language;
        if (Build.VERSION.SDK_INT >= 24) {
            language = context.getApplicationContext().getResources().getConfiguration().getLocales().get(0).toString();
        } else {
            language = context.getApplicationContext().getResources().getConfiguration().locale.toString();
        }

        // The check is a substring match on the locale string, taken in order: zh, ja, en, fr, ko,
        // de. The first match wins and anything else falls back to ZH. For example, "en_US" gives
        // EN, and "ja_JP" gives JP, whose constant is "jp".
        return language.contains("zh") ? ZH :
                (language.contains("ja") ? JP :
                        (language.contains("en") ? EN :
                                (language.contains("fr") ? FR :
                                        (language.contains("ko") ? KO :
                                                (language.contains("de") ? DE : ZH)))));
    }

    public static void setSPLanguage(Context context, String language) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(LANGUAGE, language).apply();
    }

    public static String getSPLanguage(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(LANGUAGE, "");
    }

    public static void switchLanguage(Context context, String language) {
        Configuration config = context.getResources().getConfiguration();
        Resources resources = context.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();

        Locale locale;
        // Codes without a case, including KO and DE, take the default branch. A null language
        // throws NullPointerException in this switch.
        switch (language) {
            case EN:
                locale = Locale.ENGLISH;
                break;
            case JP:
                locale = Locale.JAPANESE;
                break;
            case ZH:
                locale = Locale.SIMPLIFIED_CHINESE;
                break;
            case FR:
                locale = Locale.FRENCH;
                break;
            default:
                locale = Locale.SIMPLIFIED_CHINESE;
                break;
        }

        config.setLocale(locale);

        // On API 24 and above, the locale list and its process default are also set. The change to
        // this context's resources comes from updateConfiguration below.
        if (Build.VERSION.SDK_INT >= 24) {
            LocaleList mList = new LocaleList(locale);
            LocaleList.setDefault(mList);
            config.setLocales(mList);
            context.createConfigurationContext(config);
        }

        // This changes the process-wide default locale. That default also affects SimpleDateFormat
        // in DateUtil.
        Locale.setDefault(locale);
        resources.updateConfiguration(config, dm);
    }
}
