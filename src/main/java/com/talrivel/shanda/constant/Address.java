package com.talrivel.shanda.constant;

/**
 * Server address and the app's authorization code, sent first in every signed request.
 */
public class Address {

    /**
     * Base URL of the backend. A loopback default; the system property "shanda.baseUrl"
     * points it elsewhere.
     */
    public static final String BASE_URL = System.getProperty("shanda.baseUrl", "http://127.0.0.1:8090/");

    public static final String AUTHORIZATION_CODE = "b7e1c4d2a9f04e6b";

    /**
     * Picture cache folder, relative to the external storage directory.
     */
    public static final String PICCACHE = "/shanda/picCache";
}
