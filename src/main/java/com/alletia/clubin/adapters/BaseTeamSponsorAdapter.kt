/*
 * Shows BaseTeamSponsor entries as clickable cards, each with an image loaded from the sponsor's
 * urlImg, in the order the caller supplies. setItems diffs the new list against the current items
 * with BaseTeamSponsorDiffCallback, swaps the contents and dispatches only the changes. Taps on a
 * card are passed to the BaseTeamSponsorListener given to the constructor.
 */
package com.alletia.clubin.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.alletia.clubin.databinding.RowSponsorTeamsBinding
import com.alletia.clubin.model.BaseTeamSponsor
import com.alletia.skotlinextensions.loadUrl

class BaseTeamSponsorAdapter(private val listener: BaseTeamSponsorListener) :
    RecyclerView.Adapter<BaseTeamSponsorAdapter.ViewHolder>() {

    /**
     * Current rows. Changes made here directly are not reported to the RecyclerView, since only
     * setItems dispatches updates.
     */
    val items: MutableList<BaseTeamSponsor> = mutableListOf()

    interface BaseTeamSponsorListener {
        fun onClick(item: BaseTeamSponsor)
    }

    fun setItems(newItems: MutableList<BaseTeamSponsor>) {
        // No sorting is applied, so rows follow the order of newItems. The diff runs first because
        // the callback reads the items list itself as the old list, and clearing it beforehand
        // would make every new entry look like an insertion.
        val result = DiffUtil.calculateDiff(BaseTeamSponsorDiffCallback(items, newItems))
        items.clear()
        items.addAll(newItems)
        result.dispatchUpdatesTo(this)
    }

    class BaseTeamSponsorDiffCallback(
        private val oldList: List<BaseTeamSponsor>,
        private val newList: List<BaseTeamSponsor>
    ) : DiffUtil.Callback() {
        override fun getOldListSize() = oldList.size
        override fun getNewListSize() = newList.size

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // Entries with the same id are treated as the same sponsor, which lets DiffUtil move
            // or update a row rather than remove and insert it.
            return oldList[oldItemPosition].id == newList[newItemPosition].id
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // Relies on BaseTeamSponsor's equals to tell whether a matched row must be rebound.
            return oldList[oldItemPosition] == newList[newItemPosition]
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = RowSponsorTeamsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun getItemCount(): Int {
        return items.size
    }

    private fun getItem(position: Int): BaseTeamSponsor {
        return items[position]
    }

    inner class ViewHolder(private val binding: RowSponsorTeamsBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: BaseTeamSponsor): RowSponsorTeamsBinding =
            binding.apply {
                // loadUrl runs on every bind, so a recycled card gets the image of the sponsor now
                // at this position.
                image.loadUrl(item.urlImg)
                card.setOnClickListener {
                    listener.onClick(item)
                }
            }
    }

}
