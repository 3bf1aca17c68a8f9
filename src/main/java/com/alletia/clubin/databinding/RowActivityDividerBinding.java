/*
 * Wraps the root view of the row_activity_divider layout, which has no child views to look up, so
 * bind only stores the root.
 */
package com.alletia.clubin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alletia.clubin.R;

/**
 * Binds row_activity_divider: the line between two activities of a day.
 */
public final class RowActivityDividerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private RowActivityDividerBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RowActivityDividerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowActivityDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and attached to parent only when attachToParent is true, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.row_activity_divider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowActivityDividerBinding bind(@NonNull View rootView) {
    // A null rootView fails here with a NullPointerException whose message is just rootView,
    // before any binding is created.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new RowActivityDividerBinding((View) rootView);
  }
}
