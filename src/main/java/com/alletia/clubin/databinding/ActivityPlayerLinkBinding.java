/*
 * Exposes the player-link layout's back ImageView, code EditText and linkPlayerButton as final
 * fields next to its LinearLayout root. Both inflate overloads end in bind, and bind can also be
 * called on a view inflated elsewhere. bind looks each child up by id and throws when one is
 * absent, so the private constructor only ever receives non-null views.
 */
package com.alletia.clubin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alletia.clubin.R;
import com.alletia.sbaseobjects.views.SMorphButton;

/**
 * Binds R.layout.activity_player_link: the code field and the link button.
 */
public final class ActivityPlayerLinkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final EditText code;

  @NonNull
  public final SMorphButton linkPlayerButton;

  private ActivityPlayerLinkBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
      @NonNull EditText code, @NonNull SMorphButton linkPlayerButton) {
    this.rootView = rootView;
    this.back = back;
    this.code = code;
    this.linkPlayerButton = linkPlayerButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlayerLinkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlayerLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater take layout params from parent
    // without adding the view. The add happens below and needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_player_link, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlayerLinkBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes id before its lookup, so a break leaves id on the first view not found.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.code;
      EditText code = ViewBindings.findChildViewById(rootView, id);
      if (code == null) {
        break missingId;
      }

      id = R.id.linkPlayerButton;
      SMorphButton linkPlayerButton = ViewBindings.findChildViewById(rootView, id);
      if (linkPlayerButton == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new ActivityPlayerLinkBinding((LinearLayout) rootView, back, code, linkPlayerButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
