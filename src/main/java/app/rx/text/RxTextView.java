/*
 * Static factory that rejects a null view, then returns an observable of that view's text changes.
 */
package app.rx.text;

import android.widget.TextView;

import observable.ValueObservable;

import preconditions.Checks;

public final class RxTextView {
    public static ValueObservable<CharSequence> textChanges(TextView view) {
        Checks.checkNotNull(view, "view == null");
        return new TextChangeObservable(view);
    }
}
