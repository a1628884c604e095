/*
 * Connects the activity's view fields and its two click handlers to the layout, on top of the base
 * screen's bindings. The constructor finds each required view by id and type, keeps the send and
 * previous-comments views, and gives each a debouncing click listener that calls onSendButtonClick
 * or viewMoreComment. unbind undoes this: it clears the fields, detaches both listeners, then
 * calls the base unbind. A second unbind throws IllegalStateException.
 */
package vn.com.cyretro.cukcukmanager.ui.feedback5food;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import vn.com.cyretro.cukcukmanager.R;

public class CommentaryPromotionActivity_ViewBinding extends BaseFeedbackFromFiveFoodActivity_ViewBinding {
    /**
     * Non-null from construction until unbind, which uses a null value as the sign that bindings
     * are already cleared.
     */
    private CommentaryPromotionActivity target;

    /**
     * Kept so unbind can remove the click listener it set.
     */
    private View sendView;

    private View previousCommentsView;

    public CommentaryPromotionActivity_ViewBinding(final CommentaryPromotionActivity target, View source) {
        // The base constructor runs first and binds the fields the base activity declares.
        super(target, source);

        this.target = target;

        View view;
        target.ibBack = Utils.findRequiredViewAsType(source, R.id.ibBack, "field 'ibBack'", ImageButton.class);
        target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
        target.tvNumberOfCheckingIn = Utils.findRequiredViewAsType(source, R.id.tvNumberOfCheckingIn, "field 'tvNumberOfCheckingIn'", TextView.class);
        target.tvNumberOfPhoto = Utils.findRequiredViewAsType(source, R.id.tvNumberOfPhoto, "field 'tvNumberOfPhoto'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
        target.tvRatingContent = Utils.findRequiredViewAsType(source, R.id.tvRatingContent, "field 'tvRatingContent'", TextView.class);
        target.tvRestaurantName = Utils.findRequiredViewAsType(source, R.id.tvRestaurantName, "field 'tvRestaurantName'", TextView.class);
        target.tvRestaurantAddress = Utils.findRequiredViewAsType(source, R.id.tvRestaurantAddress, "field 'tvRestaurantAddress'", TextView.class);
        target.etReply = Utils.findRequiredViewAsType(source, R.id.etReply, "field 'etReply'", EditText.class);
        // The view is looked up untyped so one reference can be cast into the field and also get
        // the listener; the text names both field and method for the error raised when the id is
        // missing.
        view = Utils.findRequiredView(source, R.id.ibSend, "field 'ibSend' and method 'onSendButtonClick'");
        target.ibSend = Utils.castView(view, R.id.ibSend, "field 'ibSend'", ImageButton.class);
        sendView = view;
        // The debouncing listener drops further taps that arrive while a click is still being
        // handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onSendButtonClick();
            }
        });
        target.tvPromotionName = Utils.findRequiredViewAsType(source, R.id.tvPromotionName, "field 'tvPromotionName'", TextView.class);
        target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.ivPhoto, "field 'ivPhoto'", ImageView.class);
        // This view gets only a click listener; the activity keeps no field for it.
        view = Utils.findRequiredView(source, R.id.btnViewPreviousComments, "method 'viewMoreComment'");
        previousCommentsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.viewMoreComment(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        CommentaryPromotionActivity target = this.target;
        // A second call fails here because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ibBack = null;
        target.tvUserName = null;
        target.tvNumberOfCheckingIn = null;
        target.tvNumberOfPhoto = null;
        target.tvTime = null;
        target.tvRatingContent = null;
        target.tvRestaurantName = null;
        target.tvRestaurantAddress = null;
        target.etReply = null;
        target.ibSend = null;
        target.tvPromotionName = null;
        target.ivPhoto = null;

        // Removing the listeners stops the views from keeping the activity reachable after
        // unbinding.
        sendView.setOnClickListener(null);
        sendView = null;
        previousCommentsView.setOnClickListener(null);
        previousCommentsView = null;

        // The base unbind runs last and clears the fields it bound.
        super.unbind();
    }
}
