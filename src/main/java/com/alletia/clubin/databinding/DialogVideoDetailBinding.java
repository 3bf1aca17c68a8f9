/*
 * Binds the video detail layout: a LinearLayout root with a play ImageView, a share ImageView,
 * title and replays TextViews, and an included video item exposed as its own ItemVideoBinding.
 * bind finds the include's root as a plain View and binds it through ItemVideoBinding, then looks
 * up the four direct views. inflate simply produces the view and calls bind.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alletia.clubin.R;

/**
 * Holds the video detail sheet: the video card (an included item_video), title, views, share and play.
 */
public final class DialogVideoDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding, not a View. Its views are reached through its own fields, and it is built by
   * ItemVideoBinding.bind from the view with id item_video_layout.
   */
  @NonNull
  public final ItemVideoBinding itemVideoLayout;

  @NonNull
  public final ImageView playButton;

  @NonNull
  public final ImageView share;

  @NonNull
  public final TextView videoReplaysTextView;

  @NonNull
  public final TextView videoTitleTextView;

  private DialogVideoDetailBinding(@NonNull LinearLayout rootView, @NonNull ItemVideoBinding itemVideoLayout, @NonNull ImageView playButton, @NonNull ImageView share, @NonNull TextView videoReplaysTextView, @NonNull TextView videoTitleTextView) {
    this.rootView = rootView;
    this.itemVideoLayout = itemVideoLayout;
    this.playButton = playButton;
    this.share = share;
    this.videoReplaysTextView = videoReplaysTextView;
    this.videoTitleTextView = videoTitleTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVideoDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVideoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout params. The manual addView runs when attachToParent is true and
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_video_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first view of the layout that is missing.
   */
  @NonNull
  public static DialogVideoDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.item_video_layout;
      // Found as a plain View because only its id is known here; the typed views inside it are
      // resolved by ItemVideoBinding.bind.
      View itemVideoLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemVideoLayout == null) {
        break missingId;
      }
      // Runs before play_button and the rest are looked up, so anything this call throws leaves
      // the method before those checks. It is not caught here.
      ItemVideoBinding binding_itemVideoLayout = ItemVideoBinding.bind(itemVideoLayout);

      id = R.id.play_button;
      ImageView playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.share;
      ImageView share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      // The same R.id constants as in the video screen layout; R ids are app-wide, so one constant
      // serves both layouts.
      id = R.id.video_replays_text_view;
      TextView videoReplaysTextView = ViewBindings.findChildViewById(rootView, id);
      if (videoReplaysTextView == null) {
        break missingId;
      }

      id = R.id.video_title_text_view;
      TextView videoTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (videoTitleTextView == null) {
        break missingId;
      }

      return new DialogVideoDetailBinding((LinearLayout) rootView, binding_itemVideoLayout, playButton, share, videoReplaysTextView, videoTitleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
