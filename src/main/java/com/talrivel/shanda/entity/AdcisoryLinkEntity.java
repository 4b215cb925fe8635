/*
 * Holds the success flag and message of the reply together with the page address that
 * getConsultationUrl returns.
 */
package com.talrivel.shanda.entity;

/**
 * The consultation page's address.
 */
public class AdcisoryLinkEntity {

    private boolean success;
    private String message;
    private String consultationUrl;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public String getConsultationUrl() {
        return consultationUrl;
    }
}
