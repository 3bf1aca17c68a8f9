/*
 * Maps the team screen layout to fields: a ConstraintLayout root holding an alerts ViewPager with
 * its SViewPagerIndicator, a back image, a team name TextView, a menu RecyclerView, a sponsors
 * RecyclerView and an inner contentConstraint layout. inflate builds the view and calls bind. bind
 * looks up seven children by id and either returns the binding or throws NullPointerException
 * naming the first missing id.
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
import androidx.viewpager.widget.ViewPager;

import com.alletia.clubin.R;
import com.alletia.sbaseobjects.views.SViewPagerIndicator;

/**
 * Each field is final and set once in the private constructor, which only bind calls.
 */
public final class ActivityTeamBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewPager alertsPager;

  @NonNull
  public final ImageView back;

  /**
   * Not looked up by id: bind passes the root itself here, so constraint and getRoot() are the
   * same object. This field can never be the cause of a missing-view failure.
   */
  @NonNull
  public final ConstraintLayout constraint;

  @NonNull
  public final ConstraintLayout contentConstraint;

  /**
   * A separate view from alertsPager; bind only stores both and does not attach the indicator to
   * the pager.
   */
  @NonNull
  public final SViewPagerIndicator indicator;

  @NonNull
  public final RecyclerView menu;

  @NonNull
  public final RecyclerView sponsors;

  @NonNull
  public final TextView teamName;

  private ActivityTeamBinding(@NonNull ConstraintLayout rootView, @NonNull ViewPager alertsPager, @NonNull ImageView back, @NonNull ConstraintLayout constraint, @NonNull ConstraintLayout contentConstraint, @NonNull SViewPagerIndicator indicator, @NonNull RecyclerView menu, @NonNull RecyclerView sponsors, @NonNull TextView teamName) {
    this.rootView = rootView;
    this.alertsPager = alertsPager;
    this.back = back;
    this.constraint = constraint;
    this.contentConstraint = contentConstraint;
    this.indicator = indicator;
    this.menu = menu;
    this.sponsors = sponsors;
    this.teamName = teamName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTeamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTeamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. The view is attached below only when attachToParent
    // is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_team, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTeamBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Seven lookups run in the order alertsPager, back, contentConstraint, indicator, menu,
    // sponsors, teamName, each writing id first. So if menu is missing, the first four succeed, id
    // is left at R.id.menu, and sponsors and teamName are not searched.
    missingId: {
      id = R.id.alertsPager;
      ViewPager alertsPager = ViewBindings.findChildViewById(rootView, id);
      if (alertsPager == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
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

      id = R.id.sponsors;
      RecyclerView sponsors = ViewBindings.findChildViewById(rootView, id);
      if (sponsors == null) {
        break missingId;
      }

      id = R.id.teamName;
      TextView teamName = ViewBindings.findChildViewById(rootView, id);
      if (teamName == null) {
        break missingId;
      }

      // rootView is cast once for the root and again for constraint; the cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      return new ActivityTeamBinding((ConstraintLayout) rootView, alertsPager, back, (ConstraintLayout) rootView, contentConstraint, indicator, menu, sponsors, teamName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
