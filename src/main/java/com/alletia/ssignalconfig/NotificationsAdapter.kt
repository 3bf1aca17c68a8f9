/*
 * Shows notifications in a RecyclerView, one row each, and passes card taps to the listener.
 * Assigning items diffs the new list against the current rows and sends only the changes. Each row
 * shows the formatted date, dims notifications that are not new, shows a link icon for webview
 * codes and an optional image that opens full screen. Changing fromGmt redraws every row, because
 * date parsing depends on it.
 */
package com.alletia.ssignalconfig

import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.alletia.sbaseobjects.SWebViewActivity
import com.alletia.sbaseobjects.SWebViewFragment
import com.alletia.skotlinextensions.capitalizeFirst
import com.alletia.skotlinextensions.gone
import com.alletia.skotlinextensions.loadUrl
import com.alletia.skotlinextensions.toDate
import com.alletia.skotlinextensions.toString
import com.alletia.skotlinextensions.visible
import com.alletia.ssignalconfig.databinding.RowNotificationBinding
import com.alletia.ssignalconfig.model.AirlaunchNotification

class NotificationsAdapter(
    private val listener: AirlaunchNotificationListener,
    fromGmt: Boolean = false
) : RecyclerView.Adapter<NotificationsAdapter.ViewHolder>() {

    private val mItems: MutableList<AirlaunchNotification> = mutableListOf()

    /**
     * Every row's date text depends on this flag, so a change rebinds the whole list.
     */
    var fromGmt: Boolean = fromGmt
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    var items: List<AirlaunchNotification>
        get() = mItems
        set(items) {
            // The callback holds mItems itself, not a copy, so the diff must be calculated before
            // the clear below, or the old list would look empty.
            val res = DiffUtil.calculateDiff(AirlaunchNotificationDiffCallback(mItems, items))
            mItems.clear()
            if (items.isNotEmpty()) mItems.addAll(items)
            // Dispatched after mItems holds the new contents, so rebinding positions read the new
            // items.
            res.dispatchUpdatesTo(this)
        }

    interface AirlaunchNotificationListener {
        fun onClick(item: AirlaunchNotification)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NotificationsAdapter.ViewHolder {
        val binding = RowNotificationBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: NotificationsAdapter.ViewHolder, position: Int) =
        holder.bind(getItem(position))

    override fun getItemCount(): Int = items.size

    /**
     * No bounds check; position comes from RecyclerView within getItemCount.
     */
    private fun getItem(position: Int) = items[position]

    inner class ViewHolder(private val binding: RowNotificationBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: AirlaunchNotification) {

            binding.title.text = item.title
            binding.description.text = item.descripcio
            // Parses the stored yyyyMMddHHmmss string, read as GMT when fromGmt is set, then
            // formats it as weekday, day/month/year and time with the first letter capitalized.
            binding.date.text = item.date
                .toDate("yyyyMMddHHmmss", fromGmt)
                .toString("EE dd/MM/yyyy, HH:mm")
                .capitalizeFirst()

            // Read notifications stay visible at 65% opacity.
            binding.constraint.alpha = if (item.isNew) 1.0f else 0.65f

            val drawable = if (item.code == "webview") {
                R.drawable.ssignal_link
            } else {
                // A resource id of 0 leaves the title with no start drawable.
                0
            }

            binding.title.setCompoundDrawablesWithIntrinsicBounds(drawable, 0, 0, 0)

            if (item.urlImg.isNotEmpty()) {
                binding.image.visible()
                binding.image.loadUrl(item.urlImg)
                // A tap opens the image URL full screen in SWebViewActivity, with its display
                // settings passed in a Config extra.
                binding.image.setOnClickListener {
                    val intent = Intent(binding.image.context, SWebViewActivity::class.java)
                    intent.putExtra("webview_url", item.urlImg)
                    val config = SWebViewFragment.Config(binding.image.context)
                    config.addHeader(
                        "user-agent",
                        "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_14_6) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/77.0.3865.120 Safari/537.36"
                    )
                    config.txtColor = Color.WHITE
                    config.showUrl = true
                    config.showMenu = false
                    config.backRes = R.drawable.back
                    intent.putExtra("config", config)
                    binding.image.context.startActivity(intent)
                }
            } else {
                // Holders are recycled, so the image from a previous row must be cleared and
                // hidden here.
                binding.image.setImageDrawable(null)
                binding.image.gone()
            }

            // Each bind sets a new listener that captures this row's item.
            binding.card.setOnClickListener {
                listener.onClick(item)
            }
        }
    }

    /**
     * Rows match by id. Contents count as unchanged when title, description and isNew are equal,
     * so changes to other fields alone do not rebind the row.
     */
    inner class AirlaunchNotificationDiffCallback(
        private val oldList: List<AirlaunchNotification>,
        private val newList: List<AirlaunchNotification>
    ) : DiffUtil.Callback() {
        override fun getOldListSize(): Int = oldList.size

        override fun getNewListSize(): Int = newList.size

        override fun areItemsTheSame(oldItem: Int, newItem: Int): Boolean =
            oldList[oldItem].id == newList[newItem].id

        override fun areContentsTheSame(oldItem: Int, newItem: Int): Boolean =
            oldList[oldItem].title == newList[newItem].title &&
                    oldList[oldItem].descripcio == newList[newItem].descripcio &&
                    oldList[oldItem].isNew == newList[newItem].isNew
    }
}
