/*
 * Wraps the activity_change_password layout in a holder of its action, back, oldPassword,
 * newPassword and passwordConfirm views. Both inflate methods inflate the layout and hand its root
 * to bind. bind looks the five views up in turn and either builds the holder with all of them or
 * throws, so no instance ever has a null field.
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
 * Binds R.layout.activity_change_password: the current, new and repeated password fields and
 * the submit button.
 */
public final class ActivityChangePasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SMorphButton action;

  @NonNull
  public final ImageView back;

  @NonNull
  public final EditText newPassword;

  @NonNull
  public final EditText oldPassword;

  @NonNull
  public final EditText passwordConfirm;

  private ActivityChangePasswordBinding(@NonNull LinearLayout rootView,
      @NonNull SMorphButton action, @NonNull ImageView back, @NonNull EditText newPassword,
      @NonNull EditText oldPassword, @NonNull EditText passwordConfirm) {
    this.rootView = rootView;
    this.action = action;
    this.back = back;
    this.newPassword = newPassword;
    this.oldPassword = oldPassword;
    this.passwordConfirm = passwordConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same root on each call, typed as LinearLayout so callers need no cast.
    return rootView;
  }

  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, there is no container to turn the root's layout_ attributes into layout
    // params, so they are not applied here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root. Attaching, if asked,
    // happens through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_change_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangePasswordBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in ID-name order: action, back, newPassword, oldPassword, passwordConfirm. If
    // newPassword and passwordConfirm are both missing, the error names newPassword, since its
    // lookup comes first and passwordConfirm is never searched.
    missingId: {
      id = R.id.action;
      SMorphButton action = ViewBindings.findChildViewById(rootView, id);
      if (action == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.newPassword;
      EditText newPassword = ViewBindings.findChildViewById(rootView, id);
      if (newPassword == null) {
        break missingId;
      }

      id = R.id.oldPassword;
      EditText oldPassword = ViewBindings.findChildViewById(rootView, id);
      if (oldPassword == null) {
        break missingId;
      }

      id = R.id.passwordConfirm;
      EditText passwordConfirm = ViewBindings.findChildViewById(rootView, id);
      if (passwordConfirm == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout or this cast throws ClassCastException.
      return new ActivityChangePasswordBinding((LinearLayout) rootView, action, back, newPassword,
          oldPassword, passwordConfirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
