/*
 * Lists menu entries, each with an icon, a label and an action that runs when its card is tapped.
 * setItems diffs the held list against the new one by id and full equality before replacing it,
 * and getItemById looks entries up in that same list.
 */
package com.alletia.clubin.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.alletia.clubin.databinding.RowTeamsMenuBinding
import com.alletia.clubin.model.BaseTeamMenuItem
import com.alletia.skotlinextensions.tryCatch

class TeamsMenuAdapter : RecyclerView.Adapter<TeamsMenuAdapter.ViewHolder>() {

    val items = mutableListOf<BaseTeamMenuItem>()

    fun setItems(items: List<BaseTeamMenuItem>) {
        // Inside apply, this is the diff result and the parameter items shadows the property, so
        // the held list is named through this@TeamsMenuAdapter. The diff is computed before the
        // clear because the callback holds that same list.
        DiffUtil.calculateDiff(BaseTeamMenuItemDiffCallback(this.items, items)).apply {
            this@TeamsMenuAdapter.items.clear()
            this@TeamsMenuAdapter.items.addAll(items)
            this.dispatchUpdatesTo(this@TeamsMenuAdapter)
        }
    }

    /**
     * A linear scan that returns the first entry whose id matches, or null if none does, so
     * duplicate ids resolve to the earliest entry.
     */
    fun getItemById(id: Int): BaseTeamMenuItem? {
        items.forEach {
            if (it.id == id) {
                return it
            }
        }
        return null
    }

    inner class ViewHolder(private val binding: RowTeamsMenuBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: BaseTeamMenuItem) = binding.apply {
            icon.setImageResource(item.icon)
            name.setText(item.text)

            card.setOnClickListener {
                // The action runs inside tryCatch each time the card is tapped, not at bind time.
                tryCatch {
                    item.action.invoke()
                }
            }
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(RowTeamsMenuBinding.inflate(LayoutInflater.from(parent.context), parent, false))


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun getItemCount(): Int = items.size


    private fun getItem(position: Int): BaseTeamMenuItem = items[position]


    class BaseTeamMenuItemDiffCallback(private val oldList: List<BaseTeamMenuItem>, private val newList: List<BaseTeamMenuItem>) : DiffUtil.Callback() {
        override fun getOldListSize() = oldList.size
        override fun getNewListSize() = newList.size
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean = oldList[oldItemPosition].id == newList[newItemPosition].id
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean = oldList[oldItemPosition] == newList[newItemPosition]
    }
}
