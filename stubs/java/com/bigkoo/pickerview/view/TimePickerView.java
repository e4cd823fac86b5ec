// Stand-in for PickerView 4.x TimePickerView: a dialog with a DatePicker that reports the chosen day on confirm.
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.DatePicker;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class TimePickerView {

    private final Context mContext;
    private final OnTimeSelectListener mListener;
    private final String mTitle, mCancelText, mSubmitText;
    private final Calendar mStartDate, mEndDate;
    private final boolean mCancelable;
    private Calendar mDate;

    public TimePickerView(Context context, OnTimeSelectListener listener, String title, String cancelText, String submitText,
                          Calendar date, Calendar startDate, Calendar endDate, boolean cancelable) {
        mContext = context;
        mListener = listener;
        mTitle = title;
        mCancelText = cancelText;
        mSubmitText = submitText;
        mDate = date != null ? date : Calendar.getInstance();
        mStartDate = startDate;
        mEndDate = endDate;
        mCancelable = cancelable;
    }

    public void show() {
        final DatePicker picker = new DatePicker(mContext);
        if (mStartDate != null) picker.setMinDate(mStartDate.getTimeInMillis());
        if (mEndDate != null) picker.setMaxDate(mEndDate.getTimeInMillis());
        picker.updateDate(mDate.get(Calendar.YEAR), mDate.get(Calendar.MONTH), mDate.get(Calendar.DAY_OF_MONTH));
        AlertDialog dialog = new AlertDialog.Builder(mContext)
                .setTitle(mTitle)
                .setView(picker)
                .setNegativeButton(mCancelText, null)
                .setPositiveButton(mSubmitText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        Calendar chosen = Calendar.getInstance();
                        // clear() drops the time of day, so the listener always gets midnight of
                        // the chosen day; PickerView's own picker returns the hours, minutes and
                        // seconds on its wheels.
                        chosen.clear();
                        chosen.set(picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
                        mDate = chosen;
                        if (mListener != null) mListener.onTimeSelect(chosen.getTime(), picker);
                    }
                })
                .create();
        dialog.setCanceledOnTouchOutside(mCancelable);
        dialog.show();
    }
}
