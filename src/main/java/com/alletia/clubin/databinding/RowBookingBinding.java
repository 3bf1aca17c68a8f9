/*
 * Gives typed, direct access to the eight named views of one booking row. The inflate overloads
 * build the row from its layout and pass the root to bind, which looks up each required child by
 * id and constructs the binding only when all of them are found, otherwise throwing. Since the
 * constructor is private and only bind calls it, every public view field of an instance is
 * non-null.
 */
package com.alletia.clubin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alletia.clubin.R;

/**
 * Binds R.layout.row_booking: one season ticket of the booking list, with the "used" overlay and
 * its cancel button.
 */
public final class RowBookingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView area;

  @NonNull
  public final CardView card;

  @NonNull
  public final TextView fullName;

  @NonNull
  public final TextView memberNo;

  @NonNull
  public final TextView season;

  @NonNull
  public final View usedBackground;

  @NonNull
  public final TextView usedCancel;

  @NonNull
  public final TextView usedLabel;

  /**
   * Called only from bind, after all eight lookups have succeeded.
   */
  private RowBookingBinding(@NonNull FrameLayout rootView, @NonNull TextView area,
      @NonNull CardView card, @NonNull TextView fullName, @NonNull TextView memberNo,
      @NonNull TextView season, @NonNull View usedBackground, @NonNull TextView usedCancel,
      @NonNull TextView usedLabel) {
    this.rootView = rootView;
    this.area = area;
    this.card = card;
    this.fullName = fullName;
    this.memberNo = memberNo;
    this.season = season;
    this.usedBackground = usedBackground;
    this.usedCancel = usedCancel;
    this.usedLabel = usedLabel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowBookingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowBookingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here: with true the inflater would return the parent instead of the
    // row's root, and bind needs the root. A non-null parent still lets the root receive layout
    // params of the parent's type.
    View root = inflater.inflate(R.layout.row_booking, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowBookingBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id holding the first missing view in
    // this order; for example, with area present and card absent, id is R.id.card and the message
    // names card.
    missingId: {
      id = R.id.area;
      TextView area = ViewBindings.findChildViewById(rootView, id);
      if (area == null) {
        break missingId;
      }

      id = R.id.card;
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.fullName;
      TextView fullName = ViewBindings.findChildViewById(rootView, id);
      if (fullName == null) {
        break missingId;
      }

      id = R.id.memberNo;
      TextView memberNo = ViewBindings.findChildViewById(rootView, id);
      if (memberNo == null) {
        break missingId;
      }

      id = R.id.season;
      TextView season = ViewBindings.findChildViewById(rootView, id);
      if (season == null) {
        break missingId;
      }

      id = R.id.usedBackground;
      View usedBackground = ViewBindings.findChildViewById(rootView, id);
      if (usedBackground == null) {
        break missingId;
      }

      id = R.id.usedCancel;
      TextView usedCancel = ViewBindings.findChildViewById(rootView, id);
      if (usedCancel == null) {
        break missingId;
      }

      id = R.id.usedLabel;
      TextView usedLabel = ViewBindings.findChildViewById(rootView, id);
      if (usedLabel == null) {
        break missingId;
      }

      return new RowBookingBinding((FrameLayout) rootView, area, card, fullName, memberNo, season,
          usedBackground, usedCancel, usedLabel);
    }
    // Reached only by a break; getResourceName turns the numeric id into a readable resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
