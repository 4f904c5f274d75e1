/*
 * Converts between Unix timestamps in seconds and date strings, using SimpleDateFormat in the
 * default locale and time zone.
 */
package cn.ixvezo.wood_joints.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil {

    public static String timeStamp2Date(long stamp, String format) {
        // A stamp of 0 is treated as "no value" and gives an empty string.
        if (stamp == 0) {
            return "";
        }

        if (format == null || format.isEmpty()) {
            format = "yyyy-MM-dd";
        }

        SimpleDateFormat sdf = new SimpleDateFormat(format);
        // Appending "000" to the decimal text multiplies by 1000 to get milliseconds, so 1 becomes
        // 1000 and -5 becomes -5000.
        return sdf.format(new Date(Long.valueOf(stamp + "000")));
    }

    public static long date2TimeStamp(String date_str, String format) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(format);
            // Milliseconds are truncated to whole seconds. Any parse failure prints its stack
            // trace and falls through to return 0.
            return sdf.parse(date_str).getTime() / 1000;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public static long timeStamp() {
        return System.currentTimeMillis() / 1000;
    }
}
