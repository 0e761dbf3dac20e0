/*
 * Builds the festivals tab's view, once per view creation: a table with one row for each festival
 * of the current year, the date in the first cell and the name, in MainActivity's shared typeface,
 * in the second. A DatabaseHelper is opened, queried and closed inside onCreateView, so nothing is
 * held open between views.
 */
package com.rb.apps.bengalicalendar;

import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.Date;

/**
 * The festivals tab: this year's festivals from the database, one table row each with its date
 * and name.
 */
public class FestivalsFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_festivals, container, false);
        TableLayout festLayout = view.findViewById(R.id.festLayout);
        DatabaseHelper festivalProvider = new DatabaseHelper(getActivity());
        // Opening builds the database from the asset script when this tab is the first to touch
        // it.
        festivalProvider.openOrCopyDatabase();
        // Matches dates that start with the current year, for example "2026-%" for any day of
        // 2026, in date order.
        Cursor cursor = festivalProvider.getFestivals(new Date());
        while (cursor.moveToNext()) {
            TableRow row = new TableRow(getActivity());
            TextView dateText = new TextView(getActivity());
            dateText.setText(cursor.getString(0));
            // Setpadding takes pixels: 24 to the right of the date keeps it off the name, and 8
            // below spaces the rows.
            dateText.setPadding(0, 0, 24, 8);
            TextView nameText = new TextView(getActivity());
            nameText.setTypeface(MainActivity.typeface);
            nameText.setText(cursor.getString(1));
            row.addView(dateText);
            row.addView(nameText);
            festLayout.addView(row);
        }
        // The cursor is closed here because getFestivals leaves it to its caller, and the database
        // is closed too; the rows already hold their text.
        cursor.close();
        festivalProvider.close();
        return view;
    }
}
