/*
 * Binds a row_player_detail row to an image view and seven text views, found once under the root
 * so callers can fill them directly. The inflate overloads inflate the layout unattached and pass
 * its root to bind; bind resolves height, playerImage, playerName, playerNickname, playerNumber,
 * playerRole, weight and year in that order and constructs the binding only when every one exists.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alletia.clubin.R;

/**
 * All nine fields are final and assigned once in the private constructor, so an instance never
 * changes which views it refers to.
 */
public final class RowPlayerDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView height;

  @NonNull
  public final ImageView playerImage;

  @NonNull
  public final TextView playerName;

  @NonNull
  public final TextView playerNickname;

  @NonNull
  public final TextView playerNumber;

  @NonNull
  public final TextView playerRole;

  @NonNull
  public final TextView weight;

  @NonNull
  public final TextView year;

  /**
   * Reached only from bind, after all eight lookups returned non-null views.
   */
  private RowPlayerDetailBinding(@NonNull ConstraintLayout rootView, @NonNull TextView height, @NonNull ImageView playerImage, @NonNull TextView playerName, @NonNull TextView playerNickname, @NonNull TextView playerNumber, @NonNull TextView playerRole, @NonNull TextView weight, @NonNull TextView year) {
    this.rootView = rootView;
    this.height = height;
    this.playerImage = playerImage;
    this.playerName = playerName;
    this.playerNickname = playerNickname;
    this.playerNumber = playerNumber;
    this.playerRole = playerRole;
    this.weight = weight;
    this.year = year;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowPlayerDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching; the root then gets no layout params from its
    // layout_ attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowPlayerDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_player_detail, parent, false);
    if (attachToParent) {
      // parent must be non-null here; attaching with a null parent throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowPlayerDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup records its id first; for example, with height through playerRole present and
    // weight absent, the block exits with id equal to R.id.weight, and year is never looked up.
    missingId: {
      id = R.id.height;
      // findChildViewById matches descendants of the root at any depth but not the root, and
      // returns null if the root is not a ViewGroup.
      TextView height = ViewBindings.findChildViewById(rootView, id);
      if (height == null) {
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

      id = R.id.playerNickname;
      TextView playerNickname = ViewBindings.findChildViewById(rootView, id);
      if (playerNickname == null) {
        break missingId;
      }

      id = R.id.playerNumber;
      TextView playerNumber = ViewBindings.findChildViewById(rootView, id);
      if (playerNumber == null) {
        break missingId;
      }

      id = R.id.playerRole;
      TextView playerRole = ViewBindings.findChildViewById(rootView, id);
      if (playerRole == null) {
        break missingId;
      }

      id = R.id.weight;
      TextView weight = ViewBindings.findChildViewById(rootView, id);
      if (weight == null) {
        break missingId;
      }

      id = R.id.year;
      TextView year = ViewBindings.findChildViewById(rootView, id);
      if (year == null) {
        break missingId;
      }

      // The constructor arguments follow the same order as the lookups; the cast requires a
      // ConstraintLayout root.
      return new RowPlayerDetailBinding((ConstraintLayout) rootView, height, playerImage, playerName, playerNickname, playerNumber, playerRole, weight, year);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
