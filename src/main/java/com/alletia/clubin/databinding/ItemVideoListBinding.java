/*
 * Gives typed access to the item_video_list layout, a LinearLayout root with a TextView and a
 * RecyclerView. inflate builds the tree, and bind resolves both children by id into final fields.
 */
package com.alletia.clubin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alletia.clubin.R;

/**
 * Holds one video category: its title and its horizontal list of videos.
 */
public final class ItemVideoListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView categoryTitle;

  @NonNull
  public final RecyclerView videosRecyclerView;

  /**
   * Called only from bind, after both views were found.
   */
  private ItemVideoListBinding(@NonNull LinearLayout rootView, @NonNull TextView categoryTitle, @NonNull RecyclerView videosRecyclerView) {
    this.rootView = rootView;
    this.categoryTitle = categoryTitle;
    this.videosRecyclerView = videosRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout that was passed to bind.
    return rootView;
  }

  @NonNull
  public static ItemVideoListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root parent's layout params. The root
    // is added to parent only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_video_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first view of the layout that is missing.
   */
  @NonNull
  public static ItemVideoListBinding bind(@NonNull View rootView) {
    int id;
    // category_title is checked before videos_recycler_view, so if both are missing the error
    // names category_title.
    missingId: {
      id = R.id.category_title;
      TextView categoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (categoryTitle == null) {
        break missingId;
      }

      id = R.id.videos_recycler_view;
      RecyclerView videosRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (videosRecyclerView == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type throws ClassCastException here.
      return new ItemVideoListBinding((LinearLayout) rootView, categoryTitle, videosRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
