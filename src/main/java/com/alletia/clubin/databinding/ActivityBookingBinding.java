/*
 * Inflates or accepts the activity_booking root and resolves ten child views by id: five text
 * views, three images, a list and a swipe-refresh container. Callers reach the views through the
 * public final fields and the LinearLayout root through getRoot. Every path runs through bind, so
 * an instance exists only when all ten lookups succeed.
 */
package com.alletia.clubin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alletia.clubin.R;

/**
 * Binds R.layout.activity_booking: the match (teams, logos, date and hour), the free places and
 * the season tickets under pull-to-refresh.
 */
public final class ActivityBookingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView availableTickets;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView hour;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final ImageView logoAway;

  @NonNull
  public final ImageView logoHome;

  @NonNull
  public final TextView nameAway;

  @NonNull
  public final TextView nameHome;

  @NonNull
  public final SwipeRefreshLayout swipe;

  /**
   * Private so that bind, after checking each view, is the only caller; the fields are never null
   * afterwards.
   */
  private ActivityBookingBinding(@NonNull LinearLayout rootView, @NonNull TextView availableTickets,
      @NonNull ImageView back, @NonNull TextView date, @NonNull TextView hour,
      @NonNull RecyclerView list, @NonNull ImageView logoAway, @NonNull ImageView logoHome,
      @NonNull TextView nameAway, @NonNull TextView nameHome, @NonNull SwipeRefreshLayout swipe) {
    this.rootView = rootView;
    this.availableTickets = availableTickets;
    this.back = back;
    this.date = date;
    this.hour = hour;
    this.list = list;
    this.logoAway = logoAway;
    this.logoHome = logoHome;
    this.nameAway = nameAway;
    this.nameHome = nameHome;
    this.swipe = swipe;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBookingBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBookingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching is wanted. The parent still supplies
    // layout params for the root, and the view is added separately below.
    View root = inflater.inflate(R.layout.activity_booking, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if parent is null here, since only attachToParent is checked.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBookingBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, availableTickets first and swipe last. Each failure breaks out
    // with id still set to the view just looked for.
    missingId: {
      id = R.id.availableTickets;
      TextView availableTickets = ViewBindings.findChildViewById(rootView, id);
      if (availableTickets == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.hour;
      TextView hour = ViewBindings.findChildViewById(rootView, id);
      if (hour == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.logoAway;
      ImageView logoAway = ViewBindings.findChildViewById(rootView, id);
      if (logoAway == null) {
        break missingId;
      }

      id = R.id.logoHome;
      ImageView logoHome = ViewBindings.findChildViewById(rootView, id);
      if (logoHome == null) {
        break missingId;
      }

      id = R.id.nameAway;
      TextView nameAway = ViewBindings.findChildViewById(rootView, id);
      if (nameAway == null) {
        break missingId;
      }

      id = R.id.nameHome;
      TextView nameHome = ViewBindings.findChildViewById(rootView, id);
      if (nameHome == null) {
        break missingId;
      }

      id = R.id.swipe;
      SwipeRefreshLayout swipe = ViewBindings.findChildViewById(rootView, id);
      if (swipe == null) {
        break missingId;
      }

      // A root that is not a LinearLayout causes a ClassCastException here, after all ten lookups
      // have passed.
      return new ActivityBookingBinding((LinearLayout) rootView, availableTickets, back, date, hour,
          list, logoAway, logoHome, nameAway, nameHome, swipe);
    }
    // getResourceName turns the numeric id into package:type/entry form, e.g.
    // com.alletia.clubin:id/hour when only the hour view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
