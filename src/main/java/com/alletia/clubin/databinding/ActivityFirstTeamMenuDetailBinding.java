/*
 * Gives callers typed access to back, description, label and list within a LinearLayout root.
 * inflate builds the tree from R.layout.activity_first_team_menu_detail and passes the root to
 * bind. bind finds the four views in field order and either wraps them or throws
 * NullPointerException for the first one missing, so no field of a built binding is null.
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
 * Binds activity_first_team_menu_detail: the menu's title, description and meals grouped by type.
 */
public final class ActivityFirstTeamMenuDetailBinding implements ViewBinding {
  /**
   * Cast from the view given to bind, so a layout whose root is not a LinearLayout fails there
   * with ClassCastException, after all four lookups have succeeded.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView label;

  @NonNull
  public final RecyclerView list;

  private ActivityFirstTeamMenuDetailBinding(@NonNull LinearLayout rootView, @NonNull ImageView back, @NonNull TextView description, @NonNull TextView label, @NonNull RecyclerView list) {
    this.rootView = rootView;
    this.back = back;
    this.description = description;
    this.label = label;
    this.list = list;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFirstTeamMenuDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached form: with no parent, the inflater has no ViewGroup to build layout params from,
    // and the caller is left to attach the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFirstTeamMenuDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_first_team_menu_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFirstTeamMenuDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The order of lookups decides which id is reported when several are absent; if both
    // description and list are missing, the error names description.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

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

      return new ActivityFirstTeamMenuDetailBinding((LinearLayout) rootView, back, description, label, list);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
