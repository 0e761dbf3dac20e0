package com.rb.apps.bengalicalendar;

/**
 * Error listener that deliberately ignores request failures.
 */
class ErrorIgnoreListener implements c.b.a.s.a_2 {
   final CalendarFragment owner;

   ErrorIgnoreListener(CalendarFragment f) {
      this.owner = f;
   }

   /**
    * Failures leave the history view with whatever text it already had.
    */
   public void a(c.b.a.x error) {
   }
}
