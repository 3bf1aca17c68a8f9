/*
 * Gives typed access to the players screen layout: a FrameLayout root with a back button, a
 * playersContainer RecyclerView, a SwipeRefreshLayout, a loading ProgressBar, and an empty state
 * made of an image, a title, a message and the linkFirstPlayer button. The one-argument inflate
 * calls the three-argument one with no parent. That one inflates without attaching, adds the root
 * to parent only on request and then calls bind. bind resolves the eight children in a fixed order
 * and either builds the binding or throws, naming the first id it could not find.
 */
package com.alletia.clubin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alletia.clubin.R;
import com.alletia.sbaseobjects.views.SMorphButton;

/**
 * Binds R.layout.activity_players: the list of linked players under pull-to-refresh, the empty
 * state with its link button, and the first load's spinner.
 */
public final class ActivityPlayersBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final SMorphButton linkFirstPlayer;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final ImageView noDataImage;

  @NonNull
  public final TextView noDataMessage;

  @NonNull
  public final TextView noDataTitle;

  @NonNull
  public final RecyclerView playersContainer;

  @NonNull
  public final SwipeRefreshLayout swipe;

  private ActivityPlayersBinding(@NonNull FrameLayout rootView, @NonNull ImageView back,
      @NonNull SMorphButton linkFirstPlayer, @NonNull ProgressBar loading,
      @NonNull ImageView noDataImage, @NonNull TextView noDataMessage,
      @NonNull TextView noDataTitle, @NonNull RecyclerView playersContainer,
      @NonNull SwipeRefreshLayout swipe) {
    this.rootView = rootView;
    this.back = back;
    this.linkFirstPlayer = linkFirstPlayer;
    this.loading = loading;
    this.noDataImage = noDataImage;
    this.noDataMessage = noDataMessage;
    this.noDataTitle = noDataTitle;
    this.playersContainer = playersContainer;
    this.swipe = swipe;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlayersBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no layout params from a container, so the caller
    // must set the view as content or add it somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlayersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_players, parent, false);
    // Requires a non-null parent; calling addView on a null parent throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlayersBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run back, linkFirstPlayer, loading, noDataImage, noDataMessage, noDataTitle,
    // playersContainer, swipe. id is written before each one, so after a break it still holds the
    // failing id. For example, if loading is found but noDataImage is not, the break leaves id at
    // R.id.noDataImage and the last three views are never searched.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.linkFirstPlayer;
      SMorphButton linkFirstPlayer = ViewBindings.findChildViewById(rootView, id);
      if (linkFirstPlayer == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.noDataImage;
      ImageView noDataImage = ViewBindings.findChildViewById(rootView, id);
      if (noDataImage == null) {
        break missingId;
      }

      id = R.id.noDataMessage;
      TextView noDataMessage = ViewBindings.findChildViewById(rootView, id);
      if (noDataMessage == null) {
        break missingId;
      }

      id = R.id.noDataTitle;
      TextView noDataTitle = ViewBindings.findChildViewById(rootView, id);
      if (noDataTitle == null) {
        break missingId;
      }

      id = R.id.playersContainer;
      RecyclerView playersContainer = ViewBindings.findChildViewById(rootView, id);
      if (playersContainer == null) {
        break missingId;
      }

      id = R.id.swipe;
      SwipeRefreshLayout swipe = ViewBindings.findChildViewById(rootView, id);
      if (swipe == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null. The root cast throws
      // ClassCastException if the layout root is not a FrameLayout.
      return new ActivityPlayersBinding((FrameLayout) rootView, back, linkFirstPlayer, loading,
          noDataImage, noDataMessage, noDataTitle, playersContainer, swipe);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the exception
    // message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
