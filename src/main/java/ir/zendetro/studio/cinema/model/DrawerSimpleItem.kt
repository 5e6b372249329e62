/*
 * A drawer row that inflates drawer_item_layout into DrawerAdapter's holder, then fills in its
 * icon and title on each bind. The title is accent coloured while the item's isChecked is set and
 * white otherwise, so rebinding after a check change repaints the row.
 */
package ir.zendetro.studio.cinema.model

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.adapters.DrawerAdapter
import ir.zendetro.studio.cinema.R
import ir.zendetro.studio.cinema.widget.CustomTextView

/** A drawer row with an icon and a title; the checked row's title takes the accent colour. */
class DrawerSimpleItem(private val icon: Drawable?, private val title: String) : DrawerItem<DrawerAdapter.DrawerViewHolder>() {

    override fun createViewHolder(parent: ViewGroup): DrawerAdapter.DrawerViewHolder =
        DrawerAdapter.DrawerViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.drawer_item_layout, parent, false))

    /**
     * The views are looked up on every bind, so a holder recycled from another row is fully
     * overwritten; a null icon clears the image.
     */
    override fun bindViewHolder(holder: RecyclerView.ViewHolder) {
        holder.itemView.findViewById<ImageView>(R.id.drawer_item_icon).setImageDrawable(icon)
        val titleView = holder.itemView.findViewById<CustomTextView>(R.id.drawer_item_title)
        titleView.text = title
        // Both colours are set explicitly, because a recycled view may still carry the accent of a
        // previously checked row.
        titleView.setTextColor(ContextCompat.getColor(holder.itemView.context, if (isChecked) R.color.colorAccent else R.color.white))
    }
}
