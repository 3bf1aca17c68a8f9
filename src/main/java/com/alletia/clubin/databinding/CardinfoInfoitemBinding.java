/*
 * Binds an info card item whose root is a CardView, exposing its text, its title and the root
 * itself under the field quisom. inflate creates the view and calls bind. bind looks up the two
 * text children, throws a NullPointerException naming the first missing one, and otherwise builds
 * the holder.
 */
package com.alletia.clubin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alletia.clubin.R;
import com.alletia.sbaseobjects.views.STextView;

public final class CardinfoInfoitemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Typed as STextView from com.alletia.sbaseobjects.views, so a plain TextView under this id
   * fails with ClassCastException in bind.
   */
  @NonNull
  public final STextView cardtext;

  @NonNull
  public final TextView cardtitle;

  /**
   * Holds the same object as rootView, because bind fills it by casting the root rather than by a
   * child lookup.
   */
  @NonNull
  public final CardView quisom;

  private CardinfoInfoitemBinding(@NonNull CardView rootView, @NonNull STextView cardtext,
      @NonNull TextView cardtitle, @NonNull CardView quisom) {
    this.rootView = rootView;
    this.cardtext = cardtext;
    this.cardtitle = cardtitle;
    this.quisom = quisom;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardinfoInfoitemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardinfoInfoitemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The item is inflated without attaching, so bind gets the CardView root; a true attach flag
    // with a null parent throws at addView.
    View root = inflater.inflate(R.layout.cardinfo_infoitem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardinfoInfoitemBinding bind(@NonNull View rootView) {
    // Holds the current lookup id, so the error path can name whichever text view was missing.
    int id;
    missingId: {
      id = R.id.cardtext;
      STextView cardtext = ViewBindings.findChildViewById(rootView, id);
      if (cardtext == null) {
        break missingId;
      }

      id = R.id.cardtitle;
      TextView cardtitle = ViewBindings.findChildViewById(rootView, id);
      if (cardtitle == null) {
        break missingId;
      }

      // Child lookup cannot match the root's own id, so quisom is taken by casting the root. A
      // root that is not a CardView throws ClassCastException here, after both text lookups have
      // succeeded.
      CardView quisom = (CardView) rootView;

      return new CardinfoInfoitemBinding((CardView) rootView, cardtext, cardtitle, quisom);
    }
    // With cardtitle missing, id stays R.id.cardtitle, and its resource name ends the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
