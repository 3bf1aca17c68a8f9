/*
 * Renders a league table in which each row shows a team's position, its played, won and lost
 * counts, the diff value in the points column, a colored indicator and a logo. setItems diffs the
 * stored list against the new one by idTeam before copying the new rows in. Each bind rewrites
 * every view, so recycled rows carry nothing over. The team with idTeam 1139 is drawn in bold, and
 * getPreferredPosition finds its row index for callers.
 */
package com.alletia.clubin.adapters

import android.graphics.Color
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.alletia.clubin.R
import com.alletia.clubin.databinding.RowTeamBinding
import com.alletia.clubin.helpers.ClubinApplication
import com.alletia.clubin.model.Team
import com.alletia.skotlinextensions.loadUrl

class TeamAdapter : RecyclerView.Adapter<TeamAdapter.ViewHolder>() {

    inner class TeamDiffCallback(private val oldList: List<Team>, private val newList: List<Team>) :
        DiffUtil.Callback() {

        override fun getOldListSize(): Int = oldList.size
        override fun getNewListSize(): Int = newList.size
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
            oldList[oldItemPosition].idTeam == newList[newItemPosition].idTeam

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
            oldList[oldItemPosition] == newList[newItemPosition]
    }

    val items = ArrayList<Team>()
    /**
     * Resolved once when the adapter is created, so every row uses the same color.
     */
    private val mTextColor = ContextCompat.getColor(ClubinApplication.app, R.color.cardTextColorDark)

    fun setItems(items: List<Team>) {
        // The diff must run before clear(), because the callback holds this same ArrayList, and
        // clearing first would make the old list look like the new one.
        val diffUtil = DiffUtil.calculateDiff(TeamDiffCallback(this.items, items))
        this.items.clear()
        this.items.addAll(items)
        diffUtil.dispatchUpdatesTo(this)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(RowTeamBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.mItem = items[position]

        // The click reads holder.mItem when tapped, so after recycling it toasts the name of
        // whichever team the holder is bound to at that moment.
        holder.b.constraint.setOnClickListener { view ->
            Toast.makeText(view.context, holder.mItem!!.strName, Toast.LENGTH_SHORT).show()
        }


        holder.b.posicio.text = holder.mItem!!.pos
        holder.b.played.text = holder.mItem!!.played.toString()
        holder.b.nameshort.text = holder.mItem!!.strName
        holder.b.won.text = holder.mItem!!.won.toString()
        holder.b.lost.text = holder.mItem!!.lost.toString()
        holder.b.points.text = holder.mItem!!.diff.toString()
        // An empty posColor falls back to "000000", so Color.parseColor never receives a bare "#",
        // which it would reject.
        val posColor = if (holder.mItem!!.posColor.isNotEmpty()) holder.mItem!!.posColor else "000000"
        holder.b.indicator.setBackgroundColor(Color.parseColor("#$posColor"))

        if (holder.mItem!!.idTeam == 1139) {
            // Bold the app's own team
            holder.b.nameshort.typeface = Typeface.DEFAULT_BOLD
        } else {
            // Resetting to the default typeface keeps a recycled holder that last showed the
            // bolded team from staying bold.
            holder.b.nameshort.typeface = Typeface.DEFAULT
        }

        // Text color
        holder.b.posicio.setTextColor(mTextColor)
        holder.b.nameshort.setTextColor(mTextColor)
        holder.b.played.setTextColor(mTextColor)
        holder.b.won.setTextColor(mTextColor)
        holder.b.lost.setTextColor(mTextColor)
        holder.b.points.setTextColor(mTextColor)

        holder.b.logo.loadUrl(
            holder.mItem!!.strUrlThumb,
            false,
            R.drawable.team_placeholder
        )

    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Returns the index of the first row with idTeam 1139, or -1 when the list is empty or lacks
     * that team.
     */
    fun getPreferredPosition(): Int {
        items.forEachIndexed { index, item ->
            if (item.idTeam == 1139) {
                return index
            }
        }
        return -1
    }

    inner class ViewHolder(val b: RowTeamBinding) :
        RecyclerView.ViewHolder(b.root) {

        var mItem: Team? = null
    }
}
