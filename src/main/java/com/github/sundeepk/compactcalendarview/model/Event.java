/*
 * Holds one calendar event as a color, a timestamp in milliseconds and an optional payload, all
 * fixed at construction, with value equality over all three fields.
 */
package com.github.sundeepk.compactcalendarview.model;

public class Event {
    private int color;
    private long timeInMillis;
    private Object data;

    public Event(int color, long timeInMillis, Object data) {
        this.color = color;
        this.timeInMillis = timeInMillis;
        this.data = data;
    }

    public int getColor() {
        return color;
    }

    public Object getData() {
        return data;
    }

    public long getTimeInMillis() {
        return timeInMillis;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // An exact class match is required, so an instance of a subclass never equals a plain
        // Event.
        if (o == null || Event.class != o.getClass()) return false;

        Event event = (Event) o;

        if (color != event.color) return false;
        if (timeInMillis != event.timeInMillis) return false;
        if (data != null ? !data.equals(event.data) : event.data != null) return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result = color;
        // Folds the 64-bit time into 32 bits by XORing its halves: 2^32 + 5 gives (2^32 + 5) ^ 1 =
        // 2^32 + 4, which casts to 4.
        result = 31 * result + (int) (timeInMillis ^ (timeInMillis >>> 32));
        result = 31 * result + (data != null ? data.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "Event{" +
                "color=" + color +
                ", timeInMillis=" + timeInMillis +
                ", data=" + data +
                '}';
    }
}
