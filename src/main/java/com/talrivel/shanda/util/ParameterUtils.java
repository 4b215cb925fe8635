package com.talrivel.shanda.util;

import com.talrivel.shanda.constant.Address;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

/**
 * The signed parameters of one request. A request resets the set, puts its values, takes the map
 * (which adds the time stamp) and sends getSign(map) with them. The sign is the MD5 hex of the
 * sorted "key=value" pairs joined by '&', followed by the authorization code; the server computes
 * the same over what it receives.
 */
public class ParameterUtils {

    private static final TreeMap<String, String> params = new TreeMap<>();

    public static void resetParams() {
        params.clear();
    }

    /**
     * A null value is not sent, so it is not signed either.
     */
    public static void putParams(String key, String value) {
        if (value != null) {
            params.put(key, value);
        }
    }

    /**
     * Marks a request without business values; only the time stamp is signed.
     */
    public static void noParams() {
        params.clear();
    }

    public static TreeMap<String, String> getParamsMap() {
        params.put(Constant.TIME_STAMP, String.valueOf(System.currentTimeMillis()));
        return new TreeMap<>(params);
    }

    public static String getSign(TreeMap<String, String> map) {
        StringBuilder builder = new StringBuilder();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            builder.append(entry.getKey()).append('=').append(entry.getValue()).append('&');
        }
        builder.append(Address.AUTHORIZATION_CODE);
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(builder.toString().getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
