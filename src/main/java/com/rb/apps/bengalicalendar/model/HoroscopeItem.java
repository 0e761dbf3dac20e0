package com.rb.apps.bengalicalendar.model;

import android.database.Cursor;

/**
 * One sign's record from the rashiphal table, read from the current row of a cursor.
 */
public class HoroscopeItem {
    private final String rashiName;
    private final String aadhayam;
    private final String vyayam;
    private final String avamanam;
    private final String rajapujyam;
    private final String rasiDetails;

    /**
     * Reads the cursor's current row by column name; a missing column throws
     * IllegalArgumentException.
     */
    public HoroscopeItem(Cursor cursor) {
        // RashiName is the display name, while getHoroscope looks signs up by the Name column.
        rashiName = text(cursor, "RashiName");
        aadhayam = text(cursor, "Aadhayam");
        vyayam = text(cursor, "Vyayam");
        avamanam = text(cursor, "Avamanam");
        rajapujyam = text(cursor, "Rajapujyam");
        // The field reads the "Details" column, not a column named after the field.
        rasiDetails = text(cursor, "Details");
    }

    private static String text(Cursor cursor, String column) {
        // The same lookup as in DayDetails: a missing column throws, and a NULL value gives null.
        return cursor.getString(cursor.getColumnIndexOrThrow(column));
    }

    /** The sign's display name, not the lookup key. */
    public String getRashiName() {
        return rashiName;
    }

    public String getAadhayam() {
        return aadhayam;
    }

    public String getVyayam() {
        return vyayam;
    }

    public String getAvamanam() {
        return avamanam;
    }

    public String getRajapujyam() {
        return rajapujyam;
    }

    public String getRasiDetails() {
        return rasiDetails;
    }
}
