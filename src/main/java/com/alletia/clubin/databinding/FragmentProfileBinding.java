/*
 * Binds the fragment_profile layout, whose root is itself the SwipeRefreshLayout, to typed fields
 * for the back, edit and team-logo images and the user's text fields. inflate builds the tree and
 * passes its root to bind. bind resolves twelve children by id and takes swipe from the root
 * itself. The binding is built only when every lookup succeeds; otherwise the first missing id is
 * reported.
 */
package com.alletia.clubin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alletia.clubin.R;

/**
 * Binds R.layout.fragment_profile: the user's data under pull-to-refresh, with the edit and
 * change-password buttons.
 */
public final class FragmentProfileBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView birthdate;

  @NonNull
  public final TextView changePassword;

  @NonNull
  public final ImageView edit;

  @NonNull
  public final TextView phone;

  @NonNull
  public final TextView sex;

  /**
   * Refers to the same SwipeRefreshLayout as rootView, because bind takes it from the root instead
   * of looking it up.
   */
  @NonNull
  public final SwipeRefreshLayout swipe;

  @NonNull
  public final ImageView teamLogo;

  @NonNull
  public final TextView userEmail;

  @NonNull
  public final TextView userFullName;

  @NonNull
  public final TextView userName;

  @NonNull
  public final TextView userSurname;

  @NonNull
  public final TextView zip;

  private FragmentProfileBinding(@NonNull SwipeRefreshLayout rootView, @NonNull ImageView back,
      @NonNull TextView birthdate, @NonNull TextView changePassword, @NonNull ImageView edit,
      @NonNull TextView phone, @NonNull TextView sex, @NonNull SwipeRefreshLayout swipe,
      @NonNull ImageView teamLogo, @NonNull TextView userEmail, @NonNull TextView userFullName,
      @NonNull TextView userName, @NonNull TextView userSurname, @NonNull TextView zip) {
    this.rootView = rootView;
    this.back = back;
    this.birthdate = birthdate;
    this.changePassword = changePassword;
    this.edit = edit;
    this.phone = phone;
    this.sex = sex;
    this.swipe = swipe;
    this.teamLogo = teamLogo;
    this.userEmail = userEmail;
    this.userFullName = userFullName;
    this.userName = userName;
    this.userSurname = userSurname;
    this.zip = zip;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent lets the root take its layout params without being added. addView
    // does the adding, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each id is set before its lookup, so a null result, which breaks out of the labelled
      // block, leaves id naming the absent view.
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.birthdate;
      TextView birthdate = ViewBindings.findChildViewById(rootView, id);
      if (birthdate == null) {
        break missingId;
      }

      id = R.id.changePassword;
      TextView changePassword = ViewBindings.findChildViewById(rootView, id);
      if (changePassword == null) {
        break missingId;
      }

      id = R.id.edit;
      ImageView edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.phone;
      TextView phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.sex;
      TextView sex = ViewBindings.findChildViewById(rootView, id);
      if (sex == null) {
        break missingId;
      }

      // findChildViewById only searches beneath the root, so the root cannot be found that way and
      // is cast directly instead. id is left unchanged because this step never takes the
      // missing-view path.
      SwipeRefreshLayout swipe = (SwipeRefreshLayout) rootView;

      id = R.id.teamLogo;
      ImageView teamLogo = ViewBindings.findChildViewById(rootView, id);
      if (teamLogo == null) {
        break missingId;
      }

      id = R.id.userEmail;
      TextView userEmail = ViewBindings.findChildViewById(rootView, id);
      if (userEmail == null) {
        break missingId;
      }

      id = R.id.userFullName;
      TextView userFullName = ViewBindings.findChildViewById(rootView, id);
      if (userFullName == null) {
        break missingId;
      }

      id = R.id.userName;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.userSurname;
      TextView userSurname = ViewBindings.findChildViewById(rootView, id);
      if (userSurname == null) {
        break missingId;
      }

      id = R.id.zip;
      TextView zip = ViewBindings.findChildViewById(rootView, id);
      if (zip == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as swipe. This cast repeats the one above and
      // cannot fail once that one has passed.
      return new FragmentProfileBinding((SwipeRefreshLayout) rootView, back, birthdate,
          changePassword, edit, phone, sex, swipe, teamLogo, userEmail, userFullName, userName,
          userSurname, zip);
    }
    // For example, a layout without zip passes the first eleven lookups, and the message ends with
    // its name in package:id/zip form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
