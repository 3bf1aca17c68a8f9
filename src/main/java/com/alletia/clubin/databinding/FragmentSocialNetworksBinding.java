/*
 * Binds the social-networks layout: a ConstraintLayout root with a label, the menu and
 * seasonTickets images, a selectedIndicator view, a tabs LinearLayout and a WebView. The inflate
 * overloads feed bind, which checks six child ids in order and throws, naming the first one
 * missing. The constraint field is never looked up by id; it is the root view itself, so
 * constraint and getRoot return the same object.
 */
package com.alletia.clubin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alletia.clubin.R;

public final class FragmentSocialNetworksBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same instance as rootView, because bind assigns the root to it rather than searching for a
   * child.
   */
  @NonNull
  public final ConstraintLayout constraint;

  @NonNull
  public final TextView label;

  @NonNull
  public final ImageView menu;

  @NonNull
  public final ImageView seasonTickets;

  @NonNull
  public final View selectedIndicator;

  @NonNull
  public final LinearLayout tabs;

  /**
   * Holds only the WebView reference; this class applies no settings, client or URL to it.
   */
  @NonNull
  public final WebView webview;

  /**
   * Private, so instances come only from bind, once all six child lookups have succeeded.
   */
  private FragmentSocialNetworksBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraint, @NonNull TextView label, @NonNull ImageView menu,
      @NonNull ImageView seasonTickets, @NonNull View selectedIndicator,
      @NonNull LinearLayout tabs, @NonNull WebView webview) {
    this.rootView = rootView;
    this.constraint = constraint;
    this.label = label;
    this.menu = menu;
    this.seasonTickets = seasonTickets;
    this.selectedIndicator = selectedIndicator;
    this.tabs = tabs;
    this.webview = webview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSocialNetworksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSocialNetworksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached, with parent used only for layout params, and is added to
    // parent afterwards only when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_social_networks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSocialNetworksBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id below.
    int id;
    missingId: {
      // Taken from the root rather than found by id, so it can never be the missing view. A root
      // that is not a ConstraintLayout throws ClassCastException here, before any child lookup.
      ConstraintLayout constraint = (ConstraintLayout) rootView;

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.menu;
      ImageView menu = ViewBindings.findChildViewById(rootView, id);
      if (menu == null) {
        break missingId;
      }

      id = R.id.seasonTickets;
      ImageView seasonTickets = ViewBindings.findChildViewById(rootView, id);
      if (seasonTickets == null) {
        break missingId;
      }

      id = R.id.selectedIndicator;
      // Declared as a bare View, so any widget type carrying this id satisfies the lookup.
      View selectedIndicator = ViewBindings.findChildViewById(rootView, id);
      if (selectedIndicator == null) {
        break missingId;
      }

      id = R.id.tabs;
      LinearLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.webview;
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // The root is cast again for the rootView argument; both casts yield the same instance that
      // constraint already holds.
      return new FragmentSocialNetworksBinding((ConstraintLayout) rootView, constraint, label, menu,
          seasonTickets, selectedIndicator, tabs, webview);
    }
    // id still holds whichever lookup broke out of the block, so only the first missing view is
    // named even if others are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
