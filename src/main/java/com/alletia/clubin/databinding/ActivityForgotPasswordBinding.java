/*
 * Ties the three views of a LinearLayout-rooted password-reset form to typed fields: action, back
 * and email. Calling inflate creates the tree and passes the root to bind. bind finds the three
 * children in that order and returns a binding, or throws a NullPointerException naming the first
 * id it could not find.
 */
package com.alletia.clubin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alletia.clubin.R;

/**
 * Binds R.layout.activity_forgot_password: the e-mail field and the send button.
 */
public final class ActivityForgotPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as TextView, so the view behind action may be a TextView or any subclass of it, such
   * as a Button.
   */
  @NonNull
  public final TextView action;

  @NonNull
  public final ImageView back;

  @NonNull
  public final EditText email;

  private ActivityForgotPasswordBinding(@NonNull LinearLayout rootView, @NonNull TextView action,
      @NonNull ImageView back, @NonNull EditText email) {
    this.rootView = rootView;
    this.action = action;
    this.back = back;
    this.email = email;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, then added below only when asked, so the same method serves
    // callers that attach the view themselves.
    View root = inflater.inflate(R.layout.activity_forgot_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForgotPasswordBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before every lookup so that, when the block is left early, it identifies the
    // view whose lookup failed.
    missingId: {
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

      id = R.id.email;
      EditText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      return new ActivityForgotPasswordBinding((LinearLayout) rootView, action, back, email);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
