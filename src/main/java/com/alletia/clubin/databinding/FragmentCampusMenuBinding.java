/*
 * Binds the fragment_campus_menu layout, whose root is a LinearLayout, to typed fields for the
 * mainMenu image and the menu RecyclerView. Both inflate overloads end in bind, which looks up the
 * two children under the root and builds the binding only when both are present.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alletia.clubin.R;

/**
 * Binds fragment_campus_menu: the side-menu button and the campus sections.
 */
public final class FragmentCampusMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView mainMenu;

  @NonNull
  public final RecyclerView menu;

  private FragmentCampusMenuBinding(@NonNull LinearLayout rootView, @NonNull ImageView mainMenu, @NonNull RecyclerView menu) {
    this.rootView = rootView;
    this.mainMenu = mainMenu;
    this.menu = menu;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCampusMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCampusMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps the root's layout params. If attachToParent
    // is true and parent is null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_campus_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCampusMenuBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Lookups run mainMenu then menu, so a missing mainMenu is the one reported even when menu
      // is absent as well.
      id = R.id.mainMenu;
      ImageView mainMenu = ViewBindings.findChildViewById(rootView, id);
      if (mainMenu == null) {
        break missingId;
      }

      id = R.id.menu;
      RecyclerView menu = ViewBindings.findChildViewById(rootView, id);
      if (menu == null) {
        break missingId;
      }

      // The cast fixes the root type to LinearLayout, matching getRoot. A root of another class
      // throws ClassCastException here, after both lookups pass.
      return new FragmentCampusMenuBinding((LinearLayout) rootView, mainMenu, menu);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
