/*
 * Holds typed references to the views of the fragment_notifications layout so callers reach them
 * without a lookup by id each time. inflate builds the view tree and hands its root to bind. bind
 * finds each required descendant by id in a fixed order and builds the binding, or throws an
 * exception naming the first id it cannot find. The root, a ConstraintLayout, also fills the
 * constraint field; each other field is a view found beneath it.
 */
package com.alletia.ssignalconfig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.alletia.ssignalconfig.R;

/**
 * Binds fragment_notifications: the stored notifications' list with its toolbar and empty state.
 */
public final class FragmentNotificationsBinding implements ViewBinding {
  /**
   * The inflated layout's top view, returned by getRoot; it is the same object as constraint.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView anim;

  @NonNull
  public final ConstraintLayout constraint;

  @NonNull
  public final Toolbar fragmentToolbar;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView noData;

  @NonNull
  public final ImageView noDataImage;

  @NonNull
  public final TextView noDataTitle;

  @NonNull
  public final SwipeRefreshLayout swipe;

  @NonNull
  public final FrameLayout topContainer;

  private FragmentNotificationsBinding(@NonNull ConstraintLayout rootView, @NonNull LottieAnimationView anim, @NonNull ConstraintLayout constraint, @NonNull Toolbar fragmentToolbar, @NonNull RecyclerView list, @NonNull TextView noData, @NonNull ImageView noDataImage, @NonNull TextView noDataTitle, @NonNull SwipeRefreshLayout swipe, @NonNull FrameLayout topContainer) {
    this.rootView = rootView;
    this.anim = anim;
    this.constraint = constraint;
    this.fragmentToolbar = fragmentToolbar;
    this.list = list;
    this.noData = noData;
    this.noDataImage = noDataImage;
    this.noDataTitle = noDataTitle;
    this.swipe = swipe;
    this.topContainer = topContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params that fit it; attaching is left to
    // the next step, so bind always receives the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_notifications, parent, false);
    // With attachToParent true, parent must be non-null, as it is used here directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotificationsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A break out of this labeled block means a required view was not found; id still holds that
    // view's id, which the code after the block turns into the exception's message.
    missingId: {
      id = R.id.anim;
      LottieAnimationView anim = ViewBindings.findChildViewById(rootView, id);
      if (anim == null) {
        break missingId;
      }

      // The root itself is the constraint view, so it is cast rather than searched for among its
      // descendants; a root of another type throws ClassCastException here.
      ConstraintLayout constraint = (ConstraintLayout) rootView;

      id = R.id.fragmentToolbar;
      Toolbar fragmentToolbar = ViewBindings.findChildViewById(rootView, id);
      if (fragmentToolbar == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.noData;
      TextView noData = ViewBindings.findChildViewById(rootView, id);
      if (noData == null) {
        break missingId;
      }

      id = R.id.noDataImage;
      ImageView noDataImage = ViewBindings.findChildViewById(rootView, id);
      if (noDataImage == null) {
        break missingId;
      }

      id = R.id.noDataTitle;
      TextView noDataTitle = ViewBindings.findChildViewById(rootView, id);
      if (noDataTitle == null) {
        break missingId;
      }

      id = R.id.swipe;
      SwipeRefreshLayout swipe = ViewBindings.findChildViewById(rootView, id);
      if (swipe == null) {
        break missingId;
      }

      id = R.id.topContainer;
      FrameLayout topContainer = ViewBindings.findChildViewById(rootView, id);
      if (topContainer == null) {
        break missingId;
      }

      return new FragmentNotificationsBinding((ConstraintLayout) rootView, anim, constraint, fragmentToolbar, list, noData, noDataImage, noDataTitle, swipe, topContainer);
    }
    // For example, a layout without the list view stops at the R.id.list check, and
    // getResourceName gives its full name in the form package:id/list for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
