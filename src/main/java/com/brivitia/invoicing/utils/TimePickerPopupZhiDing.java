/*
 * A bottom popup around the platform DatePicker. The chained setters must run before the popup is
 * created, because onCreate reads them once to set the picker's bounds and initial date. Each date
 * change reaches onTimeChanged, and confirm passes the picker's current date to onTimeConfirm,
 * then dismisses.
 */
package com.brivitia.invoicing.utils;

import android.content.Context;
import android.widget.DatePicker;

import com.brivitia.invoicing.R;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopupext.listener.TimePickerListener;

import java.util.Calendar;
import java.util.Date;

/**
 * 年月日选择弹窗。可选范围取 setYearRange 的年份与 setDateRange 的日期（start 可为 null）中较窄的一段，
 * 确定时把所选日期交给 TimePickerListener.onTimeConfirm。
 */
public class TimePickerPopupZhiDing extends BottomPopupView {
    /**
     * Starts as the current time, so without setDefaultDate the picker opens on today.
     */
    private Calendar defaultDate = Calendar.getInstance();
    private Calendar startDate;
    private Calendar endDate;
    /**
     * The bounds 1900 to 2100 apply when setYearRange is not called.
     */
    private int startYear = 1900;
    private int endYear = 2100;
    private TimePickerListener timePickerListener;

    public TimePickerPopupZhiDing(Context context) {
        super(context);
    }

    public TimePickerPopupZhiDing setDefaultDate(Calendar date) {
        defaultDate = date;
        return this;
    }

    public TimePickerPopupZhiDing setDateRange(Calendar start, Calendar end) {
        startDate = start;
        endDate = end;
        return this;
    }

    public TimePickerPopupZhiDing setYearRange(int startYear, int endYear) {
        this.startYear = startYear;
        this.endYear = endYear;
        return this;
    }

    public TimePickerPopupZhiDing setTimePickerListener(TimePickerListener listener) {
        timePickerListener = listener;
        return this;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_time_picker_zhiding;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        DatePicker datePicker = findViewById(R.id.date_picker);
        Calendar min = Calendar.getInstance();
        // Only year, month and day are set, so min keeps the current time of day; startYear 2020
        // gives 1 January 2020 at the current clock time.
        min.set(startYear, Calendar.JANUARY, 1);
        // A start date replaces the year bound only when it is later, so the narrower limit wins:
        // year 2020 with start 2019-06-01 keeps 1 January 2020.
        if (startDate != null && startDate.after(min)) {
            // min now refers to the caller's own Calendar object.
            min = startDate;
        }
        Calendar max = Calendar.getInstance();
        max.set(endYear, Calendar.DECEMBER, 31);
        // Likewise the end date wins only when it is earlier than 31 December of endYear.
        if (endDate != null && endDate.before(max)) {
            max = endDate;
        }
        datePicker.setMinDate(min.getTimeInMillis());
        datePicker.setMaxDate(max.getTimeInMillis());
        // Calendar months count from 0, as DatePicker.init expects, so no offset is added.
        datePicker.init(defaultDate.get(Calendar.YEAR), defaultDate.get(Calendar.MONTH), defaultDate.get(Calendar.DAY_OF_MONTH),
                (view, year, month, day) -> {
                    if (timePickerListener != null) {
                        // Fires on every change before any confirm, so a listener also sees dates
                        // the user may still cancel.
                        timePickerListener.onTimeChanged(toDate(year, month, day));
                    }
                });
        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            if (timePickerListener != null) {
                // Reads the picker's current fields rather than the last change, so the confirmed
                // date is the one on screen.
                timePickerListener.onTimeConfirm(toDate(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth()), v);
            }
            dismiss();
        });
    }

    private static Date toDate(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        // Only year, month and day are set, so the Date keeps the current time of day and
        // milliseconds.
        calendar.set(year, month, day);
        return calendar.getTime();
    }
}
