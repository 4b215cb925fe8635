/*
 * Part of the backend replacement (stubs/server): the reply envelope that the app's entities read.
 */
package stubserver;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Builds the success/message/entity reply maps; fail always sets entity to null.
 */
public class Reply {

    public static Map<String, Object> ok(Object entity) {
        return ok("成功", entity);
    }

    public static Map<String, Object> ok(String message, Object entity) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("success", true);
        reply.put("message", message);
        reply.put("entity", entity);
        return reply;
    }

    public static Map<String, Object> fail(String message) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("success", false);
        reply.put("message", message);
        reply.put("entity", null);
        return reply;
    }
}
