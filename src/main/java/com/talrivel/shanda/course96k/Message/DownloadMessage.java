package com.talrivel.shanda.course96k.Message;

/**
 * Sticky EventBus event of the download service; type is one of Cons.
 */
public class DownloadMessage {

    public int type;

    public DownloadMessage(int type) {
        this.type = type;
    }
}
