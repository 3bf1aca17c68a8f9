/*
 * Binds the image chat row, giving typed non-null access to its bubble, date, image, loading
 * indicator and frame. Both inflate overloads end in bind, which resolves the four required
 * children by ID and throws, naming the first missing one, if any lookup fails. The root view is
 * returned by getRoot and also kept as frame.
 */
package com.alletia.schat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alletia.sbaseobjects.views.SProgressBar;
import com.alletia.schat.R;

public final class RowChatImageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout bubble;

  @NonNull
  public final TextView date;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final ImageView image;

  @NonNull
  public final SProgressBar imageLoading;

  private RowChatImageBinding(@NonNull FrameLayout rootView, @NonNull ConstraintLayout bubble,
      @NonNull TextView date, @NonNull FrameLayout frame, @NonNull ImageView image,
      @NonNull SProgressBar imageLoading) {
    this.rootView = rootView;
    this.bubble = bubble;
    this.date = date;
    this.frame = frame;
    this.image = image;
    this.imageLoading = imageLoading;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowChatImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, no layout params come from a container and the row stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowChatImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params, and attaching happens explicitly below, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.row_chat_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowChatImageBinding bind(@NonNull View rootView) {
    // Holds the ID under lookup so a failed check can report it; an absent imageLoading leaves
    // R.id.imageLoading here.
    int id;
    missingId: {
      id = R.id.bubble;
      // In this row the bubble is a ConstraintLayout, so the ID must resolve to that type.
      ConstraintLayout bubble = ViewBindings.findChildViewById(rootView, id);
      if (bubble == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      // The root is reused as frame and must be a FrameLayout, or this cast throws.
      FrameLayout frame = (FrameLayout) rootView;

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.imageLoading;
      SProgressBar imageLoading = ViewBindings.findChildViewById(rootView, id);
      if (imageLoading == null) {
        break missingId;
      }

      return new RowChatImageBinding((FrameLayout) rootView, bubble, date, frame, image,
          imageLoading);
    }
    // Reached only after a break, and reports just the first absent ID in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
