/*
 * Wraps the activity_first_team_detail layout in a holder of its back, content, date and title
 * views, with a LinearLayout root. The inflate methods create the root, and bind resolves the four
 * views, returning a holder only when all are present.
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
 * Binds activity_first_team_detail: one first-team activity's title, date and text.
 */
public final class ActivityFirstTeamDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView title;

  /**
   * Private, so bind is the only way to get an instance, and every field has already been checked
   * as non-null.
   */
  private ActivityFirstTeamDetailBinding(@NonNull LinearLayout rootView, @NonNull ImageView back, @NonNull TextView content, @NonNull TextView date, @NonNull TextView title) {
    this.rootView = rootView;
    this.back = back;
    this.content = content;
    this.date = date;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFirstTeamDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the root stays detached and its layout_ attributes are not
    // applied yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFirstTeamDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's own root. A true attachToParent with a
    // null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_first_team_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFirstTeamDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookup order is back, content, date, title. With date and title both missing, id is
    // R.id.date when the block is left.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here.
      return new ActivityFirstTeamDetailBinding((LinearLayout) rootView, back, content, date, title);
    }
    // The message names the view by resource name, such as one ending in :id/title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
