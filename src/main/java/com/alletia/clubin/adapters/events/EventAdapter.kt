/*
 * Lists events as rows showing title, description, day, hour, place and category. Each item is a
 * FullClubinEventDate that combines an event, its date and an optional category. Setting items
 * replaces the whole list and redraws every row. The add-to-calendar button hands the row's full
 * item to the EventListener.
 */
package com.alletia.clubin.adapters.events

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import com.alletia.clubin.databinding.EventItemBinding
import com.alletia.clubin.model.extra.FullClubinEventDate
import com.alletia.skotlinextensions.capitalizeFirst
import com.alletia.skotlinextensions.gone
import com.alletia.skotlinextensions.onClick
import com.alletia.skotlinextensions.toString
import com.alletia.skotlinextensions.visible

class EventAdapter(
        val showMonth: Boolean = false,
        private val listener: EventListener
) : androidx.recyclerview.widget.RecyclerView.Adapter<EventAdapter.ViewHolder>() {

    private val mItems = mutableListOf<FullClubinEventDate>()
    var items: List<FullClubinEventDate>
        get() = mItems
        set(value) {
            mItems.clear()
            mItems.addAll(value)
            notifyDataSetChanged()

        }

    /**
     * Receives the whole FullClubinEventDate of the row whose add-to-calendar button was tapped.
     */
    interface EventListener {
        fun addToCalendar(item: FullClubinEventDate)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = EventItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    private fun getItem(position: Int): FullClubinEventDate {
        return items[position]
    }

    inner class ViewHolder(
            private val b: EventItemBinding
    ) : androidx.recyclerview.widget.RecyclerView.ViewHolder(b.root) {

        fun bind(fullItem: FullClubinEventDate) {

            val item = fullItem.event
            val category = fullItem.category
            val date = fullItem.date
            b.title.text = item.title
            b.subtitle.text = item.description
            // With showMonth the day label also carries the month name. Both labels are formatted
            // from date.dateStart.
            b.dayTv.text = if (showMonth)
                capitalizeFirst(date.dateStart.toString("EEEE dd LLLL"))
            else
                capitalizeFirst(date.dateStart.toString("EEEE dd"))
            b.hourTv.text = capitalizeFirst(date.dateStart.toString("HH:mm"))
            b.placeTv.text = item.location
            // The listener is set again on each bind, so a recycled row reports the item it
            // currently shows.
            b.addToCalendar.onClick {
                listener.addToCalendar(fullItem)
            }
            // Without a category the indicator falls back to black and the category label is gone,
            // so it takes no space in the row.
            b.categoryIndicator.setBackgroundColor(fullItem.category?.colorInt ?: Color.BLACK)
            if (category != null) {
                b.category.text = category.title
                b.category.visible()
            } else b.category.gone()
        }
    }
}
