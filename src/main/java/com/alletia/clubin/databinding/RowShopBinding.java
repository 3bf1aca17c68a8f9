/*
 * Binds row_shop, a ConstraintLayout row holding a title, a moreProductsButton TextView and
 * shopRecyclerView. Nothing here sets an adapter or layout manager on the RecyclerView, or click
 * handling; the binding only exposes the views. inflate builds the tree and delegates to bind,
 * which resolves all three children or throws a NullPointerException naming the first one missing.
 */
package com.alletia.clubin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alletia.clubin.R;

/**
 * Контейнер разметки от R.layout.row_shop
 */
public final class RowShopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView moreProductsButton;

  @NonNull
  public final RecyclerView shopRecyclerView;

  @NonNull
  public final TextView title;

  /**
   * Private: instances come only from bind, after every view has been checked.
   */
  private RowShopBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView moreProductsButton, @NonNull RecyclerView shopRecyclerView,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.moreProductsButton = moreProductsButton;
    this.shopRecyclerView = shopRecyclerView;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowShopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that inflate returns the row rather than parent, which bind then
    // receives; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.row_shop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowShopBinding bind(@NonNull View rootView) {
    int id;
    // The R.id names follow the snake_case ids of the layout, e.g. R.id.more_products_button,
    // while the fields use camelCase. The lookup order below decides which id is reported when
    // several views are missing.
    missingId: {
      id = R.id.more_products_button;
      TextView moreProductsButton = ViewBindings.findChildViewById(rootView, id);
      if (moreProductsButton == null) {
        break missingId;
      }

      id = R.id.shop_recycler_view;
      RecyclerView shopRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (shopRecyclerView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new RowShopBinding((ConstraintLayout) rootView, moreProductsButton, shopRecyclerView,
          title);
    }
    // Example: with no shop_recycler_view in the layout, the message ends in
    // com.alletia.clubin:id/shop_recycler_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
