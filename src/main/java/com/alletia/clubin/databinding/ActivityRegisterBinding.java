/*
 * Holds the registration layout's views: a ScrollView root with text fields for name, surname,
 * email, phone, zip, password and its confirmation, plus a birthdate TextView, female and male
 * radio buttons, marketing and terms check boxes, a terms label, a back image and the action
 * SMorphButton. inflate produces the view and passes it to bind. bind finds all fifteen children
 * by id and builds the instance, or throws NullPointerException naming the first one missing. The
 * binding only holds references, so reading, validating and comparing the field values is left to
 * the caller.
 */
package com.alletia.clubin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alletia.clubin.R;
import com.alletia.sbaseobjects.views.SMorphButton;

/**
 * Binds R.layout.activity_register: the sign-up fields, the birth-date picker field, gender,
 * marketing and terms boxes and the submit button.
 */
public final class ActivityRegisterBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final SMorphButton action;

  @NonNull
  public final ImageView back;

  /**
   * Typed as a TextView, not an EditText, so this binding offers no editable-text access to it.
   */
  @NonNull
  public final TextView birthdate;

  @NonNull
  public final EditText email;

  /**
   * female and male are two separate RadioButton references, and this class does nothing to make
   * them exclusive.
   */
  @NonNull
  public final RadioButton female;

  @NonNull
  public final RadioButton male;

  @NonNull
  public final CheckBox marketing;

  @NonNull
  public final EditText name;

  @NonNull
  public final EditText password;

  /**
   * Held apart from password; nothing here checks that the two match.
   */
  @NonNull
  public final EditText passwordConfirm;

  @NonNull
  public final EditText phone;

  @NonNull
  public final EditText surname;

  @NonNull
  public final CheckBox terms;

  /**
   * A TextView separate from the terms CheckBox, so the two are configured independently.
   */
  @NonNull
  public final TextView termsLabel;

  @NonNull
  public final EditText zip;

  private ActivityRegisterBinding(@NonNull ScrollView rootView, @NonNull SMorphButton action,
      @NonNull ImageView back, @NonNull TextView birthdate, @NonNull EditText email,
      @NonNull RadioButton female, @NonNull RadioButton male, @NonNull CheckBox marketing,
      @NonNull EditText name, @NonNull EditText password, @NonNull EditText passwordConfirm,
      @NonNull EditText phone, @NonNull EditText surname, @NonNull CheckBox terms,
      @NonNull TextView termsLabel, @NonNull EditText zip) {
    this.rootView = rootView;
    this.action = action;
    this.back = back;
    this.birthdate = birthdate;
    this.email = email;
    this.female = female;
    this.male = male;
    this.marketing = marketing;
    this.name = name;
    this.password = password;
    this.passwordConfirm = passwordConfirm;
    this.phone = phone;
    this.surname = surname;
    this.terms = terms;
    this.termsLabel = termsLabel;
    this.zip = zip;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false, so parent only supplies layout params. The manual addView
    // below runs only for attachToParent and then needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterBinding bind(@NonNull View rootView) {
    int id;
    // Fifteen lookups run in field-name order, from action to zip, and each sets id first so a
    // break leaves it on the failing view. If, for example, phone is absent while action through
    // passwordConfirm are present, ten lookups succeed and id becomes R.id.phone. The break then
    // fires, and surname, terms, termsLabel and zip are never searched.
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

      id = R.id.email;
      EditText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.female;
      RadioButton female = ViewBindings.findChildViewById(rootView, id);
      if (female == null) {
        break missingId;
      }

      id = R.id.male;
      RadioButton male = ViewBindings.findChildViewById(rootView, id);
      if (male == null) {
        break missingId;
      }

      id = R.id.marketing;
      CheckBox marketing = ViewBindings.findChildViewById(rootView, id);
      if (marketing == null) {
        break missingId;
      }

      id = R.id.name;
      EditText name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.password;
      EditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.passwordConfirm;
      EditText passwordConfirm = ViewBindings.findChildViewById(rootView, id);
      if (passwordConfirm == null) {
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

      id = R.id.terms;
      CheckBox terms = ViewBindings.findChildViewById(rootView, id);
      if (terms == null) {
        break missingId;
      }

      id = R.id.termsLabel;
      TextView termsLabel = ViewBindings.findChildViewById(rootView, id);
      if (termsLabel == null) {
        break missingId;
      }

      id = R.id.zip;
      EditText zip = ViewBindings.findChildViewById(rootView, id);
      if (zip == null) {
        break missingId;
      }

      // The ScrollView cast throws ClassCastException if bind is handed a root of another type.
      return new ActivityRegisterBinding((ScrollView) rootView, action, back, birthdate, email,
          female, male, marketing, name, password, passwordConfirm, phone, surname, terms,
          termsLabel, zip);
    }
    // The id is resolved to its package:type/name string, so the message names the missing view
    // rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
