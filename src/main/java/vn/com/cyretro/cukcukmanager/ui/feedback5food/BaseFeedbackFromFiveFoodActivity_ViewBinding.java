/*
 * Connects the activity's annotated fields to views found in the source view and wires the back
 * button, then clears all of it in unbind. The constructor looks up each id, checks the view's
 * type and assigns it directly to the target's package-private fields, so a missing view or a
 * wrong type fails at bind time. The back button view is kept so that unbind can detach its click
 * listener. Each binding can be unbound only once.
 */
package vn.com.cyretro.cukcukmanager.ui.feedback5food;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.customview.widget.RoundedImageView;

public class BaseFeedbackFromFiveFoodActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind runs; a null value afterwards marks the binding as
   * cleared.
   */
  private BaseFeedbackFromFiveFoodActivity target;

  /**
   * Kept only so unbind can remove the click listener set in the constructor.
   */
  private View ibBackView;

  public BaseFeedbackFromFiveFoodActivity_ViewBinding(final BaseFeedbackFromFiveFoodActivity target,
      View source) {
    this.target = target;

    View view;
    // The description names both the field and the click method and is used in the error raised
    // when R.id.ibBack is absent from the layout.
    view = Utils.findRequiredView(source, R.id.ibBack, "field 'ibBack' and method 'onBackButtonClick'");
    target.ibBack = Utils.castView(view, R.id.ibBack, "field 'ibBack'", ImageButton.class);
    ibBackView = view;
    // Clicks go through DebouncingOnClickListener, which drops rapid repeated clicks, and then
    // call onBackButtonClick on the captured target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackButtonClick();
      }
    });
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
    target.tvNumberOfCheckingIn = Utils.findRequiredViewAsType(source, R.id.tvNumberOfCheckingIn, "field 'tvNumberOfCheckingIn'", TextView.class);
    // The field tvNumberOfRating is filled from the view with id tvNumberOfPhoto, matching the
    // @BindView annotation on that field.
    target.tvNumberOfRating = Utils.findRequiredViewAsType(source, R.id.tvNumberOfPhoto, "field 'tvNumberOfRating'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvRatingContent = Utils.findRequiredViewAsType(source, R.id.tvRatingContent, "field 'tvRatingContent'", TextView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", RoundedImageView.class);
    target.ivRestaurantAvatar = Utils.findRequiredViewAsType(source, R.id.ivRestaurantAvatar, "field 'ivRestaurantAvatar'", RoundedImageView.class);
    target.tvRestaurantName = Utils.findRequiredViewAsType(source, R.id.tvRestaurantName, "field 'tvRestaurantName'", TextView.class);
    target.tvRestaurantAddress = Utils.findRequiredViewAsType(source, R.id.tvRestaurantAddress, "field 'tvRestaurantAddress'", TextView.class);
    target.rcvComments = Utils.findRequiredViewAsType(source, R.id.rcvComments, "field 'rcvComments'", RecyclerView.class);
    target.etReply = Utils.findRequiredViewAsType(source, R.id.etReply, "field 'etReply'", EditText.class);
    target.ibSend = Utils.findRequiredViewAsType(source, R.id.ibSend, "field 'ibSend'", ImageButton.class);
    target.btnViewPreviousComments = Utils.findRequiredViewAsType(source, R.id.btnViewPreviousComments, "field 'btnViewPreviousComments'", Button.class);
    target.scrollRoot = Utils.findRequiredViewAsType(source, R.id.scrollRoot, "field 'scrollRoot'", ScrollView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    BaseFeedbackFromFiveFoodActivity target = this.target;
    // A second unbind throws IllegalStateException, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ibBack = null;
    target.tvUserName = null;
    target.tvNumberOfCheckingIn = null;
    target.tvNumberOfRating = null;
    target.tvTitle = null;
    target.tvTime = null;
    target.tvRatingContent = null;
    target.ivAvatar = null;
    target.ivRestaurantAvatar = null;
    target.tvRestaurantName = null;
    target.tvRestaurantAddress = null;
    target.rcvComments = null;
    target.etReply = null;
    target.ibSend = null;
    target.btnViewPreviousComments = null;
    target.scrollRoot = null;
    target.refreshLayout = null;

    // Removing the listener drops the reference to the activity that the view held through the
    // anonymous listener.
    ibBackView.setOnClickListener(null);
    ibBackView = null;
  }
}
