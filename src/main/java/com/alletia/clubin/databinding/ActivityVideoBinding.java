/*
 * Carries the video screen layout's views: a ConstraintLayout root with a back image, a label, a
 * share image, a ConstraintLayout Group for the top bar, title, replays and description TextViews,
 * and a YouTubePlayerView. The inflate overloads produce the view and hand it to bind. bind looks
 * up eight children by id in a fixed order and passes them, with the cast root, to the private
 * constructor. Several ids are snake_case while the fields are camelCase; for example,
 * R.id.video_title_text_view backs videoTitleTextView.
 */
package com.alletia.clubin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import com.alletia.clubin.R;

/**
 * Holds the video screen's views: the top bar (grouped, hidden in fullscreen), the player and the video's texts.
 */
public final class ActivityVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView label;

  @NonNull
  public final ImageView share;

  /**
   * A ConstraintLayout Group is a helper, not a container: changing its visibility applies to the
   * views whose ids it references. The top bar can therefore be shown or hidden through this one
   * field.
   */
  @NonNull
  public final Group topBarGroup;

  @NonNull
  public final TextView videoDescriptionTextView;

  @NonNull
  public final TextView videoReplaysTextView;

  @NonNull
  public final TextView videoTitleTextView;

  /**
   * Only the reference is held; any player setup, listeners or lifecycle wiring happen outside
   * this class.
   */
  @NonNull
  public final YouTubePlayerView youtubePlayerView;

  private ActivityVideoBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView back, @NonNull TextView label, @NonNull ImageView share, @NonNull Group topBarGroup, @NonNull TextView videoDescriptionTextView, @NonNull TextView videoReplaysTextView, @NonNull TextView videoTitleTextView, @NonNull YouTubePlayerView youtubePlayerView) {
    this.rootView = rootView;
    this.back = back;
    this.label = label;
    this.share = share;
    this.topBarGroup = topBarGroup;
    this.videoDescriptionTextView = videoDescriptionTextView;
    this.videoReplaysTextView = videoReplaysTextView;
    this.videoTitleTextView = videoTitleTextView;
    this.youtubePlayerView = youtubePlayerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false, so parent only supplies layout params. With attachToParent set to true the
    // view is added below, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first view of the layout that is missing.
   */
  @NonNull
  public static ActivityVideoBinding bind(@NonNull View rootView) {
    int id;
    // The order is back, label, share, topBarGroup, then the three TextViews and finally the
    // player. id is set before each lookup, so if only youtube_player_view is absent, seven
    // lookups pass and the error names that last id.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.share;
      ImageView share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      id = R.id.topBarGroup;
      Group topBarGroup = ViewBindings.findChildViewById(rootView, id);
      if (topBarGroup == null) {
        break missingId;
      }

      id = R.id.video_description_text_view;
      TextView videoDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (videoDescriptionTextView == null) {
        break missingId;
      }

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

      id = R.id.youtube_player_view;
      YouTubePlayerView youtubePlayerView = ViewBindings.findChildViewById(rootView, id);
      if (youtubePlayerView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout.
      return new ActivityVideoBinding((ConstraintLayout) rootView, back, label, share, topBarGroup, videoDescriptionTextView, videoReplaysTextView, videoTitleTextView, youtubePlayerView);
    }
    // getResourceName yields the package:type/name form of the failing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
