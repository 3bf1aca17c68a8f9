/*
 * Shows video thumbnails, forwarding card clicks to a VideoListener; the section type given at
 * construction changes the badges. Assigning items diffs the old and new lists by id and by
 * equality, keeps a copy and dispatches only the changes. Each bind sets the new badge from the
 * video, loads the image through Glide, and then applies the section rule, so the section rule
 * wins over the per-video badge.
 */
package com.alletia.clubin.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.alletia.clubin.R
import com.alletia.clubin.databinding.ItemVideoBinding
import com.alletia.clubin.model.Video
import com.alletia.clubin.model.enum_.VideosSectionType
import com.alletia.skotlinextensions.getContext

/**
 * videosSectionType defaults to OTHER, which applies no section rule and leaves the badge set from
 * isNew.
 */
class HomeVideosAdapter(
  private val listener: VideoListener,
  private val videosSectionType: VideosSectionType = VideosSectionType.OTHER
) :
  RecyclerView.Adapter<HomeVideosAdapter.ViewHolder>() {

  interface VideoListener {
    fun onClick(video: Video)
  }

  var items: List<Video> = listOf()
    set(value) {
      // The diff is built before the assignment, while field still holds the old list.
      val diffCallback = VideoDiffCallback(field, value)
      val diffResult = DiffUtil.calculateDiff(diffCallback)
      field = value.toList()
      diffResult.dispatchUpdatesTo(this)
    }

  private fun getItem(position: Int) = items[position]

  override fun onCreateViewHolder(
    parent: ViewGroup,
    viewType: Int,
  ): ViewHolder {
    val binding = ItemVideoBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    return ViewHolder(binding)
  }

  override fun onBindViewHolder(
    holder: ViewHolder,
    position: Int,
  ) {
    // The position is passed on so that the TOP section can number its rows.
    holder.bind(getItem(position), position)
  }

  override fun getItemCount(): Int = items.size

  inner class ViewHolder(private val binding: ItemVideoBinding) : RecyclerView.ViewHolder(binding.root) {
    fun bind(item: Video, position: Int) = binding.apply {

      newTextView.visibility = if (item.isNew) View.VISIBLE else View.GONE

      Glide.with(this.getContext())
        .load(item.strUrlImg)
        .placeholder(
          ResourcesCompat.getDrawable(
            this.getContext().resources,
            R.drawable.placeholder_videos_petit,
            null
          )
        )
        .into(imageView)

      this.cardView.setOnClickListener {
        listener.onClick(item)
      }

      // This runs after the isNew check above, so in the NEW section the badge is hidden even for
      // videos whose isNew is true.
      when (videosSectionType) {
        VideosSectionType.NEW -> {
          newTextView.visibility = View.GONE
        }

        VideosSectionType.TOP -> {
          topPositionTextView.visibility = View.VISIBLE
          // Ranks are one-based: the video at position 0 shows 1, and the one at position 4 shows
          // 5.
          topPositionTextView.text = (position + 1).toString()
        }

        else -> {}
      }
    }
  }

  class VideoDiffCallback(private val oldList: List<Video>, private val newList: List<Video>) : DiffUtil.Callback() {
    override fun getOldListSize(): Int = oldList.size

    override fun getNewListSize(): Int = newList.size

    override fun areItemsTheSame(
      oldItemPosition: Int,
      newItemPosition: Int,
    ): Boolean = oldList[oldItemPosition].id == newList[newItemPosition].id

    override fun areContentsTheSame(
      oldItemPosition: Int,
      newItemPosition: Int,
    ): Boolean = oldList[oldItemPosition] == newList[newItemPosition]
  }
}
