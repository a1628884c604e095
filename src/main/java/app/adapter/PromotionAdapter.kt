/*
 * Binds promotion cards. The banner image is loaded from imageLink, with a placeholder drawable
 * until it arrives, and title, points and expiry date are set as text, with missing values shown
 * as empty or 0. A tap hands the promotion to onVoucherItemClicked, which by default does nothing.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.model.PromotionEntity
import app.resources.R
import app.ui.AppUtils
import app.ui.DateUtils
import com.bumptech.glide.Glide
import java.text.DecimalFormat

/**
 * Promotion cards of a horizontal list: banner, title, points to pay and validity. A width above
 * 0 fixes the width of each card.
 */
class PromotionAdapter(
    private val items: ArrayList<PromotionEntity> = ArrayList(),
    private val onVoucherItemClicked: (PromotionEntity) -> Unit = {},
    private val imageWidth: Int = 0
) : RecyclerView.Adapter<PromotionAdapter.PromotionViewHolder>() {

    class PromotionViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PromotionViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_voucher_v2, parent, false)
        /**
         * Inflating against the parent gives the view layout params from that parent, so the width
         * is changed on that object in place before the holder is made. At 0 or below, the
         * layout's own width stays.
         */
        if (imageWidth > 0) {
            val params = view.layoutParams
            params.width = imageWidth
        }
        return PromotionViewHolder(view)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: PromotionViewHolder, position: Int) {
        // A failure while binding is only logged, and the remaining views of this row keep what
        // they showed before.
        try {
            val promotion = items[position]
            val itemView = holder.itemView
            Glide.with(itemView.context).load(promotion.imageLink)
                .placeholder(R.drawable.banner_khong_uu_dai_crm_mpoint)
                .into(itemView.findViewById<ImageView>(R.id.ivVoucherV1))
            itemView.findViewById<TextView>(R.id.tvTitle).text = promotion.title ?: ""
            // Points are shown in groups of three digits, so 12500 shows as "12,500" with the
            // default locale's grouping mark.
            itemView.findViewById<TextView>(R.id.tvMoneyCoin).text = DecimalFormat("#,###,###").format(promotion.point ?: 0)
            itemView.findViewById<TextView>(R.id.tvCalendar).text =
                DateUtils.companion.formatToDisplay(promotion.expiredDate ?: "") ?: ""
            itemView.setOnClickListener { onVoucherItemClicked(promotion) }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }
}
