/*
 * Connects AddParticipantActivity's view fields and save handler to its layout and undoes that
 * link on unbind. The constructor looks up six views by ID, each one required, and sends taps on
 * the save button to onClickSave through a debounced listener. unbind then clears those fields and
 * the listener.
 */
package vn.com.cyretro.cukcukmanager.ui.selrebex;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import vn.com.cyretro.cukcukmanager.R;

public class AddParticipantActivity_ViewBinding implements Unbinder {
  private AddParticipantActivity target;

  /**
   * The save button is kept only so unbind can remove its click listener.
   */
  private View viewBtnCreateAudit;

  public AddParticipantActivity_ViewBinding(final AddParticipantActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the field, if the ID is missing or the view has another type, so
    // a layout mismatch shows up at bind time.
    target.edtName = Utils.findRequiredViewAsType(source, R.id.edtName, "field 'edtName'", EditText.class);
    target.edtJobTitle = Utils.findRequiredViewAsType(source, R.id.edtJobTitle, "field 'edtJobTitle'", EditText.class);
    target.edtPresent = Utils.findRequiredViewAsType(source, R.id.edtPresent, "field 'edtPresent'", EditText.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'tvTitle'", TextView.class);
    target.ivAction = Utils.findRequiredViewAsType(source, R.id.ivAction, "field 'ivAction'", ImageView.class);
    target.btnLeft = Utils.findRequiredViewAsType(source, R.id.btnLeft, "field 'btnLeft'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btnCreateAudit, "method 'onClickSave'");
    viewBtnCreateAudit = view;
    // The debounced listener ignores taps that arrive before it is enabled again, so a quick
    // double tap does not run onClickSave twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSave();
      }
    });
  }

  @Override
  public void unbind() {
    AddParticipantActivity target = this.target;
    // A second unbind throws, since the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtName = null;
    target.edtJobTitle = null;
    target.edtPresent = null;
    target.tvTitle = null;
    target.ivAction = null;
    target.btnLeft = null;

    viewBtnCreateAudit.setOnClickListener(null);
    viewBtnCreateAudit = null;
  }
}
