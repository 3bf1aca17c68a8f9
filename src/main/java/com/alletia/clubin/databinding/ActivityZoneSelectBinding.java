/*
 * Binds the zone selection layout to typed references: a toolbar, a zones image and a container,
 * plus the root. inflate creates the layout and hands its root to bind. bind checks each required
 * child in order and either returns the holder or throws a NullPointerException that names the
 * first missing id.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alletia.clubin.R;

public final class ActivityZoneSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView zones;

  @NonNull
  public final LinearLayout zonesContainer;

  private ActivityZoneSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout root, @NonNull Toolbar toolbar, @NonNull ImageView zones,
      @NonNull LinearLayout zonesContainer) {
    this.rootView = rootView;
    this.root = root;
    this.toolbar = toolbar;
    this.zones = zones;
    this.zonesContainer = zonesContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityZoneSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityZoneSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. Attaching happens through addView, so the view
    // handed to bind is always this layout's root.
    View root = inflater.inflate(R.layout.activity_zone_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityZoneSelectBinding bind(@NonNull View rootView) {
    // Keeps the last id that was looked up, so the failure path after the labeled block can report
    // which view was missing.
    int id;
    missingId: {
      // The root field comes from this cast and not from a lookup, since child lookup never
      // matches the root view itself. It runs before any id is assigned, so the first lookup
      // failure reported can only be the toolbar.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.zones;
      ImageView zones = ViewBindings.findChildViewById(rootView, id);
      if (zones == null) {
        break missingId;
      }

      id = R.id.zonesContainer;
      LinearLayout zonesContainer = ViewBindings.findChildViewById(rootView, id);
      if (zonesContainer == null) {
        break missingId;
      }

      return new ActivityZoneSelectBinding((ConstraintLayout) rootView, root, toolbar, zones,
          zonesContainer);
    }
    // For example, if toolbar and zones are found but zonesContainer is not, id ends as
    // R.id.zonesContainer, and that resource name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
