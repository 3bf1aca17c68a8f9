/*
 * Shows campus activities grouped into rows. Each element of `items` is a list of activities,
 * drawn as a single card. The card's header is the date of the group's first activity, and beneath
 * it one child row per activity, with dividers between them. Assigning `items` replaces the whole
 * list and redraws every row. Clicks on an activity row go to the `CampusActivityListener`.
 */
package com.alletia.clubin.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alletia.clubin.databinding.RowActivityBinding
import com.alletia.clubin.databinding.RowActivityDividerBinding
import com.alletia.clubin.databinding.RowActivityItemBinding
import com.alletia.clubin.model.CampusActivity
import com.alletia.skotlinextensions.getContext
import com.alletia.skotlinextensions.setString
import com.alletia.skotlinextensions.toString

class CampusActivityAdapter(
    private val listener: CampusActivityListener
) : RecyclerView.Adapter<CampusActivityAdapter.ViewHolder>() {

    /**
     * Each inner list becomes one row, so the row count equals the number of groups, not the
     * number of activities.
     */
    private val mItems: MutableList<List<CampusActivity>> = mutableListOf()

    var items: List<List<CampusActivity>>
        get() = mItems
        set(items) {
            // Elements are copied into `mItems`, so later changes to the caller's outer list do
            // not reach the adapter.
            mItems.clear()
            mItems.addAll(items)
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        val binding = RowActivityBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)

        holder.bind(item)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    private fun getItem(position: Int): List<CampusActivity> {
        return items[position]
    }

    inner class ViewHolder(private val b: RowActivityBinding) : RecyclerView.ViewHolder(b.root) {
        /**
         * Created once per holder from the row's context and reused for every child row that
         * holder inflates.
         */
        private val inflater by lazy {
            b.getContext().let(LayoutInflater::from)
        }

        fun bind(item: List<CampusActivity>) = b.apply {
            // Only the first activity's date is shown. An empty group shows "-" and no child rows.
            date.setString(
                item.firstOrNull()
                    ?.dateObject
                    ?.toString("dd MMMM yyyy") ?: "-"
            )

            // Child rows from an earlier bind are removed before inflating, so recycled holders do
            // not pile up rows.
            content.removeAllViews()

            // A divider goes before every activity except the first, so 3 activities give 3 rows
            // and 2 dividers.
            item.forEachIndexed { index, activity ->
                if (index > 0) {
                    // render divider
                    RowActivityDividerBinding.inflate(inflater, content, true)
                }

                // Each child row is attached to `content` immediately and shows the activity's own
                // time as "HH:mm".
                RowActivityItemBinding.inflate(inflater, content, true).apply {
                    time.setString(activity.dateObject.toString("HH:mm"))
                    title.setString(activity.name)

                    root.setOnClickListener {
                        listener.onClick(activity)
                    }
                }
            }
        }
    }

    interface CampusActivityListener {

        fun onClick(item: CampusActivity)
    }
}
