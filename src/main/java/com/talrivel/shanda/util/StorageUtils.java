package com.talrivel.shanda.util;

import android.os.Environment;

import java.io.File;

/**
 * Sizes of the download folder and of the free storage.
 */
public class StorageUtils {

    public static long getFolderSize(File file) {
        return FileUtil.getFolderSize(file);
    }

    public static String convertFileSize(long size) {
        return FileUtil.FormetFileSize(size);
    }

    /**
     * Bytes free on the external storage.
     */
    public static long checkStorage() {
        return Environment.getExternalStorageDirectory().getUsableSpace();
    }
}
