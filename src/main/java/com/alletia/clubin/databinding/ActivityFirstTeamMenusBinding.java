/*
 * Binds the seven views of a week-by-week list screen: back, the previousWeek and nextWeek arrows
 * around the selectedWeek text, the list, the noData text and the swipe container. inflate builds
 * the LinearLayout-rooted tree and hands it to bind, which looks the views up one by one in field
 * order. The first lookup that comes back null stops the scan and becomes a NullPointerException
 * naming that id. The returned binding only stores references, so wiring clicks and data stays
 * with the caller.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alletia.clubin.R;

/**
 * Binds activity_first_team_menus: the week selector and the week's menus.
 */
public final class ActivityFirstTeamMenusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final ImageView nextWeek;

  @NonNull
  public final TextView noData;

  @NonNull
  public final ImageView previousWeek;

  @NonNull
  public final TextView selectedWeek;

  @NonNull
  public final SwipeRefreshLayout swipe;

  /**
   * Private, so instances come only from bind, which has checked that every argument was found;
   * arguments follow the same order as the fields.
   */
  private ActivityFirstTeamMenusBinding(@NonNull LinearLayout rootView, @NonNull ImageView back, @NonNull RecyclerView list, @NonNull ImageView nextWeek, @NonNull TextView noData, @NonNull ImageView previousWeek, @NonNull TextView selectedWeek, @NonNull SwipeRefreshLayout swipe) {
    this.rootView = rootView;
    this.back = back;
    this.list = list;
    this.nextWeek = nextWeek;
    this.noData = noData;
    this.previousWeek = previousWeek;
    this.selectedWeek = selectedWeek;
    this.swipe = swipe;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFirstTeamMenusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFirstTeamMenusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is passed so the root gets layout params from it even though it is
    // not attached here.
    View root = inflater.inflate(R.layout.activity_first_team_menus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFirstTeamMenusBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // With seven lookups the block can exit at any of them; if previousWeek is absent, back, list,
    // nextWeek and noData have already been found and are discarded, and id still equals
    // R.id.previousWeek for the message below.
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

      id = R.id.nextWeek;
      ImageView nextWeek = ViewBindings.findChildViewById(rootView, id);
      if (nextWeek == null) {
        break missingId;
      }

      id = R.id.noData;
      TextView noData = ViewBindings.findChildViewById(rootView, id);
      if (noData == null) {
        break missingId;
      }

      id = R.id.previousWeek;
      ImageView previousWeek = ViewBindings.findChildViewById(rootView, id);
      if (previousWeek == null) {
        break missingId;
      }

      id = R.id.selectedWeek;
      TextView selectedWeek = ViewBindings.findChildViewById(rootView, id);
      if (selectedWeek == null) {
        break missingId;
      }

      id = R.id.swipe;
      SwipeRefreshLayout swipe = ViewBindings.findChildViewById(rootView, id);
      if (swipe == null) {
        break missingId;
      }

      return new ActivityFirstTeamMenusBinding((LinearLayout) rootView, back, list, nextWeek, noData, previousWeek, selectedWeek, swipe);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so callers of inflate and bind need no try block, and a
    // layout that lacks one of these ids fails at the first bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
