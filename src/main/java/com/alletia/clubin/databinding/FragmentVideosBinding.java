/*
 * Binds the fragment_videos layout, rooted at a CoordinatorLayout, to nine typed fields: the
 * AppBarLayout, the categories LinearLayout, the label and title texts, the menu, play and
 * promoted images, and two RecyclerViews. inflate builds the tree and passes its root to bind.
 * bind looks up the nine children in field order and calls the private constructor only when all
 * are present. Views that other code adds to categoriesContainer afterwards get no field here.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.AppBarLayout;

import com.alletia.clubin.R;

/**
 * Holds the videos screen's views: the collapsing header with the promoted video, the new and top-10 rows and the container of the category rows.
 */
public final class FragmentVideosBinding implements ViewBinding {
  /**
   * getRoot returns this typed as CoordinatorLayout, so callers get the concrete root class
   * without a cast.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final LinearLayout categoriesContainer;

  @NonNull
  public final TextView label;

  @NonNull
  public final ImageView menu;

  @NonNull
  public final RecyclerView newsRecyclerView;

  @NonNull
  public final ImageView playButton;

  @NonNull
  public final ImageView promotedImageView;

  @NonNull
  public final TextView promotedVideoTitleTextView;

  @NonNull
  public final RecyclerView top10VideosRecyclerView;

  private FragmentVideosBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBarLayout, @NonNull LinearLayout categoriesContainer, @NonNull TextView label, @NonNull ImageView menu, @NonNull RecyclerView newsRecyclerView, @NonNull ImageView playButton, @NonNull ImageView promotedImageView, @NonNull TextView promotedVideoTitleTextView, @NonNull RecyclerView top10VideosRecyclerView) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.categoriesContainer = categoriesContainer;
    this.label = label;
    this.menu = menu;
    this.newsRecyclerView = newsRecyclerView;
    this.playButton = playButton;
    this.promotedImageView = promotedImageView;
    this.promotedVideoTitleTextView = promotedVideoTitleTextView;
    this.top10VideosRecyclerView = top10VideosRecyclerView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent with false lets the inflater derive layout params without attaching. If
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_videos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first view of the layout that is missing.
   */
  @NonNull
  public static FragmentVideosBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The ids use underscored names such as app_bar_layout, while the fields use camel case. id
      // is set before each lookup so that a break leaves it naming the absent view.
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      // The generic result is cast to LinearLayout at this assignment, so a view of another class
      // with this id throws ClassCastException rather than reaching the null check.
      id = R.id.categories_container;
      LinearLayout categoriesContainer = ViewBindings.findChildViewById(rootView, id);
      if (categoriesContainer == null) {
        break missingId;
      }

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

      id = R.id.news_recycler_view;
      RecyclerView newsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (newsRecyclerView == null) {
        break missingId;
      }

      id = R.id.play_button;
      ImageView playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.promoted_image_view;
      ImageView promotedImageView = ViewBindings.findChildViewById(rootView, id);
      if (promotedImageView == null) {
        break missingId;
      }

      id = R.id.promoted_video_title_text_view;
      TextView promotedVideoTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (promotedVideoTitleTextView == null) {
        break missingId;
      }

      // Checked last. For example, if only this RecyclerView were missing, eight lookups pass and
      // the message ends with its name in package:id/top_10_videos_recycler_view form.
      id = R.id.top_10_videos_recycler_view;
      RecyclerView top10VideosRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (top10VideosRecyclerView == null) {
        break missingId;
      }

      // The CoordinatorLayout cast matches getRoot's type and runs only after all nine views are
      // found.
      return new FragmentVideosBinding((CoordinatorLayout) rootView, appBarLayout, categoriesContainer, label, menu, newsRecyclerView, playButton, promotedImageView, promotedVideoTitleTextView, top10VideosRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
