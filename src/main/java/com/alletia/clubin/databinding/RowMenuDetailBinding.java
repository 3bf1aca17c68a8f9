/*
 * Wraps a row_menu_detail row whose root and content are both LinearLayouts and whose title is a
 * text view. bind finds content and title under the root and builds the binding only if both
 * exist; the inflate overloads inflate the layout and call bind.
 */
package com.alletia.clubin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alletia.clubin.R;

/**
 * Binds row_menu_detail: a meal type's title over the rows of its meals.
 */
public final class RowMenuDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A LinearLayout found below the root and never the root itself, since the lookup does not match
   * the root's own id.
   */
  @NonNull
  public final LinearLayout content;

  @NonNull
  public final TextView title;

  private RowMenuDetailBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout content, @NonNull TextView title) {
    this.rootView = rootView;
    this.content = content;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Typed as LinearLayout so callers need no cast.
    return rootView;
  }

  @NonNull
  public static RowMenuDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowMenuDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_menu_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowMenuDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // With content present and title absent, id is R.id.title when the block exits, and the
    // message names title.
    missingId: {
      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new RowMenuDetailBinding((LinearLayout) rootView, content, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
