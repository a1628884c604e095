/*
 * Binds points-history entries into rows of title, signed points and display time, and passes a
 * tapped entry to the optional listener. Missing fields show as empty text or as zero points.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.model.HistoryPointEntity
import app.resources.R
import app.ui.AppUtils
import app.ui.DateUtils
import java.text.DecimalFormat

/**
 * Rows of the points history: what the points were for, the points (with their sign) and when.
 */
class HistoryAdapter @JvmOverloads constructor(
    private val histories: ArrayList<HistoryPointEntity>,
    private val listener: ((HistoryPointEntity) -> Unit)? = null
) : RecyclerView.Adapter<HistoryAdapter.HistoryViewHolder>() {

    class HistoryViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HistoryViewHolder =
        HistoryViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_history_point_mpoint, parent, false))

    override fun getItemCount(): Int = histories.size

    override fun onBindViewHolder(holder: HistoryViewHolder, position: Int) {
        // An exception while binding is only logged. Views set before the failure keep their new
        // values, and the rest keep what the recycled row last showed.
        try {
            val history = histories[position]
            val itemView = holder.itemView
            itemView.findViewById<TextView>(R.id.tvTitle).text = history.valueDescription ?: ""
            val points = history.points ?: 0
            // Only positive values get a "+". Negatives already carry DecimalFormat's minus and
            // zero has no sign, so 1500 shows "+1,500" and -200 shows "-200", using the grouping
            // mark of the default locale.
            itemView.findViewById<TextView>(R.id.tvPoint).text =
                (if (points > 0) "+" else "") + DecimalFormat("#,###,###").format(points)
            itemView.findViewById<TextView>(R.id.tvDateTime).text =
                DateUtils.companion.formatToDisplay(history.time ?: "") ?: ""
            itemView.setOnClickListener { listener?.invoke(history) }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }
}
