/*
 * Shows a month calendar and, for one chosen day, a detail panel that pairs label text from one
 * database row with that day's values. onCreateView wires the views and opens a DatabaseHelper.
 * onActivityCreated then loads the details for AppState.endDate, queues a Volley request and calls
 * refreshEvents, which adds coloured markers for holidays, festivals and bookings. Most shared
 * state lives in static AppState fields: the start and end dates, the share text in title, and the
 * counters and flags that drive the ad flow. The ad flow runs loadAdIfConnected, then
 * loadBannerAd, then showAdIfLoaded, showAdDialog and onAdDismissed, and ends in
 * toggleCalendarMode.
 */
package com.rb.apps.bengalicalendar;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.github.sundeepk.compactcalendarview.CompactCalendarView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.rb.apps.bengalicalendar.receiever.ConnectivityReceiver;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import libs.mjn.prettydialog.PrettyDialog;

public class CalendarFragment extends Fragment {
    /**
     * Assigned in onCreateView. onActivityCreated also publishes this view through
     * AppState.calendarView.
     */
    CompactCalendarView calendarView;
    TextView monthNameView;
    EditText titleInput;
    EditText noteInput;
    DatePicker datePicker;
    FloatingActionButton fab;
    /**
     * Replaced by a fresh helper in reopenDatabase, so code should not keep its own reference to
     * the old helper.
     */
    private DatabaseHelper eventDatabase;
    private ProgressDialog progressDialog = null;
    private WebView inauspDetailsView, auspDetailsView;
    private Button previousMonthButton, nextMonthButton,shareButton, rateUsButton;
    private InterstitialAd interstitialAd;
    /**
     * Only logCalendarEvents moves this Calendar; the other date work builds local Calendar
     * instances.
     */
    private Calendar calendar = Calendar.getInstance(Locale.getDefault());
    /**
     * Uses a 12-hour clock with an AM/PM marker and an unpadded month number, in the device
     * locale.
     */
    SimpleDateFormat dateTimeFormat = new SimpleDateFormat("dd-M-yyyy hh:mm:ss a", Locale.getDefault());
    /**
     * Fixed to English so the month part is always an English abbreviation such as "Aug".
     * updateMonthLabel matches that text to pick a translated name.
     */
    SimpleDateFormat monthYearFormat = new SimpleDateFormat("MMM - yyyy", Locale.ENGLISH);
    PrettyDialog prettyDialog;
    boolean adPending=false;
    TextView historyDataView =null;

    /**
     * Runs only while AppState.thirdFlag is true. Column 0 of each cursor row must be a yyyy-MM-dd
     * date and column 1 is the marker text. A row is skipped when an event with exactly the same
     * text, case-sensitive, already sits on that day.
     */
    private void addFestivalEvents(Cursor cursorNote) {
        if(com.rb.apps.bengalicalendar.common.AppState.thirdFlag) {
            TableLayout tblLayout = getActivity().findViewById(R.id.festLayout);
            // moveToFirst returns false on an empty cursor, so no festivals are added.
            if (cursorNote.moveToFirst()) {
                do {
                    String date = cursorNote.getString(0);
                    String notes = cursorNote.getString(1);
                    // A date string the parser rejects leaves newdate null, and setTime then
                    // throws. In loadFestivals that exception is swallowed, so the remaining
                    // festival rows are not added.
                    Date newdate = parseDate(date);
                    Calendar cal = Calendar.getInstance();
                    cal.setTime(newdate);
                    long startAt = cal.getTimeInMillis();
                    List<com.github.sundeepk.compactcalendarview.domain.Event> eventList = calendarView.getEvents(startAt);
                    boolean present = false;
                    // Stops at the first match, so one identical entry is enough to suppress the
                    // new marker.
                    for (int i = 0; i < eventList.size() && !present; i++) {
                        if (eventList.get(i).getData().toString().compareTo(notes) == 0) {
                            present = true;
                        }
                    }
                    if (!present) {
                        // An opaque green marker whose data is the note string, the same text
                        // compared on the next refresh.
                        com.github.sundeepk.compactcalendarview.domain.Event cc = new com.github.sundeepk.compactcalendarview.domain.Event(Color.argb(255, 68, 255, 65), startAt, notes);
                        calendarView.addEvent(cc, true);
                    }
                } while (cursorNote.moveToNext());
            }
        }
    }

    /**
     * Logs debug output only and returns nothing. The first list covers the month containing the
     * current moment. The second covers the month of the shared calendar after it is moved to the
     * first of August of the current year.
     */
    private void logCalendarEvents(final CompactCalendarView compactCalendarView) {
        calendar.setTime(new Date());
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.MONTH, Calendar.AUGUST);
        List<String> dateNames = new ArrayList<>();
        List<com.github.sundeepk.compactcalendarview.domain.Event> events = compactCalendarView.getEventsForMonth(new Date());
        for (com.github.sundeepk.compactcalendarview.domain.Event event : events) {
            dateNames.add(dateTimeFormat.format(event.getTimeInMillis()));
        }
        Log.d("MainActivity", "Events for Aug with simple date formatter: " + dateNames);
        Log.d("MainActivity", "Events for Aug month using default local and timezone: " + compactCalendarView.getEventsForMonth(calendar.getTime()));
    }

    /**
     * Builds a one-cell HTML table holding the auspicious text. If dayDetails or its text is null,
     * it builds an empty table, so the view is cleared rather than left showing the previous day.
     */
    private void showAuspiciousHtml(com.rb.apps.bengalicalendar.model.DayDetails dayDetails) {
        String html = "<html><body><head><style>.dpTableKey{  color:green;}.dpTableKey{margin-right:5px;}.dpCard{ display:flex;}.dpCardRow{width:50%}   table {border-collapse:collapse; table-layout:fixed; }\n" +
                "   table td {border:solid 0px #00796b; word-wrap:break-word;}\n" +
                "   </style></head><body><table border=\"0\" width=\"100%\">\n";
        if (null != dayDetails && null != dayDetails.getAuspiciousDetails()) {
            // The details string goes into the markup unescaped, so any tags it contains are
            // rendered as HTML.
            html += "<tr><td>" + dayDetails.getAuspiciousDetails() + "</td></tr>";
           }
        html += "</table></body></html>";
        try {
          //--disable selection----
            auspDetailsView.setOnLongClickListener( new  com.rb.apps.bengalicalendar.BlockLongClickListener(this));
            auspDetailsView.setLongClickable(false);
            auspDetailsView.setHapticFeedbackEnabled(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // The HTML is Base64-encoded so that characters such as '#', '%' and non-ASCII text
            // reach WebView.loadData intact. The UTF-8 bytes match the charset named in the MIME
            // type.
            String base64EncodedHTML = Base64.encodeToString(html.getBytes("UTF-8"), 0);
            auspDetailsView.loadData(base64EncodedHTML, "text/html; charset=utf-8", "base64");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes the values from dayDetails and the label text from the first row of the labels cursor,
     * then joins them as "label: value" lines. It writes the joined lines both to the activity's
     * TextViews and to AppState.title, which shareCalendarDetails sends. Views are looked up
     * through getActivity(), so this must run only while the fragment is attached.
     */
    private void displayDayDetails(com.rb.apps.bengalicalendar.model.DayDetails dayDetails, Cursor cursor) {
       String mMM = dayDetails.getMonth();
        String ymm = dayDetails.getLocalYear();
        // For example, day "5", month "M", local year "L" and year "Y" give "5-M-L,Y".
        String formattedDate = dayDetails.getDay() + "-" + mMM + "-" + ymm + "," + dayDetails.getYear();

        String paKshaBar = dayDetails.getSunrise();
        String paKshaSun = dayDetails.getSunset();
        String ayan = dayDetails.getAyanam();
        String samvatsarnam = dayDetails.getSamvatsaram();
        String maash = dayDetails.getMasam();
        String maashpartname = dayDetails.getPaksha();
        String tithi = dayDetails.getTithi();
        String nakshatra = dayDetails.getNakshatra();
        String yoga = dayDetails.getYoga();
        String karna = dayDetails.getKarana();

        String dugunuham = dayDetails.getDurmuhurtam();
        String varjyam = dayDetails.getVarjyam();
        String rahuKalam = dayDetails.getRahuKalam();
        String yamagandam = dayDetails.getYamagandam();
        String gulikaiKalam = dayDetails.getGulikaiKalam();
        String amritKalam = dayDetails.getAmritKalam();
        String abhijitMuhurtam = dayDetails.getAbhijitMuhurtam();
        String festival = dayDetails.getFestival();

        // Only the first row supplies labels. On an empty cursor the reads below throw, and
        // loadDayDetails catches that and leaves the panel unchanged.
        cursor.moveToFirst();

        String showar = cursor.getString(cursor.getColumnIndex("Sunrise"));
        String showast = cursor.getString(cursor.getColumnIndex("Sunset"));
        String showtoday = cursor.getString(cursor.getColumnIndex("Tithi"));
        String shownokkhetro = cursor.getString(cursor.getColumnIndex("Nakshatra"));
        String showjog = cursor.getString(cursor.getColumnIndex("Yoga"));
        String showkoron = cursor.getString(cursor.getColumnIndex("Karana"));
        String showdugn = cursor.getString(cursor.getColumnIndex("Durmuhurtam"));
        String showbej = cursor.getString(cursor.getColumnIndex("Varjyam"));
        String showrag = cursor.getString(cursor.getColumnIndex("RahuKalam"));
        String showyog = cursor.getString(cursor.getColumnIndex("Yamagandam"));
        String showgab = cursor.getString(cursor.getColumnIndex("GulikaiKalam"));
        String showamrit = cursor.getString(cursor.getColumnIndex("AmritKalam"));
        String showipoo = cursor.getString(cursor.getColumnIndex("AbhijitMuhurtam"));
        String showname = cursor.getString(cursor.getColumnIndex("NamaSamvatsaram"));
        cursor.getString(cursor.getColumnIndex("PlusSign"));

        // Two label/value pairs on one line: the Sunrise label with the getSunrise value, then the
        // Sunset label with the getSunset value.
        String sunRaShast = showar + ": " + paKshaBar + ", " + showast + ": " + paKshaSun;
        // Here the NamaSamvatsaram label text is appended after the ayanam value, unlike the other
        // lines, where the label comes first.
        String ayanAyan = ayan + " " + showname;
        // These three values come only from dayDetails, with no label text.
        String maashar = maash + ", " + maashpartname + ", " + samvatsarnam;
        String tithir = showtoday + ": " + tithi;
        String nakshatraar = shownokkhetro + ": " + nakshatra;
        String yogar = showjog + ": " + yoga;
        String karnar = showkoron + ": " + karna;
        String dugunuhamr = showdugn + ": " + dugunuham;
        String varjyamr = showbej + ": " + varjyam;
        String rahukalamr = showrag + ": " + rahuKalam;
        String yogandamr = showyog + ": " + yamagandam;
        String gulikaikalamr = showgab + ": " + gulikaiKalam;
        String amritkalamr = showamrit + ": " + amritKalam;
        String abhijitMuhurtamr = showipoo + ": " + abhijitMuhurtam;

        // title is rebuilt from empty on every call, so a later share carries only the most
        // recently shown day. Lines follow a fixed order: date, then the festival if any, then the
        // detail lines, then "**" with the app name, then the store URL.
        com.rb.apps.bengalicalendar.common.AppState.title = "";
        com.rb.apps.bengalicalendar.common.AppState.title = com.rb.apps.bengalicalendar.common.AppState.title + formattedDate + "\n";
        // The festival line is added whenever it is non-null, even when the panel below hides a
        // festival of two characters or fewer.
        if(null != festival)
        com.rb.apps.bengalicalendar.common.AppState.title = com.rb.apps.bengalicalendar.common.AppState.title + festival + "\n";
        com.rb.apps.bengalicalendar.common.AppState.title = com.rb.apps.bengalicalendar.common.AppState.title + sunRaShast + "\n";
        com.rb.apps.bengalicalendar.common.AppState.title = com.rb.apps.bengalicalendar.common.AppState.title + ayanAyan + "\n";
        com.rb.apps.bengalicalendar.common.AppState.title = com.rb.apps.bengalicalendar.common.AppState.title + maashar + "\n";
        com.rb.apps.bengalicalendar.common.AppState.title = com.rb.apps.bengalicalendar.common.AppState.title + tithir + "\n";
        com.rb.apps.bengalicalendar.common.AppState.title = com.rb.apps.bengalicalendar.common.AppState.title + nakshatraar + "\n";
        com.rb.apps.bengalicalendar.common.AppState.title = com.rb.apps.bengalicalendar.common.AppState.title + yogar + "\n";
        com.rb.apps.bengalicalendar.common.AppState.title = com.rb.apps.bengalicalendar.common.AppState.title + karnar + "\n";
        com.rb.apps.bengalicalendar.common.AppState.title = com.rb.apps.bengalicalendar.common.AppState.title + dugunuhamr + "\n";
        com.rb.apps.bengalicalendar.common.AppState.title = com.rb.apps.bengalicalendar.common.AppState.title + varjyamr + "\n";
        com.rb.apps.bengalicalendar.common.AppState.title = com.rb.apps.bengalicalendar.common.AppState.title + rahukalamr + "\n";
        com.rb.apps.bengalicalendar.common.AppState.title = com.rb.apps.bengalicalendar.common.AppState.title + yogandamr + "\n";
        com.rb.apps.bengalicalendar.common.AppState.title = com.rb.apps.bengalicalendar.common.AppState.title + gulikaikalamr + "\n";
        com.rb.apps.bengalicalendar.common.AppState.title = com.rb.apps.bengalicalendar.common.AppState.title + amritkalamr + "\n";
        com.rb.apps.bengalicalendar.common.AppState.title = com.rb.apps.bengalicalendar.common.AppState.title + abhijitMuhurtamr + "\n";
        com.rb.apps.bengalicalendar.common.AppState.title = com.rb.apps.bengalicalendar.common.AppState.title + "**" + getActivity().getString(R.string.app_name) + "\n";
        com.rb.apps.bengalicalendar.common.AppState.title = com.rb.apps.bengalicalendar.common.AppState.title + com.rb.apps.bengalicalendar.common.AppState.playStoreUrl + "\n";

        // The trimmed year is compared with the literal "2021". On a match all seven time rows are
        // hidden. For any other year the first three rows are shown and the other four stay
        // hidden.
        if(dayDetails.getYear().trim().equals("2021")) {
            getActivity().findViewById(R.id.durmuhurtam).setVisibility(View.GONE);
            getActivity().findViewById(R.id.rahukalam).setVisibility(View.GONE);
            getActivity().findViewById(R.id.varjyam).setVisibility(View.GONE);
             getActivity().findViewById(R.id.yamagandam).setVisibility(View.GONE);
            getActivity().findViewById(R.id.gulikaikalam).setVisibility(View.GONE);
               getActivity().findViewById(R.id.amritkalam).setVisibility(View.GONE);
             getActivity().findViewById(R.id.abhijitMuhurtam).setVisibility(View.GONE);

        } else {
            getActivity().findViewById(R.id.durmuhurtam).setVisibility(View.VISIBLE);
            getActivity().findViewById(R.id.rahukalam).setVisibility(View.VISIBLE);
            getActivity().findViewById(R.id.varjyam).setVisibility(View.VISIBLE);
            getActivity().findViewById(R.id.yamagandam).setVisibility(View.GONE);
            getActivity().findViewById(R.id.gulikaikalam).setVisibility(View.GONE);
            getActivity().findViewById(R.id.amritkalam).setVisibility(View.GONE);
            getActivity().findViewById(R.id.abhijitMuhurtam).setVisibility(View.GONE);
        }
        ((TextView) getActivity().findViewById(R.id.formatted_date)).setTypeface( MainActivity.typeface);
        ((TextView) getActivity().findViewById(R.id.formatted_date)).setText(formattedDate);
        ((TextView) getActivity().findViewById(R.id.sun_times)).setTypeface( MainActivity.typeface);
        ((TextView) getActivity().findViewById(R.id.sun_times)).setText(sunRaShast);
        ((TextView) getActivity().findViewById(R.id.formatted_year_ayanam)).setTypeface( MainActivity.typeface);
        ((TextView) getActivity().findViewById(R.id.formatted_year_ayanam)).setText(ayanAyan);
        ((TextView) getActivity().findViewById(R.id.formatted_month_paksha)).setTypeface( MainActivity.typeface);
        ((TextView) getActivity().findViewById(R.id.formatted_month_paksha)).setText(maashar);
        ((TextView) getActivity().findViewById(R.id.tithi)).setTypeface( MainActivity.typeface);
        ((TextView) getActivity().findViewById(R.id.tithi)).setText(tithir);
        ((TextView) getActivity().findViewById(R.id.nakshatra)).setTypeface( MainActivity.typeface);
        ((TextView) getActivity().findViewById(R.id.nakshatra)).setText(nakshatraar);
        ((TextView) getActivity().findViewById(R.id.yoga)).setTypeface( MainActivity.typeface);
        ((TextView) getActivity().findViewById(R.id.yoga)).setText(yogar);
        ((TextView) getActivity().findViewById(R.id.karana)).setTypeface( MainActivity.typeface);
        ((TextView) getActivity().findViewById(R.id.karana)).setText(karnar);
        ((TextView) getActivity().findViewById(R.id.durmuhurtam)).setTypeface( MainActivity.typeface);
        ((TextView) getActivity().findViewById(R.id.durmuhurtam)).setText(dugunuhamr);
        ((TextView) getActivity().findViewById(R.id.varjyam)).setTypeface( MainActivity.typeface);
        ((TextView) getActivity().findViewById(R.id.varjyam)).setText(varjyamr);
        ((TextView) getActivity().findViewById(R.id.rahukalam)).setTypeface( MainActivity.typeface);
        ((TextView) getActivity().findViewById(R.id.rahukalam)).setText(rahukalamr);
        ((TextView) getActivity().findViewById(R.id.yamagandam)).setTypeface( MainActivity.typeface);
        ((TextView) getActivity().findViewById(R.id.yamagandam)).setText(yogandamr);
        ((TextView) getActivity().findViewById(R.id.gulikaikalam)).setTypeface( MainActivity.typeface);
        ((TextView) getActivity().findViewById(R.id.gulikaikalam)).setText(gulikaikalamr);
        ((TextView) getActivity().findViewById(R.id.amritkalam)).setTypeface( MainActivity.typeface);
        ((TextView) getActivity().findViewById(R.id.amritkalam)).setText(amritkalamr);
        ((TextView) getActivity().findViewById(R.id.abhijitMuhurtam)).setTypeface( MainActivity.typeface);
        ((TextView) getActivity().findViewById(R.id.abhijitMuhurtam)).setText(abhijitMuhurtamr );

        ((TextView) getActivity().findViewById(R.id.festival)).setTypeface( MainActivity.typeface);
        // The festival panel appears only for text longer than two characters. Null, empty, one-
        // and two-character values all hide it.
        if(null != festival && festival.length()>2) {
            getActivity().findViewById(R.id.festiveLayout).setVisibility(View.VISIBLE);
            ((TextView) getActivity().findViewById(R.id.festival)).setText(festival);
        }else {
            getActivity().findViewById(R.id.festiveLayout).setVisibility(View.GONE);
        }

        // Both WebViews are reloaded on every call, so each always matches the day just shown.
        showAuspiciousHtml(dayDetails);
        showInauspiciousHtml(dayDetails);
    }

    /**
     * Only stores the booking through DatabaseHelper. Its calendar marker appears only after
     * markBookings next runs.
     */
    void showBookings(com.rb.apps.bengalicalendar.model.Booking data) {
        eventDatabase.insertEvent(data);
    }

    /**
     * Turns the date into a yyyy-MM-dd key, loads that day's details and the label cursor, and
     * fills the detail panel. It then reapplies the month label.
     */
    void loadDayDetails(Date selectedDate) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(selectedDate);
        int yyyy = cal.get(Calendar.YEAR);
        int mm = (cal.get(Calendar.MONTH));
        String mm1 = null;
        // Calendar.MONTH is zero-based, so mm < 9 means a one-based month below 10. Index 8 gives
        // "09", while index 9 gives "10".
        if (mm < 9) {
            mm1 = "0" + (mm + 1);
        } else {
            mm1 = (mm + 1) + "";
        }
        int dd = cal.get(Calendar.DAY_OF_MONTH);
        String dd1 = null;
        // Pads single-digit days, so day 7 becomes "07" and the key reads like yyyy-09-07.
        if (dd < 10) {
            dd1 = "0" + dd;
        } else {
            dd1 = dd + "";
        }
        String arraydate = yyyy + "-" + mm1 + "-" + dd1;
        com.rb.apps.bengalicalendar.model.DayDetails dayDetails = null;
        // One retry after reopening the database. If the second lookup also throws, the exception
        // leaves this method.
        try {
            dayDetails = eventDatabase.getDayDetails(arraydate);
        } catch (Exception er) {
            er.printStackTrace();
            System.out.println("==>reopening");
            reopenDatabase();
            dayDetails = eventDatabase.getDayDetails(arraydate);
        }
        // The cursor is closed after display even when displayDayDetails throws, because that
        // call's exception is caught first.
        Cursor cursor = eventDatabase.getLabels();
        try {
            displayDayDetails(dayDetails, cursor);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        cursor.close();
        // Runs on text that is already translated. It changes the label only if the translated
        // name is itself one of the English abbreviations; otherwise the label is left as is.
        updateMonthLabel();
    }


    /**
     * Parses in the default time zone to local midnight and returns null on a ParseException. The
     * format is lenient and parse(String) ignores trailing text. So month 13 rolls into January of
     * the next year, and "yyyy-MM-dd HH:mm" input parses as the date alone.
     */
    private Date parseDate(String date) {

        DateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date parsed = null;
        try {
            parsed = inputFormat.parse(date);
            inputFormat.format(parsed);

        } catch (ParseException p) {
            p.printStackTrace();
        }
        return parsed;
    }

    private void setCalendarState(int calendarField, int fieldValue) {

    }

    /**
     * Same layout as showAuspiciousHtml, but it reads getInauspiciousDetails, colours the key
     * class red and attaches a different long-click listener.
     */
    private void showInauspiciousHtml(com.rb.apps.bengalicalendar.model.DayDetails dayDetails) {
        String html = "<html><body><head><style>.dpTableKey{  color:red;}.dpKey{margin-right:5px;}.dpCard{ display:flex;}.dpCardRow{width:50%}   table {border-collapse:collapse; table-layout:fixed; }\n" +
                "   table td {border:solid 0px #00796b; word-wrap:break-word;}\n" +
                "   </style></head><body><table border=\"0\" width=\"100%\">\n";
        if (null != dayDetails && null != dayDetails.getInauspiciousDetails()) {
            html += "<tr><td>" + dayDetails.getInauspiciousDetails() + "</td></tr>";
           }
        html += "</table></body></html>";

        try {
            inauspDetailsView.setOnLongClickListener( new  com.rb.apps.bengalicalendar.SuppressLongClickListener(this));
            inauspDetailsView.setLongClickable(false);
            inauspDetailsView.setHapticFeedbackEnabled(false);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // The Base64 route is used for the same reason as in showAuspiciousHtml, with UTF-8
            // bytes matching the declared charset.
            String base64EncodedHTML = Base64.encodeToString(html.getBytes("UTF-8"), 0);
            inauspDetailsView.loadData(base64EncodedHTML, "text/html; charset=utf-8", "base64");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void setMonthFilter(int toMatch) {
        setCalendarState(Calendar.HOUR_OF_DAY, toMatch);
        setCalendarState(Calendar.DAY_OF_WEEK, toMatch);

    }

    /**
     * The Cancel button appears only when currentValue is neither firstLimit nor secondLimit. The
     * dialog cannot be dismissed by back or by an outside touch, so one of its buttons must close
     * it. The showLimit argument is not read.
     */
    private void showAdDialog(boolean showLimit) {
        try {
            boolean showCancel = ((com.rb.apps.bengalicalendar.common.AppState.currentValue != com.rb.apps.bengalicalendar.common.AppState.firstLimit) && (com.rb.apps.bengalicalendar.common.AppState.currentValue != com.rb.apps.bengalicalendar.common.AppState.secondLimit));
            // Each call builds a new dialog and overwrites prettyDialog, so only the latest dialog
            // is reachable through the field.
            prettyDialog = new  PrettyDialog(getActivity());
            prettyDialog.setTitle(getResources().getString(R.string.adTitle));
            prettyDialog.setMessage(getResources().getString(R.string.loadingAd));
            prettyDialog.setIcon(R.drawable.megaphone,
                    R.color.pdlg_color_green,
                    new com.rb.apps.bengalicalendar.NoOpDialogListener(this)
            );
            if (showCancel) {
                prettyDialog.addButton("Cancel", R.color.pdlg_color_white, R.color.pdlg_color_gray, new  com.rb.apps.bengalicalendar.DialogOkListener(this));
            }

            prettyDialog.addButton(getResources().getString(R.string.okay), R.color.pdlg_color_white, R.color.pdlg_color_green, new com.rb.apps.bengalicalendar.DialogRetryListener(this));
            prettyDialog.setCancelable(false);
            prettyDialog.setCanceledOnTouchOutside(false);
            prettyDialog.setOnDismissListener( new com.rb.apps.bengalicalendar.DialogDismissListener(this));

            prettyDialog.show();
        } catch (Exception es) {
            es.printStackTrace();
        }
    }


    /**
     * Marks each holiday date whose trimmed, upper-cased code is "A" (black marker) or "P" (white
     * marker). Any other code adds nothing. The duplicate check ignores case, so "p" and "P" count
     * as the same entry on that day.
     */
    public void markHolidays() {
        HashMap<String, String> holidays = eventDatabase.getHolidays();

        for (String key : holidays.keySet()) {
            String value = holidays.get(key);
            // An unparsable key makes setTime throw. refreshEvents catches that, and the remaining
            // holidays are skipped. HashMap order is unspecified, so which ones are skipped
            // varies.
            Date newdate = parseDate(key);
            Calendar cal = Calendar.getInstance();
            cal.setTime(newdate);
            long startAt = cal.getTimeInMillis();
            List<com.github.sundeepk.compactcalendarview.domain.Event> eventList = calendarView.getEvents(startAt);
            boolean present = false;
            for (int i = 0; i < eventList.size() && !present; i++) {
                if (eventList.get(i).getData().toString().equalsIgnoreCase(value)) {
                    present = true;
                }
            }
            if (!present) {

                switch (value.trim().toUpperCase()) {
                    case "A":
                        // The marker keeps the raw value, untrimmed, as its data, and that value
                        // is what the next refresh compares against.
                        com.github.sundeepk.compactcalendarview.domain.Event amavasyaEvent = new com.github.sundeepk.compactcalendarview.domain.Event(Color.argb(255, 0, 0, 0), startAt, value);
                        calendarView.addEvent(amavasyaEvent, true);
                        break;
                    case "P":
                        com.github.sundeepk.compactcalendarview.domain.Event pournaminaEvent = new com.github.sundeepk.compactcalendarview.domain.Event(Color.argb(255, 255, 255, 255), startAt, value);
                        calendarView.addEvent(pournaminaEvent, true);
                        break;
                }


            }
        }
    }

    /**
     * Each booking of the month gets a marker unless an event with the same text is already
     * there, so repeated refreshes do not stack duplicates.
     */
    public void markBookings() {
        // Loads the bookings for AppState.endDate, formatted through AppState.formatDate, and
        // compares them with the events of endDate's whole month, not just the booking's own day.
        List<com.rb.apps.bengalicalendar.model.Booking> bookings = eventDatabase.getBookings(com.rb.apps.bengalicalendar.common.AppState.formatDate(com.rb.apps.bengalicalendar.common.AppState.endDate));
        // This list is taken once, before the loop, so markers added in this pass are not in it.
        // Two bookings with the same toString in one pass therefore both get markers.
        List<com.github.sundeepk.compactcalendarview.domain.Event> eventList = calendarView.getEventsForMonth(com.rb.apps.bengalicalendar.common.AppState.endDate);
        for (int i = 0; i < bookings.size(); i++) {
            com.rb.apps.bengalicalendar.model.Booking booking = (com.rb.apps.bengalicalendar.model.Booking) bookings.get(i);
            boolean present = false;
            Date newdate = parseDate(booking.getDate());
            Calendar cal = Calendar.getInstance();
            cal.setTime(newdate);
            long startAt = cal.getTimeInMillis();
            for (int j = 0; j < eventList.size() && !present; j++) {
                if (eventList.get(j).getData().toString().equalsIgnoreCase(booking.toString())) {
                    present = true;
                }
            }
            if (!present) {
                // The Booking object itself is the event data, so its toString is the text matched
                // on later refreshes. The marker is opaque yellow.
                com.github.sundeepk.compactcalendarview.domain.Event bookingEvent = new com.github.sundeepk.compactcalendarview.domain.Event(Color.argb(255, 255, 255, 0), startAt, booking);
                calendarView.addEvent(bookingEvent, true);
            }
        }
    }

    /**
     * Holidays and festivals are each guarded, so a failure in one does not stop the other. An
     * exception from markBookings is not caught here and reaches the caller.
     */
    public void refreshEvents() {
        resetHistoryView();
        try {
            markHolidays();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            loadFestivals();
        } catch (Exception e) {
            e.printStackTrace();
        }
        markBookings();
    }

    public void loadFestivals() {
        try {
            // Festivals are fetched for AppState.endDate. Any exception in the fetch or in
            // addFestivalEvents is dropped without a log.
            Cursor historyNote = eventDatabase.getFestivals(com.rb.apps.bengalicalendar.common.AppState.endDate);
            addFestivalEvents(historyNote);
            historyNote.close();
        } catch (Exception ex) {
        }
    }

    /**
     * Loads an ad only when AppState.hasReachedLimit() is true. The network check happens inside
     * loadBannerAd.
     */
    final void loadAdIfConnected() {
        try {
            if (com.rb.apps.bengalicalendar.common.AppState.hasReachedLimit()) {
                loadBannerAd();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * interstitialAd is assigned only in loadBannerAd. If this runs before any load, it throws a
     * NullPointerException.
     */
    final void showAdIfLoaded() {
        if (this.interstitialAd.isLoaded()) {
            showAdDialog(com.rb.apps.bengalicalendar.common.AppState.getTotalCount() >= com.rb.apps.bengalicalendar.common.AppState.thirdLimit);
        }
    }


    /**
     * Builds a new RequestQueue on each call. Caching is off, so every call goes to the network.
     * If buildHistoryRequest returns null, add throws, and the catch below takes it.
     */
    final void queueHistoryRequest() {
        try {
            com.android.volley.RequestQueue kQueue = com.android.volley.toolbox.Volley.newRequestQueue(getActivity());
            com.android.volley.Request kReq = buildHistoryRequest();
            kReq.setShouldCache(false);
            kQueue.add(kReq);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private View.OnClickListener createShareListener() {
        return new  com.rb.apps.bengalicalendar.ExpandToggleListener(this);
    }

    private View.OnClickListener createRateListener() {
        return new  com.rb.apps.bengalicalendar.ExpandToggleListener(this);
    }

    /**
     * The URL is the R.string.hurl prefix, then the one-based month, then the day, with no zero
     * padding. An endDate on the 5th of March gives prefix/3/5. Any exception results in a null
     * return.
     */
    private com.android.volley.toolbox.StringRequest buildHistoryRequest() {
        try {
            Calendar cal = Calendar.getInstance();
            cal.setTime(com.rb.apps.bengalicalendar.common.AppState.endDate);
            cal.get(Calendar.YEAR);
            int mm = cal.get(Calendar.MONTH);
            int dd = cal.get(Calendar.DAY_OF_MONTH);
            String histURl = getString(R.string.hurl) + "/" + (mm+1) + "/" + dd;
            System.out.println("==> ** history url " + histURl);
            // The response goes to ResponseTextListener and errors go to ErrorIgnoreListener, each
            // holding this fragment.
            return new com.android.volley.toolbox.StringRequest(histURl, new com.rb.apps.bengalicalendar.ResponseTextListener(this), new com.rb.apps.bengalicalendar.ErrorIgnoreListener(this));

        } catch (Exception es) {
            es.printStackTrace();
        }
        return null;
    }




    private void resetHistoryView() {
    }


    /**
     * A failed close is ignored because the old helper is dropped anyway. Unlike onCreateView, the
     * new helper is only opened, with no createDatabase call.
     */
    private void reopenDatabase() {
        try {
            eventDatabase.close();
        } catch (Exception ex) {
        }
        eventDatabase = new DatabaseHelper(getActivity());
        eventDatabase.openDatabase();
    }

    /**
     * Tries the market: URI first. If no installed app handles it, ActivityNotFoundException sends
     * the user to the web store page instead.
     */
    final void openRateUsPage() {

        Uri uri = Uri.parse("market://details?id=" + getActivity().getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        // NO_HISTORY keeps the store screen off the back stack. NEW_DOCUMENT with MULTIPLE_TASK
        // opens it as a separate task.
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK |
                Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + getActivity().getPackageName())));
        }
    }

    private void clearMonthFilters() {
        setCalendarState(-1, -1);
        setCalendarState(Calendar.HOUR_OF_DAY, -1);
        setCalendarState(Calendar.DAY_OF_WEEK, -1);
    }

    /**
     * Let c be currentValue, f firstLimit, t targetValue, h thirdLimit and F fourthFlag. With F
     * false, c ends as the old t whatever it was, and t is unchanged. With F true, t becomes h,
     * and c becomes the old t if c was f, else h. It then clears secondFlag, which lets
     * loadBannerAd run again, and resets the counters.
     */
    final void toggleCalendarMode() {
        try {
            com.rb.apps.bengalicalendar.common.AppState.currentValue = (com.rb.apps.bengalicalendar.common.AppState.currentValue == com.rb.apps.bengalicalendar.common.AppState.firstLimit) ? com.rb.apps.bengalicalendar.common.AppState.targetValue : com.rb.apps.bengalicalendar.common.AppState.thirdLimit;
            com.rb.apps.bengalicalendar.common.AppState.targetValue = com.rb.apps.bengalicalendar.common.AppState.fourthFlag ? com.rb.apps.bengalicalendar.common.AppState.thirdLimit : com.rb.apps.bengalicalendar.common.AppState.targetValue;
            if (!com.rb.apps.bengalicalendar.common.AppState.fourthFlag) {
                com.rb.apps.bengalicalendar.common.AppState.currentValue = com.rb.apps.bengalicalendar.common.AppState.targetValue;
            }
            com.rb.apps.bengalicalendar.common.AppState.secondFlag = false;
            com.rb.apps.bengalicalendar.common.AppState.markInitialized();
            com.rb.apps.bengalicalendar.common.AppState.resetCounters();
        } catch (Exception er) {
            er.printStackTrace();
        }
    }

    /**
     * Sends AppState.title, the text last built by displayDayDetails, as plain text. The subject
     * is "Calendar Details" directly followed by startDate's toString, with no separator.
     */
    final void shareCalendarDetails() {

        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");

        String shareBody = com.rb.apps.bengalicalendar.common.AppState.title;
        sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Calendar Details" + com.rb.apps.bengalicalendar.common.AppState.startDate);
        sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
        startActivity(Intent.createChooser(sharingIntent, "Choose sharing method"));

    }

    /**
     * Showing an ad counts as shown only outside firstLimit. toggleCalendarMode must run after
     * that flag is set, because it reads fourthFlag.
     */
    final void onAdDismissed() {
        try {
            // If show throws, the flag update and toggleCalendarMode are both skipped.
            interstitialAd.show();
            if (com.rb.apps.bengalicalendar.common.AppState.currentValue != com.rb.apps.bengalicalendar.common.AppState.firstLimit) {
                com.rb.apps.bengalicalendar.common.AppState.fourthFlag = true;
            }
            toggleCalendarMode();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // This must come before updateMonthLabel, which can only translate the English "MMM -
        // yyyy" text written here.
        monthNameView.setText(monthYearFormat.format(calendarView.getFirstDayOfCurrentMonth()));
        updateMonthLabel();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The bookings list, the WebViews, the month label and the calendar all come from this
        // inflated layout. The detail TextViews are looked up later through the activity.
        View rootView = inflater.inflate(R.layout.main_tab, container, false);
        // The adapter holds this same list object, so changes made through CalendarDayListener
        // show in the list view after the adapter is notified.
        final List<String> mutableBookings = new ArrayList<String>();
        ListView bookingsListView = rootView.findViewById(R.id.bookings_listview);
        inauspDetailsView = rootView.findViewById(R.id.inausp_details);
        auspDetailsView = rootView.findViewById(R.id.ausp_details);
        monthNameView = rootView.findViewById(R.id.monthname);
        previousMonthButton = rootView.findViewById(R.id.calendar_left_arrow);
        nextMonthButton = rootView.findViewById(R.id.calendar_right_arrow);

        shareButton = rootView.findViewById(R.id.calendar_share);
        rateUsButton = rootView.findViewById(R.id.rateus);

        final ArrayAdapter adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, mutableBookings);
        bookingsListView.setAdapter(adapter);
        calendarView = rootView.findViewById(R.id.compactcalendar_view);
        historyDataView = rootView.findViewById(R.id.historyData);

        calendarView.setUseThreeLetterAbbreviation(false);
        // 2 equals Calendar.MONDAY. The seven column names set below are ordered to match a week
        // that starts on Monday.
        calendarView.setFirstDayOfWeek(2);
        calendarView.setCurrentDate(com.rb.apps.bengalicalendar.common.AppState.startDate);
        clearMonthFilters();
        setMonthFilter(2017);
        calendarView.invalidate();
        calendarView.setUseThreeLetterAbbreviation(true);
        logCalendarEvents(calendarView);
        calendarView.setDayColumnNames(new String[]{"সোম", "মঙ্গল", "বুধ", "বৃহস্পতি", "শুক্র", "শনি", "রবি"});
        // The current date is set twice. The month finally shown is the one containing
        // AppState.endDate.
        calendarView.setCurrentDate(com.rb.apps.bengalicalendar.common.AppState.endDate);

        monthNameView.setTypeface( MainActivity.typeface);
        // Writes the English month text first so updateMonthLabel can translate it.
        monthNameView.setText(monthYearFormat.format(calendarView.getFirstDayOfCurrentMonth()));
        updateMonthLabel();
        // createDatabase runs on one helper, and then a second helper opens the database and is
        // the one kept.
        eventDatabase = new DatabaseHelper(getActivity());
        eventDatabase.createDatabase();
        eventDatabase = new DatabaseHelper(getActivity());
        eventDatabase.openDatabase();
        // The day listener gets this fragment plus the list and adapter, so it can update the
        // bookings shown for a tapped day.
        calendarView.setListener(new com.rb.apps.bengalicalendar.CalendarDayListener(this, mutableBookings, adapter));
        previousMonthButton.setOnClickListener(new com.rb.apps.bengalicalendar.PreviousMonthClickListener(this));
        nextMonthButton.setOnClickListener(new com.rb.apps.bengalicalendar.NextMonthClickListener(this));
        shareButton.setOnClickListener(new  com.rb.apps.bengalicalendar.RefreshClickListener(this));
        rateUsButton.setOnClickListener( new  com.rb.apps.bengalicalendar.OpenDialogClickListener(this));
        createRateListener();
        createShareListener();
        calendarView.setAnimationListener( new com.rb.apps.bengalicalendar.EmptyCalendarScrollListener(this));
        return rootView;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // startDate is set here, after onCreateView has already passed its earlier value to
        // setCurrentDate.
        com.rb.apps.bengalicalendar.common.AppState.startDate = new Date();
        com.rb.apps.bengalicalendar.common.AppState.calendarView = calendarView;
        // Runs here rather than in onCreateView because displayDayDetails finds its views through
        // getActivity().
        loadDayDetails(com.rb.apps.bengalicalendar.common.AppState.endDate);
        queueHistoryRequest();
        // The floating button belongs to the activity's layout, not this fragment's view.
        fab = getActivity().findViewById(R.id.fab);
        fab.setOnClickListener( new com.rb.apps.bengalicalendar.AddEventClickListener(this));
        updateMonthLabel();
        refreshEvents();
    }


    /**
     * Maps the English abbreviation before the first '-' to a month index, then rebuilds the label
     * with the translated name. For "Aug - " plus a year, parts[0] "Aug " becomes "AUG", which
     * gives index 7. The result is the R.string.aug text, then "-", then the year part with its
     * leading space. Text with no match keeps mon at -1 and is written back unchanged.
     */
    public void updateMonthLabel() {
                  String monthText = "" + monthNameView.getText();
                  // If the text starts with a month abbreviation, it must contain a '-', because
                  // parts[1] is read for every matched month.
                  String[] parts = monthText.split("-");
                  String mmmm = parts[0];
                  int mon = -1;
                  switch (mmmm.toUpperCase().trim()) {
                      case "JAN": {
                          mon = 0;
                          break;
                      }
                      case "FEB": {
                          mon = 1;
                          break;
                      }
                      case "MAR": {
                          mon = 2;
                          break;
                      }
                      case "APR": {
                          mon = 3;
                          break;
                      }
                      case "MAY": {
                          mon = 4;
                          break;
                      }

                      case "JUN": {
                          mon = 5;
                          break;
                      }
                      case "JUL": {
                          mon = 6;
                          break;
                      }
                      case "AUG": {
                          mon = 7;
                          break;
                      }
                      case "SEP": {
                          mon = 8;
                          break;
                      }
                      case "OCT": {
                          mon = 9;
                          break;
                      }
                      case "NOV": {
                          mon = 10;
                          break;
                      }
                      case "DEC": {
                          mon = 11;
                          break;
                      }
                  }

                  switch (mon) {
                      case 0: {
                          monthText = getResources().getString(R.string.jan) + "-" + parts[1];
                          break;
                      }
                      case 1: {
                          monthText = getResources().getString(R.string.feb) + "-" + parts[1];
                          break;
                      }
                      case 2: {
                          monthText = getResources().getString(R.string.mar) + "-" + parts[1];
                          break;
                      }
                      case 3: {
                          monthText = getResources().getString(R.string.apr) + "-" + parts[1];
                          break;
                      }
                      case 4: {
                          monthText = getResources().getString(R.string.may) + "-" + parts[1];
                          break;
                      }

                      case 5: {
                          monthText = getResources().getString(R.string.jun) + "-" + parts[1];
                          break;
                      }
                      case 6: {
                          monthText = getResources().getString(R.string.jul) + "-" + parts[1];
                          break;
                      }
                      case 7: {
                          monthText = getResources().getString(R.string.aug) + "-" + parts[1];
                          break;
                      }
                      case 8: {
                          monthText = getResources().getString(R.string.sep) + "-" + parts[1];
                          break;
                      }
                      case 9: {
                          monthText = getResources().getString(R.string.oct) + "-" + parts[1];
                          break;
                      }
                      case 10: {
                          monthText = getResources().getString(R.string.nov) + "-" + parts[1];
                          break;
                      }
                      case 11: {
                          monthText = getResources().getString(R.string.dec) + "-" + parts[1];
                          break;
                      }
                  }


        // AppState.message gets the same final text shown in the label.
        com.rb.apps.bengalicalendar.common.AppState.message = "" + monthText;
        monthNameView.setTypeface( MainActivity.typeface);
        monthNameView.setText(monthText);
        calendarView.invalidate();
    }

    /**
     * Any exception from ConnectivityReceiver.isConnected is treated as offline.
     */
    public boolean isNetworkAvailable() {
        boolean isAvailable=false;
        try {
            isAvailable= ConnectivityReceiver.isConnected();
        }catch(Exception e) {
            return false;
        }
        return isAvailable;

    }

    /**
     * The secondFlag flag blocks concurrent loads, and it is cleared again in toggleCalendarMode.
     * Nothing is attempted when offline.
     */
    private void loadBannerAd() {
        if (this.isNetworkAvailable() && !com.rb.apps.bengalicalendar.common.AppState.secondFlag) {
            com.rb.apps.bengalicalendar.common.AppState.secondFlag = true;
            // dateChanged is set as soon as a load starts, before the request is built.
            com.rb.apps.bengalicalendar.common.AppState.dateChanged = true;
            try {
                progressDialog = new ProgressDialog(getContext());
                progressDialog.setTitle("Loading Ad");
                progressDialog.setMessage("Please a moment loading the Advertaisement (Touch outside to Dismiss)");
                progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                progressDialog.setCanceledOnTouchOutside(true);
            } catch (Exception es) {
                es.printStackTrace();
            }
            AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
            // Requests from these registered test device IDs receive test ads instead of live
            // ones.
            adRequestBuilder.addTestDevice("0DBF917F37E0951CD18AF27F986818B2");
            adRequestBuilder.addTestDevice("A104539FC0E9244AFD9EE501DBFEBD42");
            adRequestBuilder.addTestDevice("B37BF88A8349CFBE8F98AF7B3024E8EF");
            adRequestBuilder.addTestDevice("5B180310CF483A1E070C58CCFFEFB84E");
            AdRequest adRequest = adRequestBuilder.build();

            // Each load creates a new InterstitialAd and replaces the field that showAdIfLoaded
            // and onAdDismissed read.
            interstitialAd = new InterstitialAd(getActivity());
            interstitialAd.setAdUnitId(getString(R.string.ibanner_id));
            interstitialAd.loadAd(adRequest);
            interstitialAd.setAdListener(new com.rb.apps.bengalicalendar.AdCloseListener(this));
        }
    }

}
