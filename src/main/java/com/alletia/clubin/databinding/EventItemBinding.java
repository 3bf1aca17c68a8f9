/*
 * Gives typed access to the eight child views of the event_item layout: the add-to-calendar image,
 * the category text and indicator, the day, hour and place texts, the subtitle and the title.
 * Callers either inflate a fresh tree or hand an existing root to bind, and both paths end in
 * bind. bind looks up each child and either returns a fully populated binding or throws. Every
 * field is final and non-null once construction succeeds, so code using the binding needs no null
 * checks.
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

public final class EventItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView addToCalendar;

  @NonNull
  public final TextView category;

  @NonNull
  public final View categoryIndicator;

  @NonNull
  public final TextView dayTv;

  @NonNull
  public final TextView hourTv;

  @NonNull
  public final TextView placeTv;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  private EventItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView addToCalendar, @NonNull TextView category, @NonNull View categoryIndicator, @NonNull TextView dayTv, @NonNull TextView hourTv, @NonNull TextView placeTv, @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.addToCalendar = addToCalendar;
    this.category = category;
    this.categoryIndicator = categoryIndicator;
    this.dayTv = dayTv;
    this.hourTv = hourTv;
    this.placeTv = placeTv;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EventItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes have no parent to build params from, so
    // this form fits views that other code attaches later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EventItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.event_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // id is assigned before each lookup so that, when a lookup returns null and the labelled
      // block is left, id still holds the view that was missing.
      id = R.id.addToCalendar;
      ImageView addToCalendar = ViewBindings.findChildViewById(rootView, id);
      if (addToCalendar == null) {
        break missingId;
      }

      id = R.id.category;
      TextView category = ViewBindings.findChildViewById(rootView, id);
      if (category == null) {
        break missingId;
      }

      id = R.id.category_indicator;
      View categoryIndicator = ViewBindings.findChildViewById(rootView, id);
      if (categoryIndicator == null) {
        break missingId;
      }

      id = R.id.dayTv;
      TextView dayTv = ViewBindings.findChildViewById(rootView, id);
      if (dayTv == null) {
        break missingId;
      }

      id = R.id.hourTv;
      TextView hourTv = ViewBindings.findChildViewById(rootView, id);
      if (hourTv == null) {
        break missingId;
      }

      id = R.id.placeTv;
      TextView placeTv = ViewBindings.findChildViewById(rootView, id);
      if (placeTv == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed. The cast throws ClassCastException if the
      // root passed to bind is not a ConstraintLayout.
      return new EventItemBinding((ConstraintLayout) rootView, addToCalendar, category, categoryIndicator, dayTv, hourTv, placeTv, subtitle, title);
    }
    // For example, a layout lacking the category view stops at the second lookup, and the
    // exception message ends with that id's full resource name in package:id/category form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
