/*
 * Stand-in for the company's database behind its services: the stand-in server's records, kept in
 * memory. Each stubs/server/data/{kind}.json file ({"about": "...", "records": [ ... ]}) loads
 * one collection; the server adds in-memory collections (sessions, sentOtp, mails) as it answers.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

final class Store {

    private final Path dir;
    private final Map<String, List<JsonObject>> collections = new HashMap<>();

    Store(Path dir) {
        this.dir = dir;
        load();
    }

    /** (Re)loads every data file; in-memory collections are dropped. */
    synchronized void load() {
        collections.clear();
        try (DirectoryStream<Path> files = Files.newDirectoryStream(dir, "*.json")) {
            for (Path file : files) {
                String name = file.getFileName().toString();
                String kind = name.substring(0, name.length() - ".json".length());
                JsonObject root = JsonParser.parseString(new String(Files.readAllBytes(file), StandardCharsets.UTF_8))
                        .getAsJsonObject();
                List<JsonObject> records = new ArrayList<>();
                for (JsonElement e : root.getAsJsonArray("records")) {
                    records.add(e.getAsJsonObject());
                }
                collections.put(kind, records);
            }
        } catch (IOException e) {
            throw new IllegalStateException("cannot read stand-in data in " + dir, e);
        }
    }

    synchronized List<JsonObject> find(String kind, Predicate<JsonObject> match) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject record : collections.getOrDefault(kind, new ArrayList<>())) {
            if (match.test(record)) {
                result.add(record);
            }
        }
        return result;
    }

    synchronized JsonObject first(String kind, Predicate<JsonObject> match) {
        List<JsonObject> found = find(kind, match);
        return found.isEmpty() ? null : found.get(0);
    }

    synchronized void add(String kind, JsonObject record) {
        collections.computeIfAbsent(kind, k -> new ArrayList<>()).add(record);
    }

    synchronized int remove(String kind, Predicate<JsonObject> match) {
        List<JsonObject> records = collections.get(kind);
        if (records == null) {
            return 0;
        }
        int before = records.size();
        records.removeIf(match);
        return before - records.size();
    }

    /** Removes the matching records and adds the record in one step, so no reader sees neither. */
    synchronized void replace(String kind, Predicate<JsonObject> match, JsonObject record) {
        remove(kind, match);
        add(kind, record);
    }

    /** The bytes of a file under the data directory (a banner's picture), or null when there is none. */
    byte[] file(String relative) throws IOException {
        Path file = dir.resolve(relative);
        return Files.isRegularFile(file) ? Files.readAllBytes(file) : null;
    }

    synchronized String toJson(String kind) {
        JsonArray array = new JsonArray();
        for (JsonObject record : collections.getOrDefault(kind, new ArrayList<>())) {
            array.add(record.deepCopy());
        }
        return array.toString();
    }

    // ------------------------------------------------------------------ field helpers

    /** The field as text; null when missing or JSON null. */
    static String str(JsonObject record, String field) {
        JsonElement e = record == null ? null : record.get(field);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static boolean bool(JsonObject record, String field) {
        JsonElement e = record == null ? null : record.get(field);
        return e != null && !e.isJsonNull() && e.getAsBoolean();
    }

    static int integer(JsonObject record, String field) {
        JsonElement e = record == null ? null : record.get(field);
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }

    /** Case-insensitive text match; null or empty never matches. */
    static boolean same(String a, String b) {
        return a != null && b != null && !a.isEmpty() && a.equalsIgnoreCase(b);
    }
}
