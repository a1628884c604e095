/*
 * A read-only star rating. It has five stars and a maximum of five, so each whole step of progress
 * fills one star.
 */
package vn.com.cyretro.cukcukmanager.customview.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRatingBar;

/**
 * The restaurant's rating in stars (0 to 5), not changed by touch.
 */
public class CustomRatingBar extends AppCompatRatingBar {

    public CustomRatingBar(Context context) {
        this(context, null);
    }

    public CustomRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNumStars(5);
        setMax(5);
        // Indicator mode ignores touch, so only code can change the shown value.
        setIsIndicator(true);
    }
}
