/*
 * Exposes the views of an ID-linking screen whose root is a ConstraintLayout: the id and code
 * entry fields, the action and linkAction buttons, a link card with its titles, a logo, a shadow,
 * and back and cancel controls. inflate builds the tree and passes it to bind. bind looks up
 * fourteen children by id in field order and takes the constraint field straight from the root.
 * Any lookup that returns null ends the scan with a NullPointerException naming that id. A
 * returned binding therefore has all fifteen public fields set, and getRoot and constraint return
 * the same view.
 */
package com.alletia.clubin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alletia.sbaseobjects.views.SMorphButton;
import com.alletia.clubin.R;

/**
 * Holds the views of the activity_i_d_linking layout, whose root is a ConstraintLayout. Every field is
 * required, because bind throws rather than leave one null, so callers need no null checks.
 */
public final class ActivityIDLinkingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as SMorphButton rather than Button, so callers reach that class's own methods without
   * casting; linkAction has the same type.
   */
  @NonNull
  public final SMorphButton action;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final EditText code;

  /**
   * Refers to the same object as rootView; bind assigns it from the root instead of looking it up.
   */
  @NonNull
  public final ConstraintLayout constraint;

  @NonNull
  public final TextView dniWarning;

  /**
   * A public field named id; inside bind it is built as the local id_, because the name id there
   * already holds the int being looked up.
   */
  @NonNull
  public final EditText id;

  @NonNull
  public final ImageView idImage;

  @NonNull
  public final SMorphButton linkAction;

  @NonNull
  public final CardView linkCard;

  @NonNull
  public final TextView linkIdSubtitle;

  @NonNull
  public final TextView linkIdTitle;

  @NonNull
  public final TextView linkSubtitle;

  /**
   * Typed as plain View, so only View methods such as visibility and elevation are available
   * without a cast.
   */
  @NonNull
  public final View shadow;

  @NonNull
  public final ImageView teamLogo;

  private ActivityIDLinkingBinding(@NonNull ConstraintLayout rootView, @NonNull SMorphButton action, @NonNull ImageView back, @NonNull TextView cancel, @NonNull EditText code, @NonNull ConstraintLayout constraint, @NonNull TextView dniWarning, @NonNull EditText id, @NonNull ImageView idImage, @NonNull SMorphButton linkAction, @NonNull CardView linkCard, @NonNull TextView linkIdSubtitle, @NonNull TextView linkIdTitle, @NonNull TextView linkSubtitle, @NonNull View shadow, @NonNull ImageView teamLogo) {
    this.rootView = rootView;
    this.action = action;
    this.back = back;
    this.cancel = cancel;
    this.code = code;
    this.constraint = constraint;
    this.dniWarning = dniWarning;
    this.id = id;
    this.idImage = idImage;
    this.linkAction = linkAction;
    this.linkCard = linkCard;
    this.linkIdSubtitle = linkIdSubtitle;
    this.linkIdTitle = linkIdTitle;
    this.linkSubtitle = linkSubtitle;
    this.shadow = shadow;
    this.teamLogo = teamLogo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIDLinkingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIDLinkingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent when one is given, while attachment waits for the
    // attachToParent check below.
    View root = inflater.inflate(R.layout.activity_i_d_linking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIDLinkingBinding bind(@NonNull View rootView) {
    int id;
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

      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.code;
      EditText code = ViewBindings.findChildViewById(rootView, id);
      if (code == null) {
        break missingId;
      }

      // The root itself, taken by cast rather than by findChildViewById, which searches only below
      // the root; no null check is needed, and a root of another type fails here with
      // ClassCastException.
      ConstraintLayout constraint = (ConstraintLayout) rootView;

      id = R.id.dniWarning;
      TextView dniWarning = ViewBindings.findChildViewById(rootView, id);
      if (dniWarning == null) {
        break missingId;
      }

      // The int id is overwritten before the EditText is fetched, which is why the local is id_;
      // if this lookup fails, the message names R.id.id.
      id = R.id.id;
      EditText id_ = ViewBindings.findChildViewById(rootView, id);
      if (id_ == null) {
        break missingId;
      }

      id = R.id.idImage;
      ImageView idImage = ViewBindings.findChildViewById(rootView, id);
      if (idImage == null) {
        break missingId;
      }

      id = R.id.linkAction;
      SMorphButton linkAction = ViewBindings.findChildViewById(rootView, id);
      if (linkAction == null) {
        break missingId;
      }

      id = R.id.linkCard;
      CardView linkCard = ViewBindings.findChildViewById(rootView, id);
      if (linkCard == null) {
        break missingId;
      }

      id = R.id.linkIdSubtitle;
      TextView linkIdSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (linkIdSubtitle == null) {
        break missingId;
      }

      id = R.id.linkIdTitle;
      TextView linkIdTitle = ViewBindings.findChildViewById(rootView, id);
      if (linkIdTitle == null) {
        break missingId;
      }

      id = R.id.linkSubtitle;
      TextView linkSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (linkSubtitle == null) {
        break missingId;
      }

      id = R.id.shadow;
      View shadow = ViewBindings.findChildViewById(rootView, id);
      if (shadow == null) {
        break missingId;
      }

      id = R.id.teamLogo;
      ImageView teamLogo = ViewBindings.findChildViewById(rootView, id);
      if (teamLogo == null) {
        break missingId;
      }

      // Arguments go in the constructor's order; id_ fills the public id field, and constraint
      // repeats the root.
      return new ActivityIDLinkingBinding((ConstraintLayout) rootView, action, back, cancel, code, constraint, dniWarning, id_, idImage, linkAction, linkCard, linkIdSubtitle, linkIdTitle, linkSubtitle, shadow, teamLogo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
