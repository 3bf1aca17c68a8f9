/*
 * Binds the season ticket card layout to typed references: two containers, a ViewPager with its
 * SViewPagerIndicator, a mini logo, a background image and three text views. The inflate overloads
 * create the layout and pass its root to bind. bind resolves all nine children in a fixed order
 * and builds the holder only when none is missing; the first absent one is reported in a
 * NullPointerException.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.alletia.clubin.R;
import com.alletia.sbaseobjects.views.SViewPagerIndicator;

public final class CardSeasonTicketBinding implements ViewBinding {
  /**
   * The card's FrameLayout root, reachable only through getRoot; every public field is a
   * descendant found by id.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout cardSeasonConstraint;

  @NonNull
  public final CardView cardSeasonTickets;

  /**
   * Typed as SViewPagerIndicator, a class from com.alletia.sbaseobjects.views, so a view of
   * another type under this id throws ClassCastException rather than being reported as missing.
   */
  @NonNull
  public final SViewPagerIndicator indicator;

  @NonNull
  public final ImageView miniLogo;

  @NonNull
  public final TextView seasonTicketsLogin;

  /**
   * The support-library ViewPager from androidx.viewpager, not ViewPager2, so code that sets an
   * adapter must use the PagerAdapter API.
   */
  @NonNull
  public final ViewPager seasonTicketsPager;

  @NonNull
  public final TextView seasonTicketsSubtitle;

  @NonNull
  public final TextView seasonTicketsTitle;

  @NonNull
  public final ImageView ticketBackground;

  private CardSeasonTicketBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout cardSeasonConstraint, @NonNull CardView cardSeasonTickets,
      @NonNull SViewPagerIndicator indicator, @NonNull ImageView miniLogo,
      @NonNull TextView seasonTicketsLogin, @NonNull ViewPager seasonTicketsPager,
      @NonNull TextView seasonTicketsSubtitle, @NonNull TextView seasonTicketsTitle,
      @NonNull ImageView ticketBackground) {
    this.rootView = rootView;
    this.cardSeasonConstraint = cardSeasonConstraint;
    this.cardSeasonTickets = cardSeasonTickets;
    this.indicator = indicator;
    this.miniLogo = miniLogo;
    this.seasonTicketsLogin = seasonTicketsLogin;
    this.seasonTicketsPager = seasonTicketsPager;
    this.seasonTicketsSubtitle = seasonTicketsSubtitle;
    this.seasonTicketsTitle = seasonTicketsTitle;
    this.ticketBackground = ticketBackground;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardSeasonTicketBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the root's XML layout params are not resolved until
    // a caller adds the view to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardSeasonTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached, so bind receives this layout's root. When attachToParent is true,
    // the view is added afterwards, which requires a non-null parent.
    View root = inflater.inflate(R.layout.card_season_ticket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardSeasonTicketBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up; after a break it still names the child whose lookup returned
    // null.
    int id;
    missingId: {
      // The lookups stop at the first null, so a layout missing several views reports only the
      // earliest one in this order.
      id = R.id.cardSeasonConstraint;
      ConstraintLayout cardSeasonConstraint = ViewBindings.findChildViewById(rootView, id);
      if (cardSeasonConstraint == null) {
        break missingId;
      }

      id = R.id.cardSeasonTickets;
      CardView cardSeasonTickets = ViewBindings.findChildViewById(rootView, id);
      if (cardSeasonTickets == null) {
        break missingId;
      }

      id = R.id.indicator;
      SViewPagerIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.miniLogo;
      ImageView miniLogo = ViewBindings.findChildViewById(rootView, id);
      if (miniLogo == null) {
        break missingId;
      }

      id = R.id.seasonTicketsLogin;
      TextView seasonTicketsLogin = ViewBindings.findChildViewById(rootView, id);
      if (seasonTicketsLogin == null) {
        break missingId;
      }

      // The pager and indicator are checked separately, so a layout that contains only one of them
      // still fails bind.
      id = R.id.seasonTicketsPager;
      ViewPager seasonTicketsPager = ViewBindings.findChildViewById(rootView, id);
      if (seasonTicketsPager == null) {
        break missingId;
      }

      id = R.id.seasonTicketsSubtitle;
      TextView seasonTicketsSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (seasonTicketsSubtitle == null) {
        break missingId;
      }

      id = R.id.seasonTicketsTitle;
      TextView seasonTicketsTitle = ViewBindings.findChildViewById(rootView, id);
      if (seasonTicketsTitle == null) {
        break missingId;
      }

      id = R.id.ticketBackground;
      ImageView ticketBackground = ViewBindings.findChildViewById(rootView, id);
      if (ticketBackground == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after all nine lookups succeed, so a wrong root type
      // shows up as ClassCastException at this point.
      return new CardSeasonTicketBinding((FrameLayout) rootView, cardSeasonConstraint,
          cardSeasonTickets, indicator, miniLogo, seasonTicketsLogin, seasonTicketsPager,
          seasonTicketsSubtitle, seasonTicketsTitle, ticketBackground);
    }
    // For example, if seasonTicketsPager is missing, the six earlier lookups pass, id holds
    // R.id.seasonTicketsPager, and its resource name is put into the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
