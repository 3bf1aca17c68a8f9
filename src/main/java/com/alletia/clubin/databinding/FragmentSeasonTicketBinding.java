/*
 * Wraps the season-ticket layout, a FrameLayout root with fifteen required child views, and
 * exposes each view as a final field. Callers either inflate the layout through one of the two
 * inflate overloads, which both end in bind, or pass an already inflated root straight to bind.
 * bind looks up every id beneath the root in a fixed order. It then either builds the holder
 * through the private constructor or throws, naming the first id it could not find. Fields are set
 * once and never reassigned, so a holder stays tied to the view tree it was bound from.
 */
package com.alletia.clubin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alletia.clubin.R;

public final class FragmentSeasonTicketBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final ImageView bottomImage;

  @NonNull
  public final ConstraintLayout constraint;

  @NonNull
  public final TextView fullName;

  @NonNull
  public final TextView memberNo;

  @NonNull
  public final LinearLayout personalLayout;

  @NonNull
  public final ImageView qr;

  @NonNull
  public final ImageView qrPosition;

  @NonNull
  public final TextView seat;

  /**
   * Typed as a plain View, so any widget with this id passes the lookup, and callers get no
   * widget-specific methods without a cast.
   */
  @NonNull
  public final View shadow;

  @NonNull
  public final ImageView teamLogo;

  @NonNull
  public final TextView ticketSeason;

  @NonNull
  public final TextView ticketTitle;

  @NonNull
  public final ImageView topImage;

  @NonNull
  public final TextView zone;

  /**
   * Private, so every instance comes from bind, which has already checked that each argument is
   * non-null; the arguments are stored unchanged.
   */
  private FragmentSeasonTicketBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView backgroundImage, @NonNull ImageView bottomImage,
      @NonNull ConstraintLayout constraint, @NonNull TextView fullName, @NonNull TextView memberNo,
      @NonNull LinearLayout personalLayout, @NonNull ImageView qr, @NonNull ImageView qrPosition,
      @NonNull TextView seat, @NonNull View shadow, @NonNull ImageView teamLogo,
      @NonNull TextView ticketSeason, @NonNull TextView ticketTitle, @NonNull ImageView topImage,
      @NonNull TextView zone) {
    this.rootView = rootView;
    this.backgroundImage = backgroundImage;
    this.bottomImage = bottomImage;
    this.constraint = constraint;
    this.fullName = fullName;
    this.memberNo = memberNo;
    this.personalLayout = personalLayout;
    this.qr = qr;
    this.qrPosition = qrPosition;
    this.seat = seat;
    this.shadow = shadow;
    this.teamLogo = teamLogo;
    this.ticketSeason = ticketSeason;
    this.ticketTitle = ticketTitle;
    this.topImage = topImage;
    this.zone = zone;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so no parent-derived layout params are applied to the root, and the
   * caller must attach getRoot itself.
   */
  @NonNull
  public static FragmentSeasonTicketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSeasonTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets LayoutInflater build layout params that match
    // parent while leaving the view detached. The view is then added by hand only when asked.
    View root = inflater.inflate(R.layout.fragment_season_ticket, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSeasonTicketBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id below.
    int id;
    // The labeled block lets each failed lookup jump straight to the error path while id still
    // holds the failing id. Reaching the return means all fifteen views were found.
    missingId: {
      id = R.id.backgroundImage;
      // findChildViewById searches beneath rootView, not rootView itself. A layout lacking
      // backgroundImage, for example, fails at this first check, and no later id is tried.
      ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.bottomImage;
      ImageView bottomImage = ViewBindings.findChildViewById(rootView, id);
      if (bottomImage == null) {
        break missingId;
      }

      id = R.id.constraint;
      ConstraintLayout constraint = ViewBindings.findChildViewById(rootView, id);
      if (constraint == null) {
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

      id = R.id.personalLayout;
      LinearLayout personalLayout = ViewBindings.findChildViewById(rootView, id);
      if (personalLayout == null) {
        break missingId;
      }

      id = R.id.qr;
      ImageView qr = ViewBindings.findChildViewById(rootView, id);
      if (qr == null) {
        break missingId;
      }

      id = R.id.qrPosition;
      ImageView qrPosition = ViewBindings.findChildViewById(rootView, id);
      if (qrPosition == null) {
        break missingId;
      }

      id = R.id.seat;
      TextView seat = ViewBindings.findChildViewById(rootView, id);
      if (seat == null) {
        break missingId;
      }

      id = R.id.shadow;
      View shadow = ViewBindings.findChildViewById(rootView, id);
      if (shadow == null) {
        break missingId;
      }

      id = R.id.teamLogo;
      ImageView teamLogo = ViewBindings.findChildViewById(rootView, id);
      if (teamLogo == null) {
        break missingId;
      }

      id = R.id.ticketSeason;
      TextView ticketSeason = ViewBindings.findChildViewById(rootView, id);
      if (ticketSeason == null) {
        break missingId;
      }

      id = R.id.ticketTitle;
      TextView ticketTitle = ViewBindings.findChildViewById(rootView, id);
      if (ticketTitle == null) {
        break missingId;
      }

      id = R.id.topImage;
      ImageView topImage = ViewBindings.findChildViewById(rootView, id);
      if (topImage == null) {
        break missingId;
      }

      id = R.id.zone;
      TextView zone = ViewBindings.findChildViewById(rootView, id);
      if (zone == null) {
        break missingId;
      }

      // The root cast runs only after every lookup succeeds, so a missing child is reported before
      // a wrong root type would be.
      return new FragmentSeasonTicketBinding((FrameLayout) rootView, backgroundImage, bottomImage,
          constraint, fullName, memberNo, personalLayout, qr, qrPosition, seat, shadow, teamLogo,
          ticketSeason, ticketTitle, topImage, zone);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message;
    // a missing zone view, for example, gives a name ending in id/zone.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked NullPointerException, so callers are not forced to declare or catch it for a
    // layout that lacks a required view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
