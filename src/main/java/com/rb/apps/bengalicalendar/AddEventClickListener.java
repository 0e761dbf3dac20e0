package com.rb.apps.bengalicalendar;

import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;

/**
 * Opens the event-creation dialog and stores its input views on the fragment.
 */
class AddEventClickListener implements View.OnClickListener {
   final CalendarFragment owner;

   AddEventClickListener(CalendarFragment f) {
      this.owner = f;
   }

   public void onClick(View arg0) {
      try {
         c.a.a.l.a_2 builder = new c.a.a.l.a_2(this.owner.getActivity());
         builder.e("Event Creater");
         builder.a(R.layout.dialog_customview, true);
         builder.d("save");
         builder.b("cancel");
         // EventSaveListener reads the fragment fields assigned below, so they must be set before
         // the user can save.
         builder.b(new EventSaveListener(this));
         c.a.a.l dialog = builder.a();
         // The views come from the dialog's custom layout; a missing id gives null and the catch
         // below drops it.
         this.owner.titleInput = (EditText)dialog.d().findViewById(R.id.heading);
         this.owner.titleInput.setTypeface(MainActivity.typeface);
         this.owner.noteInput = (EditText)dialog.d().findViewById(R.id.eventdesc);
         this.owner.noteInput.setTypeface(MainActivity.typeface);
         this.owner.datePicker = (DatePicker)dialog.d().findViewById(R.id.eventDate);
         dialog.show();
      } catch (Exception e) {
         ;
      }

   }
}
