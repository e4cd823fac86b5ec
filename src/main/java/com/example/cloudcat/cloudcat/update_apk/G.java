/*
 * CachePath is built once at class load from the external storage root plus a fixed relative
 * folder.
 */
package com.example.cloudcat.cloudcat.update_apk;

import android.os.Environment;

import java.io.File;

public class G {

    public final static String CachePath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator+"data/data/com.example.cloudcat.cloudcat/file/";
}
