package com.renvivex.scissorsearch.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date formatting.
 */
public class TimeUtil {

    /**
     * The date written with a SimpleDateFormat pattern, e.g. "yyyy-MM-dd HH:mm".
     */
    public static String getStringByFormat(Date date, String format) {
        // A new formatter is built on each call, as a shared SimpleDateFormat is not thread-safe.
        return new SimpleDateFormat(format, Locale.CHINA).format(date);
    }
}
