/*
 * Function object that puts one key and value into a SharedPreferences editor. It is created per
 * write and handed to the preferences edit helper, which calls invoke and then applies the editor.
 */
package app.model;

import android.content.SharedPreferences;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class PutStringAction extends Lambda implements Function1 {
    final String key;
    final String value;

    PutStringAction(String key, String value) {
        // Arity 1, matching Function1.
        super(1);
        this.key = key;
        this.value = value;
    }

    public final void put(SharedPreferences.Editor editor) {
        editor.putString(key, value);
    }

    @Override
    public Object invoke(Object editor) {
        // The cast throws ClassCastException for any argument other than an Editor.
        put((SharedPreferences.Editor) editor);
        return Unit.INSTANCE;
    }
}
