package com.rb.apps.bengalicalendar;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.rb.apps.bengalicalendar.model.Booking;
import com.rb.apps.bengalicalendar.model.DayDetails;
import com.rb.apps.bengalicalendar.model.HoroscopeItem;
import com.rb.apps.bengalicalendar.model.PromoContent;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * The almanac database. It is built on first use from the SQL script in the assets and then kept
 * open for the queries. Dates are stored as "yyyy-MM-dd" text.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "calendar.db";
    /**
     * Raising this makes SQLiteOpenHelper call onUpgrade, which does nothing, so existing
     * databases would keep their old tables and the script would not run again.
     */
    private static final int DATABASE_VERSION = 1;
    private static final String SCRIPT = "calendar.sql";

    private final Context context;
    /**
     * Null until openDatabase runs; db() reopens it when close() has closed it.
     */
    private SQLiteDatabase database;

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
    }

    /**
     * Runs the asset script one statement at a time. A statement ends at a line ending in ";",
     * and lines starting with "--" are comments. The helper runs this inside a transaction, so a
     * failure leaves no half-built database and the next open tries again.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // The script is read as UTF-8, so the localised text in it must be saved that way.
        try (InputStream in = context.getAssets().open(SCRIPT);
             BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
            StringBuilder statement = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                String trimmed = line.trim();
                // Only whole comment lines are skipped; a "--" after code on the same line stays
                // in the statement for SQLite.
                if (trimmed.isEmpty() || trimmed.startsWith("--")) continue;
                // The newline is kept so a trailing "--" comment ends at its line instead of
                // swallowing the next one. A string literal with a line ending in ";" would be cut
                // there and fail.
                statement.append(line).append('\n');
                if (trimmed.endsWith(";")) {
                    db.execSQL(statement.toString());
                    statement.setLength(0);
                }
            }
            // A last statement without a closing ";" is still run.
            if (statement.toString().trim().length() > 0) {
                db.execSQL(statement.toString());
            }
        } catch (IOException e) {
            // SQLException is unchecked, so the read failure reaches whoever called
            // getWritableDatabase.
            throw new SQLException("Cannot read " + SCRIPT, e);
        }
    }

    /**
     * Only version 1 exists, so there is nothing to migrate.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Builds the database from the script if it does not exist yet, then closes it again.
     */
    public void createDatabase() {
        getWritableDatabase();
        // This also closes a database kept by openDatabase, so queries after it go through db()
        // reopening it.
        close();
    }

    /**
     * Opens the database (building it first if needed) and keeps it for the queries.
     */
    public void openDatabase() {
        database = getWritableDatabase();
    }

    /**
     * Used by the quote and rashi tabs, which may open before the calendar tab has built the
     * database; opening builds it when needed.
     */
    public void openOrCopyDatabase() {
        openDatabase();
    }

    /**
     * The kept database, opened again when it was never opened or has been closed (close() is the
     * inherited one, which closes this same database).
     */
    private SQLiteDatabase db() {
        if (database == null || !database.isOpen()) {
            openDatabase();
        }
        return database;
    }

    /**
     * The day's record for a "yyyy-MM-dd" date, or null when the database has no row for it.
     */
    public DayDetails getDayDetails(String date) {
        // Dates should be unique in the days table; only the first matching row is read.
        Cursor cursor = db().rawQuery("SELECT * FROM days WHERE Date = ?", new String[]{date});
        try {
            return cursor.moveToFirst() ? new DayDetails(cursor) : null;
        } finally {
            cursor.close();
        }
    }

    /**
     * The single row of localised labels. The caller reads and closes it.
     */
    public Cursor getLabels() {
        return db().rawQuery("SELECT * FROM labels LIMIT 1", null);
    }

    /**
     * The date must be "yyyy-MM-dd", or getBookings' month match will not find the booking.
     */
    public void insertEvent(Booking booking) {
        ContentValues values = new ContentValues();
        values.put("Date", booking.getDate());
        values.put("Title", booking.getTitle());
        values.put("Note", booking.getNote());
        db().insert("bookings", null, values);
    }

    /**
     * Every marked day, "yyyy-MM-dd" to its mark ("A" amavasya, "P" purnima; other marks are
     * passed on as they are).
     */
    public HashMap<String, String> getHolidays() {
        // A date listed twice keeps the mark of the row read last.
        HashMap<String, String> holidays = new HashMap<>();
        Cursor cursor = db().rawQuery("SELECT Date, Mark FROM holidays", null);
        try {
            while (cursor.moveToNext()) {
                holidays.put(cursor.getString(0), cursor.getString(1));
            }
        } finally {
            cursor.close();
        }
        return holidays;
    }

    /**
     * The bookings of the whole month of the given "yyyy-MM-dd" date, in date order. For example
     * "2026-12-12" gives every booking from 2026-12-01 to 2026-12-31.
     */
    public List<Booking> getBookings(String date) {
        // Only the "yyyy-MM" prefix is used, and a string of seven characters or fewer is used
        // whole: "2026-12" gives the pattern "2026-12-%".
        String month = date.length() > 7 ? date.substring(0, 7) : date;
        List<Booking> bookings = new ArrayList<>();
        // Id breaks ties, so bookings on one day come back in Id order.
        Cursor cursor = db().rawQuery("SELECT Date, Title, Note FROM bookings WHERE Date LIKE ? ORDER BY Date, Id",
                new String[]{month + "-%"});
        try {
            while (cursor.moveToNext()) {
                bookings.add(new Booking(cursor.getString(0), cursor.getString(1), cursor.getString(2)));
            }
        } finally {
            cursor.close();
        }
        return bookings;
    }

    /**
     * The festivals of the given date's year, ordered by date: column 0 the "yyyy-MM-dd" date,
     * column 1 the festival text. The cursor is left to the caller.
     */
    public Cursor getFestivals(Date date) {
        // The year is taken in the device's default time zone.
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        String year = String.valueOf(cal.get(Calendar.YEAR));
        // "2026-%" matches every date of that year, because dates are stored as "yyyy-MM-dd" text.
        return db().rawQuery("SELECT Date, Festival FROM festivals WHERE Date LIKE ? ORDER BY Date",
                new String[]{year + "-%"});
    }

    /**
     * All quotes: the title is the quote's text and the description its image URL, null when it
     * has none. With no quotes at all this returns null, so the quote screen keeps what it shows.
     */
    public List<PromoContent> getQuotes() {
        List<PromoContent> quotes = new ArrayList<>();
        Cursor cursor = db().rawQuery("SELECT Quote, ImageUrl FROM quotes ORDER BY Id", null);
        try {
            while (cursor.moveToNext()) {
                PromoContent quote = new PromoContent();
                quote.setTitle(cursor.getString(0));
                quote.setDescription(cursor.getString(1));
                quotes.add(quote);
            }
        } finally {
            cursor.close();
        }
        // Callers must handle null here, not an empty list.
        return quotes.isEmpty() ? null : quotes;
    }

    /**
     * The sign's record by its key name, for example "Simha", or null when there is none.
     */
    public HoroscopeItem getHoroscope(String name) {
        // Name is the lookup key; the record's RashiName column holds the display name.
        Cursor cursor = db().rawQuery("SELECT * FROM rashiphal WHERE Name = ?", new String[]{name});
        try {
            return cursor.moveToFirst() ? new HoroscopeItem(cursor) : null;
        } finally {
            cursor.close();
        }
    }
}
