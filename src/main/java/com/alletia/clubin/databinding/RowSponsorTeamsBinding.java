/*
 * Binds row_sponsor_teams. Unlike row_sponsor, its root is a FrameLayout, and it holds a CardView
 * card and an ImageView image. inflate builds the tree and hands it to bind, which finds card and
 * then image, or throws a NullPointerException naming the first one missing.
 */
package com.alletia.clubin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alletia.clubin.R;

/**
 * Контейнер разметки от R.layout.row_sponsor_teams
 */
public final class RowSponsorTeamsBinding implements ViewBinding {
  /**
   * Typed FrameLayout, so getRoot() returns a FrameLayout that callers can use as one without a
   * cast.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView card;

  @NonNull
  public final ImageView image;

  private RowSponsorTeamsBinding(@NonNull FrameLayout rootView, @NonNull CardView card,
      @NonNull ImageView image) {
    this.rootView = rootView;
    this.card = card;
    this.image = image;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowSponsorTeamsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowSponsorTeamsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that bind receives the row, not parent; attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.row_sponsor_teams, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowSponsorTeamsBinding bind(@NonNull View rootView) {
    int id;
    // card is checked before image, so when both are missing only card is reported.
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

      // The cast requires a FrameLayout at the top of the layout, unlike the ConstraintLayout
      // roots of the other sponsor row.
      return new RowSponsorTeamsBinding((FrameLayout) rootView, card, image);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
