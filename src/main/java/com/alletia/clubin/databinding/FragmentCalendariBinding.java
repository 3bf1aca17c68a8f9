/*
 * Binds the fragment_calendari layout to typed fields under a ConstraintLayout root: the calendar
 * and season-ticket images, the competition and label texts, a RecyclerView list, a menu image and
 * a SwipeRefreshLayout. inflate creates the tree and passes the root to bind. bind resolves the
 * seven children in field order and builds the binding only when all of them exist. The getRoot
 * result is the exact view given to bind, so attaching it also attaches every bound child.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alletia.clubin.R;

public final class FragmentCalendariBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView calendar;

  @NonNull
  public final TextView competition;

  @NonNull
  public final TextView label;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final ImageView menu;

  @NonNull
  public final ImageView seasonTickets;

  @NonNull
  public final SwipeRefreshLayout swipe;

  private FragmentCalendariBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView calendar, @NonNull TextView competition, @NonNull TextView label, @NonNull RecyclerView list, @NonNull ImageView menu, @NonNull ImageView seasonTickets, @NonNull SwipeRefreshLayout swipe) {
    this.rootView = rootView;
    this.calendar = calendar;
    this.competition = competition;
    this.label = label;
    this.list = list;
    this.menu = menu;
    this.seasonTickets = seasonTickets;
    this.swipe = swipe;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCalendariBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCalendariBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, while false defers attachment to the addView below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_calendari, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCalendariBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Each id is stored before its lookup, so a null result leaves the labelled block with id
      // still naming the absent view for the message below.
      id = R.id.calendar;
      ImageView calendar = ViewBindings.findChildViewById(rootView, id);
      if (calendar == null) {
        break missingId;
      }

      id = R.id.competition;
      TextView competition = ViewBindings.findChildViewById(rootView, id);
      if (competition == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.menu;
      ImageView menu = ViewBindings.findChildViewById(rootView, id);
      if (menu == null) {
        break missingId;
      }

      // Checks run in field order, so if both seasonTickets and swipe were absent, only
      // seasonTickets would be reported.
      id = R.id.seasonTickets;
      ImageView seasonTickets = ViewBindings.findChildViewById(rootView, id);
      if (seasonTickets == null) {
        break missingId;
      }

      id = R.id.swipe;
      SwipeRefreshLayout swipe = ViewBindings.findChildViewById(rootView, id);
      if (swipe == null) {
        break missingId;
      }

      return new FragmentCalendariBinding((ConstraintLayout) rootView, calendar, competition, label, list, menu, seasonTickets, swipe);
    }
    // getResourceName turns the numeric id into its full name, in package:id/entry form, which is
    // then appended to the fixed message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
