package com.rb.apps.bengalicalendar.model;

/**
 * A user's event on one day. The date is "yyyy-MM-dd".
 */
public class Booking {
    private final String date;
    private final String title;
    private final String note;

    public Booking(String date, String title, String note) {
        this.date = date;
        this.title = title;
        this.note = note;
    }

    public String getDate() {
        return date;
    }

    public String getTitle() {
        return title;
    }

    public String getNote() {
        return note;
    }

    /**
     * The text shown on the calendar and in the list: the title, then " - " and the note when the
     * note is not blank. For example "Dinner - at 8" or just "Dinner".
     */
    @Override
    public String toString() {
        // A null title reads as empty, so a note alone gives " - at 8".
        String text = title == null ? "" : title;
        // A note of only spaces is left out.
        if (note != null && !note.trim().isEmpty()) {
            text += " - " + note;
        }
        return text;
    }
}
