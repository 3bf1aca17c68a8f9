/*
 * Binds the start-screen layout, whose ConstraintLayout root contains eleven required views. These
 * mix standard widgets, two ComposeView hosts, and the SNestedScrollView and AdjustableImageView
 * types from the sbaseobjects package. Both inflate overloads inflate fragment_start and pass the
 * result to bind. bind finds each id beneath the root in a fixed order, returning a holder only
 * when all are present and otherwise throwing with the first missing id's name. The holder keeps
 * plain final references and applies no state to the views.
 */
package com.alletia.clubin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alletia.clubin.R;
import com.alletia.sbaseobjects.views.AdjustableImageView;
import com.alletia.sbaseobjects.views.SNestedScrollView;

public final class FragmentStartBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SNestedScrollView baseScroll;

  @NonNull
  public final CoordinatorLayout coordinator;

  /**
   * This class never sets content on this ComposeView, so it renders nothing until a caller calls
   * setContent on it.
   */
  @NonNull
  public final ComposeView homeMatchesComposeView;

  @NonNull
  public final AdjustableImageView imageSponsors;

  @NonNull
  public final LinearLayout listBannersLinearLayout;

  /**
   * No refresh listener is attached here; a caller must set one for a pull gesture to trigger any
   * work.
   */
  @NonNull
  public final SwipeRefreshLayout refresh;

  @NonNull
  public final CardView socialNetworksCard;

  @NonNull
  public final AdjustableImageView socialNetworksImage;

  @NonNull
  public final ComposeView threePerThreeComposeView;

  /**
   * This is the androidx.appcompat Toolbar, not the platform android.widget.Toolbar, so it is the
   * type an AppCompatActivity's setSupportActionBar accepts.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView toolbarTeamLogo;

  /**
   * Private; bind is the only caller and passes the eleven children in the same order as these
   * parameters.
   */
  private FragmentStartBinding(@NonNull ConstraintLayout rootView,
      @NonNull SNestedScrollView baseScroll, @NonNull CoordinatorLayout coordinator,
      @NonNull ComposeView homeMatchesComposeView, @NonNull AdjustableImageView imageSponsors,
      @NonNull LinearLayout listBannersLinearLayout, @NonNull SwipeRefreshLayout refresh,
      @NonNull CardView socialNetworksCard, @NonNull AdjustableImageView socialNetworksImage,
      @NonNull ComposeView threePerThreeComposeView, @NonNull Toolbar toolbar,
      @NonNull ImageView toolbarTeamLogo) {
    this.rootView = rootView;
    this.baseScroll = baseScroll;
    this.coordinator = coordinator;
    this.homeMatchesComposeView = homeMatchesComposeView;
    this.imageSponsors = imageSponsors;
    this.listBannersLinearLayout = listBannersLinearLayout;
    this.refresh = refresh;
    this.socialNetworksCard = socialNetworksCard;
    this.socialNetworksImage = socialNetworksImage;
    this.threePerThreeComposeView = threePerThreeComposeView;
    this.toolbar = toolbar;
    this.toolbarTeamLogo = toolbarTeamLogo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStartBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with no attaching, so the root gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached even when attaching is requested, so the layout is added exactly once, by
    // the addView below.
    View root = inflater.inflate(R.layout.fragment_start, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStartBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id below.
    int id;
    // Each lookup sets id first, so a break leaves id naming the view that was not found.
    missingId: {
      id = R.id.baseScroll;
      // The generic lookup is cast to the declared type at this assignment, so a view with this id
      // but of another class throws ClassCastException instead of being reported as missing.
      SNestedScrollView baseScroll = ViewBindings.findChildViewById(rootView, id);
      if (baseScroll == null) {
        break missingId;
      }

      id = R.id.coordinator;
      CoordinatorLayout coordinator = ViewBindings.findChildViewById(rootView, id);
      if (coordinator == null) {
        break missingId;
      }

      id = R.id.homeMatchesComposeView;
      ComposeView homeMatchesComposeView = ViewBindings.findChildViewById(rootView, id);
      if (homeMatchesComposeView == null) {
        break missingId;
      }

      id = R.id.imageSponsors;
      AdjustableImageView imageSponsors = ViewBindings.findChildViewById(rootView, id);
      if (imageSponsors == null) {
        break missingId;
      }

      // The layout id is list_banners_linear_layout, and the lookup uses that id, not the field
      // name listBannersLinearLayout.
      id = R.id.list_banners_linear_layout;
      LinearLayout listBannersLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (listBannersLinearLayout == null) {
        break missingId;
      }

      id = R.id.refresh;
      SwipeRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.socialNetworksCard;
      CardView socialNetworksCard = ViewBindings.findChildViewById(rootView, id);
      if (socialNetworksCard == null) {
        break missingId;
      }

      id = R.id.socialNetworksImage;
      AdjustableImageView socialNetworksImage = ViewBindings.findChildViewById(rootView, id);
      if (socialNetworksImage == null) {
        break missingId;
      }

      id = R.id.threePerThreeComposeView;
      ComposeView threePerThreeComposeView = ViewBindings.findChildViewById(rootView, id);
      if (threePerThreeComposeView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarTeamLogo;
      ImageView toolbarTeamLogo = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTeamLogo == null) {
        break missingId;
      }

      // The root cast runs only after all eleven lookups succeed.
      return new FragmentStartBinding((ConstraintLayout) rootView, baseScroll, coordinator,
          homeMatchesComposeView, imageSponsors, listBannersLinearLayout, refresh,
          socialNetworksCard, socialNetworksImage, threePerThreeComposeView, toolbar,
          toolbarTeamLogo);
    }
    // Turns the failing numeric id into its resource name so the message names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
