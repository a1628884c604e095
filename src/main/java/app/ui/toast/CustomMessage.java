package app.ui.toast;

import android.content.Context;
import android.widget.TextView;
import android.widget.Toast;

/**
 * A toast that shows the message in a plain text view.
 */
public class CustomMessage extends Toast {

    public CustomMessage(Context context, String message, int duration) {
        super(context);
        TextView textView = new TextView(context);
        textView.setText(message);
        setView(textView);
        setDuration(duration);
    }
}
