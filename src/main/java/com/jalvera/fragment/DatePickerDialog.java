/*
 * Wraps the platform date picker dialog. newInstance stores the activity, a listener and a
 * minimum-date string, and show opens the picker on a given yyyy-MMM-dd date or on today, capped
 * at the current time and bounded below when the minimum parses. A picked date goes back to the
 * listener both as a Date at midnight and in the same yyyy-MMM-dd format. The static helpers
 * convert between that format, Date objects and year, month and day values, with months counted
 * from zero as Calendar does.
 */
package com.jalvera.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.widget.DatePicker;

import androidx.annotation.Nullable;

import com.jalvera.R;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DatePickerDialog {
  private Activity activity;
  private Boolean minDate;
  private Boolean maxDate;
  private String minDateTime;
  private long minDateTimeInMils;
  private int year, month, day;
  private static final String DEFAULT_DATE_FORMAT = "yyyy-MMM-dd";

  private DateSelectListener mListener;

  public static DatePickerDialog newInstance(Activity activity,
                                             String minimumDateTime, DateSelectListener listener) {
    DatePickerDialog datePicker = new DatePickerDialog();
    datePicker.activity = activity;
    datePicker.mListener = listener;
    // maxDate being true makes show cap the picker at the moment the dialog opens.
    datePicker.minDate = datePicker.maxDate = true;
    datePicker.minDateTimeInMils = 0;
    datePicker.minDateTime = minimumDateTime;

    return datePicker;
  }

  public void show() {
    show(null);
  }

  public void show(@Nullable String selectedDate) {
    if (activity != null) {

      Calendar calendar = Calendar.getInstance();
      if (selectedDate == null) {
        year = calendar.get(android.icu.util.Calendar.YEAR);
        month = calendar.get(android.icu.util.Calendar.MONTH);
        day = calendar.get(android.icu.util.Calendar.DATE);

      } else {
        // A selectedDate that does not parse falls back to today inside getDate(String).
        int[] dateArray = getDate(selectedDate);
        year = dateArray[0];
        month = dateArray[1];
        day = dateArray[2];
      }
      android.app.DatePickerDialog datePickerDialog = new android.app.DatePickerDialog(activity, R.style.DatePicker,
          new android.app.DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
              if (mListener != null) {
                Date date = getDate(day, month, year);
                mListener.onSelectDateClick(date, formattedDate(date));
              }
            }
          }, year, month,
          day);

      datePickerDialog.getDatePicker().setBackgroundResource(R.color.primary_color);
      // An unparseable minimum comes back as 0, which leaves the picker with no lower bound.
      minDateTimeInMils = getFormattedDate(minDateTime);
      if (minDateTimeInMils != 0) {
        datePickerDialog.getDatePicker().setMinDate(minDateTimeInMils);
      }

      if (maxDate) {
        datePickerDialog.getDatePicker().setMaxDate(calendar.getTimeInMillis());
      }
      datePickerDialog.show();
    }
  }

  public interface DateSelectListener {
    void onSelectDateClick(Date date, String formattedDate);
  }

  public static Date getDate(int day, int month, int year) {
    Calendar calendar = Calendar.getInstance();
    // The month is zero-based, matching what the platform picker reports in onDateSet.
    calendar.set(year, month, day, 0, 0, 0); // Set hours, minutes and seconds to 0
    return calendar.getTime();
  }

  @SuppressLint("SimpleDateFormat")
  public static String formattedDate(Date date) {
    SimpleDateFormat formater = new SimpleDateFormat(DEFAULT_DATE_FORMAT, Locale.US);
    return formater.format(date);

  }

  @SuppressLint("SimpleDateFormat")
  public static long getFormattedDate(String stringDate) {
    SimpleDateFormat formater = new SimpleDateFormat(DEFAULT_DATE_FORMAT, Locale.US);
    try {
      return formater.parse(stringDate).getTime();
    } catch (ParseException e) {
      e.printStackTrace();
    }

    return 0;
  }


  public static String getFormattedDate(int day, int month, int year) {
    Date date = getDate(day, month, year);
    return formattedDate(date);
  }

  /**
   * Splits a yyyy-MMM-dd string into year, zero-based month and day, using today when the text
   * does not parse, so three values are always returned.
   */
  public static int[] getDate(String date) {
    Calendar calendar;
    try {
      calendar = Calendar.getInstance(TimeZone.getDefault());
      @SuppressLint("SimpleDateFormat") DateFormat df = new SimpleDateFormat(DEFAULT_DATE_FORMAT, Locale.US);
      Date parsedDate = df.parse(date);
      calendar.setTime(parsedDate);
    } catch (ParseException e) {
      calendar = Calendar.getInstance();
    }

    int year = calendar.get(Calendar.YEAR);
    int month = calendar.get(Calendar.MONTH);
    int day = calendar.get(Calendar.DAY_OF_MONTH);

    return new int[]{year, month, day};
  }
}
