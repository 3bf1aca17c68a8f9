/*
 * Binds a calendar month layout, which has a RelativeLayout root and one RecyclerView child named
 * calendarView. inflate creates the layout and delegates to bind. bind returns the holder when the
 * RecyclerView exists and otherwise throws a NullPointerException naming its id.
 */
package com.alletia.clubin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alletia.clubin.R;

public final class CalendarMonthItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView calendarView;

  private CalendarMonthItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView calendarView) {
    this.rootView = rootView;
    this.calendarView = calendarView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarMonthItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarMonthItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so bind always gets this layout's RelativeLayout root. addView
    // then attaches it only if attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.calendar_month_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarMonthItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The single required child; when it is missing, id already holds R.id.calendarView for the
      // message below.
      id = R.id.calendarView;
      RecyclerView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      // The cast runs only after the lookup succeeds, so a root that is not a RelativeLayout fails
      // with ClassCastException and not with the missing-view error.
      return new CalendarMonthItemBinding((RelativeLayout) rootView, calendarView);
    }
    // Only one id is checked, so this message can only ever name calendarView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
