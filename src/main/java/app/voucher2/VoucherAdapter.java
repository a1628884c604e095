/*
 * Binds a list of promotion vouchers into RecyclerView rows. Each row is inflated from
 * item_voucher_v2 and filled with a Glide-loaded image, the title, a grouped point count and a
 * validity-period string. A tap on a row passes that row's entity to the optional listener. The
 * adapter stores the list it is given and keeps no copy of its own.
 */
package app.voucher2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

import kotlin.Unit;

import java.text.DecimalFormat;
import java.util.ArrayList;

import app.resources.R;

import kotlin.jvm.functions.Function1;

import app.ui.AppUtils;
import app.ui.DateUtils;

import app.model.PromotionEntity;

public final class VoucherAdapter
        extends RecyclerView.Adapter<VoucherAdapter.VoucherViewHolder> {

    /**
     * Read by getItemCount and onBindViewHolder, so it must be non-null; getItemCount is not
     * inside a try block.
     */
    private ArrayList<PromotionEntity> vouchers;
    /**
     * May be null, in which case row taps are ignored.
     */
    private Function1<? super PromotionEntity, Unit> listener;

    public VoucherAdapter(ArrayList<PromotionEntity> dataVoucher, Function1<? super PromotionEntity, Unit> listener) {
        this.vouchers = dataVoucher;
        this.listener = listener;
    }

    public static final class VoucherViewHolder
            extends RecyclerView.ViewHolder {

        public VoucherViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Reads the listener when the tap happens, not when the row is bound, and does nothing if
     * there is none.
     */
    private static final void dispatchItemClick(VoucherAdapter adapter, PromotionEntity entity, View view) {
        Function1 listener = adapter.listener;
        if (listener != null) {
            listener.invoke(entity);
        }
    }

    @Override
    public int getItemCount() {
        return this.vouchers.size();
    }

    @Override
    public void onBindViewHolder(VoucherViewHolder holder, int position) {
        // Any failure while binding, such as a missing view id or a bad position, is logged and
        // not rethrown. The row then keeps whatever fields were already set.
        try {
            PromotionEntity entity = this.vouchers.get(position);

            View itemView = holder.itemView;

            Context context = itemView.getContext();

            RequestBuilder<Drawable> requestBuilder = Glide.with(context).load(entity.getImageLink()).apply(new RequestOptions().centerCrop());

            // The placeholder shows until the image loads; a null link leaves it in place.
            requestBuilder.placeholder(R.drawable.banner_khong_uu_dai_crm_mpoint).into((ImageView) itemView.findViewById(R.id.ivVoucherV1));
            ((TextView) itemView.findViewById(R.id.tvTitle)).setText(entity.getTitle() != null ?
                    entity.getTitle() : "");

            TextView textView = itemView.findViewById(R.id.tvMoneyCoin);
            // Groups thousands, so 1234567 becomes "1,234,567"; separators follow the default
            // locale, and a null point count shows "0".
            DecimalFormat decimal = new DecimalFormat("#,###,###");
            Integer point = entity.getPoint();
            textView.setText(decimal.format(point != null ? point : 0));

            // Validity period: "start - expiry", or only the expiry when no start date is set
            StringBuilder timeUse = new StringBuilder();
            // A start date with no expiry shows only the start date, and no dates at all leaves
            // the text empty.
            if (entity.getStartDate() == null) {
                if (entity.getExpiredDate() != null) {
                    DateUtils.DateUtilsHelper dateUtilsHelper = DateUtils.companion;

                    String expiredDate = entity.getExpiredDate() != null ? entity.getExpiredDate() : "";
                    timeUse.append(dateUtilsHelper.formatToDisplay(expiredDate));
                }

            } else {
                DateUtils.DateUtilsHelper dateUtilsHelper = DateUtils.companion;

                String startDate = entity.getStartDate() != null ? entity.getStartDate() : "";
                timeUse.append(dateUtilsHelper.formatToDisplay(startDate));

                if (entity.getExpiredDate() != null) {
                    timeUse.append(" - ");

                    timeUse.append(dateUtilsHelper.formatToDisplay(entity.getExpiredDate() != null ?
                            entity.getExpiredDate() : ""));
                }
            }

            View view = itemView.findViewById(R.id.tvCalendar);
            ((TextView) view).setText(timeUse);

            // Set again on every bind so a recycled row reports the entity it currently shows, not
            // an earlier one.
            itemView.setOnClickListener(v -> {
                VoucherAdapter.dispatchItemClick(VoucherAdapter.this, entity, v);
            });

        } catch (Exception e) {
            AppUtils.INSTANCE.logException(e);
        }
    }

    @Override
    public VoucherAdapter.VoucherViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the view itself; parent only supplies
        // layout params.
        return new VoucherViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_voucher_v2, parent, false));
    }
}
