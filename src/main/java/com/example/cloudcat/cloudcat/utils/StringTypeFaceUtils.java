/*
 * Wraps a string in a SpannableString that carries one span over its whole length: bold, a fixed
 * red or dark-grey foreground colour, a relative size, or an underline. The bold, colour and size
 * methods also store their result in the shared static field, so each call replaces whatever the
 * previous call left there.
 */
package com.example.cloudcat.cloudcat.utils;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;

public class StringTypeFaceUtils {
    /**
     * Overwritten by each call to the bold, colour and size methods; the underline method leaves
     * it untouched.
     */
    public static SpannableString sps;

    public static SpannableString getInstance(String string){
        sps = new SpannableString(string);
        // SPAN_INCLUSIVE_EXCLUSIVE means text later inserted at the start takes the style, but
        // text appended at the end does not.
        sps.setSpan(new StyleSpan(Typeface.BOLD), 0, string.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);//加粗
        return sps;
    }

    public static SpannableString setColor(String string){

        sps = new SpannableString(string);
        sps.setSpan(new ForegroundColorSpan(Color.parseColor("#e92121")), 0, string.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);//赋予文字颜色
        return sps;
    }


    public static SpannableString setBlackColor(String string){

        sps = new SpannableString(string);
        sps.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 0, string.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);//赋予文字颜色
        return sps;
    }

    public static SpannableString setSize(float size,String string){

        sps = new SpannableString(string);
        // size multiplies the surrounding text size, so 1.5f draws the text at 150% and 0.5f at
        // half size.
        sps.setSpan(new RelativeSizeSpan(size), 0, string.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);//大小尺寸
        return sps;
    }


    public static SpannableString getUnderLineSpan(String text){

        final SpannableString ss = new SpannableString(text);

        // Exclusive at both ends, so text inserted at either edge is not underlined, unlike the
        // spans set by the other methods.
        ss.setSpan(new UnderlineSpan(), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return ss;
    }

}
