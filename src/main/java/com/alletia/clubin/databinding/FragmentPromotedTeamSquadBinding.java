/*
 * Exposes fragment_promoted_team_squad as typed fields: a RecyclerView list, a menu image and a
 * SwipeRefreshLayout under a ConstraintLayout root. It matches FragmentBaseTeamsListBinding field
 * for field but is bound to its own layout resource. inflate builds the tree, then bind finds the
 * three children in order and throws on the first one absent.
 */
package com.alletia.clubin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alletia.clubin.R;

public final class FragmentPromotedTeamSquadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final ImageView menu;

  @NonNull
  public final SwipeRefreshLayout swipe;

  private FragmentPromotedTeamSquadBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView list, @NonNull ImageView menu, @NonNull SwipeRefreshLayout swipe) {
    this.rootView = rootView;
    this.list = list;
    this.menu = menu;
    this.swipe = swipe;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPromotedTeamSquadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPromotedTeamSquadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params at this step. addView below attaches when asked, so it
    // needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_promoted_team_squad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPromotedTeamSquadBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // The lookup covers descendants of rootView and not rootView itself. id is set first so that
      // a null result can be reported by name.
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

      id = R.id.swipe;
      SwipeRefreshLayout swipe = ViewBindings.findChildViewById(rootView, id);
      if (swipe == null) {
        break missingId;
      }

      // Reached only once list, menu and swipe are all non-null. A root that is not a
      // ConstraintLayout throws ClassCastException here.
      return new FragmentPromotedTeamSquadBinding((ConstraintLayout) rootView, list, menu, swipe);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
