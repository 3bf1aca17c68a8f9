/*
 * Inflates or accepts the activity_campus_news root and resolves an image, a list and a
 * swipe-refresh container by id. These are exposed as public final fields, with the LinearLayout
 * root behind getRoot. bind runs at the end of both inflate overloads and yields an instance only
 * when all three are found.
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
 * Binds activity_campus_news: the back button and the pull-to-refresh list of news.
 */
public final class ActivityCampusNewsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final SwipeRefreshLayout swipe;

  /**
   * Reached only from bind, after each view has passed its null check.
   */
  private ActivityCampusNewsBinding(@NonNull LinearLayout rootView, @NonNull ImageView back, @NonNull RecyclerView list, @NonNull SwipeRefreshLayout swipe) {
    this.rootView = rootView;
    this.back = back;
    this.list = list;
    this.swipe = swipe;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCampusNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCampusNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation does not attach. attachToParent triggers addView below, which throws
    // NullPointerException when parent is null.
    View root = inflater.inflate(R.layout.activity_campus_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCampusNewsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The order is back, list, swipe. The first absent view stops the search and is the one
    // reported.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.swipe;
      SwipeRefreshLayout swipe = ViewBindings.findChildViewById(rootView, id);
      if (swipe == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new ActivityCampusNewsBinding((LinearLayout) rootView, back, list, swipe);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // If back is absent, the message is 'Missing required view with ID:
    // com.alletia.clubin:id/back', whatever the other views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
