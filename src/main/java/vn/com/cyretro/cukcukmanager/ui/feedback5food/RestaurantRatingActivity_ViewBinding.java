/*
 * Binds the views and click handlers declared on RestaurantRatingActivity after the base
 * activity's bindings. The constructor looks up the required photo list and rating bar. It wires
 * the send and previous-comments buttons to onSendButtonClick and viewMoreComment through
 * debouncing listeners. unbind reverses this.
 */
package vn.com.cyretro.cukcukmanager.ui.feedback5food;

import android.view.View;
import android.widget.RatingBar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import vn.com.cyretro.cukcukmanager.R;

public class RestaurantRatingActivity_ViewBinding extends BaseFeedbackFromFiveFoodActivity_ViewBinding {
    private RestaurantRatingActivity target;

    /**
     * The clicked views are kept so unbind can detach their listeners.
     */
    private View sendView;

    private View viewPreviousCommentsView;

    public RestaurantRatingActivity_ViewBinding(final RestaurantRatingActivity target, View source) {
        super(target, source);

        this.target = target;

        // A required lookup fails when the layout lacks the id, so both views must exist in the
        // activity's layout.
        target.rcvPhoto = Utils.findRequiredViewAsType(source, R.id.rcvPhoto, "field 'rcvPhoto'", RecyclerView.class);
        target.rtRestaurant = Utils.findRequiredViewAsType(source, R.id.rtRestaurant, "field 'rtRestaurant'", RatingBar.class);
        View view;
        view = Utils.findRequiredView(source, R.id.ibSend, "method 'onSendButtonClick'");
        sendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSendButtonClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnViewPreviousComments, "method 'viewMoreComment'");
        viewPreviousCommentsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The clicked view is passed on so the activity can briefly disable that same
                // button.
                target.viewMoreComment(v);
            }
        });
    }

    @Override
    public void unbind() {
        RestaurantRatingActivity target = this.target;
        // The target is cleared right below, so a second unbind fails here instead of clearing
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rcvPhoto = null;
        target.rtRestaurant = null;

        sendView.setOnClickListener(null);
        sendView = null;
        viewPreviousCommentsView.setOnClickListener(null);
        viewPreviousCommentsView = null;

        // The base class's bindings are released last, after this class's own fields and
        // listeners.
        super.unbind();
    }
}
