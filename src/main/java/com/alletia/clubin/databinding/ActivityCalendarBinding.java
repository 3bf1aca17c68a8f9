/*
 * Inflates or accepts the activity_calendar root and resolves four children by id: an image, a
 * ViewPager2, a text view and a list. They are held as public final fields next to the private
 * ConstraintLayout root. Each inflate overload ends in bind, which returns a complete instance or
 * throws.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.alletia.clubin.R;

/**
 * Implements ViewBinding, so getRoot returns the layout's top view typed as ConstraintLayout.
 */
public final class ActivityCalendarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ViewPager2 calendarPager;

  @NonNull
  public final TextView label;

  @NonNull
  public final RecyclerView list;

  /**
   * Private. bind is the only caller and passes views it has already null-checked.
   */
  private ActivityCalendarBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView back, @NonNull ViewPager2 calendarPager, @NonNull TextView label, @NonNull RecyclerView list) {
    this.rootView = rootView;
    this.back = back;
    this.calendarPager = calendarPager;
    this.label = label;
    this.list = list;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation. The manual addView below makes attaching explicit and fails
    // with NullPointerException on a null parent.
    View root = inflater.inflate(R.layout.activity_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCalendarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Checks back, calendarPager, label and list in that order and stops at the first absent one,
    // leaving its id in id.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.calendarPager;
      ViewPager2 calendarPager = ViewBindings.findChildViewById(rootView, id);
      if (calendarPager == null) {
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

      // A root of any type other than ConstraintLayout raises ClassCastException here.
      return new ActivityCalendarBinding((ConstraintLayout) rootView, back, calendarPager, label, list);
    }
    // The numeric id becomes a readable name, e.g. com.alletia.clubin:id/calendarPager when only
    // the pager is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
