// Stand-in for the DatePickDialog library (not the real library): a dialog with date and time spinners and a "确定" button.
package com.codbking.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.TimePicker;

import com.codbking.widget.bean.DateType;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Lets the user pick a date and a time, starting from now. The message line shows the choice in
 * the message format; "确定" hands it to the {@link OnSureLisener} and closes, "取消" just closes.
 * Views are built in code; {@link #getDatePicker()} and {@link #getTimePicker()} give access to
 * the pickers.
 */
public class DatePickDialog extends Dialog {

    private final DatePicker mDatePicker;
    private final TimePicker mTimePicker;
    private final TextView mMessage;
    private String mMessageFormat;
    private OnSureLisener mOnSureLisener;
    private OnChangeLisener mOnChangeLisener;

    public DatePickDialog(Context context) {
        super(context);
        // The Holo theme gives the pickers their compact spinner form.
        Context spinners = new ContextThemeWrapper(context, android.R.style.Theme_Holo_Light_Dialog);
        Calendar now = Calendar.getInstance();
        mMessage = new TextView(context);
        mMessage.setGravity(Gravity.CENTER);
        mMessage.setPadding(0, 16, 0, 16);
        // Platform spinners are used here, where the library draws its own wheel views.
        mDatePicker = new DatePicker(spinners);
        mDatePicker.init(now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH),
                new DatePicker.OnDateChangedListener() {
                    @Override
                    public void onDateChanged(DatePicker view, int year, int month, int day) {
                        changed();
                    }
                });
        mDatePicker.setCalendarViewShown(false);
        mTimePicker = new TimePicker(spinners);
        mTimePicker.setIs24HourView(true);
        mTimePicker.setCurrentHour(now.get(Calendar.HOUR_OF_DAY));
        mTimePicker.setCurrentMinute(now.get(Calendar.MINUTE));
        mTimePicker.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
            @Override
            public void onTimeChanged(TimePicker view, int hour, int minute) {
                changed();
            }
        });

        Button cancel = new Button(context);
        cancel.setText("取消");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        Button sure = new Button(context);
        sure.setText("确定");
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mOnSureLisener != null) {
                    mOnSureLisener.onSure(getSelectDate());
                }
            }
        });
        LinearLayout buttons = new LinearLayout(context);
        LinearLayout.LayoutParams half = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        buttons.addView(cancel, half);
        buttons.addView(sure, new LinearLayout.LayoutParams(half));

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(mMessage);
        root.addView(mDatePicker);
        root.addView(mTimePicker);
        root.addView(buttons);
        ScrollView scroll = new ScrollView(context);
        scroll.addView(root);
        setContentView(scroll);
        updateMessage();
    }

    /** Limits the years to this many before and after the current one. */
    public void setYearLimt(int years) {
        int year = Calendar.getInstance().get(Calendar.YEAR);
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year - years, Calendar.JANUARY, 1);
        mDatePicker.setMinDate(c.getTimeInMillis());
        c.set(year + years, Calendar.DECEMBER, 31, 23, 59, 59);
        mDatePicker.setMaxDate(c.getTimeInMillis());
    }

    /** Shows the date spinners, the time spinners or both. */
    public void setType(DateType type) {
        mDatePicker.setVisibility(type == DateType.TYPE_HM ? View.GONE : View.VISIBLE);
        mTimePicker.setVisibility(type == DateType.TYPE_YMD ? View.GONE : View.VISIBLE);
    }

    /** SimpleDateFormat pattern of the message line above the pickers. */
    public void setMessageFormat(String format) {
        mMessageFormat = format;
        updateMessage();
    }

    public void setOnChangeLisener(OnChangeLisener listener) {
        mOnChangeLisener = listener;
    }

    public void setOnSureLisener(OnSureLisener listener) {
        mOnSureLisener = listener;
    }

    public DatePicker getDatePicker() {
        return mDatePicker;
    }

    public TimePicker getTimePicker() {
        return mTimePicker;
    }

    /** The chosen date and time, to the minute. */
    public Date getSelectDate() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(mDatePicker.getYear(), mDatePicker.getMonth(), mDatePicker.getDayOfMonth(),
                mTimePicker.getCurrentHour(), mTimePicker.getCurrentMinute());
        return c.getTime();
    }

    private void changed() {
        updateMessage();
        if (mOnChangeLisener != null) {
            mOnChangeLisener.onChanged(getSelectDate());
        }
    }

    private void updateMessage() {
        mMessage.setVisibility(mMessageFormat == null ? View.GONE : View.VISIBLE);
        if (mMessageFormat != null) {
            mMessage.setText(new SimpleDateFormat(mMessageFormat, Locale.getDefault()).format(getSelectDate()));
        }
    }
}
