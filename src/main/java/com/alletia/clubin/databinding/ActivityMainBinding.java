/*
 * Binds a ConstraintLayout-rooted main screen: menu, an SSideMenu, plus splashImage and
 * splashLottie. inflate creates the tree and calls bind, which fetches the three views in that
 * order and returns the binding only when all are present; otherwise a NullPointerException names
 * the missing id. The binding holds references only, so showing or hiding the splash views and
 * driving the menu are up to whoever owns it.
 */
package com.alletia.clubin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import com.alletia.sbaseobjects.views.SSideMenu;

import com.alletia.clubin.R;

/**
 * Binding of R.layout.activity_main: the side menu with the screens, and the splash over it.
 */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SSideMenu menu;

  @NonNull
  public final ImageView splashImage;

  /**
   * A LottieAnimationView from the Lottie library; the binding does not start or stop it, so
   * playback is controlled by callers through this reference.
   */
  @NonNull
  public final LottieAnimationView splashLottie;

  private ActivityMainBinding(@NonNull ConstraintLayout rootView, @NonNull SSideMenu menu, @NonNull ImageView splashImage, @NonNull LottieAnimationView splashLottie) {
    this.rootView = rootView;
    this.menu = menu;
    this.splashImage = splashImage;
    this.splashLottie = splashLottie;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to the check below; a non-null parent still supplies layout params for
    // the root.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // If only splashLottie is missing, menu and splashImage are found first and then discarded,
    // and id is R.id.splashLottie when the block ends.
    missingId: {
      id = R.id.menu;
      SSideMenu menu = ViewBindings.findChildViewById(rootView, id);
      if (menu == null) {
        break missingId;
      }

      id = R.id.splashImage;
      ImageView splashImage = ViewBindings.findChildViewById(rootView, id);
      if (splashImage == null) {
        break missingId;
      }

      id = R.id.splashLottie;
      LottieAnimationView splashLottie = ViewBindings.findChildViewById(rootView, id);
      if (splashLottie == null) {
        break missingId;
      }

      // A root of a type other than ConstraintLayout fails on this cast even after every lookup
      // has succeeded.
      return new ActivityMainBinding((ConstraintLayout) rootView, menu, splashImage, splashLottie);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
