/*
 * Wraps the activity_edit_profile layout, rooted in a ScrollView, in a holder of thirteen views.
 * Both inflate methods produce the root and pass it to bind. bind looks the views up one at a time
 * and builds the holder only if every lookup succeeds. Any missing view stops binding with a
 * NullPointerException, so an instance never carries a null field.
 */
package com.alletia.clubin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alletia.clubin.R;
import com.alletia.sbaseobjects.views.SMorphButton;

/**
 * Binds R.layout.activity_edit_profile: the avatar, the user's name and e-mail, the editable
 * fields, the gender group and the save button.
 */
public final class ActivityEditProfileBinding implements ViewBinding {
  /**
   * Typed as ScrollView, matching the cast in bind and the return type of getRoot.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final SMorphButton action;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView birthdate;

  @NonNull
  public final RadioButton female;

  @NonNull
  public final RadioGroup gender;

  @NonNull
  public final RadioButton male;

  @NonNull
  public final EditText name;

  @NonNull
  public final EditText phone;

  @NonNull
  public final EditText surname;

  @NonNull
  public final ImageView teamLogo;

  @NonNull
  public final TextView userEmail;

  @NonNull
  public final TextView userFullName;

  @NonNull
  public final EditText zip;

  private ActivityEditProfileBinding(@NonNull ScrollView rootView, @NonNull SMorphButton action,
      @NonNull ImageView back, @NonNull TextView birthdate, @NonNull RadioButton female,
      @NonNull RadioGroup gender, @NonNull RadioButton male, @NonNull EditText name,
      @NonNull EditText phone, @NonNull EditText surname, @NonNull ImageView teamLogo,
      @NonNull TextView userEmail, @NonNull TextView userFullName, @NonNull EditText zip) {
    this.rootView = rootView;
    this.action = action;
    this.back = back;
    this.birthdate = birthdate;
    this.female = female;
    this.gender = gender;
    this.male = male;
    this.name = name;
    this.phone = phone;
    this.surname = surname;
    this.teamLogo = teamLogo;
    this.userEmail = userEmail;
    this.userFullName = userFullName;
    this.zip = zip;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout's root comes back rather than parent. When
    // attachToParent is true the root is added below, and a null parent then throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_edit_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditProfileBinding bind(@NonNull View rootView) {
    int id;
    // The lookups follow ID-name order from action to zip. A layout lacking both name and zip
    // reports name, because zip is never searched once the block is left.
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

      id = R.id.birthdate;
      TextView birthdate = ViewBindings.findChildViewById(rootView, id);
      if (birthdate == null) {
        break missingId;
      }

      // female and male are searched from rootView directly, not through gender, so each must
      // exist under the root in its own right.
      id = R.id.female;
      RadioButton female = ViewBindings.findChildViewById(rootView, id);
      if (female == null) {
        break missingId;
      }

      id = R.id.gender;
      RadioGroup gender = ViewBindings.findChildViewById(rootView, id);
      if (gender == null) {
        break missingId;
      }

      id = R.id.male;
      RadioButton male = ViewBindings.findChildViewById(rootView, id);
      if (male == null) {
        break missingId;
      }

      id = R.id.name;
      EditText name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.phone;
      EditText phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.surname;
      EditText surname = ViewBindings.findChildViewById(rootView, id);
      if (surname == null) {
        break missingId;
      }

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

      // zip is the last lookup, so reaching the construction means all thirteen views were found.
      id = R.id.zip;
      EditText zip = ViewBindings.findChildViewById(rootView, id);
      if (zip == null) {
        break missingId;
      }

      // The cast needs a ScrollView root; any other type throws ClassCastException.
      return new ActivityEditProfileBinding((ScrollView) rootView, action, back, birthdate, female,
          gender, male, name, phone, surname, teamLogo, userEmail, userFullName, zip);
    }
    // getResourceName yields the package:type/entry form, such as a name ending in :id/phone when
    // phone is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
