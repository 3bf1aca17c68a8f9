/*
 * Collects the season-tickets layout's back ImageView, noData TextView and ViewPager under their
 * ConstraintLayout root. Inflation goes through inflate, which hands the new view to bind. bind
 * looks up the three children and passes them, with the cast root, to the private constructor.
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
import androidx.viewpager.widget.ViewPager;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alletia.clubin.R;

/**
 * Holds the views of the activity_season_tickets layout, whose root is a ConstraintLayout. Every field is
 * required, because bind throws rather than leave one null, so callers need no null checks.
 */
public final class ActivitySeasonTicketsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView noData;

  /**
   * The binding sets no adapter or listener on the pager; that is left to whoever owns the
   * binding.
   */
  @NonNull
  public final ViewPager pager;

  private ActivitySeasonTicketsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView back, @NonNull TextView noData, @NonNull ViewPager pager) {
    this.rootView = rootView;
    this.back = back;
    this.noData = noData;
    this.pager = pager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySeasonTicketsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySeasonTicketsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false gives the root layout params from parent without
    // adding it. addView follows only when attachToParent is true, and then parent must be
    // non-null.
    View root = inflater.inflate(R.layout.activity_season_tickets, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySeasonTicketsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first records its id, so on a break id names the first of back, noData and pager
    // that was not found.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.noData;
      TextView noData = ViewBindings.findChildViewById(rootView, id);
      if (noData == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      // Casting throws ClassCastException if rootView is not a ConstraintLayout.
      return new ActivitySeasonTicketsBinding((ConstraintLayout) rootView, back, noData, pager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
