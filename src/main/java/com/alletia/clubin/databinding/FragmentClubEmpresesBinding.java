/*
 * Binds the fragment_club_empreses layout: a ConstraintLayout root with a ComposeView, a TextView
 * label and an ImageView menu. The inflate overloads inflate the layout and then defer to bind,
 * which checks the three IDs in turn and builds the binding only if each is found. The composeView
 * field gives callers the host view in which Compose content can be set.
 */
package com.alletia.clubin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alletia.clubin.R;

public final class FragmentClubEmpresesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final TextView label;

  @NonNull
  public final ImageView menu;

  private FragmentClubEmpresesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComposeView composeView, @NonNull TextView label, @NonNull ImageView menu) {
    this.rootView = rootView;
    this.composeView = composeView;
    this.label = label;
    this.menu = menu;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentClubEmpresesBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the returned root has neither parent layout params nor a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentClubEmpresesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView separately keeps the parent's layout params for the
    // root while leaving attachment to the flag; with the flag true, parent must not be null.
    View root = inflater.inflate(R.layout.fragment_club_empreses, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentClubEmpresesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is reassigned before every lookup so that, after a break, it names the one view that was
    // missing; composeView is checked first, then label, then menu.
    missingId: {
      id = R.id.composeView;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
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

      // Fails with ClassCastException if rootView is not a ConstraintLayout.
      return new FragmentClubEmpresesBinding((ConstraintLayout) rootView, composeView, label, menu);
    }
    // The message carries the resource name of the ID that failed, not its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
