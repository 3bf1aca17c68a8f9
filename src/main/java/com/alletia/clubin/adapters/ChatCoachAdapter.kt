/*
 * Lists ChatCoach entries with a name, a numeric badge and an image loaded by Glide. Setting items
 * diffs the current backing list against the new one by id and equality. It then refills the
 * backing list and dispatches only the changed positions. A tap on a card goes to
 * ChatCoachListener.
 */
package com.alletia.clubin.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.alletia.clubin.R
import com.alletia.clubin.databinding.RowChatCoachBinding
import com.alletia.clubin.model.ChatCoach
import com.alletia.skotlinextensions.context
import com.alletia.skotlinextensions.setString
import com.alletia.skotlinextensions.visibleIf

class ChatCoachAdapter(private val listener: ChatCoachListener) : RecyclerView.Adapter<ChatCoachAdapter.ViewHolder>() {

    private val mItems = mutableListOf<ChatCoach>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = RowChatCoachBinding.inflate(LayoutInflater.from(parent.context), parent, false).let { ViewHolder(it) }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) { holder.bind(getItem(position)) }

    override fun getItemCount() = items.size

    private fun getItem(position: Int) = items[position]

    var items: List<ChatCoach>
        get() = mItems
        set(value) {
            // The callback holds mItems itself rather than a copy, so the diff has to finish here,
            // before clear and addAll overwrite the old contents it compares against.
            val diffResult = DiffUtil.calculateDiff(ChatCoachDiffCallback(mItems, value))
            mItems.clear()
            mItems.addAll(value)
            diffResult.dispatchUpdatesTo(this)
        }

    class ChatCoachDiffCallback(private val oldList: List<ChatCoach>, private val newList: List<ChatCoach>) : DiffUtil.Callback() {
        override fun getOldListSize() = oldList.size


        override fun getNewListSize() = newList.size


        /**
         * Identity is decided by id alone; areContentsTheSame then uses equals to decide whether a
         * matched row needs rebinding.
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

    interface ChatCoachListener {
        fun onClick(coach: ChatCoach)
    }

    inner class ViewHolder(private val b: RowChatCoachBinding) : RecyclerView.ViewHolder(b.root) {
        fun bind(item: ChatCoach) = b.apply {
            name.setString(item.fullName)
            // The badge is hidden for zero or negative counts, but its text is still set, so a
            // count of 0 leaves "0" on the hidden view.
            badge.visibleIf(item.badge > 0)
            badge.setString(item.badge.toString())

            // The same placeholder drawable shows while loading and stays in place when loading
            // fails.
            Glide.with(b.context).load(item.urlImg).placeholder(R.drawable.primary_image_placeholder).error(R.drawable.primary_image_placeholder).into(image)

            card.setOnClickListener { listener.onClick(item) }

        }
    }
}
