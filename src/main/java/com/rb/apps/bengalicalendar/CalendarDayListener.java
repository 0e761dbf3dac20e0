/*
 * Reacts to day taps and month swipes on the compact calendar view. Both paths bump a shared
 * AppState counter, let the fragment try to load an ad, and refresh the fragment's month label.
 * Both also record the date in AppState.endDate and ask the fragment for day details and a history
 * request. The month path also refills the shared title list from the calendar's events for the
 * new month.
 */
package com.rb.apps.bengalicalendar;

import android.util.Log;
import android.widget.ArrayAdapter;

import com.github.sundeepk.compactcalendarview.CompactCalendarView;
import com.rb.apps.bengalicalendar.common.AppState;

import java.util.Date;
import java.util.List;

class CalendarDayListener implements CompactCalendarView.CompactCalendarViewListener {
   final CalendarFragment owner;
   /**
    * Title list passed in together with the adapter. It is cleared and refilled on month scroll,
    * and notifyDataSetChanged then tells the adapter to redraw.
    */
   final List eventTitles;
   final ArrayAdapter adapter;

   CalendarDayListener(CalendarFragment f, List items, ArrayAdapter adapt) {
      this.owner = f;
      this.eventTitles = items;
      this.adapter = adapt;
   }

   public void onDayClick(Date dateClicked) {
      ++AppState.firstCount;
      this.owner.loadAdIfConnected();
      this.owner.monthNameView.setTypeface(MainActivity.typeface);
      this.owner.monthNameView.setText(this.owner.monthYearFormat.format(dateClicked));
      this.owner.updateMonthLabel();
      this.owner.refreshEvents();
      // endDate is written before the two fragment calls below run.
      AppState.endDate = dateClicked;
      this.owner.loadDayDetails(dateClicked);
      this.owner.queueHistoryRequest();
      this.adapter.notifyDataSetChanged();
   }

   public void onMonthScroll(Date firstDayOfNewMonth) {
      ++AppState.secondCount;
      this.owner.loadAdIfConnected();
      this.owner.monthNameView.setText(this.owner.monthYearFormat.format(firstDayOfNewMonth));
      this.owner.updateMonthLabel();
      List<com.github.sundeepk.compactcalendarview.domain.Event> events = this.owner.calendarView.getEvents(firstDayOfNewMonth);
      Log.d("MainActivity", "inside onclick " + this.owner.dateTimeFormat.format(firstDayOfNewMonth));
      // A null result from getEvents leaves the previous titles and the adapter untouched. An
      // empty list clears the titles.
      if (events != null) {
         Log.d("MainActivity", events.toString());
         this.eventTitles.clear();

         for(com.github.sundeepk.compactcalendarview.domain.Event event : events) {
            // Each title is the event's attached data object turned into text with toString.
            this.eventTitles.add(event.getData().toString());
         }

         this.adapter.notifyDataSetChanged();
      }

      AppState.endDate = firstDayOfNewMonth;
      // Here the history request is queued before loadDayDetails, the reverse of the order in
      // onDayClick.
      this.owner.queueHistoryRequest();
      this.owner.loadDayDetails(firstDayOfNewMonth);
   }
}
