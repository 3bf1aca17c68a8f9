/*
 * Gives typed access to the six views of a row_news row: a card, an image and four text views
 * (content, date, moreNews, title). The inflate overloads inflate the layout and pass its root to
 * bind, which looks the views up by id in that order and builds the binding only if all are found,
 * otherwise throwing NullPointerException with the missing view's resource name.
 */
package com.alletia.clubin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alletia.clubin.R;

/**
 * Binding of R.layout.row_news: the home's last-news card.
 */
public final class RowNewsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView card;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView date;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView moreNews;

  @NonNull
  public final TextView title;

  private RowNewsBinding(@NonNull ConstraintLayout rootView, @NonNull CardView card, @NonNull TextView content, @NonNull TextView date, @NonNull ImageView image, @NonNull TextView moreNews, @NonNull TextView title) {
    this.rootView = rootView;
    this.card = card;
    this.content = content;
    this.date = date;
    this.image = image;
    this.moreNews = moreNews;
    this.title = title;
  }

  /**
   * Returned as a ConstraintLayout, matching the cast in bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation returns the row's root rather than the parent, which bind requires.
    View root = inflater.inflate(R.layout.row_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowNewsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first absent view: with date and image both missing, only date is
    // reported because it is checked first.
    missingId: {
      id = R.id.card;
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.moreNews;
      TextView moreNews = ViewBindings.findChildViewById(rootView, id);
      if (moreNews == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout; another root type throws ClassCastException.
      return new RowNewsBinding((ConstraintLayout) rootView, card, content, date, image, moreNews, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName yields a package:type/name string, so the message identifies the view by
    // name rather than by number.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
