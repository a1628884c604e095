package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ArrayAdapter;

/**
 * Base of the app's list and spinner adapters: an ArrayAdapter on one row layout that gives its
 * subclasses an inflater for their own getView.
 */
public abstract class BaseSpinnerAdapter<T> extends ArrayAdapter<T> {

    protected LayoutInflater inflater;

    public BaseSpinnerAdapter(Context context, int layoutResId) {
        super(context, layoutResId);
        inflater = LayoutInflater.from(context);
    }
}
