/*
 * Save-button callback for the event dialog. It reads the date picker, title and note views that
 * AddEventClickListener stored on the fragment. It builds a year-month-day string from the picker
 * and hands a new Booking made from that string and the two texts to the fragment's showBookings.
 */
package com.rb.apps.bengalicalendar;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import com.rb.apps.bengalicalendar.common.AppState;
import com.rb.apps.bengalicalendar.model.Booking;

import java.util.Calendar;

class EventSaveListener implements MaterialDialog.SingleButtonCallback {
   final AddEventClickListener owner;

   EventSaveListener(AddEventClickListener l) {
      this.owner = l;
   }

   public void onClick(MaterialDialog dialog, DialogAction which) {
      Calendar availableDate = Calendar.getInstance();
      String sel = "";
      sel = sel + this.owner.owner.datePicker.getYear() + "-";
      // DatePicker months run 0 to 11, so one is added. Indexes 0 to 8 get a leading zero: for
      // example index 2 gives "03" and index 10 gives "11".
      sel = sel + (this.owner.owner.datePicker.getMonth() < 9?"0" + (this.owner.owner.datePicker.getMonth() + 1):this.owner.owner.datePicker.getMonth() + 1 + "") + "-";
      // Days below 10 are zero-padded, for example 5 gives "05", so the day part is always two
      // digits.
      sel = sel + (this.owner.owner.datePicker.getDayOfMonth() < 10?"0" + this.owner.owner.datePicker.getDayOfMonth():this.owner.owner.datePicker.getDayOfMonth() + "");
      availableDate.setTime(AppState.parseDate(sel));
      long startMillis = availableDate.getTimeInMillis();
      Booking booking = new Booking(sel, this.owner.owner.titleInput.getText().toString(), this.owner.owner.noteInput.getText().toString());
      this.owner.owner.showBookings(booking);
   }
}
