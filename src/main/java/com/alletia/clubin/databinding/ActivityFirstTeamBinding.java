/*
 * Wraps the activity_first_team layout, rooted in a ConstraintLayout, in a holder of twelve views:
 * alertCard, alertDate, alertMessage, alertTitle, alertsPager, back, closeAlert,
 * contentConstraint, indicator, menu, playerName and shadow. Both inflate methods hand the
 * inflated root to bind. bind finds every view under it and builds the holder only when all are
 * present; a single missing view makes bind throw NullPointerException instead.
 */
package com.alletia.clubin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.alletia.sbaseobjects.views.SViewPagerIndicator;
import com.alletia.clubin.R;

/**
 * Binds activity_first_team: the player's name, the alerts pager with its indicator, the menu and the card of an opened alert.
 */
public final class ActivityFirstTeamBinding implements ViewBinding {
  /**
   * The root and contentConstraint are both ConstraintLayouts but come from different places: the
   * root from the inflater, contentConstraint from a lookup by its own ID.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView alertCard;

  @NonNull
  public final TextView alertDate;

  @NonNull
  public final TextView alertMessage;

  @NonNull
  public final TextView alertTitle;

  @NonNull
  public final ViewPager alertsPager;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView closeAlert;

  @NonNull
  public final ConstraintLayout contentConstraint;

  @NonNull
  public final SViewPagerIndicator indicator;

  @NonNull
  public final RecyclerView menu;

  @NonNull
  public final TextView playerName;

  /**
   * Declared as plain View, so whatever view type sits at this ID is accepted.
   */
  @NonNull
  public final View shadow;

  /**
   * Reached only from bind, after all twelve lookups returned non-null views.
   */
  private ActivityFirstTeamBinding(@NonNull ConstraintLayout rootView, @NonNull CardView alertCard, @NonNull TextView alertDate, @NonNull TextView alertMessage, @NonNull TextView alertTitle, @NonNull ViewPager alertsPager, @NonNull ImageView back, @NonNull ImageView closeAlert, @NonNull ConstraintLayout contentConstraint, @NonNull SViewPagerIndicator indicator, @NonNull RecyclerView menu, @NonNull TextView playerName, @NonNull View shadow) {
    this.rootView = rootView;
    this.alertCard = alertCard;
    this.alertDate = alertDate;
    this.alertMessage = alertMessage;
    this.alertTitle = alertTitle;
    this.alertsPager = alertsPager;
    this.back = back;
    this.closeAlert = closeAlert;
    this.contentConstraint = contentConstraint;
    this.indicator = indicator;
    this.menu = menu;
    this.playerName = playerName;
    this.shadow = shadow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFirstTeamBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root is returned detached, without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFirstTeamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the layout's root rather than parent.
    // Attaching, when requested, goes through addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_first_team, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFirstTeamBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The twelve lookups run in ID-name order. If closeAlert and menu are both missing, the break
    // comes at closeAlert and menu is never searched.
    missingId: {
      id = R.id.alertCard;
      CardView alertCard = ViewBindings.findChildViewById(rootView, id);
      if (alertCard == null) {
        break missingId;
      }

      id = R.id.alertDate;
      TextView alertDate = ViewBindings.findChildViewById(rootView, id);
      if (alertDate == null) {
        break missingId;
      }

      id = R.id.alertMessage;
      TextView alertMessage = ViewBindings.findChildViewById(rootView, id);
      if (alertMessage == null) {
        break missingId;
      }

      id = R.id.alertTitle;
      TextView alertTitle = ViewBindings.findChildViewById(rootView, id);
      if (alertTitle == null) {
        break missingId;
      }

      id = R.id.alertsPager;
      // Each lookup's result is cast to the declared type. A view of another type at this ID, say
      // a plain View instead of a ViewPager, throws ClassCastException rather than breaking out.
      ViewPager alertsPager = ViewBindings.findChildViewById(rootView, id);
      if (alertsPager == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.closeAlert;
      ImageView closeAlert = ViewBindings.findChildViewById(rootView, id);
      if (closeAlert == null) {
        break missingId;
      }

      id = R.id.contentConstraint;
      ConstraintLayout contentConstraint = ViewBindings.findChildViewById(rootView, id);
      if (contentConstraint == null) {
        break missingId;
      }

      id = R.id.indicator;
      SViewPagerIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.menu;
      RecyclerView menu = ViewBindings.findChildViewById(rootView, id);
      if (menu == null) {
        break missingId;
      }

      id = R.id.playerName;
      TextView playerName = ViewBindings.findChildViewById(rootView, id);
      if (playerName == null) {
        break missingId;
      }

      id = R.id.shadow;
      // Unlike the other lookups, any view type passes here, so only absence can fail it.
      View shadow = ViewBindings.findChildViewById(rootView, id);
      if (shadow == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; another type throws ClassCastException.
      return new ActivityFirstTeamBinding((ConstraintLayout) rootView, alertCard, alertDate, alertMessage, alertTitle, alertsPager, back, closeAlert, contentConstraint, indicator, menu, playerName, shadow);
    }
    // Builds the message from the package:type/entry name, for example one ending in
    // :id/closeAlert.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
