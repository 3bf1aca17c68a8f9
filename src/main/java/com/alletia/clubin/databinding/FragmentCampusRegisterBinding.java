/*
 * Binds the views of the fragment_campus_register layout to typed fields so that callers need not
 * look up IDs again and again. Both inflate overloads end in bind, and callers can also pass an
 * already-inflated view to bind directly. bind resolves seven child views by ID, casts the root to
 * ConstraintLayout and passes all of them to the private constructor, so every public field of a
 * returned instance is non-null. The instance holds only these references and does no later work.
 */
package com.alletia.clubin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alletia.clubin.R;

public final class FragmentCampusRegisterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView action;

  @NonNull
  public final TextView label;

  @NonNull
  public final ImageView menu;

  @NonNull
  public final EditText registerCode;

  @NonNull
  public final TextView registerCodeSubtitle;

  @NonNull
  public final TextView registerCodeTitle;

  @NonNull
  public final ImageView teamLogo;

  private FragmentCampusRegisterBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView action, @NonNull TextView label, @NonNull ImageView menu,
      @NonNull EditText registerCode, @NonNull TextView registerCodeSubtitle,
      @NonNull TextView registerCodeTitle, @NonNull ImageView teamLogo) {
    this.rootView = rootView;
    this.action = action;
    this.label = label;
    this.menu = menu;
    this.registerCode = registerCode;
    this.registerCodeSubtitle = registerCodeSubtitle;
    this.registerCodeTitle = registerCodeTitle;
    this.teamLogo = teamLogo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCampusRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the root no layout params from a container, and false leaves it detached
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCampusRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false still lets a non-null parent supply layout params to the
    // root; the explicit addView below does the attaching, so a true flag with a null parent fails
    // there with a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_campus_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCampusRegisterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step stores its ID in id before the lookup, so a break leaves id holding exactly the ID
    // of the view that was not found; lookups run in field order, so only the first missing view
    // is reported.
    missingId: {
      id = R.id.action;
      TextView action = ViewBindings.findChildViewById(rootView, id);
      if (action == null) {
        break missingId;
      }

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

      id = R.id.registerCode;
      EditText registerCode = ViewBindings.findChildViewById(rootView, id);
      if (registerCode == null) {
        break missingId;
      }

      id = R.id.registerCodeSubtitle;
      TextView registerCodeSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (registerCodeSubtitle == null) {
        break missingId;
      }

      id = R.id.registerCodeTitle;
      TextView registerCodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (registerCodeTitle == null) {
        break missingId;
      }

      id = R.id.teamLogo;
      ImageView teamLogo = ViewBindings.findChildViewById(rootView, id);
      if (teamLogo == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout; bind on a view of
      // any other type throws ClassCastException here.
      return new FragmentCampusRegisterBinding((ConstraintLayout) rootView, action, label, menu,
          registerCode, registerCodeSubtitle, registerCodeTitle, teamLogo);
    }
    // Only a break reaches this point; the numeric ID is turned into its package:id/name resource
    // name, so the exception message says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
