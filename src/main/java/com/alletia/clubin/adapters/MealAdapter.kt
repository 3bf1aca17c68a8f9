/*
 * Shows one card per group of meals, with each group given as a List<Meal>. setItems replaces all
 * groups and redraws every row. Each bound card takes its title from the group's first meal and
 * builds one text row per meal inside content.
 */
package com.alletia.clubin.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alletia.clubin.databinding.RowMenuDetailBinding
import com.alletia.clubin.databinding.RowMenuDetailDividerBinding
import com.alletia.clubin.databinding.RowMenuDetailItemBinding
import com.alletia.clubin.model.Meal
import com.alletia.skotlinextensions.getContext
import com.alletia.skotlinextensions.setString

class MealAdapter : RecyclerView.Adapter<MealAdapter.ViewHolder>() {

  /**
   * Each element holds the meals of one card.
   */
  private val mItems = mutableListOf<List<Meal>>()

  val items: List<List<Meal>> get() = mItems

  private fun getItem(position: Int) = items[position]

  fun setItems(items: List<List<Meal>>) {
    mItems.clear()
    mItems += items
    // No diff is computed, so every row is rebound on each update.
    notifyDataSetChanged()
  }

  override fun onCreateViewHolder(
    parent: ViewGroup,
    viewType: Int,
  ): ViewHolder = RowMenuDetailBinding.inflate(LayoutInflater.from(parent.context), parent, false).let {
    ViewHolder(it)
  }

  override fun onBindViewHolder(
    holder: ViewHolder,
    position: Int,
  ) {
    holder.bind(getItem(position))
  }

  override fun getItemCount(): Int = items.size

  inner class ViewHolder(private val binding: RowMenuDetailBinding) : RecyclerView.ViewHolder(binding.root) {
    /**
     * The inflater is created on the first bind and reused for every row this holder inflates.
     */
    private val inflater by lazy { LayoutInflater.from(binding.getContext()) }

    fun bind(items: List<Meal>) = binding.apply {
      // An empty group gets an empty title and no rows.
      title.setString(items.firstOrNull()?.type ?: "")
      // A recycled holder still has the previous group's rows, so they are removed before new ones
      // are added.
      content.removeAllViews()
      items.forEachIndexed { index, item ->
        if (index > 0) {
          RowMenuDetailDividerBinding.inflate(inflater, content, true)
        }
        val itemBinding = RowMenuDetailItemBinding.inflate(inflater, content, true)
        itemBinding.text.setString(item.description)
      }
    }
  }
}
