/*
 * Part of the backend replacement (stubs/server): the in-memory state, seeded from the JSON files
 * in stubs/server/data at each start. Each file is one table: data/<table>.json holds a JSON array
 * of records (or an object for a single record).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Store {

    private final File dataDir;
    private final Map<String, JsonElement> tables = new HashMap<>();

    public Store(File dataDir) throws IOException {
        this.dataDir = dataDir;
        reset();
    }

    /** Drops every change and reloads the seed files. */
    public synchronized void reset() throws IOException {
        tables.clear();
        File[] files = dataDir.listFiles((dir, name) -> name.endsWith(".json"));
        if (files == null) {
            return;
        }
        for (File file : files) {
            String name = file.getName().substring(0, file.getName().length() - 5);
            tables.put(name, JsonParser.parseString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)));
        }
    }

    /** The records of a table; a missing table is created empty. */
    public synchronized JsonArray table(String name) {
        JsonElement element = tables.get(name);
        if (element == null) {
            element = new JsonArray();
            tables.put(name, element);
        }
        return element.getAsJsonArray();
    }

    /** A single-record table, such as the app settings. */
    public synchronized JsonObject object(String name) {
        JsonElement element = tables.get(name);
        if (element == null) {
            element = new JsonObject();
            tables.put(name, element);
        }
        return element.getAsJsonObject();
    }

    public synchronized JsonObject find(String table, String field, String value) {
        for (JsonElement element : table(table)) {
            JsonObject record = element.getAsJsonObject();
            if (record.has(field) && !record.get(field).isJsonNull() && record.get(field).getAsString().equals(value)) {
                return record;
            }
        }
        return null;
    }

    public synchronized List<JsonObject> where(String table, String field, String value) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : table(table)) {
            JsonObject record = element.getAsJsonObject();
            if (record.has(field) && !record.get(field).isJsonNull() && record.get(field).getAsString().equals(value)) {
                found.add(record);
            }
        }
        return found;
    }

    /** The next free integer id of a table. */
    public synchronized int nextId(String table) {
        int max = 0;
        for (JsonElement element : table(table)) {
            JsonObject record = element.getAsJsonObject();
            if (record.has("id")) {
                max = Math.max(max, record.get("id").getAsInt());
            }
        }
        return max + 1;
    }

    /** Items of page (1-based) of size rows; empty past the end. */
    public static <T> List<T> page(List<T> all, int page, int size) {
        int from = Math.max(0, (page - 1) * size);
        if (from >= all.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }
}
