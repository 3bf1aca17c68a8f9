/*
 * Binds the welcome screen layout to typed view references, so callers get each required child
 * view without looking it up themselves. A caller either inflates the layout through one of the
 * two inflate overloads or passes an already inflated view to bind. Both paths end in bind, which
 * looks up every required child by id in a fixed order and builds the immutable holder only when
 * all are present. If any child is missing, bind stops at that view and throws a
 * NullPointerException that names its resource id.
 */
package com.alletia.clubin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alletia.clubin.R;

public final class ActivityWelcomeBinding implements ViewBinding {
  /**
   * Holds the view that getRoot returns and that was passed to bind; the public root field refers
   * to this same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView login;

  @NonNull
  public final TextView register;

  /**
   * Holds the same object as rootView, because bind takes it by casting the root view rather than
   * by looking up a child.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView teamLogo;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView welcomeSubtitle;

  @NonNull
  public final TextView welcomeTitle;

  @NonNull
  public final LinearLayout whiteBottomWindow;

  private ActivityWelcomeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView close,
      @NonNull TextView login, @NonNull TextView register, @NonNull ConstraintLayout root,
      @NonNull ImageView teamLogo, @NonNull TextView textView3, @NonNull TextView textView4,
      @NonNull TextView welcomeSubtitle, @NonNull TextView welcomeTitle,
      @NonNull LinearLayout whiteBottomWindow) {
    this.rootView = rootView;
    this.close = close;
    this.login = login;
    this.register = register;
    this.root = root;
    this.teamLogo = teamLogo;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.welcomeSubtitle = welcomeSubtitle;
    this.welcomeTitle = welcomeTitle;
    this.whiteBottomWindow = whiteBottomWindow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching, so the returned root is left detached for the caller
    // to place, for example with setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false and adds the view separately, so bind always receives the
    // layout's own root rather than the parent. A non-null parent still lets LayoutInflater build
    // matching layout params. Passing true with a null parent fails at addView with a
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWelcomeBinding bind(@NonNull View rootView) {
    // Records the id of the lookup in progress, so that after a break the message names the view
    // that was actually missing.
    int id;
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.login;
      TextView login = ViewBindings.findChildViewById(rootView, id);
      if (login == null) {
        break missingId;
      }

      id = R.id.register;
      TextView register = ViewBindings.findChildViewById(rootView, id);
      if (register == null) {
        break missingId;
      }

      // findChildViewById searches only the descendants of rootView, so a view id on the root
      // itself is matched by this cast. A root that is not a ConstraintLayout throws
      // ClassCastException here.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.teamLogo;
      ImageView teamLogo = ViewBindings.findChildViewById(rootView, id);
      if (teamLogo == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.welcomeSubtitle;
      TextView welcomeSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (welcomeSubtitle == null) {
        break missingId;
      }

      id = R.id.welcomeTitle;
      TextView welcomeTitle = ViewBindings.findChildViewById(rootView, id);
      if (welcomeTitle == null) {
        break missingId;
      }

      id = R.id.whiteBottomWindow;
      LinearLayout whiteBottomWindow = ViewBindings.findChildViewById(rootView, id);
      if (whiteBottomWindow == null) {
        break missingId;
      }

      return new ActivityWelcomeBinding((ConstraintLayout) rootView, close, login, register, root,
          teamLogo, textView3, textView4, welcomeSubtitle, welcomeTitle, whiteBottomWindow);
    }
    // If the login view were absent, id would still hold R.id.login, and getResourceName would
    // return a name such as "com.alletia.clubin:id/login" for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
