/*
 * Turns dates and millisecond spans into display strings. Both date formats use the default locale
 * and time zone through a new SimpleDateFormat per call.
 */
package com.altarel.geist.app.utils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public class DateFormatter {
    public static String format12hrs(Date date) {
        // hh is the 12-hour clock and aaa adds the AM/PM marker.
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm aaa");
        return dateFormat.format(date);
    }

    public static String format24hrs(Date date) {
        // Fields run from year down to second with fixed width, so strings of this form sort in
        // time order.
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
        return dateFormat.format(date);
    }

    /**
     * Example: start 0, end 3,725,000 ms gives 1 hour, 2 minutes, 5 seconds, formatted " 1hr  2min
     * 5s"; leftover milliseconds are dropped.
     */
    public static String formatTimeElapsed(long startTime, long endTime) {
        long diff = endTime - startTime;
        long hours = TimeUnit.MILLISECONDS.toHours(diff),
            minutes = TimeUnit.MILLISECONDS.toMinutes(diff - TimeUnit.HOURS.toMillis(hours)),
            seconds = TimeUnit.MILLISECONDS.toSeconds(
            diff - TimeUnit.HOURS.toMillis(hours) - TimeUnit.MINUTES.toMillis(minutes));

        StringBuilder statsBuilder = new StringBuilder();
        // Zero hours or minutes are left out, while seconds are always written, so a zero span
        // gives " 0s".
        if (hours != 0) statsBuilder.append(String.format("%2dhr ", hours));
        if (minutes != 0) statsBuilder.append(String.format("%2dmin ", minutes));
        statsBuilder.append(String.format("%2ds", seconds));
        return statsBuilder.toString();
    }
}
