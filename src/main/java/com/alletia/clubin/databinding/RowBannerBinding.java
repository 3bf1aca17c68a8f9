/*
 * Gives typed access to the row_banner layout, a ConstraintLayout root with a CardView, an
 * ImageView and a TextView. inflate builds the tree, and bind looks each view up by id, storing
 * them in final fields or throwing for the first missing one.
 */
package com.alletia.clubin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alletia.clubin.R;

/**
 * Binding of R.layout.row_banner: a banner card with its title.
 */
public final class RowBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView card;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView title;

  /**
   * Called only from bind, once card, image and title were all found.
   */
  private RowBannerBinding(@NonNull ConstraintLayout rootView, @NonNull CardView card, @NonNull ImageView image, @NonNull TextView title) {
    this.rootView = rootView;
    this.card = card;
    this.image = image;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root parent's layout params. The add
    // below runs only when attachToParent is true.
    View root = inflater.inflate(R.layout.row_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowBannerBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id naming the failed view. For example, a missing card stops the search at
    // once with id equal to R.id.card.
    missingId: {
      id = R.id.card;
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Needs the root to be a ConstraintLayout, or the cast throws.
      return new RowBannerBinding((ConstraintLayout) rootView, card, image, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
