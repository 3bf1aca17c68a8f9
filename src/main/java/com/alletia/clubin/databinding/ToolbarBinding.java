/*
 * Holds typed references to the toolbar layout's views. inflate loads R.layout.toolbar and passes
 * the root to bind. bind looks up the label, menu and seasonTickets children by ID, then either
 * returns a binding holding them or throws, naming the first ID it could not find. The
 * one-argument inflate passes no parent and never attaches.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alletia.clubin.R;

public final class ToolbarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView label;

  @NonNull
  public final ImageView menu;

  @NonNull
  public final ImageView seasonTickets;

  private ToolbarBinding(@NonNull ConstraintLayout rootView, @NonNull TextView label,
      @NonNull ImageView menu, @NonNull ImageView seasonTickets) {
    this.rootView = rootView;
    this.label = label;
    this.menu = menu;
    this.seasonTickets = seasonTickets;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToParent false makes the call return the layout root itself rather than
    // the parent; attaching, when requested, happens separately below.
    View root = inflater.inflate(R.layout.toolbar, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Each failed lookup breaks out of this block with id still naming the missing view, which
    // skips the return; for example, if menu is absent, id is R.id.menu when the throw is reached.
    missingId: {
      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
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

      // The root must be a ConstraintLayout; any other view type makes this cast throw
      // ClassCastException.
      return new ToolbarBinding((ConstraintLayout) rootView, label, menu, seasonTickets);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
