/*
 * Shows campus news items as cards in a RecyclerView, each with an optional rounded image, a title
 * and a formatted date. Assigning items runs DiffUtil between the held list and the new one, so
 * only changed rows are rebound. A tap on a card is passed back through CampusNewsListener with
 * that card's item.
 */
package com.alletia.clubin.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.alletia.clubin.databinding.RowCampusNewsBinding
import com.alletia.clubin.model.CampusNews
import com.alletia.skotlinextensions.invisible
import com.alletia.skotlinextensions.loadUrlRoundedCorners
import com.alletia.skotlinextensions.setString
import com.alletia.skotlinextensions.toString
import com.alletia.skotlinextensions.visible

class CampusNewsAdapter(private val listener: CampusNewsListener) : RecyclerView.Adapter<CampusNewsAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = RowCampusNewsBinding.inflate(LayoutInflater.from(parent.context), parent, false).let { ViewHolder(it) }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) { holder.bind(getItem(position)) }

    override fun getItemCount() = items.size

    private fun getItem(position: Int) = items[position]

    var items: List<CampusNews> = listOf()
        set(value) {
            // The diff must be computed before field is replaced, since the callback reads the old
            // list from field; after the assignment it would compare the new list with itself.
            val diffResult = DiffUtil.calculateDiff(CampusNewsDiffCallback(field, value))
            // A copy is stored, so later changes to the caller's list do not alter what the
            // adapter holds.
            field = value.toList()
            diffResult.dispatchUpdatesTo(this)
        }

    class CampusNewsDiffCallback(private val oldList: List<CampusNews>, private val newList: List<CampusNews>) : DiffUtil.Callback() {
        override fun getOldListSize() = oldList.size


        override fun getNewListSize() = newList.size


        /**
         * Rows match when ids are equal, so an item whose id stays the same is treated as changed
         * in place rather than removed and inserted.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldBook = oldList[oldItemPosition]
            val newBook = newList[newItemPosition]

            return oldBook.id == newBook.id
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldBook = oldList[oldItemPosition]
            val newBook = newList[newItemPosition]

            return oldBook == newBook
        }
    }


    interface CampusNewsListener {
        fun onClick(item: CampusNews)
    }

    inner class ViewHolder(private val b: RowCampusNewsBinding) : RecyclerView.ViewHolder(b.root) {
        fun bind(item: CampusNews) = b.apply {
            card.setOnClickListener { listener.onClick(item) }

            // A null urlImg hides the image instead of loading it, and a null title is shown as
            // "-".
            item.urlImg?.let {
                image.visible()
                image.loadUrlRoundedCorners(it, 12, true)
            } ?: image.invisible()

            title.setString(item.title ?: "-")
            date.setString(item.dateObject.toString("dd/MM/yyyy | HH:mm'h'"))
        }
    }
}
