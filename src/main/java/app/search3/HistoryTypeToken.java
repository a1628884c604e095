/*
 * Gson type token for a list of strings, used to parse stored search history.
 */
package app.search3;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public final class HistoryTypeToken extends TypeToken<ArrayList<String>> {
    HistoryTypeToken() {
    }
}
