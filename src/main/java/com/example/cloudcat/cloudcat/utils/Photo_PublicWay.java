/*
 * Process-wide static state: an int defaulting to 4 and a shared mutable activity list.
 */
package com.example.cloudcat.cloudcat.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class Photo_PublicWay {

    public static int num = 4;

    public static List<Activity> activityList = new ArrayList<Activity>();
}
