/*
 * Gives typed access to the item_video layout: a ConstraintLayout root with a CardView, an
 * ImageView and three TextViews. inflate builds the tree and passes it to bind, which finds each
 * child by id and stores it in a final field. bind throws a NullPointerException naming the first
 * id it fails to find.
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
 * Binding of R.layout.item_video: one video of a videos row.
 */
public final class ItemVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView durationTextView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView newTextView;

  @NonNull
  public final TextView topPositionTextView;

  /**
   * Private, so instances come only from bind, which passes views it has already checked for null.
   */
  private ItemVideoBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardView, @NonNull TextView durationTextView, @NonNull ImageView imageView, @NonNull TextView newTextView, @NonNull TextView topPositionTextView) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.durationTextView = durationTextView;
    this.imageView = imageView;
    this.newTextView = newTextView;
    this.topPositionTextView = topPositionTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate with a null parent and no attaching, so the root is left without a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump straight to the error code below, with id
    // still naming that view. For example, a missing new_text_view leaves id at
    // R.id.new_text_view, and top_position_text_view is never looked up.
    missingId: {
      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.duration_text_view;
      TextView durationTextView = ViewBindings.findChildViewById(rootView, id);
      if (durationTextView == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.new_text_view;
      TextView newTextView = ViewBindings.findChildViewById(rootView, id);
      if (newTextView == null) {
        break missingId;
      }

      id = R.id.top_position_text_view;
      TextView topPositionTextView = ViewBindings.findChildViewById(rootView, id);
      if (topPositionTextView == null) {
        break missingId;
      }

      return new ItemVideoBinding((ConstraintLayout) rootView, cardView, durationTextView, imageView, newTextView, topPositionTextView);
    }
    // Turns the numeric id into its resource name so the message shows a readable name; the
    // NullPointerException reaches the caller of bind or inflate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
