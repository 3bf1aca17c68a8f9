/*
 * Binds one calendar day cell, presumably a list item, to its day label, an inner container and
 * two plain views for indicator and selection. The cell can be inflated into a parent or bound to
 * an existing view. bind requires all four children and throws a NullPointerException naming the
 * first one that is absent.
 */
package com.alletia.clubin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alletia.clubin.R;

public final class CalendarDayItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView day;

  /**
   * Found by child lookup, so this is a descendant ConstraintLayout distinct from rootView, even
   * though both have the same type.
   */
  @NonNull
  public final ConstraintLayout dayContainer;

  @NonNull
  public final View indicator;

  @NonNull
  public final View selection;

  private CalendarDayItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView day,
      @NonNull ConstraintLayout dayContainer, @NonNull View indicator, @NonNull View selection) {
    this.rootView = rootView;
    this.day = day;
    this.dayContainer = dayContainer;
    this.indicator = indicator;
    this.selection = selection;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarDayItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarDayItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated cell is not attached during inflation, so bind receives the cell root; for list
    // items, callers usually pass a parent with attachToParent false.
    View root = inflater.inflate(R.layout.calendar_day_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarDayItemBinding bind(@NonNull View rootView) {
    // Remembers which id is being looked up, so the code after the labeled block can name the
    // missing view.
    int id;
    missingId: {
      id = R.id.day;
      TextView day = ViewBindings.findChildViewById(rootView, id);
      if (day == null) {
        break missingId;
      }

      id = R.id.dayContainer;
      ConstraintLayout dayContainer = ViewBindings.findChildViewById(rootView, id);
      if (dayContainer == null) {
        break missingId;
      }

      id = R.id.indicator;
      // Both indicator and selection are plain Views, so any widget type with these ids passes the
      // lookup.
      View indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.selection;
      View selection = ViewBindings.findChildViewById(rootView, id);
      if (selection == null) {
        break missingId;
      }

      return new CalendarDayItemBinding((ConstraintLayout) rootView, day, dayContainer, indicator,
          selection);
    }
    // For example, a cell layout lacking the selection view leads to a message naming the
    // selection id, after the other three lookups have succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
