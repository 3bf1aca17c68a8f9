/*
 * Shows shop products as clickable cards with an image, a name, a price and a discounted price,
 * forwarding row clicks to a ShopListener. Assigning items diffs the previous list against the new
 * one by id and by equality, stores a copy and dispatches only the changes. Each bound row formats
 * both prices and loads its image through Glide.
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
import com.alletia.clubin.databinding.ItemShopBinding
import com.alletia.clubin.model.Product
import com.alletia.skotlinextensions.getContext
import com.alletia.skotlinextensions.setString
import java.text.DecimalFormat

class HomeShopAdapter(private val listener: ShopListener) : RecyclerView.Adapter<HomeShopAdapter.ViewHolder>() {

  interface ShopListener {
    fun onClick(item: Product)
  }

  /**
   * The setter keeps a copy made by toList(), so later changes to the caller's list don't affect
   * this adapter until items is assigned again.
   */
  var items: List<Product> = listOf()
    set(value) {
      // The diff is built before the assignment because field still holds the previous list at
      // this point.
      val diffCallback = ShopDiffCallback(field, value)
      val diffResult = DiffUtil.calculateDiff(diffCallback)
      field = value.toList()
      diffResult.dispatchUpdatesTo(this)
    }

  private fun getItem(position: Int) = items[position]

  override fun onCreateViewHolder(
    parent: ViewGroup,
    viewType: Int,
  ): ViewHolder {
    val binding = ItemShopBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    return ViewHolder(binding)
  }

  override fun onBindViewHolder(
    holder: ViewHolder,
    position: Int,
  ) {
    holder.bind(getItem(position))
  }

  override fun getItemCount(): Int = items.size

  inner class ViewHolder(private val binding: ItemShopBinding) : RecyclerView.ViewHolder(binding.root) {
    fun bind(item: Product) = binding.apply {
      titleTextView.setString(item.strName)

      // The original price is only shown struck through when there is a discount
      if (item.priceDiscount <= 0.0) {
        priceTextView.visibility = View.GONE
        discountLineImageView.visibility = View.GONE
      } else {
        priceTextView.visibility = View.VISIBLE
        discountLineImageView.visibility = View.VISIBLE
      }

      // Both prices use two decimals with the default locale's separator. For example, price 10
      // and priceDiscount 2.5 show 10.00€ struck through and 7.50€ as the discounted price.
      priceTextView.setString("${DecimalFormat("0.00").format(item.price)}€")
      // With a zero discount this is the full price, such as 10.00€, and it is the only price left
      // visible.
      discountedPriceTextView.setString("${DecimalFormat("0.00").format(item.price - item.priceDiscount)}€")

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

      // A click anywhere on the row reaches the listener with the product bound here.
      root.setOnClickListener {
        listener.onClick(item)
      }
    }
  }

  class ShopDiffCallback(private val oldList: List<Product>, private val newList: List<Product>) : DiffUtil.Callback() {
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
