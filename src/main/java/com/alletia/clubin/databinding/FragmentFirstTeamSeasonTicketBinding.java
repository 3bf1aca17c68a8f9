/*
 * Binds the fragment_first_team_season_ticket layout to twelve typed view fields under a
 * ConstraintLayout root. Callers obtain a binding either through inflate, which inflates the
 * layout and forwards the root to bind, or by calling bind on a view they have already inflated.
 * bind looks up every child by ID in a fixed order and throws a NullPointerException naming the
 * first one that is missing. A binding is only ever created with all twelve references present, so
 * callers can use any field without a null check.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alletia.clubin.R;

public final class FragmentFirstTeamSeasonTicketBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backgroundImage;

  /**
   * A ConstraintLayout found by ID among the root's descendants, separate from the root itself,
   * which is also a ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout constraint;

  @NonNull
  public final TextView fullName;

  @NonNull
  public final LinearLayout personalLayout;

  @NonNull
  public final ImageView qr;

  @NonNull
  public final ImageView qrPosition;

  @NonNull
  public final TextView seat;

  /**
   * Typed as plain View, so the layout may declare any view class for this ID and the lookup still
   * succeeds.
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
  public final TextView zone;

  private FragmentFirstTeamSeasonTicketBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backgroundImage, @NonNull ConstraintLayout constraint,
      @NonNull TextView fullName, @NonNull LinearLayout personalLayout, @NonNull ImageView qr,
      @NonNull ImageView qrPosition, @NonNull TextView seat, @NonNull View shadow,
      @NonNull ImageView teamLogo, @NonNull TextView ticketSeason, @NonNull TextView ticketTitle,
      @NonNull TextView zone) {
    this.rootView = rootView;
    this.backgroundImage = backgroundImage;
    this.constraint = constraint;
    this.fullName = fullName;
    this.personalLayout = personalLayout;
    this.qr = qr;
    this.qrPosition = qrPosition;
    this.seat = seat;
    this.shadow = shadow;
    this.teamLogo = teamLogo;
    this.ticketSeason = ticketSeason;
    this.ticketTitle = ticketTitle;
    this.zone = zone;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFirstTeamSeasonTicketBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment; the caller must add getRoot to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFirstTeamSeasonTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is never attached by the inflater; a non-null parent only supplies layout params,
    // and the addView below attaches when asked, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_first_team_season_ticket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFirstTeamSeasonTicketBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // All twelve lookups share this block and its single exit: a null result breaks out with id
    // set to the ID just searched for, so with, say, both qr and zone absent, qr is reported
    // because it is checked first.
    missingId: {
      id = R.id.backgroundImage;
      ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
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
      // A View result needs no narrower type, so this lookup only fails when no descendant carries
      // the ID.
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

      id = R.id.zone;
      TextView zone = ViewBindings.findChildViewById(rootView, id);
      if (zone == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout; another root type causes a ClassCastException
      // here instead of the missing-view exception.
      return new FragmentFirstTeamSeasonTicketBinding((ConstraintLayout) rootView, backgroundImage,
          constraint, fullName, personalLayout, qr, qrPosition, seat, shadow, teamLogo, ticketSeason,
          ticketTitle, zone);
    }
    // Reached only after a break; the failing ID is turned into its resource name so that the
    // message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
