/*
 * Gives typed access to the item_shop layout: a ConstraintLayout root with two ImageViews and
 * three TextViews. inflate creates the tree, and bind collects the five child views by id into
 * final fields. bind fails with a NullPointerException naming the first view it cannot find, and a
 * caller can also run bind on a view tree it inflated itself.
 */
package com.alletia.clubin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alletia.clubin.R;

/**
 * Binding of R.layout.item_shop: one product of the home's shop row.
 */
public final class ItemShopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView discountLineImageView;

  @NonNull
  public final TextView discountedPriceTextView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView priceTextView;

  @NonNull
  public final TextView titleTextView;

  /**
   * All arguments come from bind after each lookup succeeded, so every field is set and non-null.
   */
  private ItemShopBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView discountLineImageView, @NonNull TextView discountedPriceTextView, @NonNull ImageView imageView, @NonNull TextView priceTextView, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.discountLineImageView = discountLineImageView;
    this.discountedPriceTextView = discountedPriceTextView;
    this.imageView = imageView;
    this.priceTextView = priceTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and is added to parent only when attachToParent is true, in
    // which case parent must not be null.
    View root = inflater.inflate(R.layout.item_shop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShopBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order discount line, discounted price, image, price, title. If the first
    // two are found and image_view is not, id ends as R.id.image_view and the last two are never
    // searched.
    missingId: {
      id = R.id.discount_line_image_view;
      ImageView discountLineImageView = ViewBindings.findChildViewById(rootView, id);
      if (discountLineImageView == null) {
        break missingId;
      }

      id = R.id.discounted_price_text_view;
      TextView discountedPriceTextView = ViewBindings.findChildViewById(rootView, id);
      if (discountedPriceTextView == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.price_text_view;
      TextView priceTextView = ViewBindings.findChildViewById(rootView, id);
      if (priceTextView == null) {
        break missingId;
      }

      id = R.id.title_text_view;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // This line is reached only when all five lookups succeeded; the root must be a
      // ConstraintLayout or the cast throws.
      return new ItemShopBinding((ConstraintLayout) rootView, discountLineImageView, discountedPriceTextView, imageView, priceTextView, titleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
