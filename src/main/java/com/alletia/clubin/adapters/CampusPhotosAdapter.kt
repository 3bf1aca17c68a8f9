/*
 * Lays out a photo gallery in which date headings and images are mixed in one untyped list, both
 * drawn with the same row layout. Binding checks each item's type and shows either the date text
 * or the image, hiding the other view. Replacing items copies the list and redraws every row, and
 * a tap on an image is reported through PhotoListener.
 */
package com.alletia.clubin.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alletia.clubin.databinding.RowPhotoBinding
import com.alletia.clubin.model.Day
import com.alletia.clubin.model.DayImage
import com.alletia.skotlinextensions.gone
import com.alletia.skotlinextensions.loadUrlRoundedCorners
import com.alletia.skotlinextensions.setString
import com.alletia.skotlinextensions.toString
import com.alletia.skotlinextensions.visible

class CampusPhotosAdapter(private val listener: PhotoListener) : RecyclerView.Adapter<CampusPhotosAdapter.ViewHolder>() {

    private val mItems = mutableListOf<Any>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = RowPhotoBinding.inflate(LayoutInflater.from(parent.context), parent, false).let { ViewHolder(it) }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) { holder.bind(getItem(position)) }

    override fun getItemCount() = items.size

    private fun getItem(position: Int) = items[position]

    var items: List<Any>
        get() = mItems
        set(value) {
            mItems.clear()
            mItems.addAll(value)
            notifyDataSetChanged()
        }

    interface PhotoListener {
        fun onClickImage(item: DayImage)
    }

    inner class ViewHolder(private val b: RowPhotoBinding) : RecyclerView.ViewHolder(b.root) {
        fun bind(item: Any) = b.apply {

            // A single view type is used, so every row is bound by toggling views; an item that is
            // neither a Day nor a DayImage leaves the row's views as they were.
            if (item is Day) {
                date.visible()
                image.gone()
                date.setString(item.dateObject.toString("dd MMMM yyyy"))
            } else if (item is DayImage) {
                date.gone()
                image.visible()
                image.loadUrlRoundedCorners(item.urlImg, 16, true)
                image.setOnClickListener { listener.onClickImage(item) }
            }
        }
    }
}
