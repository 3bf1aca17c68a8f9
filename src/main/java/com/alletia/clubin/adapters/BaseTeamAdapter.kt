/*
 * Lists BaseTeam entries sorted by order and then name, with one clickable card per team showing
 * its name. setItems sorts the incoming list, diffs it against the current items through
 * BaseTeamDiffCallback and dispatches only the changed positions to the RecyclerView. Taps on a
 * card go to the BaseTeamListener passed to the constructor.
 */
package com.alletia.clubin.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.alletia.clubin.databinding.RowBaseTeamBinding
import com.alletia.clubin.model.BaseTeam
import com.alletia.skotlinextensions.setString

class BaseTeamAdapter(private val listener: BaseTeamListener) :
    RecyclerView.Adapter<BaseTeamAdapter.ViewHolder>() {

    /**
     * Current rows. Only setItems reports changes to the RecyclerView, so direct edits to this
     * list are not shown until the next update.
     */
    val items: MutableList<BaseTeam> = mutableListOf()

    interface BaseTeamListener {
        fun onClick(item: BaseTeam)
    }

    fun setItems(newItems: MutableList<BaseTeam>) {
        // Sorts the caller's list in place, ascending by order and, for equal order, by name:
        // (2,A), (1,Z), (1,B) become (1,B), (1,Z), (2,A).
        newItems.sortWith(compareBy({ it.order }, { it.name }))
        // The diff is computed before items is cleared because the callback reads this same list
        // object as the old list, so clearing first would make every new entry look like an
        // insertion.
        val result = DiffUtil.calculateDiff(BaseTeamDiffCallback(items, newItems))
        items.clear()
        items.addAll(newItems)
        result.dispatchUpdatesTo(this)
    }

    class BaseTeamDiffCallback(
        private val oldList: List<BaseTeam>,
        private val newList: List<BaseTeam>
    ) : DiffUtil.Callback() {
        override fun getOldListSize() = oldList.size
        override fun getNewListSize() = newList.size

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // A shared id means the same team, so a renamed team updates its row instead of being
            // removed and reinserted.
            return oldList[oldItemPosition].id == newList[newItemPosition].id
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // Relies on BaseTeam's equals to decide whether a matched row needs rebinding.
            return oldList[oldItemPosition] == newList[newItemPosition]
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = RowBaseTeamBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun getItemCount(): Int {
        return items.size
    }

    private fun getItem(position: Int): BaseTeam {
        return items[position]
    }

    inner class ViewHolder(private val binding: RowBaseTeamBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: BaseTeam): RowBaseTeamBinding =
            binding.apply {
                name.setString(item.name)
                card.setOnClickListener {
                    listener.onClick(item)
                }
            }
    }

}
