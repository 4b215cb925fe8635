package com.talrivel.shanda.course96k.Message;

/**
 * Types of the DownloadMessage that the download service posts.
 */
public class Cons {

    /** A download's status or progress changed. */
    public static final int DOWNLOAD_CHANGE = 1;
    /** A download is complete. */
    public static final int DOWNLOAD_FINISH = 2;
}
