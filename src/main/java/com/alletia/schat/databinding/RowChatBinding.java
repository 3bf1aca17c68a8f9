/*
 * Binds the plain text chat row to an object with non-null fields for its bubble, date, message
 * and frame. Inflating goes through bind, which checks each required child in turn and throws with
 * the missing ID's resource name if one is absent. The frame field and getRoot return the same
 * root view.
 */
package com.alletia.schat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alletia.schat.R;

public final class RowChatBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout bubble;

  @NonNull
  public final TextView date;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final TextView message;

  private RowChatBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout bubble,
      @NonNull TextView date, @NonNull FrameLayout frame, @NonNull TextView message) {
    this.rootView = rootView;
    this.bubble = bubble;
    this.date = date;
    this.frame = frame;
    this.message = message;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowChatBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no layout params are derived and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is handled separately below, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.row_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowChatBinding bind(@NonNull View rootView) {
    // Tracks the ID being checked, so when a lookup fails the message names that ID; a missing
    // date leaves R.id.date here.
    int id;
    missingId: {
      id = R.id.bubble;
      LinearLayout bubble = ViewBindings.findChildViewById(rootView, id);
      if (bubble == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      // No lookup here: the root itself is the frame, and the cast fails if the root is not a
      // FrameLayout.
      FrameLayout frame = (FrameLayout) rootView;

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      return new RowChatBinding((FrameLayout) rootView, bubble, date, frame, message);
    }
    // Only a break reaches this point, so id holds the first absent view's ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
