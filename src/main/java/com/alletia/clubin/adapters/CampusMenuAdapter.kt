/*
 * Shows a list of menus, one card per `Menu` with its title. Assigning `items` runs `DiffUtil`
 * between the current and new lists, so only changed rows are animated and redrawn. Card clicks go
 * to the `MenuListener`.
 */
package com.alletia.clubin.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.alletia.clubin.databinding.RowMenuBinding
import com.alletia.clubin.model.Menu
import com.alletia.skotlinextensions.setString

class CampusMenuAdapter(
    private val listener: MenuListener
) : RecyclerView.Adapter<CampusMenuAdapter.ViewHolder>() {

    private val mItems: MutableList<Menu> = mutableListOf()

    var items: List<Menu>
        get() = mItems
        set(items) {
            // The diff must be computed before `mItems` is cleared. `MenuDiffCallback` keeps a
            // reference to `mItems` itself, so clearing it first would make the old list look
            // empty.
            val diff = DiffUtil.calculateDiff(MenuDiffCallback(mItems, items))
            mItems.clear()
            mItems.addAll(items)
            // Dispatching after the list is updated lets `RecyclerView` read the new contents when
            // it rebinds the changed positions.
            diff.dispatchUpdatesTo(this)
        }

    /**
     * Rows count as the same item when their `id` values match. Whether the row is redrawn then
     * depends on `equals` in `areContentsTheSame`.
     */
    inner class MenuDiffCallback(
        private val oldList: List<Menu>,
        private val newList: List<Menu>
    ): DiffUtil.Callback() {
        override fun getOldListSize() = oldList.size

        override fun getNewListSize() = newList.size

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList[oldItemPosition].id == newList[newItemPosition].id
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // Equal ids with unequal contents produce a change update for that position instead of
            // a remove and insert.
            return oldList[oldItemPosition] == newList[newItemPosition]
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        val binding = RowMenuBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)

        holder.bind(item)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    private fun getItem(position: Int): Menu {
        return items[position]
    }

    inner class ViewHolder(private val b: RowMenuBinding) : RecyclerView.ViewHolder(b.root) {

        fun bind(item: Menu) = b.apply {
            // The listener is replaced on each bind, so a recycled card always reports its current
            // menu.
            card.setOnClickListener {
                listener.onClick(item)
            }

            // A null `strTitle` shows an empty title.
            date.setString(item.strTitle ?: "")
        }
    }

    interface MenuListener {

        fun onClick(item: Menu)
    }
}
