/*
 * Measures how long ago a "yyyy-MM-dd HH:mm" timestamp was, in whole days, hours or minutes, and
 * turns that into a short Chinese label. A lazily created singleton holds one SimpleDateFormat
 * that every method shares. Each method parses the input on its own and compares it with the
 * current clock.
 */
package com.cyvolia.corelib.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtils {

    private static TimeUtils instance;
    private SimpleDateFormat simpleFormat;

    private TimeUtils() {
        // Parsing uses the default time zone and locale, and the pattern has no seconds, so
        // elapsed time is measured from the start of the given minute.
        simpleFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    }

    public static TimeUtils getInstance() {
        if (instance == null) {
            synchronized (TimeUtils.class) {
                if (instance == null) {
                    instance = new TimeUtils();
                }
            }
        }
        return instance;
    }

    // 计算时间差，天数
    public int getDifferDay(String startDate) {
        int days = 0;
        try {
            Date start = simpleFormat.parse(startDate);
            Date currentDate = new Date();
            long startTime = start.getTime();
            long endTime = currentDate.getTime();
            // Integer division truncates toward zero. For example, 53 hours elapsed is 190800000
            // ms, and dividing by 86400000 gives 2 days. A start time in the future gives zero or
            // a negative count.
            days = (int) ((endTime - startTime) / (1000 * 60 * 60 * 24));
        } catch (ParseException e) {
            // An unparseable string leaves the count at 0.
            e.printStackTrace();
        }
        return days;
    }

    // 计算时间差，小时
    public int getDifferHour(String startDate) {
        int hour = 0;
        try {
            Date start = simpleFormat.parse(startDate);
            Date currentDate = new Date();
            long startTime = start.getTime();
            long endTime = currentDate.getTime();
            // Same truncation with 3600000 ms per hour: 90 minutes elapsed gives 1.
            hour = (int) ((endTime - startTime) / (1000 * 60 * 60));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return hour;
    }

    // 计算时间差，分钟
    public int getDifferMinu(String startDate) {
        int minutes = 0;
        try {
            Date start = simpleFormat.parse(startDate);
            Date currentDate = new Date();
            long startTime = start.getTime();
            long endTime = currentDate.getTime();
            minutes = (int) ((endTime - startTime) / (1000 * 60));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return minutes;
    }

    // 计算时间差，返回描述文字
    public String getDifferTime(String startDate) {
        String time;
        // Picks the largest unit with a positive count. For example, 90 minutes ago gives 0 days,
        // then 1 hour, so the label is "1小时". Future or unparseable input makes every count zero
        // or negative and falls through to "刚刚".
        if (getDifferDay(startDate) > 0) {
            // The count is parsed and measured again here against a fresh clock reading rather
            // than reused from the test.
            time = getDifferDay(startDate) + "天";
        } else if (getDifferHour(startDate) > 0) {
            time = getDifferHour(startDate) + "小时";
        } else if (getDifferMinu(startDate) > 0){
            time = getDifferMinu(startDate) + "分钟";
        } else {
            time = "刚刚";
        }
        return time;
    }

}
