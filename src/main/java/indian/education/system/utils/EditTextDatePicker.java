/*
 * Binds an EditText in an Activity to a DatePickerDialog: tapping the field opens the picker at
 * today's date, and the chosen date is written back as year-month-day text. getDate returns
 * whatever text the field holds.
 */
package indian.education.system.utils;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;

import java.util.Calendar;
import java.util.TimeZone;

public class EditTextDatePicker implements View.OnClickListener,
        DatePickerDialog.OnDateSetListener {

	private EditText _editText;
	private int _birthYear, _day, _month;
	private Context _context;

	/**
	 * The context must be an Activity, since it is cast to find the view by id.
	 */
	public EditTextDatePicker(Context context, int viewId) {
		_editText = (EditText) ((Activity) context).findViewById(viewId);
		_editText.setOnClickListener(this);
		_context= context;
	}

	/**
	 * Adds 1 because DatePicker months are zero-based. No zero padding is used, so month index 0
	 * and day 5 show as "-1-5".
	 */
	private void updateDisplay() {
		_editText.setText(new StringBuilder().append(_birthYear).append("-")
				.append(_month + 1).append("-").append(_day));
	}

	public String getDate(){
		return _editText.getText().toString();
	}

	@Override
	public void onClick(View arg0) {
		Calendar calendar = Calendar.getInstance(TimeZone.getDefault());
		DatePickerDialog d = new DatePickerDialog(_context,
				this, calendar.get(Calendar.YEAR), calendar
				.get(Calendar.MONTH), calendar
				.get(Calendar.DATE));
		d.show();
	}

	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear,
						  int dayOfMonth) {
		_birthYear = year;
		_month = monthOfYear;
		_day = dayOfMonth;
		updateDisplay();
	}
}
