/*
 * Shows News items as rows: each row loads a thumbnail through Glide, shows the decoded title and
 * a dd/MM/yyyy date, and passes card taps to the onClick lambda. Callers replace the whole list
 * through items. The setter diffs the current copy against the new list with NewsDiffCallback,
 * which matches rows by id and compares four fields, and then dispatches only the resulting
 * updates.
 */
package com.alletia.clubin.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.alletia.clubin.R
import com.alletia.clubin.databinding.RowNewsBinding
import com.alletia.clubin.model.News
import com.alletia.skotlinextensions.gone
import com.alletia.skotlinextensions.toString

class NewsAdapter(
    val onClick: (item: News) -> Unit
) : RecyclerView.Adapter<NewsAdapter.ViewHolder>() {

    /**
     * This is the adapter's own copy of the list. The items getter exposes it as a read-only List,
     * and only the setter changes it.
     */
    private val mItems: MutableList<News> = ArrayList()
    var items: List<News>
        get() = mItems
        set(value) {
            // The diff must be computed before clear(), because the callback is given mItems
            // itself and not a copy; clearing first would make every old row look removed.
            // Dispatching after addAll keeps getItemCount in step with the notifications.
            val result = DiffUtil.calculateDiff(NewsDiffCallback(mItems, value))
            mItems.clear()
            mItems.addAll(value)
            result.dispatchUpdatesTo(this)
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = RowNewsBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

    override fun getItemCount(): Int = items.size

    private fun getItem(position: Int): News {
        return items[position]
    }

    inner class ViewHolder(
        val b: RowNewsBinding
    ) : RecyclerView.ViewHolder(b.root) {
        fun bind(item: News) {
            b.apply {
                // The same drawable is shown while the image loads and when the load fails.
                val options =
                    RequestOptions()
                        .error(R.drawable.placeholder_noticia)
                        .placeholder(R.drawable.placeholder_noticia)

                Glide.with(image)
                    .setDefaultRequestOptions(options)
                    .load(item.decodedUrlThumb)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(image)
                content.text = item.titleDecoded
                date.text = item.date.toString("dd/MM/yyyy")

                // The listener is set on every bind, so a recycled holder reports the item it
                // currently shows.
                card.setOnClickListener {
                    onClick(item)
                }

                // Both views are hidden on every bind, so they never appear in this list.
                moreNews.gone()
                title.gone()
            }
        }
    }

    inner class NewsDiffCallback(
        private val oldList: List<News>,
        private val newList: List<News>
    ) : DiffUtil.Callback() {

        override fun getOldListSize(): Int = oldList.size

        override fun getNewListSize(): Int = newList.size

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList[oldItemPosition].id == newList[newItemPosition].id
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // Only these four fields are compared, so an item that differs only in other fields
            // keeps its old row content.
            return (oldList[oldItemPosition].date == newList[newItemPosition].date
                    && oldList[oldItemPosition].base64Desc == newList[newItemPosition].base64Desc
                    && oldList[oldItemPosition].catId == newList[newItemPosition].catId
                    && oldList[oldItemPosition].title == newList[newItemPosition].title)
        }

    }

}
