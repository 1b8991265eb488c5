/*
 * Formats the current time or a shifted time and converts between date strings and Unix seconds,
 * all as strings. It uses SimpleDateFormat and Calendar with the device's default zone and locale,
 * and each call builds its own formatter.
 */
package com.melbemex.aitangyi.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class Time {

    private static final String DEFAULT_FORMAT = "yyyy-MM-dd HH:mm:ss";

    /**
     * 当前时间，按 format 格式化
     */
    public static String systemTime(String format) {
        return new SimpleDateFormat(format).format(new Date());
    }

    /**
     * 当前时间往前推 amount 个单位，返回 yyyy-MM-dd HH:mm:ss
     * type：0 年，1 月，2 天，3 小时，4 分钟，5 秒，6 周
     */
    public static String timeDateCompute(int amount, int type) {
        Calendar calendar = Calendar.getInstance();
        // An unknown type leaves the calendar unchanged and returns the current time; a negative
        // amount moves forward, so (-2, 2) gives two days ahead.
        switch (type) {
            case 0:
                calendar.add(Calendar.YEAR, -amount);
                break;
            case 1:
                calendar.add(Calendar.MONTH, -amount);
                break;
            case 2:
                calendar.add(Calendar.DAY_OF_MONTH, -amount);
                break;
            case 3:
                calendar.add(Calendar.HOUR_OF_DAY, -amount);
                break;
            case 4:
                calendar.add(Calendar.MINUTE, -amount);
                break;
            case 5:
                calendar.add(Calendar.SECOND, -amount);
                break;
            case 6:
                calendar.add(Calendar.WEEK_OF_YEAR, -amount);
                break;
        }
        return new SimpleDateFormat(DEFAULT_FORMAT).format(calendar.getTime());
    }

    /**
     * 日期字符串转 Unix 时间戳（秒）；format 为空时按 yyyy-MM-dd HH:mm:ss
     */
    public static String dateUinxTimeStamp(String date, String format) {
        if (format == null || format.length() == 0) {
            format = DEFAULT_FORMAT;
        }
        try {
            // Milliseconds are divided by 1000 and truncated, so 1999 ms becomes 1; on
            // ParseException "" is returned.
            return String.valueOf(new SimpleDateFormat(format).parse(date).getTime() / 1000);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Unix 时间戳（秒）转日期字符串
     */
    public static String timeStampUnixDate(String timeStamp, String format) {
        // Seconds are multiplied by 1000 as a long; a non-numeric timeStamp throws
        // NumberFormatException.
        return new SimpleDateFormat(format).format(new Date(Long.parseLong(timeStamp) * 1000));
    }
}
