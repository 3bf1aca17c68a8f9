/*
 * Shows a list of matches as calendar rows, each with an optional month header, the teams, the
 * venue and either a kickoff time or a final score. Callers assign `items`. The setter marks which
 * matches begin a new month and stores them in `mItems`, which is what `onBindViewHolder` draws
 * from. A score of -1 on either side means the match is unplayed. In that case the score box shows
 * the hour, or a "to be decided" text when the hour is 00:00. Card and ticket clicks are passed to
 * the `CalendarAdapterListener` given in the constructor.
 */
package com.alletia.clubin.adapters

import android.content.Context
import android.graphics.Typeface
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.alletia.clubin.R
import com.alletia.clubin.databinding.RowMatchBinding
import com.alletia.clubin.helpers.ClubinApplication
import com.alletia.clubin.model.Match
import com.alletia.skotlinextensions.color
import com.alletia.skotlinextensions.dlog
import com.alletia.skotlinextensions.gone
import com.alletia.skotlinextensions.loadUrl
import com.alletia.skotlinextensions.toDate
import com.alletia.skotlinextensions.toString
import com.alletia.skotlinextensions.visible
import java.util.Calendar
import java.util.Date

class CalendarAdapter(
    private val mListener: CalendarAdapterListener
) : RecyclerView.Adapter<CalendarAdapter.ViewHolder>() {

    /**
     * Backing list for `items`. It is rebuilt on every assignment and read by position when rows
     * are bound.
     */
    private val mItems: MutableList<Match> = mutableListOf()

    /**
     * Loaded once from the application context on first use, then shared by every row. It is used
     * for the unknown-hour text and for played scores.
     */
    private val normalFont by lazy {
        ResourcesCompat
            .getFont(ClubinApplication.app, R.font.barlowsemicondensed_black)
    }
    /**
     * Loaded lazily like `normalFont`. Only rows with a known kickoff hour use it.
     */
    private val boldFont by lazy {
        ResourcesCompat
            .getFont(ClubinApplication.app, R.font.rubik_extra_bold)
    }

    /**
     * Reads return the stored list. Assigning also writes `shouldShowMonth` on each `Match` passed
     * in, so the caller's objects are changed too.
     */
    var items: List<Match>
        get() = mItems
        set(items) {
            val listWithMonths = mutableListOf<Match>()
                .apply {
                    if (items.isNotEmpty()) {
                        // The first match always opens a month section.
                        items[0].shouldShowMonth = true
                        add(items[0])

                        items.size
                            .let { size ->
                                for (index in 1 until size) {
                                    // Each match is compared with the one before it, so the input
                                    // must already be in date order. Only the MONTH field is
                                    // compared. For example, 202403151800, 202403221800 and
                                    // 202404051800 give true, false, true.
                                    val old = Calendar.getInstance().apply {
                                        time = items[index - 1].date.toDate("yyyyMMddHHmm")
                                    }

                                    val new = Calendar.getInstance().apply {
                                        time = items[index].date.toDate("yyyyMMddHHmm")
                                    }

                                    items[index].shouldShowMonth = (old.get(Calendar.MONTH) != new.get(Calendar.MONTH))
                                    add(items[index])
                                }
                            }
                    }
                }

            // An empty input clears the list, and the refresh below then shows no rows.
            mItems.clear()
            if (listWithMonths.isNotEmpty()) {
                mItems.addAll(listWithMonths)
            }
            // Every row is redrawn, because headers of existing rows can change when neighbours
            // change.
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return LayoutInflater.from(parent.context)
            .let { inflater ->
                RowMatchBinding.inflate(inflater, parent, false)
                    .let(::ViewHolder)
            }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.mItem = mItems[position]
        val item = mItems[position]

        if (item.shouldShowMonth) {
            // If the date cannot be parsed, the header uses the current date instead. "LLLL" is
            // the standalone month name, so 202403151800 gives a header like "March 2024".
            val mMonthDate = item.date.toDate("yyyyMMddHHmm") ?: Date()
            holder.b.header.visibility = View.VISIBLE
            holder.b.header.text = mMonthDate.toString("LLLL") + " " + mMonthDate.toString("yyyy")
        } else {
            holder.b.header.visibility = View.GONE
        }

        val matchDate: Date? = item.date.toDate("yyyyMMddHHmm")

        holder.b.matchName.text = item.matchName

        with(holder.b.date) {
            text = matchDate!!.toString("EEE dd, MMMM yyyy")
        }

        holder.b.nameHome.text = item.homeTeam
        holder.b.nameAway.text = item.awayTeam

        holder.b.stadium.text = item.place

        with(holder.b.logoHome) {
            loadUrl(item.homeTeamUrlThumb)
        }
        with(holder.b.logoAway) {
            loadUrl(item.awayTeamUrlThumb)
        }

        // clean views already drawn
        holder.b.linearDataHome.removeAllViews()
        holder.b.linearDataAway.removeAllViews()

        // show buttons depending on ticket URL
        if (item.urlTickets.isNullOrBlank()) {
            holder.b.buyTicket.gone()
            holder.b.buyVipTicket.gone()
        } else {
            holder.b.buyTicket.apply {
                visible()
                setOnClickListener {
                    mListener.onClickBuyTickets(item)
                }
            }
            holder.b.buyVipTicket.apply {
                visible()
                setOnClickListener {
                    mListener.onClickBuyVipTickets(item)
                }
            }
        }

        // -1 in either score marks a match as not yet played.
        if (item.pointsHome == -1 || item.pointsAway == -1) {

            // draw no points info
            with(holder.b.groupData) {
                gone()
            }

            with(holder.b.score) {
                // For 202405121800 this shows "18:00 h" at 23sp in the bold font. For 202405120000
                // it shows the `match_hour_tbd` string at 14sp in the black font.
                text = matchDate!!.getHoraPartitText(holder.b.root.context)
                background = null
                if (isHoraPartitUndefined(matchDate!!)) {
                    setTextColor(color(ClubinApplication.app, R.color.primary_basket))
                    setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                    setTypeface(normalFont, Typeface.NORMAL)
                } else {
                    setTextColor(color(ClubinApplication.app, R.color.secondary_basket))
                    setTextSize(TypedValue.COMPLEX_UNIT_SP, 23f)
                    setTypeface(boldFont, Typeface.BOLD)
                }
            }

            with(holder.b.hour) {
                gone()
            }

            dlog("[$position] Partit no jugat: ${holder.mItem}", "CalendarAdapter")
        } else {

            // draw points info
            with(holder.b.score) {
                // Played matches show the score on a drawable background. The hour moves to the
                // separate `hour` view below.
                text = holder.b.root.context.getString(R.string.calendaritem_score, holder.mItem?.pointsHome ?: 0, holder.mItem?.pointsAway ?: 0)
                setTextColor(color(ClubinApplication.app, R.color.white))
                setBackgroundResource(R.drawable.score_background)
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 21f)
                setTypeface(normalFont, Typeface.BOLD)
            }

            with(holder.b.hour) {
                visible()
                text = "%s h".format(matchDate.toString("HH:mm"))
            }

            dlog("[$position] Partit jugat: ${holder.mItem}", "CalendarAdapter")
        }

        // Every card click is reported to the listener. Only played matches also toggle the extra
        // data group, and unplayed binds hide that group.
        holder.b.card.setOnClickListener {
            mListener.onClickCalendar(item)
            // played matches toggle their extra data
            if (item.pointsHome != -1 && item.pointsAway != -1) {
                with(holder.b.groupData) {
                    visibility = if (visibility == View.VISIBLE) View.GONE else View.VISIBLE
                }
            }
        }
    }

    override fun getItemCount() = mItems.size

    /**
     * Formats the hour and minute that `isHoraPartitUndefined` and the score text both rely on.
     */
    private fun getHoraPartit(date: Date): String = date.toString("HH:mm")

    /**
     * Compares the formatted string, so the result follows whatever time zone toString formats
     * in.
     */
    private fun isHoraPartitUndefined(date: Date) = getHoraPartit(date) == "00:00"

    /**
     * Gives the text for the score box of an unplayed match: the TBD string when the hour is
     * 00:00, otherwise the hour followed by " h".
     */
    private fun Date.getHoraPartitText(context: Context): String {
        return when {
            isHoraPartitUndefined(this) -> {
                context.getString(R.string.match_hour_tbd)
            }
            else -> {
                "%s h".format(getHoraPartit(this))
            }
        }
    }

    /**
     * `mItem` holds the match last bound to this holder and supplies the scores shown in the
     * played branch.
     */
    inner class ViewHolder(val b: RowMatchBinding) : RecyclerView.ViewHolder(b.root) {

        var mItem: Match? = null
    }

    /**
     * Implemented by the screen using the adapter. Each callback receives the match of the row
     * that was clicked.
     */
    interface CalendarAdapterListener {

        fun onClickCalendar(item: Match)
        fun onClickBuyTickets(item: Match)
        fun onClickBuyVipTickets(item: Match)
    }
}
