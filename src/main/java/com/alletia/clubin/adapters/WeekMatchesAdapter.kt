/*
 * Shows one row per WeekMatch in a RecyclerView, with team names, logos, a date line and a score
 * badge. setItems copies a new list into the private mItems and redraws every row. getItems
 * returns that same backing list, typed read-only, and the count and per-position lookup both read
 * through it. ViewHolder.bind fills all views from one WeekMatch.
 */
package com.alletia.clubin.adapters

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alletia.clubin.R
import com.alletia.clubin.databinding.RowWeekMatchBinding
import com.alletia.clubin.model.WeekMatch
import com.alletia.skotlinextensions.changeDateFormat
import com.alletia.skotlinextensions.loadUrl
import com.alletia.skotlinextensions.setString

class WeekMatchesAdapter : RecyclerView.Adapter<WeekMatchesAdapter.ViewHolder>() {

    fun getItems(): List<WeekMatch> = mItems

    /**
     * The list is emptied and then refilled, so later changes to the caller's list do not reach
     * the adapter. notifyDataSetChanged rebinds every row without item animations.
     */
    fun setItems(items: List<WeekMatch>) {
        mItems.clear()
        mItems.addAll(items)
        notifyDataSetChanged()
    }

    private val mItems = mutableListOf<WeekMatch>()

    inner class ViewHolder(
        private val binding: RowWeekMatchBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: WeekMatch) = binding.apply {
            nameHome.setString(item.homeTeam)
            nameAway.setString(item.awayTeam)
            logoHome.loadUrl(item.homeTeamUrlThumb)
            logoAway.loadUrl(item.awayTeamUrlThumb)
            // With these patterns, an input such as "202405181930" becomes "18 MAY 2024 - 19:30",
            // and only "19:30" is bold.
            date.text = SpannableStringBuilder().apply {
                append(item.date.changeDateFormat("yyyyMMddHHmm", "dd MMM yyyy").uppercase())
                append(" - ")
                // Only the time part is shown in bold
                val toSpan = StyleSpan(Typeface.BOLD)
                // start is read after " - " is appended, so the bold span covers only the time
                // text.
                val start = length
                val styledText = item.date.changeDateFormat("yyyyMMddHHmm", "HH:mm")
                append(styledText)
                // With SPAN_INCLUSIVE_EXCLUSIVE, text inserted at start would turn bold, but text
                // appended after the end would not.
                setSpan(toSpan, start, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            }

            when {
                // -1 on both sides counts as no score, and the row shows the week_matches_vs
                // string instead of numbers.
                item.pointsHome == -1 && item.pointsAway == -1 -> {
                    score.setText(R.string.week_matches_vs)
                    score.setBackgroundResource(R.drawable.score_background)
                }

                // The live background needs the live flag and two non-negative scores. Any other
                // pair, including one side at -1, falls through to else.
                item.isLiveMatch && item.pointsHome > -1 && item.pointsAway > -1 -> {
                    score.setBackgroundResource(R.drawable.score_live_background)
                    score.setString("${item.pointsHome} - ${item.pointsAway}")
                }

                else -> {
                    score.setString("${item.pointsHome} - ${item.pointsAway}")
                    // Every branch sets a background, because views are recycled and a row that
                    // was live would otherwise keep the live badge.
                    score.setBackgroundResource(R.drawable.score_background)
                }
            }
            status.setString(item.status)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder = ViewHolder(
        RowWeekMatchBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
    )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun getItemCount(): Int = getItems().size

    private fun getItem(position: Int) = getItems()[position]
}
