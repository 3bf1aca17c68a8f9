/*
 * Binds the small row_profile_player_team layout: a LinearLayout root with teamLogo and teamName.
 * inflate creates the views and hands them to bind. bind finds both children and builds the
 * binding, or throws a NullPointerException naming the first one that is missing.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alletia.clubin.R;

/**
 * Контейнер разметки от R.layout.row_profile_player_team
 */
public final class RowProfilePlayerTeamBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView teamLogo;

  @NonNull
  public final TextView teamName;

  /**
   * Called only from bind, after both children have been found.
   */
  private RowProfilePlayerTeamBinding(@NonNull LinearLayout rootView, @NonNull ImageView teamLogo,
      @NonNull TextView teamName) {
    this.rootView = rootView;
    this.teamLogo = teamLogo;
    this.teamName = teamName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowProfilePlayerTeamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowProfilePlayerTeamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated detached so that bind receives the row, not parent; parent only shapes
    // layout params, and attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.row_profile_player_team, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowProfilePlayerTeamBinding bind(@NonNull View rootView) {
    int id;
    // teamLogo is checked before teamName, so when both are missing the error names teamLogo.
    missingId: {
      id = R.id.teamLogo;
      ImageView teamLogo = ViewBindings.findChildViewById(rootView, id);
      if (teamLogo == null) {
        break missingId;
      }

      id = R.id.teamName;
      TextView teamName = ViewBindings.findChildViewById(rootView, id);
      if (teamName == null) {
        break missingId;
      }

      // The cast requires the top element of the layout to be a LinearLayout.
      return new RowProfilePlayerTeamBinding((LinearLayout) rootView, teamLogo, teamName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
