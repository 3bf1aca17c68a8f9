/*
 * Inflates or accepts the activity_campus_photo_detail root and resolves three image views by id
 * into public final fields. Both inflate overloads finish in bind, the only source of instances,
 * which throws when any of the three is absent.
 */
package com.alletia.clubin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alletia.clubin.R;

/**
 * Binds activity_campus_photo_detail: the photo with its back and share buttons.
 */
public final class ActivityCampusPhotoDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView photo;

  @NonNull
  public final ImageView share;

  /**
   * Called only by bind, once all three views are known to exist.
   */
  private ActivityCampusPhotoDetailBinding(@NonNull LinearLayout rootView, @NonNull ImageView back, @NonNull ImageView photo, @NonNull ImageView share) {
    this.rootView = rootView;
    this.back = back;
    this.photo = photo;
    this.share = share;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCampusPhotoDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so no parent layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCampusPhotoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false on every call. The optional addView below attaches instead and fails
    // on a null parent.
    View root = inflater.inflate(R.layout.activity_campus_photo_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCampusPhotoDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Checks back, photo, share in order. id keeps the id of the view being sought, so a break
    // reports the first one missing.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.photo;
      ImageView photo = ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
        break missingId;
      }

      id = R.id.share;
      ImageView share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ActivityCampusPhotoDetailBinding((LinearLayout) rootView, back, photo, share);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // With photo and share both missing, only photo appears: 'Missing required view with ID:
    // com.alletia.clubin:id/photo'.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
