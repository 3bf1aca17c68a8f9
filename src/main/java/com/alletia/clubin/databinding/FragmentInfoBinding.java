/*
 * Binds the fragment_info layout: a ConstraintLayout root holding a label, a RecyclerView list,
 * two ImageViews and a SwipeRefreshLayout. The inflate overloads inflate the layout and pass the
 * root to bind, which resolves the five children by ID and builds the binding only if all of them
 * are found. When one is missing, bind throws a NullPointerException naming its ID instead of
 * returning a partial binding.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alletia.clubin.R;

public final class FragmentInfoBinding implements ViewBinding {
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

  private FragmentInfoBinding(@NonNull ConstraintLayout rootView, @NonNull TextView label,
      @NonNull RecyclerView list, @NonNull ImageView menu, @NonNull ImageView seasonTickets,
      @NonNull SwipeRefreshLayout swipe) {
    this.rootView = rootView;
    this.label = label;
    this.list = list;
    this.menu = menu;
    this.seasonTickets = seasonTickets;
    this.swipe = swipe;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Neither parent nor attachment; the caller adds getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that the parent, if given, only supplies layout params; the conditional
    // addView attaches the root and needs parent to be non-null when the flag is true.
    View root = inflater.inflate(R.layout.fragment_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The assignment to id comes before each lookup, so after a break id holds the ID of the first
    // missing view in the order label, list, menu, seasonTickets, swipe.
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

      // bind must receive the layout's ConstraintLayout root, or this cast throws
      // ClassCastException.
      return new FragmentInfoBinding((ConstraintLayout) rootView, label, list, menu, seasonTickets,
          swipe);
    }
    // The message shows the resource name of the missing ID rather than its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
