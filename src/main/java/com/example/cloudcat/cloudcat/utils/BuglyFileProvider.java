/*
 * Extends FileProvider without adding or overriding any member, so it behaves identically.
 */
package com.example.cloudcat.cloudcat.utils;

import android.support.v4.content.FileProvider;

public class BuglyFileProvider extends FileProvider {
}
