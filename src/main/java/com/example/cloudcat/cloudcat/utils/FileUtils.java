/*
 * Empties both cache directories depth first, keeping the two top directories themselves.
 */
package com.example.cloudcat.cloudcat.utils;

import android.content.Context;

import java.io.File;

/**
 * 缓存清理
 */
public class FileUtils {

    /**
     * 清空内部和外部缓存目录中的文件
     */
    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    private static void deleteContents(File dir) {
        // listFiles gives null for a plain file, ending the recursion; a null dir, which
        // getExternalCacheDir can return, is skipped.
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            deleteContents(child);
            // Contents go first because File.delete fails on a non-empty directory.
            child.delete();
        }
    }
}
