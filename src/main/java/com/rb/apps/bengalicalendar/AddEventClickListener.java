/*
 * Click handler that opens a Material dialog for creating an event. It builds the dialog from a
 * custom layout with save and cancel buttons. It then stores the dialog's title, note and
 * date-picker views in fields of the fragment. EventSaveListener reads them back from those fields
 * when save is pressed.
 */
package com.rb.apps.bengalicalendar;

import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;

import com.afollestad.materialdialogs.MaterialDialog;

class AddEventClickListener implements View.OnClickListener {
   final CalendarFragment owner;

   AddEventClickListener(CalendarFragment f) {
      this.owner = f;
   }

   public void onClick(View arg0) {
      try {
         MaterialDialog.Builder builder = new MaterialDialog.Builder(this.owner.getActivity());
         builder.title("Event Creater");
         builder.customView(R.layout.dialog_customview, true);
         builder.positiveText("save");
         builder.negativeText("cancel");
         builder.onPositive(new EventSaveListener(this));
         MaterialDialog dialog = builder.build();
         // These fields must be set before save can fire, because EventSaveListener reaches them
         // only through the fragment. Each click replaces them with the new dialog's views.
         this.owner.titleInput = dialog.getCustomView().findViewById(R.id.heading);
         this.owner.titleInput.setTypeface(MainActivity.typeface);
         this.owner.noteInput = dialog.getCustomView().findViewById(R.id.eventdesc);
         this.owner.noteInput.setTypeface(MainActivity.typeface);
         this.owner.datePicker = dialog.getCustomView().findViewById(R.id.eventDate);
         dialog.show();
      } catch (Exception e) {
         ;
      }

   }
}
