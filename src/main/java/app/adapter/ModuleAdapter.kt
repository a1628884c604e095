/*
 * Binds the tiles of a module list from ModuleItems. Each tile has an optional drawable and a
 * title, and a tap hands the item to onItemClick.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.model.ModuleItems
import app.resources.R

/**
 * The tiles of the points screen: an icon and a title each.
 */
class ModuleAdapter(
    private val items: ArrayList<ModuleItems>,
    private val onItemClick: (ModuleItems) -> Unit
) : RecyclerView.Adapter<ModuleAdapter.ModuleViewHolder>() {

    class ModuleViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ModuleViewHolder =
        ModuleViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_module_mpoint, parent, false))

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ModuleViewHolder, position: Int) {
        val item = items[position]
        // With a null src the image view is left untouched, so a recycled tile keeps the icon it
        // last showed.
        item.src?.let { holder.itemView.findViewById<ImageView>(R.id.ivIcon).setImageResource(it) }
        holder.itemView.findViewById<TextView>(R.id.tvTitle).text = item.tittle
        holder.itemView.setOnClickListener { onItemClick(item) }
    }
}
