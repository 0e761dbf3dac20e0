/*
 * Process-wide state kept in static fields and shared by every caller, plus date and counter
 * helpers. Dates move between Date and "yyyy-MM-dd" text through formatDate and parseDate.
 * Counters are summed by getTotalCount, cleared by resetCounters, and checked against targetValue
 * and currentValue by hasReachedLimit.
 */
package com.rb.apps.bengalicalendar.common;

import com.github.sundeepk.compactcalendarview.CompactCalendarView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class AppState {
    public static boolean dateChanged=false;
    public static Date startDate=new Date();
    public static Date endDate=new Date();
    public static String message = "";
    public static int eventCount = 0;
    public static boolean enabled = true;
    public static String title = "";
    public static String subtitle = "";
    public static String note = "";
    public static boolean firstFlag = false;
    public static boolean secondFlag = false;
    public static CompactCalendarView calendarView = null;
    public static String playStoreUrl = "http://play.google.com/store/apps/details?id=com.rb.apps.bengalicalendar";
    public static int firstCount = 0;
    public static boolean thirdFlag = true;
    public static int secondCount = 0;
    public static int thirdCount = 0;
    public static int fourthCount = 0;
    public static int firstLimit = 20;
    public static int secondLimit = 20;
    private static boolean initialized = false;
    public static int fifthCount = 0;
    public static int sixthCount = 0;

    /**
     * Pads month and day by hand. Calendar months start at 0, so index 2 prints "03". Only indexes
     * 9 to 11 (shown as 10 to 12) skip the pad. Days below 10 get a leading zero.
     */
    public static String formatDate(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int year = calendar.get(Calendar.YEAR);
        int nm = calendar.get(Calendar.MONTH);
        String month = "";
        if(nm > 8) {
            month = (nm+1)+"";
        }
        else {
            month = "0"+(nm+1);
        }
        int dy = calendar.get(Calendar.DAY_OF_MONTH);
        String day = "";
        if(dy > 9) {
            day = dy+"";
        }
        else {
            day = "0"+dy;
        }
        return year+"-"+month+"-"+day;
    }

    /**
     * Reverses formatDate using the default locale and time zone. Unparseable text prints a stack
     * trace and yields null, so callers must check for null.
     */
    public static Date parseDate(String str) {
        SimpleDateFormat parserSDF=new SimpleDateFormat("yyyy-MM-dd");
        Date parsed = null;
        try {
            parsed = parserSDF.parse(str);
            String datestr = parserSDF.format(parsed);
        }
        catch(ParseException ex)    {
            ex.printStackTrace();
        }
        return parsed;
    }

    /**
     * Sets the private flag once; later calls leave it true.
     */
    public static void markInitialized() {
        if(initialized == false) {
            initialized = true;
        }
    }

    /**
     * Only four counters are summed; fifthCount and sixthCount stay out of the total.
     */
    public static int getTotalCount() {
        return secondCount + firstCount + thirdCount + fourthCount;
    }

    /**
     * Clears all six counters, including the two the total ignores.
     */
    public static void resetCounters() {
        secondCount = 0;
        firstCount = 0;
        thirdCount = 0;
        fourthCount = 0;
        fifthCount = 0;
        sixthCount = 0;
    }

    public static String prefsName = "CalPrefernce";
    public static String ratedPrefsKey = "ratedPrefernce";
    public static String ratedWhenKey = "ratedWhen";

    public static boolean fourthFlag = false;
    public static int currentValue = 0;
    public static int thirdLimit = 10;
    public static int targetValue = 0;
    public static int fourthLimit = 10;

    public static boolean fifthFlag = false;
    public static boolean sixthFlag = false;

    /**
     * Needs currentValue to equal targetValue and the four-counter total to reach it. With every
     * value at its default 0, this already returns true.
     */
    public static boolean hasReachedLimit() {
        return currentValue == targetValue && getTotalCount() >= targetValue;
    }
}
