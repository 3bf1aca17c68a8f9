/*
 * Renders ChatPlayer entries as cards with a name and a numeric badge, with no image. Setting
 * items diffs the current backing list against the new one, then refills the backing list and
 * dispatches only the changed positions, so the order of steps inside the setter matters. A tap on
 * a card is reported through ChatPlayerListener.
 */
package com.alletia.clubin.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.alletia.clubin.databinding.RowChatPlayerBinding
import com.alletia.clubin.model.ChatPlayer
import com.alletia.skotlinextensions.setString
import com.alletia.skotlinextensions.visibleIf

class ChatPlayerAdapter(private val listener: ChatPlayerListener) :
    RecyclerView.Adapter<ChatPlayerAdapter.ViewHolder>() {

    private val mItems = mutableListOf<ChatPlayer>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        RowChatPlayerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            .let { ViewHolder(it) }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) { holder.bind(getItem(position)) }

    override fun getItemCount() = items.size

    private fun getItem(position: Int) = items[position]

    var items: List<ChatPlayer>
        get() = mItems
        set(value) {
            // mItems is passed by reference, so the diff must run before it is cleared; computed
            // afterwards, the old list would already hold the new items.
            val diffResult = DiffUtil.calculateDiff(ChatPlayerDiffCallback(mItems, value))
            mItems.clear()
            mItems.addAll(value)
            diffResult.dispatchUpdatesTo(this)
        }

    class ChatPlayerDiffCallback(
        private val oldList: List<ChatPlayer>,
        private val newList: List<ChatPlayer>
    ) : DiffUtil.Callback() {
        override fun getOldListSize() = oldList.size


        override fun getNewListSize() = newList.size


        /**
         * Keying on id lets a player whose other fields change be rebound in place instead of
         * removed and reinserted.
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

    interface ChatPlayerListener {
        fun onClick(item: ChatPlayer)
    }

    inner class ViewHolder(private val b: RowChatPlayerBinding) :
        RecyclerView.ViewHolder(b.root) {
        fun bind(item: ChatPlayer) = b.apply {
            name.setString(item.name)
            // Visible only for counts above 0; for example, a badge of 3 shows "3", while 0 hides
            // the view even though its text is still updated.
            badge.visibleIf(item.badge > 0)
            badge.setString(item.badge.toString())

            card.setOnClickListener { listener.onClick(item) }

        }
    }
}
