/*
 * Binds the match banner layout, whose root is a FrameLayout, to typed references for the card,
 * both team logos and names, date, hour, stadium, match name, a barrier and a texture view. The
 * inflate overloads create the layout and then bind. bind resolves all eleven children in a fixed
 * order and constructs the holder only once every one exists; otherwise it throws a
 * NullPointerException naming the first id that is absent.
 */
package com.alletia.clubin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alletia.clubin.R;

public final class BookingBannerBinding implements ViewBinding {
  /**
   * The banner root; unlike the screen bindings, it gets no public field of its own and is
   * reachable only through getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView card;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView hour;

  @NonNull
  public final ImageView logoAway;

  @NonNull
  public final ImageView logoHome;

  @NonNull
  public final TextView matchName;

  @NonNull
  public final TextView nameAway;

  @NonNull
  public final TextView nameHome;

  /**
   * Typed as a ConstraintLayout Barrier, so a view with this id of any other type makes bind fail
   * with ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final Barrier resultBarrier;

  @NonNull
  public final TextView stadium;

  /**
   * Declared as a plain View, so any view type under the texture id satisfies bind.
   */
  @NonNull
  public final View texture;

  private BookingBannerBinding(@NonNull FrameLayout rootView, @NonNull CardView card,
      @NonNull TextView date, @NonNull TextView hour, @NonNull ImageView logoAway,
      @NonNull ImageView logoHome, @NonNull TextView matchName, @NonNull TextView nameAway,
      @NonNull TextView nameHome, @NonNull Barrier resultBarrier, @NonNull TextView stadium,
      @NonNull View texture) {
    this.rootView = rootView;
    this.card = card;
    this.date = date;
    this.hour = hour;
    this.logoAway = logoAway;
    this.logoHome = logoHome;
    this.matchName = matchName;
    this.nameAway = nameAway;
    this.nameHome = nameHome;
    this.resultBarrier = resultBarrier;
    this.stadium = stadium;
    this.texture = texture;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookingBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout params from the XML are not resolved against
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookingBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached first, so bind receives this layout's FrameLayout root whatever the parent
    // is. A true attachToParent needs a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.booking_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookingBannerBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so a break leaves the id of the failing child for the error
    // message.
    int id;
    missingId: {
      // Lookups run in the same order as the constructor arguments, and the first null ends the
      // search. The views after it are then never looked up.
      id = R.id.card;
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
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

      id = R.id.matchName;
      TextView matchName = ViewBindings.findChildViewById(rootView, id);
      if (matchName == null) {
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

      id = R.id.resultBarrier;
      Barrier resultBarrier = ViewBindings.findChildViewById(rootView, id);
      if (resultBarrier == null) {
        break missingId;
      }

      id = R.id.stadium;
      TextView stadium = ViewBindings.findChildViewById(rootView, id);
      if (stadium == null) {
        break missingId;
      }

      id = R.id.texture;
      View texture = ViewBindings.findChildViewById(rootView, id);
      if (texture == null) {
        break missingId;
      }

      // The root is cast only here, after all children are found, so a root that is not a
      // FrameLayout raises ClassCastException only once the lookups have passed.
      return new BookingBannerBinding((FrameLayout) rootView, card, date, hour, logoAway, logoHome,
          matchName, nameAway, nameHome, resultBarrier, stadium, texture);
    }
    // If, say, hour is missing while card and date exist, the message names the hour id, because
    // id was set to R.id.hour just before the failing lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
