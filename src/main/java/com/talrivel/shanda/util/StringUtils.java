package com.talrivel.shanda.util;

/**
 * Text length as the input limits count it.
 */
public class StringUtils {

    /**
     * A Chinese character counts 1, any other character 0.5: "ab中" is 2.0.
     */
    public static double signTextLength(String text) {
        double length = 0;
        if (text == null) {
            return 0;
        }
        for (char c : text.toCharArray()) {
            length += c < 128 ? 0.5 : 1;
        }
        return length;
    }
}
