package app.ui.toast;

import android.content.Context;
import android.widget.TextView;
import android.widget.Toast;

/**
 * A toast that shows the message in a plain text view.
 */
public class CustomToast extends Toast {

    public CustomToast(Context context, String message, int duration) {
        super(context);
        TextView textView = new TextView(context);
        textView.setText(message);
        setView(textView);
        setDuration(duration);
    }
}
