/*
 * Binds a ConstraintLayout-rooted detail screen with two RecyclerView lists, menu and sponsors,
 * alongside playerImage, playerName, teamName and back. inflate builds the tree and calls bind,
 * which fetches the six children in field order. The first one not found stops the scan and
 * becomes a NullPointerException naming its id. A built binding keeps the six views and the root
 * as final fields, so each stays the same object for the binding's whole life.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alletia.clubin.R;

/**
 * Created only through bind; the private constructor takes views already found, in field order.
 */
public final class ActivityPlayerDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  /**
   * menu is a RecyclerView, like sponsors, so both need an adapter and a layout manager from the
   * caller before they show items.
   */
  @NonNull
  public final RecyclerView menu;

  @NonNull
  public final ImageView playerImage;

  @NonNull
  public final TextView playerName;

  @NonNull
  public final RecyclerView sponsors;

  @NonNull
  public final TextView teamName;

  private ActivityPlayerDetailBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView back, @NonNull RecyclerView menu, @NonNull ImageView playerImage, @NonNull TextView playerName, @NonNull RecyclerView sponsors, @NonNull TextView teamName) {
    this.rootView = rootView;
    this.back = back;
    this.menu = menu;
    this.playerImage = playerImage;
    this.playerName = playerName;
    this.sponsors = sponsors;
    this.teamName = teamName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlayerDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlayerDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent if one is given; attaching happens only below.
    View root = inflater.inflate(R.layout.activity_player_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlayerDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Six lookups run before the return; if sponsors is absent, the four found before it are
    // dropped and the error names sponsors.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.menu;
      RecyclerView menu = ViewBindings.findChildViewById(rootView, id);
      if (menu == null) {
        break missingId;
      }

      id = R.id.playerImage;
      ImageView playerImage = ViewBindings.findChildViewById(rootView, id);
      if (playerImage == null) {
        break missingId;
      }

      id = R.id.playerName;
      TextView playerName = ViewBindings.findChildViewById(rootView, id);
      if (playerName == null) {
        break missingId;
      }

      id = R.id.sponsors;
      RecyclerView sponsors = ViewBindings.findChildViewById(rootView, id);
      if (sponsors == null) {
        break missingId;
      }

      id = R.id.teamName;
      TextView teamName = ViewBindings.findChildViewById(rootView, id);
      if (teamName == null) {
        break missingId;
      }

      // The root cast comes last, so a root of another class fails with ClassCastException only
      // after every child has been found.
      return new ActivityPlayerDetailBinding((ConstraintLayout) rootView, back, menu, playerImage, playerName, sponsors, teamName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
