/*
 * Turns numbers, durations, byte sizes, counts and date strings into display text, and date
 * strings back into millis. Most date methods share one static SimpleDateFormat and call
 * applyPattern on it before each parse or format, so each call must set its own pattern first.
 * Server dates are read in the form yyyy-MM-dd HH:mm:ss.SSS. convertDate adds the device's raw
 * offset to the parsed time, and formatRelativeTime subtracts that offset from the current time
 * before comparing.
 */
package com.ixretor.whosfan.common.util;

import android.content.res.Resources;
import android.text.TextUtils;

import com.ixretor.whosfan.R;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FormatUtils {

    private static final String[] sizeUnits = new String[] { "B", "KB", "MB", "GB", "TB" };
    private static final String[] countUnits = new String[] { "K", "M", "B", "T", "P" };
    /**
     * Built with an empty pattern; each user applies its own pattern first, since the pattern is
     * whatever the previous caller left.
     */
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("", Locale.getDefault());

    public final static Pattern EMAIL_PATTERN = Pattern.compile( "^[A-Z0-9._%+-]+@[A-Z0-9.-]+\\.[A-Z]{2,6}$", Pattern.CASE_INSENSITIVE);

    /**
     * Returns the first substring that matches the pattern, or an empty string when nothing
     * matches.
     */
    public static String extractUrl(String src) {

        StringBuffer result = new StringBuffer();
        // The leading bracket is a character class, so this matches a run of 2 to 256 characters
        // from that set, then a dot, a 2 to 6 letter lowercase suffix, and an optional path.
        String pattern = "[(http(s)?):\\/\\/(www\\.)?a-zA-Z0-9@:%._\\+~#=]{2,256}\\.[a-z]{2,6}\\b([-a-zA-Z0-9@:%_\\+.~#?&//=]*)";
        Pattern p = Pattern.compile(pattern);
        Matcher m = p.matcher(src);
        while(m.find()) {
            result.append(m.group(0));
            return m.group(0);
        }

        return "";
    }

    public static String formatNow() {
        Calendar calendar = Calendar.getInstance();
        Date today = calendar.getTime();
        return formatMillis(today.getTime(), "yyyy-MM-dd HH:mm:ss.SSS");
    }

    public static String formatMillis(long value, String preferredFormat) {
        // The value is millis since the epoch, formatted in the default time zone.
        dateFormat.applyPattern(preferredFormat);
        return dateFormat.format(value);
    }

    public static String reformatDate(String dateString, String convertFormat) {
        return convertDate(dateString, "yyyy-MM-dd HH:mm:ss.SSS", convertFormat);
    }

    public static String convertDate(String dateString, String strSrcFormat, String strDestFormat) {

        // Null or whitespace-only input gives an empty string without parsing.
        if (SpanUtils.isBlankString(dateString)) {
            return "";
        }

        String convertedDate = "";
        dateFormat.applyPattern(strSrcFormat);

        Date date;
        try
        {
             // 1. convert utc to date
            date = dateFormat.parse(dateString);
            // The output uses the Korean locale, so any month or day names in strDestFormat come
            // out in Korean.
            SimpleDateFormat destFormat = new SimpleDateFormat(strDestFormat, Locale.KOREA);

            // 2. convert date to string
            TimeZone tz = TimeZone.getDefault();
            // Adds the device's raw UTC offset, which leaves daylight saving out; with a +09:00
            // zone an input time of 00:00 comes out as 09:00.
            long localLong = date.getTime() + tz.getRawOffset();
            convertedDate = destFormat.format(new Date(localLong));
        }
        catch (ParseException e)
        {
            // On a parse failure the empty string set above is returned.
            e.printStackTrace();
        }

        return convertedDate;
    }

    public static String formatDuration(long durationMillis, boolean skipHoursIfZero) {
        float millis = durationMillis;
        // Worked example: 3725000 ms gives hours 1, remainder 125000, minutes 2 and seconds 5, so
        // "01:02:05".
        int hours = (int)(millis / (1000*60*60));
        float remainder = (int)(millis % (1000*60*60));
        int minutes = (int)(remainder / (1000*60));
        int seconds = (int)((int)(remainder % (1000*60)) / 1000.0f);

        if (skipHoursIfZero) {
            if (hours == 0) {
                // With skipHoursIfZero, 125000 ms gives "02:05"; once hours is non-zero the
                // three-part form is used.
                return String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
            } else {
                return String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, seconds);
            }
        } else {
            return String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, seconds);
        }
    }

    public static String formatNumber(double value) {
        return formatNumberOptionalDecimal(value, false);
    }

    public static String formatNumberOptionalDecimal(double value, boolean forceDecimal) {
        // Zero returns "0" even when forceDecimal is set.
        if (value == 0) {
            return "0";
        } else if (value % 1 == 0) {
            if (forceDecimal) {
                return new DecimalFormat("#,###.0").format(value);
            } else {
                return new DecimalFormat("#,###").format(value);
            }
        } else {
            return new DecimalFormat("#,###.###").format(value);
        }
    }

    public static String formatWithCommas(long value) {
        return new DecimalFormat("###,###").format(value);
    }

    public static String formatCount(long count) {
        // Values below 1000, negatives included, are returned as plain digits.
        if (count < 1000) return String.valueOf(count);
        float valueFloat = count / 1000.0f;
        // Counts the further thousand steps above one thousand: 2500 gives valueFloat 2.5 and
        // index 0 (K), while 1500000 gives 1500 and index 1 (M).
        int hundreds = (int) (Math.log10(valueFloat) / Math.log10(1000));
        // Clamped, so counts past the last unit stay in "P" with a larger mantissa.
        if (hundreds > (countUnits.length - 1)) hundreds = countUnits.length - 1;
        double dividedBy = Math.pow(1000, (double)hundreds); // get power

        DecimalFormat dec = new DecimalFormat("#,###.#");
        // HALF_UP with one decimal, so 1250 becomes 1.25 and then "1.3K".
        dec.setRoundingMode(RoundingMode.HALF_UP);

        return dec.format(valueFloat / dividedBy) + countUnits[hundreds];
    }

    public static String formatFileSize(long size) {
        // Zero or negative sizes give "0B", which also keeps log10 away from non-positive input.
        if(size <= 0) return "0B";

        // Index is the floor of the base-1024 logarithm; 1536 gives index 1 and 1.5, which "#,##0"
        // rounds half-even to "2KB".
        int unitIndex = (int) (Math.log10(size) / Math.log10(1024));
        DecimalFormat dec = new DecimalFormat("#,##0");

        return dec.format(size / Math.pow(1024, unitIndex)) + sizeUnits[unitIndex];
    }

    public static String getTodayCompact() {
        Calendar calendar = Calendar.getInstance();
        Date today = calendar.getTime();

        // Eight digits, year-month-day, in the default time zone.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        return format.format(today);
    }

    public static String getDayOfWeekAbbrev(String date) throws Exception {
        // The date is parsed in the default time zone; a ParseException reaches the caller through
        // throws Exception.
        Date formattedDate = new SimpleDateFormat("yyyy-MM-dd").parse(date);

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(formattedDate);

        String dayOfTheWeek = "";
        // The result is an English three-letter name whatever the device locale is.
        switch (calendar.get(Calendar.DAY_OF_WEEK)) {
            case Calendar.SUNDAY:
                dayOfTheWeek = "Sun";
                break;
            case Calendar.MONDAY:
                dayOfTheWeek = "Mon";
                break;
            case Calendar.TUESDAY:
                dayOfTheWeek = "Tue";
                break;
            case Calendar.WEDNESDAY:
                dayOfTheWeek = "Wed";
                break;
            case Calendar.THURSDAY:
                dayOfTheWeek = "Thu";
                break;
            case Calendar.FRIDAY:
                dayOfTheWeek = "Fri";
                break;
            case Calendar.SATURDAY:
                dayOfTheWeek = "Sat";
                break;
        }
        return dayOfTheWeek;
    }

    public static String formatRelativeTime(Resources res, String sourceDate) {
        // Resets the shared formatter's pattern, since another method may have left a different
        // one.
        dateFormat.applyPattern("yyyy-MM-dd HH:mm:ss.SSS");

        String relTime = "";
        long sourceTimestamp = 0;
        if (!TextUtils.isEmpty(sourceDate)) {
            try {
                Date date = dateFormat.parse(sourceDate);
                sourceTimestamp = date.getTime();
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // A parse failure leaves the timestamp at 0, and the method then returns an empty
            // string.
            if (sourceTimestamp == 0) {
                return "";
            }

            // for client side, decrease local timezone offset to compare with server side timestamp
            TimeZone tz = TimeZone.getDefault();
            long now = System.currentTimeMillis() - tz.getRawOffset();

            // Elapsed seconds pick the unit: under 60 seconds, under an hour minutes, under a day
            // hours, under 30 days days, under 365 days 30-day months, above that years; e.g.
            // 3,888,000 s (45 days) is 1 month.
            long elapsedTime = (now - sourceTimestamp) / 1000;
            if (elapsedTime < 60) { // 1 minute ago
                int intValue = (int) Math.floor(elapsedTime);
                relTime = res.getQuantityString(R.plurals.prev_second, intValue, intValue);
            } else if (elapsedTime < 3600) { // 1 hour ago
                int intValue = (int) Math.floor(elapsedTime / 60.0f);
                relTime = res.getQuantityString(R.plurals.prev_minute, intValue, intValue);
            } else if (elapsedTime < (60 * 60 * 24)) { // 1 day ago
                int intValue = (int) Math.floor(elapsedTime / 3600.0f);
                relTime = res.getQuantityString(R.plurals.prev_hour, intValue, intValue);
            } else if (elapsedTime < (long) 60 * 60 * 24 * 30) { // 1 month ago
                int intValue = (int) Math.floor(elapsedTime / (60.0f * 60.0f * 24.0f));
                relTime = res.getQuantityString(R.plurals.prev_day, intValue, intValue);
            } else if (elapsedTime < (long) 60 * 60 * 24 * 365) { // 1 year ago
                int intValue = (int) Math.floor(elapsedTime / (60.0f * 60.0f * 24.0f * 30.0f));
                relTime = res.getQuantityString(R.plurals.prev_month, intValue, intValue);
            } else if (elapsedTime > (long) 60 * 60 * 24 * 365) {
                int intValue  = (int) Math.floor(elapsedTime / (60.0f * 60.0f * 24.0f * 365.0f));
                relTime = res.getQuantityString(R.plurals.prev_year, intValue, intValue);
            }
        }

        return relTime;
    }

    public static int getMaxDayOfMonth() {
        Calendar calendar = Calendar.getInstance();
        // Number of days in the current month, from 28 to 31.
        return calendar.getActualMaximum(Calendar.DATE);
    }

    public static boolean isValidEmail(String email){
        Matcher matcher = EMAIL_PATTERN.matcher(email);
        // find on an anchored pattern only succeeds when the whole string matches.
        return matcher.find();
    }

    public static long parseTimestamp(String dateString) {
        return parseTimestampWithPattern(dateString, "yyyy-MM-dd HH:mm:ss.SSS");
    }

    public static long parseTimestampWithPattern(String src, String pattern) {
        dateFormat.applyPattern(pattern);

        // Stays 0 when parsing fails, so callers get 0 rather than an exception.
        long timestamp = 0;
        try {
            Date date = dateFormat.parse(src);
            timestamp = date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return timestamp;
    }
}
