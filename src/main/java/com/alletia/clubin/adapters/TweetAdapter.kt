/*
 * Shows tweets as cards with text, a reformatted date and an image, and passes taps on to a
 * TweetListener. setItems swaps the whole list and redraws every row, without diffing.
 */
package com.alletia.clubin.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.alletia.clubin.R
import com.alletia.clubin.databinding.RowTweetBinding
import com.alletia.clubin.model.Tweet
import com.alletia.skotlinextensions.toDate
import com.alletia.skotlinextensions.toString

class TweetAdapter(private val listener: TweetListener) :
    RecyclerView.Adapter<TweetAdapter.ViewHolder>() {

    private val mItems = mutableListOf<Tweet>()
    /**
     * A read-only view of mItems, so callers see updates but can change the list only through
     * setItems.
     */
    val items: List<Tweet> get() = mItems


    fun setItems(items: List<Tweet>) {
        mItems.clear()
        mItems.addAll(items)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(RowTweetBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    /**
     * Uses idTweet as the row id, which RecyclerView relies on only when stable ids are enabled.
     */
    override fun getItemId(position: Int): Long {
        return getItem(position).idTweet.toLong()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun getItemCount(): Int = items.size

    private fun getItem(position: Int): Tweet = items[position]

    inner class ViewHolder(val b: RowTweetBinding) : RecyclerView.ViewHolder(b.root) {

        fun bind(item: Tweet) = with(b) {
            content.text = item.strTweet
            // strDate must match yyyy-MM-dd HH:mm:ss, and it is shown as the day, the abbreviated
            // month and the time.
            date.text = item.strDate.toDate("yyyy-MM-dd HH:mm:ss").toString("dd MMM HH:mm")


            val requestOptions = RequestOptions()
                .placeholder(R.drawable.placeholder_twitter)
                .error(R.drawable.placeholder_noticia)
            // The placeholder shows while the image loads, and the error drawable shows if the
            // load fails.
            Glide.with(image).setDefaultRequestOptions(requestOptions).load(item.strUrlImg).into(image)

            card.setOnClickListener { listener.onClick(item) }

        }
    }


    interface TweetListener {
        fun onClick(item: Tweet)
    }

}
