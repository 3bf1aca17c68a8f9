/*
 * Holds typed references to the eleven child views of the row_player_wide layout and to its
 * LinearLayout root, so callers use fields instead of looking views up by id. Instances come only
 * from the static methods. inflate builds the view tree and hands it to bind. bind can also be
 * called on a view that already exists; it finds each child and only then calls the private
 * constructor. Every field is final and set once, so a binding stays tied to one view tree, and a
 * missing view ends in a NullPointerException rather than a partly filled binding.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.alletia.clubin.R;

/**
 * Контейнер разметки от R.layout.row_player_wide
 */
public final class RowPlayerWideBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView camp;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView instagram;

  @NonNull
  public final CardView playerCard;

  @NonNull
  public final TextView playerName;

  @NonNull
  public final TextView playerNumber;

  @NonNull
  public final TextView playerNumberShadow;

  @NonNull
  public final TextView playerSurname;

  @NonNull
  public final TextView role;

  @NonNull
  public final ImageView twitter;

  @NonNull
  public final ImageView watermark;

  /**
   * Private, so every instance passes through bind's null checks and each field is known to be
   * non-null.
   */
  private RowPlayerWideBinding(@NonNull LinearLayout rootView, @NonNull RoundedImageView camp,
      @NonNull ImageView image, @NonNull ImageView instagram, @NonNull CardView playerCard,
      @NonNull TextView playerName, @NonNull TextView playerNumber,
      @NonNull TextView playerNumberShadow, @NonNull TextView playerSurname,
      @NonNull TextView role, @NonNull ImageView twitter, @NonNull ImageView watermark) {
    this.rootView = rootView;
    this.camp = camp;
    this.image = image;
    this.instagram = instagram;
    this.playerCard = playerCard;
    this.playerName = playerName;
    this.playerNumber = playerNumber;
    this.playerNumberShadow = playerNumberShadow;
    this.playerSurname = playerSurname;
    this.role = role;
    this.twitter = twitter;
    this.watermark = watermark;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowPlayerWideBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout_ attributes on the root element of the XML are not
    // resolved against any container; use the three-argument form when the row goes into a known
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowPlayerWideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching: with true, inflate would return parent instead
    // of the new row, and bind would then search the wrong view. parent only supplies layout
    // params here, and attachToParent true needs a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.row_player_wide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowPlayerWideBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its resource id in id before searching, so a break out of this labelled
    // block leaves id naming the view that was not found; views are checked in the order below and
    // only the first missing one is reported.
    missingId: {
      id = R.id.camp;
      RoundedImageView camp = ViewBindings.findChildViewById(rootView, id);
      if (camp == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.instagram;
      ImageView instagram = ViewBindings.findChildViewById(rootView, id);
      if (instagram == null) {
        break missingId;
      }

      id = R.id.playerCard;
      CardView playerCard = ViewBindings.findChildViewById(rootView, id);
      if (playerCard == null) {
        break missingId;
      }

      id = R.id.playerName;
      TextView playerName = ViewBindings.findChildViewById(rootView, id);
      if (playerName == null) {
        break missingId;
      }

      id = R.id.playerNumber;
      TextView playerNumber = ViewBindings.findChildViewById(rootView, id);
      if (playerNumber == null) {
        break missingId;
      }

      id = R.id.playerNumberShadow;
      TextView playerNumberShadow = ViewBindings.findChildViewById(rootView, id);
      if (playerNumberShadow == null) {
        break missingId;
      }

      id = R.id.playerSurname;
      TextView playerSurname = ViewBindings.findChildViewById(rootView, id);
      if (playerSurname == null) {
        break missingId;
      }

      id = R.id.role;
      TextView role = ViewBindings.findChildViewById(rootView, id);
      if (role == null) {
        break missingId;
      }

      id = R.id.twitter;
      ImageView twitter = ViewBindings.findChildViewById(rootView, id);
      if (twitter == null) {
        break missingId;
      }

      id = R.id.watermark;
      ImageView watermark = ViewBindings.findChildViewById(rootView, id);
      if (watermark == null) {
        break missingId;
      }

      // The cast requires the top element of the layout to be a LinearLayout; any other root type
      // throws ClassCastException here.
      return new RowPlayerWideBinding((LinearLayout) rootView, camp, image, instagram, playerCard,
          playerName, playerNumber, playerNumberShadow, playerSurname, role, twitter, watermark);
    }
    // Reached only through a break. Example: if role is absent, id holds R.id.role and the message
    // reads "Missing required view with ID: com.alletia.clubin:id/role".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
