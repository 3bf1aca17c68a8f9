/*
 * Binds row_teams_menu: a ConstraintLayout root with a MaterialCardView card, an ImageView icon
 * and a TextView name. inflate builds the row and hands it to bind. bind looks the three views up
 * in that order and builds the binding, or throws a NullPointerException naming the first one it
 * cannot find.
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

import com.google.android.material.card.MaterialCardView;
import com.alletia.clubin.R;

/**
 * Контейнер разметки от R.layout.row_teams_menu
 */
public final class RowTeamsMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as MaterialCardView rather than CardView, so Material card features such as stroke and
   * checked state can be reached without a cast; the view under R.id.card must be one.
   */
  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView name;

  private RowTeamsMenuBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialCardView card,
      @NonNull ImageView icon, @NonNull TextView name) {
    this.rootView = rootView;
    this.card = card;
    this.icon = icon;
    this.name = name;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowTeamsMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowTeamsMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that bind receives the row, not parent; parent only shapes layout
    // params, and attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.row_teams_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowTeamsMenuBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.card;
      // If the view under this id is not a MaterialCardView, the assignment throws
      // ClassCastException instead of taking the missing-view path.
      MaterialCardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      return new RowTeamsMenuBinding((ConstraintLayout) rootView, card, icon, name);
    }
    // Example: with no icon in the layout, id holds R.id.icon and the message ends in
    // com.alletia.clubin:id/icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
