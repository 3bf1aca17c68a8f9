/*
 * Lists profile players, each with a rounded photo, a name and one inflated row per team, and
 * reports taps on the card, the delete button and the add-player button to a PlayerListener. Only
 * the row at the last position carries the add-player button. For that reason, both bind and
 * ChatPlayerDiffCallback treat the last position specially, so rows that gain or lose it are
 * redrawn when the list changes size.
 */
package com.alletia.clubin.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.alletia.clubin.R
import com.alletia.clubin.databinding.RowProfilePlayerBinding
import com.alletia.clubin.databinding.RowProfilePlayerTeamBinding
import com.alletia.clubin.model.ChatPlayer
import com.alletia.skotlinextensions.gone
import com.alletia.skotlinextensions.loadUrl
import com.alletia.skotlinextensions.loadUrlRoundedCorners
import com.alletia.skotlinextensions.setOnClickListenerWithThrottle
import com.alletia.skotlinextensions.visible

class ProfilePlayerAdapter(private val listener: PlayerListener) :
    RecyclerView.Adapter<ProfilePlayerAdapter.ViewHolder>() {

    /**
     * The host implements these callbacks: onClick for a card tap, onRemovePlayer for the delete
     * button, and onAddPlayer for the button on the last row.
     */
    interface PlayerListener {
        fun onClick(item: ChatPlayer)
        fun onAddPlayer()
        fun onRemovePlayer(item: ChatPlayer)
    }

    private val mItems: MutableList<ChatPlayer> = ArrayList()
    var items: List<ChatPlayer>
        get() = mItems
        set(value) {
            // The diff is computed before clear(), because the callback's old list is mItems
            // itself.
            val result = DiffUtil.calculateDiff(ChatPlayerDiffCallback(mItems, value))
            mItems.clear()
            mItems.addAll(value)
            result.dispatchUpdatesTo(this)
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = RowProfilePlayerBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

    override fun getItemCount(): Int = items.size

    private fun getItem(position: Int): ChatPlayer {
        return items[position]
    }

    inner class ViewHolder(
        val b: RowProfilePlayerBinding
    ) : RecyclerView.ViewHolder(b.root) {
        fun bind(item: ChatPlayer) {
            b.apply {
                // Only the last row shows the add-player button
                if (absoluteAdapterPosition == items.size - 1) {
                    addPlayerConstraint.visible()

                    addPlayerConstraint.setOnClickListenerWithThrottle {
                        listener.onAddPlayer()
                    }

                } else {
                    // This branch is needed because a recycled holder that was once last would
                    // otherwise keep the button visible.
                    addPlayerConstraint.gone()
                }

                b.playerCard.setOnClickListener { listener.onClick(item) }

                delete.setOnClickListener { listener.onRemovePlayer(item) }

                playerFullName.text = item.name
                // A null image URL is passed on as an empty string.
                playerImage.loadUrlRoundedCorners(item.urlImg ?: "", 26)

                val inflater =
                    LayoutInflater.from(b.root.context)
                // Clearing first is required because the holder is recycled; without it, team rows
                // from earlier binds would pile up. A null arrayTeams leaves the container empty.
                b.teamsContainer.removeAllViews()
                item.arrayTeams?.forEach {
                    // Because attachToParent is true, each team row is added to teamsContainer in
                    // list order.
                    RowProfilePlayerTeamBinding
                        .inflate(inflater,b.teamsContainer,true)
                        .apply {
                            teamName.text = it.name
                            // A blank team URL uses the bundled team_logo drawable instead of
                            // loading an image.
                            if (it.urlImg.isNotBlank()) {
                                teamLogo.loadUrl(it.urlImg)
                            } else {
                                teamLogo.setImageResource(R.drawable.team_logo)
                            }
                        }
                }
            }
        }
    }

    inner class ChatPlayerDiffCallback(
        private val oldList: List<ChatPlayer>,
        private val newList: List<ChatPlayer>
    ) : DiffUtil.Callback() {

        override fun getOldListSize(): Int = oldList.size

        override fun getNewListSize(): Int = newList.size

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // Rows are matched by id, so a player keeps its row across updates even if other
            // fields change.
            return oldList[oldItemPosition].id == newList[newItemPosition].id
        }

        // A row that becomes or stops being the last one must be redrawn to toggle the add-player button
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // Example: appending one player to a list of three compares old position 2 with new
            // position 2. The new position is no longer last, so the result is false and the row
            // is rebound to hide its button; the new row at position 3 is an insert.
            return if (oldItemPosition == oldListSize - 1 && newItemPosition == newListSize - 1) {
                oldList[oldItemPosition] == newList[newItemPosition]
            } else if (oldItemPosition == oldListSize - 1) {
                false
            } else if (newItemPosition == newListSize - 1) {
                false
            } else {
                oldList[oldItemPosition] == newList[newItemPosition]
            }
        }
    }

}
