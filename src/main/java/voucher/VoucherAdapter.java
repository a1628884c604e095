/*
 * Binds a list of vouchers to small card views in a RecyclerView. Each row shows the title, a
 * formatted expiry time, the voucher ID and an icon loaded by Glide with a placeholder. Tapping a
 * row passes its voucher to the click callback, if one is set. The adapter keeps the list
 * reference it was given, so changes to that list appear only after the caller notifies the
 * adapter.
 */
package voucher;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import kotlin.Unit;

import java.util.ArrayList;

import app.resources.DrawableIds;
import app.resources.LayoutIds;
import app.resources.ViewIds;

import kotlin.jvm.functions.Function1;

import app.ui.AppUtils;
import app.ui.DateUtils;

import app.model.Voucher;

public final class VoucherAdapter extends RecyclerView.Adapter<VoucherAdapter.VoucherViewHolder> {
    private ArrayList<Voucher> items;

    private Function1<? super Voucher, Unit> onItemClickListener;


    /**
     * Holds no view references; onBindViewHolder looks each child up with findViewById on every
     * bind.
     */
    public static final class VoucherViewHolder extends RecyclerView.ViewHolder {
        public VoucherViewHolder(View view) {
            super(view);
        }
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public VoucherAdapter(ArrayList<Voucher> list, Function1<? super Voucher, Unit> listener) {
        this.items = list;
        this.onItemClickListener = listener;
    }

    @Override
    public void onBindViewHolder(VoucherViewHolder holder, int position) {
        String expiredText;
        try {
            Voucher voucher = this.items.get(position);
            View view = holder.itemView;
            ((TextView) view.findViewById(ViewIds.tvTittle)).setText(voucher.getTitle());
            TextView expiredTimeText = view.findViewById(ViewIds.tvExpiredTime);
            String expiredTime = voucher.getExpiredTime();
            // A missing expiry time sets the text to null, so a recycled row does not keep the
            // previous voucher's date.
            if (expiredTime == null) {
                expiredText = null;
            } else {
                expiredText = DateUtils.companion.formatToDisplay(expiredTime);
            }
            expiredTimeText.setText(expiredText);
            ((TextView) view.findViewById(ViewIds.tvIdVoucher)).setText(voucher.getVoucherId());
            // Loading into the row's ImageView replaces any earlier Glide request on that view, so
            // a reused row does not show a stale icon.
            Glide.with(holder.itemView.getContext()).load(voucher.getIconUrl()).apply(new RequestOptions().centerCrop()).placeholder(DrawableIds.ic_icon_crm_mpoint).into((ImageView) view.findViewById(ViewIds.ivIcon));
            
            // The lambda captures this row's voucher and reads the listener field at click time;
            // with a null listener the click does nothing. Each bind replaces the row's previous
            // click handler.
            view.setOnClickListener(v -> {
                Function1<? super Voucher, Unit> listener = this.onItemClickListener;
                if (listener != null) {
                    listener.invoke(voucher);
                }
            });
        } catch (Exception e) {
            // Binding errors are logged, not thrown, which leaves the row only partly bound.
            AppUtils.INSTANCE.logException(e);
        }
    }

    @Override
    public VoucherViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With attachToRoot false, RecyclerView attaches the view itself, while parent still
        // supplies the layout params.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.item_voucher_small, parent, false);
        return new VoucherViewHolder(itemView);
    }
}
