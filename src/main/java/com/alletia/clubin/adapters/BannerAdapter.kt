/*
 * Shows a mixed list of News and Banner entries in a RecyclerView, inflating a news row or a
 * banner row depending on each item's class. setItems replaces the whole backing list and redraws
 * every row, and the view type, item id and binding methods all read items by position from that
 * list. Both row kinds load their image with Glide using the same placeholder and error drawable,
 * and they report taps to the BannerListener given to the constructor. BannerDiffCallback compares
 * two such mixed lists by class, id and displayed fields.
 */
package com.alletia.clubin.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.alletia.clubin.R
import com.alletia.clubin.databinding.RowBannerBinding
import com.alletia.clubin.databinding.RowNewsBinding
import com.alletia.clubin.helpers.ClubinApplication
import com.alletia.clubin.model.Banner
import com.alletia.clubin.model.News
import com.alletia.skotlinextensions.gone
import com.alletia.skotlinextensions.visible

class BannerAdapter(private val listener: BannerListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Backing list holding News and Banner objects. items exposes it read-only, and the count,
     * type and bind methods read from it.
     */
    private val mItems = mutableListOf<Any>()
    val items: List<Any>
        get() = mItems

    interface BannerListener {
        fun onClick(item: Any)
    }

    /**
     * Copies the given entries into the backing list and calls notifyDataSetChanged, so every
     * visible row is rebound instead of animating individual changes.
     */
    fun setItems(items: List<Any>) {
        mItems.clear()
        mItems.addAll(items)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // getItemViewType gives type 0 only for News items, and every other type builds a banner
        // row.
        if (viewType == 0) {
            val binding =
                RowNewsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return ViewHolderNews(binding)
        } else {
            val binding =
                RowBannerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return ViewHolderBanner(binding)
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Any item that is not News maps to type 1. The list must therefore hold only News and
        // Banner objects, because type 1 rows are cast to Banner when bound.
        return if (getItem(position) is News) 0 else 1
    }

    override fun getItemId(position: Int): Long {
        // Ids come from the item's own id field, so a News with id 7 gives 7L, while an item of
        // any other class gives -1.
        val item = getItem(position)
        return when (item) {
            is News -> item.id.toLong()
            is Banner -> item.id.toLong()
            else -> -1
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            0 -> (holder as ViewHolderNews).bind(getItem(position) as News)
            1 -> (holder as ViewHolderBanner).bind(getItem(position) as Banner)
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    private fun getItem(position: Int): Any {
        return items[position]
    }

    inner class ViewHolderNews(val b: RowNewsBinding) :
        RecyclerView.ViewHolder(b.root) {
        fun bind(item: News) {
            b.run {
                // The heading is a fixed string resource, and the item's decoded title fills the
                // content text.
                title.text = ClubinApplication.app.getString(R.string.last_news)
                val result = item.titleDecoded
                content.text = result
                date.text = item.strDate
                root.setOnClickListener { listener.onClick(item) }

                // The placeholder shows while the thumbnail loads, and the same drawable replaces
                // it if loading fails.
                val options = RequestOptions()
                    .placeholder(R.drawable.placeholder_noticia)
                    .error(R.drawable.placeholder_noticia)
                Glide.with(image).setDefaultRequestOptions(options).load(item.urlThumb)
                    .into(image)
            }
        }
    }

    inner class ViewHolderBanner(val b: RowBannerBinding) :
        RecyclerView.ViewHolder(b.root) {
        fun bind(item: Banner) {
            b.run {
                // An empty title hides the title view entirely. Otherwise the title is set and
                // shown again, which matters because a recycled row may have been hidden by an
                // earlier item.
                if (item.strTitle.isEmpty()) {
                    title.gone()
                } else {
                    title.text = item.strTitle
                    title.visible()
                }

                val options = RequestOptions()
                    .placeholder(R.drawable.placeholder_noticia)
                    .error(R.drawable.placeholder_noticia)
                Glide.with(image).setDefaultRequestOptions(options).load(item.strUrlImg)
                    .into(image)
                root.setOnClickListener { listener.onClick(item) }
            }
        }
    }

    inner class BannerDiffCallback(
        private val oldList: List<Any>,
        private val newList: List<Any>
    ) : DiffUtil.Callback() {
        override fun getOldListSize() = oldList.size
        override fun getNewListSize() = newList.size

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // Items of different classes never match, so the casts in the following branches only
            // run when both entries share a class. For example, an old News with id 3 and a new
            // Banner with id 3 count as different items, while same-class entries match on id.
            return when {
                (oldList[oldItemPosition]::class.java != newList[newItemPosition]::class.java) -> false
                oldList[oldItemPosition] is News -> (oldList[oldItemPosition] as News).id == (newList[newItemPosition] as News).id
                oldList[oldItemPosition] is Banner -> (oldList[oldItemPosition] as Banner).id == (newList[newItemPosition] as Banner).id
                else -> false
            }
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // Contents match when the fields the rows use agree: title, thumbnail, base64Desc and
            // date for News, and title, image URL and web URL for Banner.
            return when {
                (oldList[oldItemPosition]::class.java != newList[newItemPosition]::class.java) -> false
                oldList[oldItemPosition] is News -> (oldList[oldItemPosition] as News).title == (newList[newItemPosition] as News).title &&
                        (oldList[oldItemPosition] as News).urlThumb == (newList[newItemPosition] as News).urlThumb &&
                        (oldList[oldItemPosition] as News).base64Desc == (newList[newItemPosition] as News).base64Desc &&
                        (oldList[oldItemPosition] as News).date == (newList[newItemPosition] as News).date
                oldList[oldItemPosition] is Banner -> (oldList[oldItemPosition] as Banner).strTitle == (newList[newItemPosition] as Banner).strTitle &&
                        (oldList[oldItemPosition] as Banner).strUrlImg == (newList[newItemPosition] as Banner).strUrlImg &&
                        (oldList[oldItemPosition] as Banner).strUrlWeb == (newList[newItemPosition] as Banner).strUrlWeb
                else -> false
            }
        }
    }

}
