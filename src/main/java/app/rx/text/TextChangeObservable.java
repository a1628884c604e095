/*
 * Adapts a TextView into a value observable. Each subscriber gets its own TextWatcher, which also
 * serves as the subscriber's disposable. getValue reads the view's current text, and disposing
 * removes the watcher from the view again.
 */
package app.rx.text;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import observer.ValueObserver;

import disposables.ListenerDisposable;

import observable.ValueObservable;

final class TextChangeObservable extends ValueObservable<CharSequence> {
    private final TextView textView;

    TextChangeObservable(TextView view) {
        textView = view;
    }

    @Override
    protected void subscribeListener(ValueObserver<? super CharSequence> observer) {
        TextChangeListener tcl = new TextChangeListener(textView, observer);
        // The observer receives the disposable before the watcher is attached, so it can dispose
        // before any change arrives.
        observer.onSubscribe(tcl);
        textView.addTextChangedListener(tcl);
    }

    @Override
    protected CharSequence getValue() {
        return textView.getText();
    }

    static final class TextChangeListener extends ListenerDisposable implements TextWatcher {
        private final TextView textView;
        private final ValueObserver<? super CharSequence> observer;

        TextChangeListener(TextView textView, ValueObserver<? super CharSequence> observer) {
            this.textView = textView;
            this.observer = observer;
        }

        @Override
        protected void onDispose() {
            textView.removeTextChangedListener(this);
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // This drops callbacks delivered after disposal. Of the three TextWatcher callbacks,
            // only this one forwards anything, and it passes the view's text sequence.
            if (!isDisposed()) {
                observer.onNext(charSequence);
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {
        }
    }
}
