/*
 * Holds one day's almanac values, copied out of a cursor row by column name through a shared
 * helper. Because every lookup is by name, the row can come from a SELECT * whatever the column
 * order. Once built, the object no longer depends on the cursor, which getDayDetails closes right
 * after construction. The fields are final strings, each with a plain getter.
 */
package com.rb.apps.bengalicalendar.model;

import android.database.Cursor;

/**
 * One day's almanac record, read from the current row of a cursor over the days table. Every
 * value is text; a NULL column gives null.
 */
public class DayDetails {
    private final String day;
    private final String month;
    private final String localYear;
    private final String year;
    /**
     * Sunrise, sunset and the time fields below are kept as the stored text; nothing here parses
     * them, so any format check belongs to the code that shows them.
     */
    private final String sunrise;
    private final String sunset;
    private final String ayanam;
    private final String samvatsaram;
    private final String masam;
    private final String paksha;
    private final String tithi;
    private final String nakshatra;
    private final String yoga;
    private final String karana;
    private final String durmuhurtam;
    private final String varjyam;
    private final String rahuKalam;
    private final String yamagandam;
    private final String gulikaiKalam;
    private final String amritKalam;
    private final String abhijitMuhurtam;
    /**
     * Comes from the days row itself; the festivals table that getFestivals queries is a separate
     * source.
     */
    private final String festival;
    private final String auspiciousDetails;
    private final String inauspiciousDetails;

    /**
     * Reads the cursor's current row by column name; a missing column throws
     * IllegalArgumentException.
     */
    public DayDetails(Cursor cursor) {
        // The cursor must already sit on a row, as getDayDetails ensures with moveToFirst; reading
        // before that throws CursorIndexOutOfBoundsException. The order of these reads does not
        // matter because each one is by name.
        day = text(cursor, "Day");
        month = text(cursor, "Month");
        localYear = text(cursor, "LocalYear");
        year = text(cursor, "Year");
        sunrise = text(cursor, "Sunrise");
        sunset = text(cursor, "Sunset");
        ayanam = text(cursor, "Ayanam");
        samvatsaram = text(cursor, "Samvatsaram");
        masam = text(cursor, "Masam");
        paksha = text(cursor, "Paksha");
        tithi = text(cursor, "Tithi");
        nakshatra = text(cursor, "Nakshatra");
        yoga = text(cursor, "Yoga");
        karana = text(cursor, "Karana");
        durmuhurtam = text(cursor, "Durmuhurtam");
        varjyam = text(cursor, "Varjyam");
        rahuKalam = text(cursor, "RahuKalam");
        yamagandam = text(cursor, "Yamagandam");
        gulikaiKalam = text(cursor, "GulikaiKalam");
        amritKalam = text(cursor, "AmritKalam");
        abhijitMuhurtam = text(cursor, "AbhijitMuhurtam");
        festival = text(cursor, "Festival");
        auspiciousDetails = text(cursor, "AuspiciousDetails");
        inauspiciousDetails = text(cursor, "InauspiciousDetails");
    }

    /**
     * Resolves the index by name on every call, then reads the value as text whatever its stored
     * type.
     */
    private static String text(Cursor cursor, String column) {
        return cursor.getString(cursor.getColumnIndexOrThrow(column));
    }

    /** The day of the Bengali month. */
    public String getDay() {
        // Returning the field directly is enough, since a String cannot be changed by the caller.
        return day;
    }

    /** The Bengali month's name. */
    public String getMonth() {
        return month;
    }

    /** The Bengali year. */
    public String getLocalYear() {
        return localYear;
    }

    /** The Gregorian year as text, for example "2026". */
    public String getYear() {
        return year;
    }

    /**
     * Raw text from the Sunrise column, or null when it is NULL.
     */
    public String getSunrise() {
        return sunrise;
    }

    public String getSunset() {
        return sunset;
    }

    public String getAyanam() {
        return ayanam;
    }

    public String getSamvatsaram() {
        return samvatsaram;
    }

    public String getMasam() {
        return masam;
    }

    public String getPaksha() {
        return paksha;
    }

    public String getTithi() {
        return tithi;
    }

    public String getNakshatra() {
        return nakshatra;
    }

    public String getYoga() {
        return yoga;
    }

    public String getKarana() {
        return karana;
    }

    public String getDurmuhurtam() {
        return durmuhurtam;
    }

    public String getVarjyam() {
        return varjyam;
    }

    public String getRahuKalam() {
        return rahuKalam;
    }

    public String getYamagandam() {
        return yamagandam;
    }

    public String getGulikaiKalam() {
        return gulikaiKalam;
    }

    public String getAmritKalam() {
        return amritKalam;
    }

    public String getAbhijitMuhurtam() {
        return abhijitMuhurtam;
    }

    /** The day's festival, or null when there is none. */
    public String getFestival() {
        return festival;
    }

    public String getAuspiciousDetails() {
        return auspiciousDetails;
    }

    public String getInauspiciousDetails() {
        return inauspiciousDetails;
    }
}
