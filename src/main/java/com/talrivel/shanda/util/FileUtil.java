/*
 * Measures a file tree's total byte size, formats byte counts with two decimals, and deletes a
 * tree depth-first so each folder is emptied before its own delete call.
 */
package com.talrivel.shanda.util;

import java.io.File;
import java.text.DecimalFormat;

/**
 * Sizes and deletion of cache folders.
 */
public class FileUtil {

    public static long getFolderSize(File file) {
        long size = 0;
        File[] files = file.listFiles();
        // listFiles gives null for a plain file or an unreadable path; a file reports its length,
        // anything else counts as zero.
        if (files == null) {
            return file.isFile() ? file.length() : 0;
        }
        for (File child : files) {
            size += child.isDirectory() ? getFolderSize(child) : child.length();
        }
        return size;
    }

    public static String FormetFileSize(long size) {
        DecimalFormat format = new DecimalFormat("0.00");
        // Each unit step is 1024, so 1536 bytes takes the second branch and gives 1.50KB.
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return format.format(size / 1024.0) + "KB";
        } else if (size < 1024 * 1024 * 1024) {
            return format.format(size / (1024.0 * 1024)) + "MB";
        }
        return format.format(size / (1024.0 * 1024 * 1024)) + "GB";
    }

    /**
     * Deletes what the folder holds, and the folder itself when deleteThisPath is true.
     */
    public static void deleteFolderFile(String path, boolean deleteThisPath) {
        if (path == null) {
            return;
        }
        File file = new File(path);
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFolderFile(child.getAbsolutePath(), true);
            }
        }
        // Children are always passed true, so nested folders go too; only the top folder is kept
        // when deleteThisPath is false.
        if (deleteThisPath || !file.isDirectory()) {
            file.delete();
        }
    }
}
