/*
 * Shows a dialog with two choices, partner and not partner, and marks the current status with an
 * icon. It reports the chosen status to a listener and then closes. newInstance sets the status
 * and the listener. onCreateView inflates the layout and wires it through bindViews. onStart then
 * sizes the window to 90 percent of the screen width.
 */
package app.report.partner;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import app.partner.PartnerStatus;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;

public class ObtaLioDialog extends DialogFragment {

    /**
     * Set only by newInstance and not stored in the arguments. A fragment created any other way
     * has no listener, so its clicks only dismiss.
     */
    PartnerSelectListener listener;
    /**
     * Set by newInstance. When it is null, bindViews reads it back from the partnerStatus
     * argument.
     */
    PartnerStatus partnerStatus;

    public interface PartnerSelectListener {
        void onPartnerSelected(PartnerStatus partnerStatus);
    }

    /**
     * The listener, when set, is called before dismiss, so the caller gets the choice first.
     */
    private void onNotPartnerClicked(View v) {
        if (listener != null)
            listener.onPartnerSelected(PartnerStatus.NOT_PARTNER);

        dismiss();
    }

    public static ObtaLioDialog newInstance(PartnerStatus partnerStatus, PartnerSelectListener listener) {
        Bundle args = new Bundle();
        args.putSerializable("partnerStatus", partnerStatus);

        ObtaLioDialog fragment = new ObtaLioDialog();
        fragment.setArguments(args);
        // The status is also kept in the arguments bundle; the listener is held only in a field.
        fragment.partnerStatus = partnerStatus;
        fragment.listener = listener;
        return fragment;
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Title removal is requested before the dialog receives its content view, since window
        // features cannot be requested after that.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(true);
        View v = getActivity().getLayoutInflater().inflate(getLayoutResId(), container, false);
        // Binding failures are logged and the view is still returned, so the dialog still opens.
        try {
            bindViews(v);
        } catch (Exception e) {
            CommonUtils.logException(e);
        }

        return v;
    }

    @Override
    public void onStart() {
        super.onStart();
        try {
            // The width is applied only when both the dialog and its window exist. The height
            // wraps the content.
            if (getDialog() != null && getDialog().getWindow() != null)
                getDialog().getWindow().setLayout(getDialogWidth(), WindowManager.LayoutParams.WRAP_CONTENT);
        } catch (Exception e) {
            CommonUtils.logException(e);
        }

        setCancelable(true);
    }

    protected int getDialogWidth() {
        // Example: a 1080-pixel-wide screen gives 972 pixels. The cast drops any fraction.
        return (int) (CommonUtils.getScreenWidth(getActivity()) * 0.9);
    }

    @LayoutRes
    protected int getLayoutResId() {
        // Protected so a subclass can swap the layout. bindViews expects the ids tvClose,
        // ivPartner, ivNotPartner, lnPartner and lnNotPartner in it.
        return R.layout.dialog_view_partner_by_revenue;
    }

    protected void bindViews(View view) {
        try {
            TextView tvClose = view.findViewById(R.id.tvClose);
            ImageView ivPartner = view.findViewById(R.id.ivPartner);
            ImageView ivNotPartner = view.findViewById(R.id.ivNotPartner);

            LinearLayout lnPartner = view.findViewById(R.id.lnPartner);
            LinearLayout lnNotPartner = view.findViewById(R.id.lnNotPartner);

            // Like onNotPartnerClicked, this tells the listener before dismissing.
            lnPartner.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null)
                        listener.onPartnerSelected(PartnerStatus.PARTNER);

                    dismiss();
                }
            });

            lnNotPartner.setOnClickListener(v -> onNotPartnerClicked(v));

            tvClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });

            // The field takes priority. The argument is read only when the field is null.
            if (partnerStatus == null && getArguments() != null)
                partnerStatus = (PartnerStatus) getArguments().getSerializable("partnerStatus");

            // A null status throws here, and the surrounding catch logs it after the click
            // listeners are already set. A status matching neither case leaves both icons as the
            // layout defines them.
            switch (partnerStatus) {
                case PARTNER: {
                    ivPartner.setVisibility(View.VISIBLE);
                    ivNotPartner.setVisibility(View.GONE);
                    break;
                }
                case NOT_PARTNER: {
                    ivPartner.setVisibility(View.GONE);
                    ivNotPartner.setVisibility(View.VISIBLE);
                    break;
                }
            }

        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }
}
