/*
 * Inflates or accepts the activity_booking_terms root and resolves a check box, two text views and
 * an image by id into public final fields. An instance is built only by bind, after all four
 * lookups succeed, so callers never see a partially filled binding.
 */
package com.alletia.clubin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
 * Binds R.layout.activity_booking_terms: the terms text, the accept box and the reserve button.
 */
public final class ActivityBookingTermsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox accept;

  @NonNull
  public final TextView action;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView terms;

  /**
   * Only bind calls this, once each view has been found.
   */
  private ActivityBookingTermsBinding(@NonNull LinearLayout rootView, @NonNull CheckBox accept,
      @NonNull TextView action, @NonNull ImageView back, @NonNull TextView terms) {
    this.rootView = rootView;
    this.accept = accept;
    this.action = action;
    this.back = back;
    this.terms = terms;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBookingTermsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBookingTermsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that both overloads share one bind path. The parent, when
    // given, still shapes the root's layout params.
    View root = inflater.inflate(R.layout.activity_booking_terms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBookingTermsBinding bind(@NonNull View rootView) {
    int id;
    // The order of lookups is accept, action, back, terms. On a miss, id still holds the failed
    // id.
    missingId: {
      id = R.id.accept;
      CheckBox accept = ViewBindings.findChildViewById(rootView, id);
      if (accept == null) {
        break missingId;
      }

      id = R.id.action;
      TextView action = ViewBindings.findChildViewById(rootView, id);
      if (action == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.terms;
      TextView terms = ViewBindings.findChildViewById(rootView, id);
      if (terms == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ActivityBookingTermsBinding((LinearLayout) rootView, accept, action, back, terms);
    }
    // If terms alone is missing, the exception reads 'Missing required view with ID:
    // com.alletia.clubin:id/terms'.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
