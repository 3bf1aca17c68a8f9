/*
 * RecyclerView adapter for season-ticket cards that reports clicks and cancellations to a
 * SeasonTicketListener. Each card either opens through onClick or, when isUsed is set, shows a
 * used overlay whose cancel button calls cancel. New lists go through the items setter, which uses
 * DiffUtil to send row-level updates instead of redrawing every row.
 */
package com.alletia.clubin.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.alletia.clubin.R
import com.alletia.clubin.databinding.RowBookingBinding
import com.alletia.clubin.model.SeasonTicket
import com.alletia.skotlinextensions.gone
import com.alletia.skotlinextensions.setString
import com.alletia.skotlinextensions.visible

class BookingSeasonTicketAdapter(private val listener: SeasonTicketListener) : RecyclerView.Adapter<BookingSeasonTicketAdapter.ViewHolder>() {

    inner class SeasonTicketDiffCallback(private val oldList: List<SeasonTicket>, private val newList: List<SeasonTicket>) : DiffUtil.Callback() {

        override fun getOldListSize() = oldList.size

        override fun getNewListSize() = newList.size

        /**
         * Rows count as the same ticket when their ids match, even if other fields changed.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) = oldList[oldItemPosition].id == newList[newItemPosition].id

        /**
         * Equal ids with unequal contents produce a change update for that row.
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) = oldList[oldItemPosition] == newList[newItemPosition]

    }

    inner class ViewHolder(val b: RowBookingBinding) : RecyclerView.ViewHolder(b.root) {

        fun bind(item: SeasonTicket): RowBookingBinding {

            b.season.setString(item.season)
            b.area.setString(item.area ?: "")
            b.fullName.setString(item.fullName)
            // The member number is placed into a formatted string resource.
            b.memberNo.setString(b.root.context.getString(R.string.tickets_member_no, item.memberNo))
            if (item.isUsed) {
                b.usedBackground.visible()
                b.usedLabel.visible()
                b.usedCancel.visible()
                b.usedCancel.setOnClickListener {
                    listener.cancel(item)
                }
                // Clickable is cleared after the listener is removed, because setting a listener,
                // even a null one, makes a View clickable again.
                b.card.setOnClickListener(null)
                b.card.isClickable = false
            } else {
                b.usedBackground.gone()
                b.usedLabel.gone()
                b.usedCancel.gone()
                b.card.isClickable = true
                b.card.setOnClickListener {
                    listener.onClick(item)
                }
            }

            return b
        }
    }

    private val mItems: MutableList<SeasonTicket> = ArrayList()

    var items: List<SeasonTicket>
        get() = mItems
        set(values) {
            // The diff must run before mItems is cleared, because the callback holds mItems itself
            // as the old list. Clearing it first would compare the new list against an empty one.
            val result = DiffUtil.calculateDiff(SeasonTicketDiffCallback(mItems, values))
            // The copy guards against assigning items to itself, since values would then be mItems
            // and would be emptied by clear().
            val newItems = values.toList()
            mItems.clear()
            mItems.addAll(newItems)
            result.dispatchUpdatesTo(this)
        }

    private fun getItem(position: Int): SeasonTicket {
        // Reads through the items getter, which returns mItems, so positions match the last
        // dispatched update.
        return items[position]
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = RowBookingBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun getItemCount(): Int {
        return items.size
    }

    interface SeasonTicketListener {
        fun onClick(item: SeasonTicket)
        fun cancel(item: SeasonTicket)
    }

}
