/*
 * Shows first team activities grouped into rows, where each row holds a list of activities under
 * one date heading. At bind time the row's content container is filled with one inflated view per
 * activity, with divider views between them. A tap on any activity view is passed to
 * FirstTeamActivityListener. Replacing items copies the groups and redraws every row.
 */
package com.alletia.clubin.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alletia.clubin.databinding.RowActivityBinding
import com.alletia.clubin.databinding.RowActivityDividerBinding
import com.alletia.clubin.databinding.RowActivityItemBinding
import com.alletia.clubin.model.FirstTeamActivity
import com.alletia.skotlinextensions.context
import com.alletia.skotlinextensions.setString
import com.alletia.skotlinextensions.setTextHtml
import com.alletia.skotlinextensions.toString

class FirstTeamActivityAdapter(private val listener: FirstTeamActivityListener) : RecyclerView.Adapter<FirstTeamActivityAdapter.ViewHolder>() {

    private val mItems = mutableListOf<List<FirstTeamActivity>>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = RowActivityBinding.inflate(LayoutInflater.from(parent.context), parent, false).let { ViewHolder(it) }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) { holder.bind(getItem(position)) }

    override fun getItemCount() = items.size

    private fun getItem(position: Int) = items[position]

    var items: List<List<FirstTeamActivity>>
        get() = mItems
        set(value) {
            mItems.clear()
            mItems.addAll(value)
            notifyDataSetChanged()
        }

    interface FirstTeamActivityListener {
        fun onClick(item: FirstTeamActivity)
    }

    inner class ViewHolder(private val b: RowActivityBinding) : RecyclerView.ViewHolder(b.root) {
        private val inflater by lazy { LayoutInflater.from(b.context) }

        fun bind(item: List<FirstTeamActivity>) = b.apply {
            // The heading takes the first activity's date; an empty group, or a null date, leaves
            // it blank.
            date.setString(item.firstOrNull()?.dateObject?.toString("dd MMMM yyyy") ?: "")

            // Holders are recycled, so old children must be removed first or views from the
            // previous group would remain alongside the new ones.
            content.removeAllViews()
            var i = 0
            item.forEach { activity ->
                // Every entry after the first is preceded by a divider
                if (i > 0) RowActivityDividerBinding.inflate(inflater, content, true)
                // Inflated straight into content; a group of 3 yields item, divider, item,
                // divider, item, which is five children in total.
                val activityBinding = RowActivityItemBinding.inflate(inflater, content, true)

                activityBinding.apply {
                    time.setString(activity.dateObject.toString("HH:mm"))
                    title.setTextHtml(activity.name)
                    root.setOnClickListener { listener.onClick(activity) }
                }

                i++
            }
        }
    }
}
