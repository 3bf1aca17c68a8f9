/*
 * Binds the fragment_classification layout, whose root is a ConstraintLayout holding a label, a
 * RecyclerView, two ImageViews, a SwipeRefreshLayout and a LinearLayout top bar. The inflate
 * overloads inflate the layout and hand the root to bind. bind finds each of the six children by
 * ID and constructs the binding only when all of them exist; otherwise it throws. The fields are
 * final and non-null, so a binding stays tied to one inflated tree for as long as it lives.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alletia.clubin.R;

public final class FragmentClassificationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView label;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final ImageView menu;

  @NonNull
  public final ImageView seasonTickets;

  @NonNull
  public final SwipeRefreshLayout swipe;

  @NonNull
  public final LinearLayout topBar;

  private FragmentClassificationBinding(@NonNull ConstraintLayout rootView, @NonNull TextView label,
      @NonNull RecyclerView list, @NonNull ImageView menu, @NonNull ImageView seasonTickets,
      @NonNull SwipeRefreshLayout swipe, @NonNull LinearLayout topBar) {
    this.rootView = rootView;
    this.label = label;
    this.list = list;
    this.menu = menu;
    this.seasonTickets = seasonTickets;
    this.swipe = swipe;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentClassificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent: the root is inflated without parent layout params and is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentClassificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false at this call so that the addView below alone decides attachment; a
    // true attachToParent needs a non-null parent, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_classification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentClassificationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The labeled block works as a single failure exit: any null lookup breaks out with id still
    // set to the ID being searched for, and the order of the lookups decides which missing view is
    // named when several are absent.
    missingId: {
      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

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

      id = R.id.topBar;
      LinearLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so bind must be given this layout's root and not one
      // of its children or another layout.
      return new FragmentClassificationBinding((ConstraintLayout) rootView, label, list, menu,
          seasonTickets, swipe, topBar);
    }
    // getResourceName converts the integer ID into a readable resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
