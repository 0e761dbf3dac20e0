/*
 * Holds a fixed in-memory table of day-of-month numbers for each month from 2017-01 through
 * 2021-12. The table is filled once when the class loads and is read by month key through
 * getDaysForMonth. Keys are zero-padded "yyyy-MM" strings in a TreeMap, so their string order is
 * also calendar order. A lookup returns the stored set itself, so any change made through it
 * alters the table for all later callers.
 */
package com.github.sundeepk.compactcalendarview.data;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class MonthDayIndex {

    // Days of the month, keyed by "yyyy-MM"
    private static Map<String, Set<Integer>> daysByMonth = new TreeMap<>();

    static {
        // The field above is initialized before this block runs because static initializers
        // execute in source order; placing this block above the field declaration would make
        // populate hit a null map.
        populate();
    }

    // Returns null for months without an entry
    public static Set<Integer> getDaysForMonth(String monthIndex) {
        // The key must match exactly: "2018-05" returns {7}, while "2018-5" or "2022-01" finds no
        // entry. Callers test membership with contains, e.g. contains(7) is true for "2018-05" and
        // contains(8) is false.
        return daysByMonth.get(monthIndex);
    }
    /**
     * Each of the 60 calls adds one month; put replaces an existing key, so repeating a month
     * keeps only its last set.
     */
    private static void populate() {
        // HashSet copies the listed days, so a day listed twice is kept once and the order of the
        // list is not kept.
        daysByMonth.put("2017-01", new HashSet<>(Arrays.asList(1, 8, 12, 13, 14, 15, 26, 29)));
        daysByMonth.put("2017-02", new HashSet<>(Arrays.asList(3, 10, 24, 26, 27)));
        daysByMonth.put("2017-03", new HashSet<>(Arrays.asList(13, 28)));
        daysByMonth.put("2017-04", new HashSet<>(Arrays.asList(5, 11, 14, 16, 28, 30)));
        daysByMonth.put("2017-05", new HashSet<>(Arrays.asList(7, 10, 28)));
        daysByMonth.put("2017-06", new HashSet<>(Arrays.asList(9, 25, 26)));
        daysByMonth.put("2017-07", new HashSet<>(Arrays.asList(4, 9, 10, 25, 27, 30)));
        daysByMonth.put("2017-08", new HashSet<>(Arrays.asList(4, 5, 7, 14, 15, 21, 25)));
        daysByMonth.put("2017-09", new HashSet<>(Arrays.asList(2, 4, 28, 29, 30)));
        daysByMonth.put("2017-10", new HashSet<>(Arrays.asList(1, 2, 8, 18, 19, 20, 23, 25)));
        daysByMonth.put("2017-11", new HashSet<>(Arrays.asList(4, 14, 30)));
        daysByMonth.put("2017-12", new HashSet<>(Arrays.asList(1, 25, 29)));
        daysByMonth.put("2018-01", new HashSet<>(Arrays.asList(1, 8, 13, 14, 16, 22, 23, 26, 31)));
        daysByMonth.put("2018-02", new HashSet<>(Arrays.asList(13, 17)));
        daysByMonth.put("2018-03", new HashSet<>(Arrays.asList(1, 2, 4, 18, 25, 29, 30)));
        daysByMonth.put("2018-04", new HashSet<>(Arrays.asList(1, 12, 14, 20, 30)));
        // Months such as this one hold a single day; callers still get a set, never a bare number.
        daysByMonth.put("2018-05", new HashSet<>(Arrays.asList(7)));
        daysByMonth.put("2018-06", new HashSet<>(Arrays.asList(15, 28)));
        daysByMonth.put("2018-07", new HashSet<>(Arrays.asList(14, 27)));
        daysByMonth.put("2018-08", new HashSet<>(Arrays.asList(15, 17, 22, 24, 26)));
        daysByMonth.put("2018-09", new HashSet<>(Arrays.asList(2, 3, 12, 13, 21)));
        daysByMonth.put("2018-10", new HashSet<>(Arrays.asList(2, 17, 19, 24, 27)));
        daysByMonth.put("2018-11", new HashSet<>(Arrays.asList(6, 7, 8, 14, 21, 23)));
        daysByMonth.put("2018-12", new HashSet<>(Arrays.asList(19, 25)));
        // Spacing inside the list, as in "1,12", makes no difference; the values are 1 and 12.
        daysByMonth.put("2019-01", new HashSet<>(Arrays.asList(1,12, 14, 15, 16, 23, 26)));
        daysByMonth.put("2019-02", new HashSet<>(Arrays.asList(2, 10, 16, 17, 22)));
        daysByMonth.put("2019-03", new HashSet<>(Arrays.asList(4, 21)));
        daysByMonth.put("2019-04", new HashSet<>(Arrays.asList(1, 6, 14, 19)));
        daysByMonth.put("2019-05", new HashSet<>(Arrays.asList(1, 7)));
        daysByMonth.put("2019-06", new HashSet<>(Arrays.asList(5)));
        daysByMonth.put("2019-07", new HashSet<>(Arrays.asList(12, 13, 14, 20, 28, 29)));
        daysByMonth.put("2019-08", new HashSet<>(Arrays.asList(12, 15, 24)));
        daysByMonth.put("2019-09", new HashSet<>(Arrays.asList(1, 2, 14)));
        daysByMonth.put("2019-10", new HashSet<>(Arrays.asList(2, 5, 6, 27, 28)));
        daysByMonth.put("2019-11", new HashSet<>(Arrays.asList(14)));
        daysByMonth.put("2019-12", new HashSet<>(Arrays.asList(25)));
        daysByMonth.put("2020-01", new HashSet<>(Arrays.asList(1,12, 15, 16, 17, 23, 26, 30)));
        daysByMonth.put("2020-02", new HashSet<>(Arrays.asList(21)));
        daysByMonth.put("2020-03", new HashSet<>(Arrays.asList(10, 25)));
        daysByMonth.put("2020-04", new HashSet<>(Arrays.asList(1, 10, 14, 21)));
        daysByMonth.put("2020-05", new HashSet<>(Arrays.asList(1, 24)));
        daysByMonth.put("2020-06", new HashSet<>(Arrays.asList(2, 3, 8, 18)));
        daysByMonth.put("2020-07", new HashSet<>(Arrays.asList(31)));
        daysByMonth.put("2020-08", new HashSet<>(Arrays.asList(3, 11, 15, 29)));
        daysByMonth.put("2020-09", new HashSet<>(Arrays.asList(15)));
        daysByMonth.put("2020-10", new HashSet<>(Arrays.asList(2, 24, 25, 31)));
        daysByMonth.put("2020-11", new HashSet<>(Arrays.asList(14, 15)));
        daysByMonth.put("2020-12", new HashSet<>(Arrays.asList(25)));
        daysByMonth.put("2021-01", new HashSet<>(Arrays.asList(1,12, 14, 15, 23, 26)));
        daysByMonth.put("2021-02", new HashSet<>(Arrays.asList(12, 16)));
        daysByMonth.put("2021-03", new HashSet<>(Arrays.asList(11, 14, 28, 29)));
        daysByMonth.put("2021-04", new HashSet<>(Arrays.asList(1, 2, 14, 15, 21)));
        daysByMonth.put("2021-05", new HashSet<>(Arrays.asList(1, 9, 13, 14, 26)));
        daysByMonth.put("2021-06", new HashSet<>(Arrays.asList(10, 15)));
        daysByMonth.put("2021-07", new HashSet<>(Arrays.asList(16, 20, 21, 24)));
        daysByMonth.put("2021-08", new HashSet<>(Arrays.asList(15, 17, 22, 27, 30)));
        daysByMonth.put("2021-09", new HashSet<>(Arrays.asList(10, 17)));
        daysByMonth.put("2021-10", new HashSet<>(Arrays.asList(2, 6, 11, 12, 13, 14, 15, 17, 19, 20)));
        daysByMonth.put("2021-11", new HashSet<>(Arrays.asList(2, 4, 6, 10, 12, 14, 16, 19)));
        // This is the last entry; months after 2021-12 have no key, so getDaysForMonth returns
        // null for them, as it does for months before 2017-01.
        daysByMonth.put("2021-12", new HashSet<>(Arrays.asList(4, 16, 25)));
    }

}
