/*
 * Shows one detail row per Player, filling the image, weight, height, birth year, full name,
 * nickname, role and number on each bind. The list is replaced through items, which diffs the
 * current copy against the new list with PlayerDiffCallback. The order is fixed: compute the diff,
 * then clear and add, then dispatch.
 */
package com.alletia.clubin.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.alletia.clubin.R
import com.alletia.clubin.databinding.RowPlayerDetailBinding
import com.alletia.clubin.helpers.ClubinApplication
import com.alletia.clubin.model.Player
import com.alletia.skotlinextensions.gone
import com.alletia.skotlinextensions.loadUrl
import com.alletia.skotlinextensions.visible

class PlayerDetailAdapter : RecyclerView.Adapter<PlayerDetailAdapter.ViewHolder>() {

    private val mItems: MutableList<Player> = ArrayList()
    var items: List<Player>
        get() = mItems
        set(value) {
            // The diff is computed before mItems is cleared, because the callback holds mItems
            // itself as its old list.
            val result = DiffUtil.calculateDiff(PlayerDiffCallback(mItems, value))
            mItems.clear()
            mItems.addAll(value)
            result.dispatchUpdatesTo(this)
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding =
            RowPlayerDetailBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        // The player is stored on the holder, and each later read in this method uses it; the !!
        // reads rely on this assignment.
        holder.mItem = mItems[position]

        // A number of "-1" with gender "M" or "F" selects one of the two tecnic placeholders. Any
        // other case, including "-1" with another gender, uses the player placeholder.
        holder.b.playerImage.loadUrl(
            holder.mItem!!.urlImg,
            false,
            placeholder = if (holder.mItem!!.number == "-1" && holder.mItem!!.gender == "M") {
                R.drawable.placeholder_tecnic_home
            } else if (holder.mItem!!.number == "-1" && holder.mItem!!.gender == "F") {
                R.drawable.placeholder_tecnic_dona
            } else {
                R.drawable.player_placeholder
            }
        )

        holder.b.weight.text = String.format(
            "%s " + ClubinApplication.app.getString(R.string.weight_unit),
            holder.mItem!!.weight
        )
        // Height is divided by 100 and shown with two decimals; for example, 185 becomes "1.85 "
        // followed by the height unit string.
        holder.b.height.text = String.format(
            "%.2f " + ClubinApplication.app.getString(R.string.height_unit),
            holder.mItem!!.height.toFloat() / 100
        )
        // This takes the first four characters of birthdate, so a non-null birthdate must have at
        // least four characters. A null birthdate gives an empty year.
        holder.b.year.text = holder.mItem!!.birthdate?.substring(0, 4) ?: ""
        holder.b.playerName.text = String.format(
            "%s %s",
            holder.mItem!!.name,
            holder.mItem!!.surname
        )

        // Both branches set the visibility because the holder is recycled. An empty nickname hides
        // the view.
        if (holder.mItem!!.nickname.isNotEmpty()) {
            holder.b.playerNickname.setText(holder.mItem!!.nickname)
            holder.b.playerNickname.visible()
        } else {
            holder.b.playerNickname.gone()
        }

        holder.b.playerRole.setText(holder.mItem!!.position)

        if (holder.mItem!!.number.isNotEmpty()) {
            holder.b.playerNumber.setText(holder.mItem!!.number)
            holder.b.playerNumber.visible()
        } else {
            holder.b.playerNumber.gone()
        }
    }

    override fun getItemCount(): Int = mItems.size

    inner class ViewHolder(
        val b: RowPlayerDetailBinding
    ) : RecyclerView.ViewHolder(b.root) {
        var mItem: Player? = null
    }

    inner class PlayerDiffCallback(
        private val oldList: List<Player>,
        private val newList: List<Player>
    ) : DiffUtil.Callback() {

        override fun getOldListSize(): Int = oldList.size

        override fun getNewListSize(): Int = newList.size

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // Both checks use full equality, so a player whose data changed counts as a different
            // item and is removed and inserted rather than updated in place.
            return oldList[oldItemPosition] == newList[newItemPosition]
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList[oldItemPosition] == newList[newItemPosition]
        }

    }


}
