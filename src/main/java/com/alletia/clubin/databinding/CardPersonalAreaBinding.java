/*
 * Binds the personal area card layout, a FrameLayout root holding a CardView and an
 * AdjustableImageView, to typed fields. Inflating hands the root to bind, which looks up both
 * children in order. A missing child makes bind throw a NullPointerException carrying that child's
 * resource name.
 */
package com.alletia.clubin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alletia.clubin.R;
import com.alletia.sbaseobjects.views.AdjustableImageView;

public final class CardPersonalAreaBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Comes from the layout id personal_banner_card_view; the field name is the camel-case form of
   * that snake_case id.
   */
  @NonNull
  public final CardView personalBannerCardView;

  @NonNull
  public final AdjustableImageView personalBannerImage;

  private CardPersonalAreaBinding(@NonNull FrameLayout rootView,
      @NonNull CardView personalBannerCardView,
      @NonNull AdjustableImageView personalBannerImage) {
    this.rootView = rootView;
    this.personalBannerCardView = personalBannerCardView;
    this.personalBannerImage = personalBannerImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardPersonalAreaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardPersonalAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the FrameLayout root; an attach request with a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.card_personal_area, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardPersonalAreaBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup for the error path after the labeled block.
    int id;
    missingId: {
      // Unlike most layouts here, this one uses snake_case ids, so code that adds views must refer
      // to them by these R.id names.
      id = R.id.personal_banner_card_view;
      CardView personalBannerCardView = ViewBindings.findChildViewById(rootView, id);
      if (personalBannerCardView == null) {
        break missingId;
      }

      id = R.id.personal_banner_image;
      // The lookup is typed as AdjustableImageView, so a view of another type under this id throws
      // ClassCastException rather than being reported as missing.
      AdjustableImageView personalBannerImage = ViewBindings.findChildViewById(rootView, id);
      if (personalBannerImage == null) {
        break missingId;
      }

      return new CardPersonalAreaBinding((FrameLayout) rootView, personalBannerCardView,
          personalBannerImage);
    }
    // If only the image is missing, the card lookup succeeds, id moves to
    // R.id.personal_banner_image, and that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
