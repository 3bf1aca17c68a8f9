/*
 * RecyclerView adapter that shows team players as wide cards and can put a club image, taken from
 * fullClub, in the first row. The row count never drops below one, so row 0 exists even with no
 * players. An empty list therefore shows a single row with the player card hidden. The items
 * setter replaces the whole list and redraws every row, while the fullClub setter redraws only row
 * 0, the only row that reads it.
 */
package com.alletia.clubin.adapters

import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.alletia.clubin.R
import com.alletia.clubin.databinding.RowPlayerWideBinding
import com.alletia.clubin.model.BaseTeamPlayer
import com.alletia.clubin.model.FullClub
import com.alletia.skotlinextensions.elog
import com.alletia.skotlinextensions.gone
import com.alletia.skotlinextensions.invisible
import com.alletia.skotlinextensions.loadUrl
import com.alletia.skotlinextensions.setString
import com.alletia.skotlinextensions.setTextOrInvisible
import com.alletia.skotlinextensions.tryCatch
import com.alletia.skotlinextensions.visible
import com.alletia.skotlinextensions.visibleIf

class BaseTeamWidePlayerAdapter(val teamId: Int = 1139) : RecyclerView.Adapter<BaseTeamWidePlayerAdapter.ViewHolder>() {

    //extra big holder
    var fullClub: FullClub? = null
        set(value) {
            field = value
            notifyItemChanged(0)
        }

    inner class ViewHolder(val b: RowPlayerWideBinding) : RecyclerView.ViewHolder(b.root) {

        /**
         * A null item means the position lies past the list, which happens only for the single row
         * shown when the list is empty.
         */
        fun bind(item: BaseTeamPlayer?): RowPlayerWideBinding {

            item?.let {
                // "-1" marks a staff member (no shirt number)
                b.image.loadUrl(it.urlImg ?: "", false, if (it.number == "-1" && it.gender == "M") R.drawable.placeholder_tecnic_home else if (it.number == "-1" && it.gender == "F") R.drawable.placeholder_tecnic_dona else R.drawable.player_placeholder)
                b.playerName.setString(it.name)
                b.playerSurname.setString(it.surname)
                b.role.setString(it.getPositionString(b.root.context))
                if (it.number == "-1") {
                    b.playerNumber.invisible()
                    b.playerNumberShadow.invisible()
                } else {
                    b.playerNumber.setTextOrInvisible(it.number)
                    b.playerNumberShadow.setTextOrInvisible(it.number)
                }

                b.playerCard.visible()

                // Listeners are set again on every bind because holders are recycled and would
                // otherwise keep the previous player's handle.
                b.twitter.setOnClickListener { view ->
                    b.tryCatch {
                        view.context.startActivity(Intent(Intent.ACTION_VIEW).apply {
                            data = Uri.parse("https://twitter.com/" + item.twitter)
                        })
                    }
                }
                // The button is hidden when the handle is null, so the listener above never builds
                // a URL from a null handle.
                b.twitter.visibleIf(it.twitter != null)

                b.instagram.setOnClickListener { view ->
                    b.tryCatch {
                        view.context.startActivity(Intent(Intent.ACTION_VIEW).apply {
                            data = Uri.parse("https://www.instagram.com/" + item.instagram)
                        })
                    }
                }
                b.instagram.visibleIf(it.instagram != null)

            } ?: b.playerCard.gone()

            // The else branch has to hide the image explicitly, since a recycled holder may last
            // have been bound at position 0.
            if (absoluteAdapterPosition == 0 && fullClub != null) {
                b.camp.visible()
                Glide.with(b.camp)
                        .setDefaultRequestOptions(RequestOptions()
                                .error(R.drawable.placeholder_noticia)
                                .placeholder(R.drawable.placeholder_noticia))
                        .load(fullClub!!.club.urlImgClub)
                        .into(b.camp)

                b.camp.setOnClickListener { view ->
                    try {
                        val intent = Intent(Intent.ACTION_VIEW).apply {
                            // The URL is read when the click happens, not at bind time. If
                            // fullClub has been set to null since then, the outer catch logs the
                            // exception.
                            data = Uri.parse(fullClub!!.club.urlClub)
                        }
                        try {
                            view.context.startActivity(intent)
                        } catch (e: Exception) {
                            elog(e, b.javaClass.simpleName ?: "Unknown")
                        }
                    } catch (e: Exception) {
                        elog(e, b.javaClass.simpleName ?: "Unknown")
                    }
                }
            } else {
                b.camp.gone()
            }

            return b
        }

    }

    private val mItems: MutableList<BaseTeamPlayer> = ArrayList()

    var items: List<BaseTeamPlayer>
        get() = mItems
        set(values) {
            mItems.clear()
            mItems.addAll(values)
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = RowPlayerWideBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // getOrNull turns the extra row into a null item instead of an index error.
        holder.bind(mItems.getOrNull(position))
    }

    override fun getItemCount(): Int {
        // With zero players this reports one row, so the club image at position 0 can still
        // appear.
        return Math.max(mItems.size, 1)
    }
}
