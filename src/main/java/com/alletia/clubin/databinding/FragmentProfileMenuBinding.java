/*
 * Binds fragment_profile_menu under a LinearLayout root to typed fields for the mainMenu image,
 * the menu RecyclerView, the userEmail and userName texts and the userPicture image. inflate
 * creates the tree and passes its root to bind. bind resolves the five children in that order and
 * returns a binding only when every one exists, so callers may fill in user details straight from
 * the fields.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alletia.clubin.R;

/**
 * Binds R.layout.fragment_profile_menu: the side-menu button, the user's picture, name and
 * e-mail, and the list of profile options.
 */
public final class FragmentProfileMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView mainMenu;

  @NonNull
  public final RecyclerView menu;

  @NonNull
  public final TextView userEmail;

  @NonNull
  public final TextView userName;

  @NonNull
  public final ImageView userPicture;

  private FragmentProfileMenuBinding(@NonNull LinearLayout rootView, @NonNull ImageView mainMenu,
      @NonNull RecyclerView menu, @NonNull TextView userEmail, @NonNull TextView userName,
      @NonNull ImageView userPicture) {
    this.rootView = rootView;
    this.mainMenu = mainMenu;
    this.menu = menu;
    this.userEmail = userEmail;
    this.userName = userName;
    this.userPicture = userPicture;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent provides the layout params. Attachment is left to the addView below, which runs only
    // when attachToParent is true and then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_profile_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileMenuBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Assigning id before the lookup is what lets the code after the labelled block name the
      // view that failed.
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

      id = R.id.userEmail;
      TextView userEmail = ViewBindings.findChildViewById(rootView, id);
      if (userEmail == null) {
        break missingId;
      }

      id = R.id.userName;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // Checked last, so it is reported only when the four earlier views are all present.
      id = R.id.userPicture;
      ImageView userPicture = ViewBindings.findChildViewById(rootView, id);
      if (userPicture == null) {
        break missingId;
      }

      // The LinearLayout cast happens after all lookups, so a wrong root type surfaces as
      // ClassCastException, not as a missing-view error.
      return new FragmentProfileMenuBinding((LinearLayout) rootView, mainMenu, menu, userEmail,
          userName, userPicture);
    }
    // getResourceName expands the id to package:id/entry form, so with userPicture absent the
    // message ends in package:id/userPicture.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
