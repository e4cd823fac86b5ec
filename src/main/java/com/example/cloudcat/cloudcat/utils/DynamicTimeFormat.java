/*
 * Replaces SimpleDateFormat.format with a pattern chosen by the date's distance from now, wrapped
 * in the caller's format string.
 */
package com.example.cloudcat.cloudcat.utils;

import java.text.FieldPosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 按时间远近显示：今天 HH:mm、昨天 HH:mm、M月d日 HH:mm、yyyy年M月d日，
 * 结果填入format的%s
 */
public class DynamicTimeFormat extends SimpleDateFormat {
    private final String mFormat;

    public DynamicTimeFormat(String format) {
        // The base pattern matters only to inherited methods such as parse, since format is
        // overridden.
        super("yyyy-MM-dd HH:mm", Locale.CHINA);
        mFormat = format;
    }

    @Override
    public StringBuffer format(Date date, StringBuffer toAppendTo, FieldPosition pos) {
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTime(date);
        String pattern;
        if (now.get(Calendar.YEAR) == then.get(Calendar.YEAR)) {
            // Days are compared within one calendar year, so Dec 31 viewed on Jan 1 takes the year
            // branch; a future date gives a negative count and the month-day pattern.
            int days = now.get(Calendar.DAY_OF_YEAR) - then.get(Calendar.DAY_OF_YEAR);
            pattern = days == 0 ? "今天 HH:mm" : days == 1 ? "昨天 HH:mm" : "M月d日 HH:mm";
        } else {
            pattern = "yyyy年M月d日";
        }
        return toAppendTo.append(String.format(mFormat, new SimpleDateFormat(pattern, Locale.CHINA).format(date)));
    }
}
