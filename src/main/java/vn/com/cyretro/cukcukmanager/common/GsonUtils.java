/*
 * Builds Gson instances that handle Date through Joda-Time, and uses them to turn JSON arrays into
 * typed lists, either from a string or from a stored preference. createGson registers
 * DefaultDateAdapter, which reads ISO-8601 text. createGsonWithDateFormat registers
 * FormattedDateAdapter, which tries a caller pattern and then falls back to ISO. Both adapters
 * turn empty or unparseable date text into null instead of failing the whole parse. Every call
 * builds a fresh Gson, and no instance is cached or shared.
 */
package vn.com.cyretro.cukcukmanager.common;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.joda.time.DateTimeZone;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.ISODateTimeFormat;

public class GsonUtils {
    /**
     * Returns null, not an empty list, when the JSON is malformed, because the JsonSyntaxException
     * is only printed, so callers must check for null.
     */
    public static <T> List<T> parseList(String json, Class<T> itemClass) {
        List<T> results = null;
        try {
            Gson gson = createGson();
            results = gson.fromJson(json, new ListParameterizedType(itemClass));
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return results;
    }

    public static Gson getGson() {
        return createGson();
    }

    /**
     * Each call makes a new builder and Gson, so the date adapter applies only to the returned
     * instance.
     */
    public static Gson createGson(){
        GsonBuilder builder = new GsonBuilder();
        builder.registerTypeAdapter(Date.class,
                 new DefaultDateAdapter());
        return builder.create();
    }

    public static class DefaultDateAdapter implements JsonDeserializer<Date>, JsonSerializer<Date> {
        public DefaultDateAdapter(){
        }
        @Override
        public Date deserialize(JsonElement element, Type typeOfT, JsonDeserializationContext context)  {
            try {
                String strDate = element.getAsString();
                if(strDate != null && strDate.length() > 0){
                    return ISODateTimeFormat.dateTimeParser().withZone(DateTimeZone.getDefault())
                            .parseDateTime(strDate).toDate();
                }
            }catch (Exception ex){
            }
            return null;
        }

        @Override
        public JsonElement serialize(Date date, Type typeOfSrc, JsonSerializationContext context) {
            return new JsonPrimitive(CommonUtils.toIsoWithOffset(date));
        }
    }

    public static Gson createGsonWithDateFormat(String formatDated){
        GsonBuilder builder = new GsonBuilder();
        builder.registerTypeAdapter(Date.class,
                new FormattedDateAdapter(formatDated));
        return builder.create();
    }

    public static class FormattedDateAdapter implements JsonDeserializer<Date>, JsonSerializer<Date> {
        private String format = null;
        public FormattedDateAdapter(String format){
            this.format = format;
        }
        @Override
        public Date deserialize(JsonElement element, Type typeOfT, JsonDeserializationContext context) {
            try {
                String strDate = element.getAsString();
                if(strDate != null && strDate.length() > 0){
                    try {
                        return DateTimeFormat.forPattern(format).withZone(DateTimeZone.getDefault())
                                .parseDateTime(strDate).toDate();
                    } catch (Exception patternEx) {
                    }
                    return ISODateTimeFormat.dateTimeParser().withZone(DateTimeZone.getDefault())
                            .parseDateTime(strDate).toDate();
                }
            }catch(Exception ex){
            }
            return null;
        }

        @Override
        public JsonElement serialize(Date date, Type typeOfSrc, JsonSerializationContext context) {
            // Writes with the same pattern the reader tries first.
            return new JsonPrimitive(CommonUtils.formatDateWithPattern(date,format));
        }
    }

    /**
     * A missing preference falls back to "[]" and gives an empty list. Malformed stored JSON also
     * leaves the empty list created at the start, whereas parseList returns null in that case.
     */
    public static <T> List<T> loadList(String preferenceName, Class<T> itemClass) {
        List<T> results = new ArrayList<T>();

        try {
            Gson gson = GsonUtils.createGson();

            String json = PreferenceHelper.getInstance().getStringWithDefault(preferenceName, "[]");
            results = gson.fromJson(json, new ListParameterizedType(itemClass));
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }

        return results;
    }
}
