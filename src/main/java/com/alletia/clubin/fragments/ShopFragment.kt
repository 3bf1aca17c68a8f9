/*
 * Shows the shop as a two-column product grid with a menu button. In onViewCreated the view is
 * bound, and the menu button calls toggleMenu through getMainActivity, as the back press does.
 * ClubinDatamanager.requestFakeShop then delivers the product list that fills a ShopAdapter on the
 * recycler view.
 */
package com.alletia.clubin.fragments

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.alletia.clubin.R
import com.alletia.clubin.adapters.ShopAdapter
import com.alletia.clubin.databinding.FragmentShopBinding
import com.alletia.clubin.datamanager.ClubinDatamanager
import com.alletia.clubin.model.Product
import com.alletia.iesso.adapter.itemdecoration.GridSpacingItemDecoration

/**
 * A simple [Fragment] subclass.
 * Use the [ShopFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class ShopFragment : BaseMainFragment(R.layout.fragment_shop) {

    /**
     * Holds the binding made from the latest view in onViewCreated.
     */
    private var binding: FragmentShopBinding? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentShopBinding.bind(view).apply {
            menu.setOnClickListener {
                getMainActivity {
                    toggleMenu()
                }
            }

            // The grid is set up only inside this callback, so the recycler view has no adapter or
            // spacing until the product list arrives.
            ClubinDatamanager.requestFakeShop { productList ->
                shopRecyclerView.apply {
                    adapter = ShopAdapter(object : ShopAdapter.ProductListener {
                        override fun onClick(item: Product) {

                        }
                    })
                        .also {
                            // also runs before the assignment to adapter, so the adapter already
                            // holds the list when it is attached.
                            it.items = productList
                        }
                    // Spacing is computed for 2 columns and an item width read from
                    // R.dimen.shop_item_width in pixels, converted to Float.
                    addItemDecoration(
                        GridSpacingItemDecoration(
                            spanCount = 2,
                            itemSize = resources.getDimensionPixelSize(R.dimen.shop_item_width).toFloat(),
                        ),
                    )
                }
            }
        }
    }

    /**
     * Toggles the menu through the main activity and returns false to the caller.
     */
    override fun onBackPressed(): Boolean {
        getMainActivity {
            toggleMenu()
        }
        return false
    }

    companion object {

        /**
         * Use this factory method to create a new instance of
         * this fragment.
         *
         * @return A new instance of fragment ShopFragment.
         */
        @JvmStatic
        fun newInstance() =
            ShopFragment()
    }
}
