/*
 * Supplies typed fields for the fragment_news layout so screen code never calls findViewById
 * itself. inflate builds the tree and hands its root to bind. bind checks list, menu,
 * seasonTickets and swipe in that order before calling the private constructor, the only place the
 * fields are set.
 */
package com.alletia.clubin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alletia.clubin.R;

/**
 * Holds the news list screen's views, rooted at a LinearLayout: the menu and season-ticket buttons and the list inside its pull-to-refresh layout.
 */
public final class FragmentNewsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final ImageView menu;

  @NonNull
  public final ImageView seasonTickets;

  @NonNull
  public final SwipeRefreshLayout swipe;

  private FragmentNewsBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView list, @NonNull ImageView menu, @NonNull ImageView seasonTickets, @NonNull SwipeRefreshLayout swipe) {
    this.rootView = rootView;
    this.list = list;
    this.menu = menu;
    this.seasonTickets = seasonTickets;
    this.swipe = swipe;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater reads layout params from parent but does not attach. addView below does that,
    // so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first view of the layout that is missing.
   */
  @NonNull
  public static FragmentNewsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Setting id first means that a break out of the labelled block leaves id pointing at the
      // view whose lookup returned null.
      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.menu;
      ImageView menu = ViewBindings.findChildViewById(rootView, id);
      if (menu == null) {
        break missingId;
      }

      id = R.id.seasonTickets;
      ImageView seasonTickets = ViewBindings.findChildViewById(rootView, id);
      if (seasonTickets == null) {
        break missingId;
      }

      id = R.id.swipe;
      SwipeRefreshLayout swipe = ViewBindings.findChildViewById(rootView, id);
      if (swipe == null) {
        break missingId;
      }

      // All four children were found. The LinearLayout cast matches the declared root and throws
      // ClassCastException for any other root class.
      return new FragmentNewsBinding((LinearLayout) rootView, list, menu, seasonTickets, swipe);
    }
    // For example, with only swipe absent, the first three lookups pass, id holds R.id.swipe, and
    // the message ends with its full name in package:id/swipe form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
