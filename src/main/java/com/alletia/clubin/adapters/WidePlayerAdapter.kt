/*
 * Shows players as wide cards and always keeps at least one row, so the club image ("camp") on row
 * 0 can appear even with no players. setItems computes a DiffUtil diff through PlayerDiffCallback,
 * whose sizes use the same one-row minimum as getItemCount. bind gets a null Player for the
 * padding row and hides the card. Setting fullClub rebinds only row 0, the only row that shows
 * camp.
 */
package com.alletia.clubin.adapters

import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.alletia.clubin.R
import com.alletia.clubin.databinding.RowPlayerWideBinding
import com.alletia.clubin.model.FullClub
import com.alletia.clubin.model.Player
import com.alletia.skotlinextensions.gone
import com.alletia.skotlinextensions.invisible
import com.alletia.skotlinextensions.loadUrl
import com.alletia.skotlinextensions.setString
import com.alletia.skotlinextensions.setTextOrInvisible
import com.alletia.skotlinextensions.tryCatch
import com.alletia.skotlinextensions.visible
import com.alletia.skotlinextensions.visibleIf

class WidePlayerAdapter : RecyclerView.Adapter<WidePlayerAdapter.ViewHolder>() {

    var fullClub: FullClub? = null
        set(value) {
            field = value
            // Only position 0 shows club data, so only that row is refreshed.
            notifyItemChanged(0)
        }

    fun getItems(): List<Player> = mItems

    fun setItems(items: List<Player>) {
        // The diff must run before mItems is cleared, because PlayerDiffCallback holds mItems
        // itself as oldList, not a copy.
        val diffResult = DiffUtil.calculateDiff(
            PlayerDiffCallback(
                oldList = mItems,
                newList = items
            )
        )
        mItems.clear()
        mItems.addAll(items)
        diffResult.dispatchUpdatesTo(this)
    }

    private val mItems = mutableListOf<Player>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
        RowPlayerWideBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
    )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // getOrNull yields null for the padding row, for example position 0 when mItems is empty.
        holder.bind(mItems.getOrNull(position))
    }

    /**
     * With 0 players this returns 1, and with 5 players it returns 5.
     */
    override fun getItemCount() = maxOf(mItems.size, 1)

    inner class ViewHolder(val b: RowPlayerWideBinding) : RecyclerView.ViewHolder(b.root) {

        fun bind(item: Player?) = b.apply {
            item?.let {
                image.loadUrl(
                    url = it.urlImg,
                    crossFade = false,
                    placeholder = if (it.number == "-1" && it.gender == "M") {
                        R.drawable.placeholder_tecnic_home
                    } else if (it.number == "-1" && it.gender == "F") {
                        R.drawable.placeholder_tecnic_dona
                    } else {
                        R.drawable.player_placeholder
                    }
                )
                playerName.setString(it.name)
                playerSurname.setString(it.surname)
                role.setString(
                    it.getPositionString(
                        b.root.context
                    )
                )
                // "-1" hides both the number and its shadow instead of printing the value.
                if (it.number == "-1") {
                    playerNumber.invisible()
                    playerNumberShadow.invisible()
                } else {
                    playerNumber.setTextOrInvisible(it.number)
                    playerNumberShadow.setTextOrInvisible(it.number)
                }

                playerCard.visible()

                // Listeners are replaced on each bind, and the lambda captures this row's player.
                // startActivity throws ActivityNotFoundException when nothing handles the intent,
                // so the launch runs inside tryCatch.
                twitter.setOnClickListener { button ->
                    tryCatch {
                        val intent = Intent(Intent.ACTION_VIEW).apply {
                            data = Uri.parse("https://twitter.com/${it.twitter}")
                        }
                        button.context.startActivity(intent)
                    }
                }
                // Only a null handle hides the button. An empty string still shows it.
                twitter.visibleIf(it.twitter != null)

                instagram.setOnClickListener { button ->
                    tryCatch {
                        val intent = Intent(Intent.ACTION_VIEW).apply {
                            data = Uri.parse("https://www.instagram.com/${it.instagram}")
                        }
                        button.context.startActivity(intent)
                    }
                }
                instagram.visibleIf(it.instagram != null)
            } ?: run {
                playerCard.gone()
            }

            // camp is shown only on the first row and only once fullClub is set. Every other case
            // hides it, so a recycled holder does not keep the image.
            if (absoluteAdapterPosition == 0 && fullClub != null) {
                camp.visible()

                // The same drawable is used while loading and on error.
                val options = RequestOptions()
                    .error(R.drawable.placeholder_noticia)
                    .placeholder(R.drawable.placeholder_noticia)
                Glide.with(b.camp).setDefaultRequestOptions(options)
                    .load(fullClub!!.club.urlImgClub)
                    .into(b.camp)

                camp.setOnClickListener { button ->
                    tryCatch {
                        val intent = Intent(Intent.ACTION_VIEW).apply {
                            // fullClub is read when the click happens, not when the row was bound,
                            // so the link follows the adapter's current club.
                            data = Uri.parse(fullClub!!.club.urlClub)
                        }
                        button.context.startActivity(intent)
                    }
                }
            } else {
                camp.gone()
            }
        }
    }

    /**
     * Padded sizes stop the diff from reporting an insert or remove of the single padding row when
     * the list goes empty or becomes non-empty.
     */
    inner class PlayerDiffCallback(
        private val oldList: List<Player>,
        private val newList: List<Player>
    ) : DiffUtil.Callback() {

        // An empty list still counts as one padding row, matching getItemCount().
        override fun getOldListSize() = maxOf(oldList.size, 1)
        override fun getNewListSize() = maxOf(newList.size, 1)

        /**
         * Positions past a real list give null, so two padding rows compare equal (null == null).
         * Identity and contents both use Player equality.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
            oldList.getOrNull(oldItemPosition) == newList.getOrNull(newItemPosition)

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
            oldList.getOrNull(oldItemPosition) == newList.getOrNull(newItemPosition)
    }
}
