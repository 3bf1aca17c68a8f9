/*
 * Holds typed references to the views of the ssidemenu layout, so callers need no findViewById
 * calls. Both inflate overloads inflate the layout without attaching it, add it to the parent
 * themselves when asked, then pass the root to bind. bind looks up each of the six required
 * children by id and builds the binding only when every one is found. The root view is cast to
 * ConstraintLayout and stored twice, so rootView and constraint refer to the same view. A missing
 * child makes bind throw a NullPointerException that names the absent id.
 */
package com.alletia.sbaseobjects.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alletia.sbaseobjects.R;

/**
 * Binding for R.layout.ssidemenu_layout; the root ConstraintLayout is also exposed as "constraint".
 */
public final class SsidemenuLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraint;

  @NonNull
  public final ImageView contentBackgroundImageView;

  @NonNull
  public final CardView contentCard;

  @NonNull
  public final FrameLayout fragmentContent;

  @NonNull
  public final View fragmentContentCloser;

  @NonNull
  public final View fragmentContentOpener;

  @NonNull
  public final LinearLayout menuContent;

  private SsidemenuLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraint, @NonNull ImageView contentBackgroundImageView,
      @NonNull CardView contentCard, @NonNull FrameLayout fragmentContent,
      @NonNull View fragmentContentCloser, @NonNull View fragmentContentOpener,
      @NonNull LinearLayout menuContent) {
    this.rootView = rootView;
    this.constraint = constraint;
    this.contentBackgroundImageView = contentBackgroundImageView;
    this.contentCard = contentCard;
    this.fragmentContent = fragmentContent;
    this.fragmentContentCloser = fragmentContentCloser;
    this.fragmentContentOpener = fragmentContentOpener;
    this.menuContent = menuContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SsidemenuLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflated root gets no layout params from a container and is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SsidemenuLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the layout's own root rather than the parent,
    // which bind needs to cast to ConstraintLayout; attaching is done by hand afterwards, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.ssidemenu_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SsidemenuLayoutBinding bind(@NonNull View rootView) {
    // id always holds the last id looked up, so after a break it names the child that was not
    // found.
    int id;
    // Labeled block: every failed lookup breaks out to the single error path below instead of
    // repeating the throw.
    missingId: {
      // Throws ClassCastException when the view passed in is not a ConstraintLayout.
      ConstraintLayout constraint = (ConstraintLayout) rootView;

      id = R.id.contentBackgroundImageView;
      ImageView contentBackgroundImageView = ViewBindings.findChildViewById(rootView, id);
      if (contentBackgroundImageView == null) {
        break missingId;
      }

      id = R.id.contentCard;
      CardView contentCard = ViewBindings.findChildViewById(rootView, id);
      if (contentCard == null) {
        break missingId;
      }

      id = R.id.fragmentContent;
      FrameLayout fragmentContent = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContent == null) {
        break missingId;
      }

      id = R.id.fragmentContentCloser;
      View fragmentContentCloser = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContentCloser == null) {
        break missingId;
      }

      id = R.id.fragmentContentOpener;
      View fragmentContentOpener = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContentOpener == null) {
        break missingId;
      }

      id = R.id.menuContent;
      LinearLayout menuContent = ViewBindings.findChildViewById(rootView, id);
      if (menuContent == null) {
        break missingId;
      }

      return new SsidemenuLayoutBinding((ConstraintLayout) rootView, constraint,
          contentBackgroundImageView, contentCard, fragmentContent, fragmentContentCloser,
          fragmentContentOpener, menuContent);
    }
    // Turns the numeric id into its resource name, such as
    // com.alletia.sbaseobjects:id/menuContent, so the message tells which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
