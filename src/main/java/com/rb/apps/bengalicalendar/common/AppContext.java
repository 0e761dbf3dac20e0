/*
 * Static slots holding the context and activity that popup code reads; null until assigned.
 */
package com.rb.apps.bengalicalendar.common;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

public class AppContext {
    public static Context context = null;
    public static FragmentActivity activity = null;
}
