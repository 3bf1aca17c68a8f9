/*
 * Binds the views of the smorphbutton layout to typed fields: a card, two ConstraintLayouts, a
 * progress bar and a text. inflate creates the layout and passes it to bind, which looks up each
 * child by id and builds the binding. If any required child is missing, bind throws with that
 * view's resource name.
 */
package com.alletia.sbaseobjects.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alletia.sbaseobjects.R;

/**
 * Binding for R.layout.smorphbutton_layout; the root ConstraintLayout is also exposed as
 * "outerConstraint".
 */
public final class SmorphbuttonLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView button;

  @NonNull
  public final ConstraintLayout innerConstraint;

  @NonNull
  public final ConstraintLayout outerConstraint;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView text;

  /**
   * Private, so instances come only from bind once every view has been found.
   */
  private SmorphbuttonLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull CardView button,
      @NonNull ConstraintLayout innerConstraint, @NonNull ConstraintLayout outerConstraint,
      @NonNull ProgressBar progress, @NonNull TextView text) {
    this.rootView = rootView;
    this.button = button;
    this.innerConstraint = innerConstraint;
    this.outerConstraint = outerConstraint;
    this.progress = progress;
    this.text = text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmorphbuttonLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmorphbuttonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets matching layout params. Adding it is done by
    // hand, so attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.smorphbutton_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmorphbuttonLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so on any break id holds the view that was not found.
    missingId: {
      id = R.id.button;
      CardView button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.innerConstraint;
      ConstraintLayout innerConstraint = ViewBindings.findChildViewById(rootView, id);
      if (innerConstraint == null) {
        break missingId;
      }

      // The root itself is the outer layout; a root of another type throws ClassCastException
      // here.
      ConstraintLayout outerConstraint = (ConstraintLayout) rootView;

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new SmorphbuttonLayoutBinding((ConstraintLayout) rootView, button, innerConstraint,
          outerConstraint, progress, text);
    }
    // The numeric id is turned into its resource name so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
