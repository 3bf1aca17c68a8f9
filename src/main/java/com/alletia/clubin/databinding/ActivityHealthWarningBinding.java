/*
 * Connects the health declaration layout to four typed fields, filled in a single pass over the
 * LinearLayout root. inflate creates the tree and calls bind. bind fetches accept, action, back
 * and healthConditions in turn and builds the binding only after all four are found. The binding
 * keeps no state beyond these final references, so reading and changing the check box, button and
 * text is left to the code that holds it.
 */
package com.alletia.clubin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alletia.clubin.R;

/**
 * Holds the health declaration screen's views: the conditions, the box to accept them, the button and back.
 */
public final class ActivityHealthWarningBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A CheckBox, so its checked state can be read from this field without a cast.
   */
  @NonNull
  public final CheckBox accept;

  @NonNull
  public final Button action;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView healthConditions;

  private ActivityHealthWarningBinding(@NonNull LinearLayout rootView, @NonNull CheckBox accept, @NonNull Button action, @NonNull ImageView back, @NonNull TextView healthConditions) {
    this.rootView = rootView;
    this.accept = accept;
    this.action = action;
    this.back = back;
    this.healthConditions = healthConditions;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHealthWarningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHealthWarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here keeps the inflater from attaching the root; when attachToParent is true the root
    // is added by addView instead, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_health_warning, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first view of the layout that is missing.
   */
  @NonNull
  public static ActivityHealthWarningBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this block by break skips the return, so reaching the lines after it means one of
    // the four lookups failed and id holds its resource id.
    missingId: {
      id = R.id.accept;
      CheckBox accept = ViewBindings.findChildViewById(rootView, id);
      if (accept == null) {
        break missingId;
      }

      id = R.id.action;
      Button action = ViewBindings.findChildViewById(rootView, id);
      if (action == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.healthConditions;
      TextView healthConditions = ViewBindings.findChildViewById(rootView, id);
      if (healthConditions == null) {
        break missingId;
      }

      return new ActivityHealthWarningBinding((LinearLayout) rootView, accept, action, back, healthConditions);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
