/*
 * Shows a list of products as cards, each with a name, an image, a full price, a discounted price
 * and a strike line, and passes taps on to a ProductListener. Assigning items diffs the old list
 * against the new one with ProductDiffCallback, which matches rows by id and compares whole
 * Product values, then applies only the changed positions. onBindViewHolder reads the current list
 * through getItem, and the inner ViewHolder fills one card from one Product.
 */
package com.alletia.clubin.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.alletia.clubin.databinding.ItemShopBinding
import com.alletia.clubin.model.Product
import com.alletia.skotlinextensions.context
import com.alletia.skotlinextensions.setString
import java.text.DecimalFormat

class ShopAdapter(private val listener: ProductListener) :
    RecyclerView.Adapter<ShopAdapter.ViewHolder>() {

    /**
     * The setter computes the diff while field still holds the old rows, then stores a copy of the
     * new list before dispatching, so getItemCount already reports the new size when the
     * RecyclerView reacts.
     */
    var items: List<Product> = emptyList()
        set(value) {
            DiffUtil.calculateDiff(ProductDiffCallback(field, value)).apply {
                field = value.toList()
                dispatchUpdatesTo(this@ShopAdapter)
            }
        }

    inner class ViewHolder(private val binding: ItemShopBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: Product) = binding.apply {
            titleTextView.setString(item.strName)

            // hide the price when an item has no discount
            if (item.priceDiscount <= 0.0) {
                priceTextView.visibility = View.GONE
                discountLineImageView.visibility = View.GONE
            } else {
                priceTextView.visibility = View.VISIBLE
                discountLineImageView.visibility = View.VISIBLE
            }

            // format prices
            priceTextView.setString(
                "${DecimalFormat(
                    "0.00"
                ).format(item.price)}€"
            )

            // Shows price minus priceDiscount; for price 10.0 and priceDiscount 2.5 this reads
            // 7.50€ next to a struck 10.00€, and with no discount it equals the full price.
            // DecimalFormat uses the default locale, so the decimal mark may be a comma.
            discountedPriceTextView.setString(
                "${DecimalFormat(
                    "0.00"
                ).format(
                    item.price - item.priceDiscount
                )}€"
            )

            Glide.with(context).load(item.strUrlImg).into(imageView)

            // apply a click event
            root.setOnClickListener { listener.onClick(item) }
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(ItemShopBinding.inflate(LayoutInflater.from(parent.context), parent, false))


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun getItemCount(): Int = items.size


    private fun getItem(position: Int): Product = items[position]

    interface ProductListener {
        fun onClick(item: Product)
    }

    class ProductDiffCallback(private val oldList: List<Product>, private val newList: List<Product>) : DiffUtil.Callback() {
        override fun getOldListSize() = oldList.size
        override fun getNewListSize() = newList.size
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean = oldList[oldItemPosition].id == newList[newItemPosition].id
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean = oldList[oldItemPosition] == newList[newItemPosition]
    }

}
