/*
 * Binds the row_profile_player layout, giving typed access to a LinearLayout root and eight child
 * views, among them a delete image, a player card and teamsContainer. inflate builds the tree and
 * passes it to bind. bind can also be used alone on a view that already exists; it finds each view
 * under the root and only then calls the private constructor, so every public field is non-null
 * for the life of the binding. If a view is absent from the layout, bind throws a
 * NullPointerException naming its id rather than returning a partial binding.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alletia.clubin.R;

/**
 * Контейнер разметки от R.layout.row_profile_player
 */
public final class RowProfilePlayerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView addImage;

  @NonNull
  public final ConstraintLayout addPlayerConstraint;

  @NonNull
  public final TextView addText;

  @NonNull
  public final ImageView delete;

  @NonNull
  public final CardView playerCard;

  @NonNull
  public final TextView playerFullName;

  @NonNull
  public final ImageView playerImage;

  /**
   * Typed as LinearLayout, so the view found under R.id.teamsContainer must be a LinearLayout or a
   * subclass of it.
   */
  @NonNull
  public final LinearLayout teamsContainer;

  private RowProfilePlayerBinding(@NonNull LinearLayout rootView, @NonNull ImageView addImage,
      @NonNull ConstraintLayout addPlayerConstraint, @NonNull TextView addText,
      @NonNull ImageView delete, @NonNull CardView playerCard, @NonNull TextView playerFullName,
      @NonNull ImageView playerImage, @NonNull LinearLayout teamsContainer) {
    this.rootView = rootView;
    this.addImage = addImage;
    this.addPlayerConstraint = addPlayerConstraint;
    this.addText = addText;
    this.delete = delete;
    this.playerCard = playerCard;
    this.playerFullName = playerFullName;
    this.playerImage = playerImage;
    this.teamsContainer = teamsContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowProfilePlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching; the layout params that the
    // XML gives the root element are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowProfilePlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the row itself rather than parent. parent,
    // when given, only shapes layout params, and the addView below does the attaching;
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.row_profile_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowProfilePlayerBinding bind(@NonNull View rootView) {
    int id;
    // id is set just before each lookup so that, after any break, it still holds the id of the
    // view that was not found.
    missingId: {
      id = R.id.addImage;
      ImageView addImage = ViewBindings.findChildViewById(rootView, id);
      if (addImage == null) {
        break missingId;
      }

      id = R.id.addPlayerConstraint;
      ConstraintLayout addPlayerConstraint = ViewBindings.findChildViewById(rootView, id);
      if (addPlayerConstraint == null) {
        break missingId;
      }

      id = R.id.addText;
      TextView addText = ViewBindings.findChildViewById(rootView, id);
      if (addText == null) {
        break missingId;
      }

      id = R.id.delete;
      ImageView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.playerCard;
      CardView playerCard = ViewBindings.findChildViewById(rootView, id);
      if (playerCard == null) {
        break missingId;
      }

      id = R.id.playerFullName;
      TextView playerFullName = ViewBindings.findChildViewById(rootView, id);
      if (playerFullName == null) {
        break missingId;
      }

      id = R.id.playerImage;
      ImageView playerImage = ViewBindings.findChildViewById(rootView, id);
      if (playerImage == null) {
        break missingId;
      }

      id = R.id.teamsContainer;
      // findChildViewById returns whichever view has this id; if that view is not a LinearLayout,
      // the assignment throws ClassCastException instead of taking the missing-view path.
      LinearLayout teamsContainer = ViewBindings.findChildViewById(rootView, id);
      if (teamsContainer == null) {
        break missingId;
      }

      return new RowProfilePlayerBinding((LinearLayout) rootView, addImage, addPlayerConstraint,
          addText, delete, playerCard, playerFullName, playerImage, teamsContainer);
    }
    // Reached only through a break; turns the failing id into its full resource name for the
    // message, e.g. com.alletia.clubin:id/teamsContainer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
