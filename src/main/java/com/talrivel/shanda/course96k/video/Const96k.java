package com.talrivel.shanda.course96k.video;

import android.os.Environment;

/**
 * Settings of the video SDK: the folder that downloaded lessons (and their partial files) go to.
 */
public class Const96k {

    public static final String DOWNLOAD_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/shanda/download";
}
