/*
 * Binds row_team, a ConstraintLayout row with a View indicator, an ImageView logo and the
 * TextViews lost, nameshort, played, points, posicio and won. inflate builds the tree and
 * delegates to bind, which fills every field or throws a NullPointerException naming the first
 * view that is missing. Unlike the other fields, constraint is not looked up: it is the root view
 * itself, so constraint and getRoot() return the same object, and a change made through one shows
 * through the other.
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
 * Контейнер разметки от R.layout.row_team
 */
public final class RowTeamBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView; bind sets both from the one root view.
   */
  @NonNull
  public final ConstraintLayout constraint;

  /**
   * A plain View, so only View methods such as setVisibility or setBackgroundColor are available
   * without a cast.
   */
  @NonNull
  public final View indicator;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView lost;

  @NonNull
  public final TextView nameshort;

  @NonNull
  public final TextView played;

  @NonNull
  public final TextView points;

  @NonNull
  public final TextView posicio;

  @NonNull
  public final TextView won;

  private RowTeamBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraint, @NonNull View indicator, @NonNull ImageView logo,
      @NonNull TextView lost, @NonNull TextView nameshort, @NonNull TextView played,
      @NonNull TextView points, @NonNull TextView posicio, @NonNull TextView won) {
    this.rootView = rootView;
    this.constraint = constraint;
    this.indicator = indicator;
    this.logo = logo;
    this.lost = lost;
    this.nameshort = nameshort;
    this.played = played;
    this.points = points;
    this.posicio = posicio;
    this.won = won;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowTeamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowTeamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind receives the row rather than parent; attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.row_team, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowTeamBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Taken from the root by cast rather than by lookup, so it cannot be missing. A root that is
      // not a ConstraintLayout throws ClassCastException here, before any child is checked.
      ConstraintLayout constraint = (ConstraintLayout) rootView;

      // From here on, id tracks the current lookup so that a break reports the right view.
      id = R.id.indicator;
      View indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.lost;
      TextView lost = ViewBindings.findChildViewById(rootView, id);
      if (lost == null) {
        break missingId;
      }

      id = R.id.nameshort;
      TextView nameshort = ViewBindings.findChildViewById(rootView, id);
      if (nameshort == null) {
        break missingId;
      }

      id = R.id.played;
      TextView played = ViewBindings.findChildViewById(rootView, id);
      if (played == null) {
        break missingId;
      }

      id = R.id.points;
      TextView points = ViewBindings.findChildViewById(rootView, id);
      if (points == null) {
        break missingId;
      }

      id = R.id.posicio;
      TextView posicio = ViewBindings.findChildViewById(rootView, id);
      if (posicio == null) {
        break missingId;
      }

      id = R.id.won;
      TextView won = ViewBindings.findChildViewById(rootView, id);
      if (won == null) {
        break missingId;
      }

      // rootView is cast again for the root field; the result is the same object as constraint.
      return new RowTeamBinding((ConstraintLayout) rootView, constraint, indicator, logo, lost,
          nameshort, played, points, posicio, won);
    }
    // Example: if posicio is absent, the message reads "Missing required view with ID:
    // com.alletia.clubin:id/posicio".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
