/*
 * Turns HTML into plain text; null input gives an empty string.
 */
package com.talrivel.shanda.util;

/**
 * HTML text helpers.
 */
public class HtmlUtils {

    /**
     * The text without its tags.
     */
    public static String delHTMLTag(String html) {
        if (html == null) {
            return "";
        }
        // Script and style blocks are removed whole first, so their code never remains as text.
        return html.replaceAll("<script[^>]*?>[\\s\\S]*?</script>", "")
                .replaceAll("<style[^>]*?>[\\s\\S]*?</style>", "")
                .replaceAll("<[^>]+>", "")
                .trim();
    }
}
