/*
 * Returns an upload result as success, message and a String-to-String map of addresses.
 */
package com.talrivel.shanda.entity;

import java.util.Map;

/**
 * Uploaded images: their addresses by upload index.
 */
public class ImgEntity {

    private boolean success;
    private String message;
    /**
     * The keys are Strings, so get(0) with an Integer finds nothing, while get("0") does.
     */
    private Map<String, String> entity;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public Map<String, String> getEntity() {
        return entity;
    }
}
