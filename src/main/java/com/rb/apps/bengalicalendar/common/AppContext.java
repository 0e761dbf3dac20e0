package com.rb.apps.bengalicalendar.common;

import android.content.Context;

import b.j.a.k;

/**
 * Global holders set elsewhere; null until assigned, and callers such as PopupAnimations
 * dereference them directly.
 */
public class AppContext {
    public static Context context = null;
    public static k activity = null;
}
