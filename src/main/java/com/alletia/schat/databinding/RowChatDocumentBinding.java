/*
 * Binds the document chat row, exposing its bubble, date, icon, progress indicator and message
 * views as non-null fields. Inflation passes the new root to bind. bind resolves each child by ID
 * in a fixed order and builds the binding only if all are present, otherwise throwing with the
 * missing ID's resource name. The root view is used both as getRoot's result and as frame.
 */
package com.alletia.schat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alletia.sbaseobjects.views.SProgressBar;
import com.alletia.schat.R;

public final class RowChatDocumentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout bubble;

  @NonNull
  public final TextView date;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final SProgressBar loading;

  @NonNull
  public final TextView message;

  /**
   * Private, so each binding has passed bind's null checks.
   */
  private RowChatDocumentBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout bubble,
      @NonNull TextView date, @NonNull FrameLayout frame, @NonNull ImageView icon,
      @NonNull SProgressBar loading, @NonNull TextView message) {
    this.rootView = rootView;
    this.bubble = bubble;
    this.date = date;
    this.frame = frame;
    this.icon = icon;
    this.loading = loading;
    this.message = message;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowChatDocumentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the row is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowChatDocumentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView below keeps attaching explicit, and attachToParent
    // true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.row_chat_document, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowChatDocumentBinding bind(@NonNull View rootView) {
    // Updated before each lookup so the exception can name the view that failed; if icon is
    // absent, the message reports R.id.icon.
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

      // The frame is the root itself, not a child; this cast throws ClassCastException if the root
      // is another view type.
      FrameLayout frame = (FrameLayout) rootView;

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.loading;
      SProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      return new RowChatDocumentBinding((FrameLayout) rootView, bubble, date, frame, icon, loading,
          message);
    }
    // Only a break reaches here. Because checks run in order, loading is reported missing only if
    // bubble, date and icon were all found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
