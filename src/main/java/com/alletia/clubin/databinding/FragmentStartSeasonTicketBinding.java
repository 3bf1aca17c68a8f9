/*
 * Binds a smaller season-ticket layout: a FrameLayout root holding the personal details block of
 * fullName, memberNo, personalLayout, seat and zone. Its fields share names with the matching ones
 * in FragmentSeasonTicketBinding, but it binds a different layout, fragment_start_season_ticket,
 * so the two holders are not interchangeable. Both inflate overloads feed bind, which checks the
 * five ids in order and throws, naming the first one missing.
 */
package com.alletia.clubin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alletia.clubin.R;

public final class FragmentStartSeasonTicketBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView fullName;

  @NonNull
  public final TextView memberNo;

  @NonNull
  public final LinearLayout personalLayout;

  @NonNull
  public final TextView seat;

  @NonNull
  public final TextView zone;

  /**
   * Private; only bind constructs instances, after all five lookups have returned non-null views.
   */
  private FragmentStartSeasonTicketBinding(@NonNull FrameLayout rootView,
      @NonNull TextView fullName, @NonNull TextView memberNo, @NonNull LinearLayout personalLayout,
      @NonNull TextView seat, @NonNull TextView zone) {
    this.rootView = rootView;
    this.fullName = fullName;
    this.memberNo = memberNo;
    this.personalLayout = personalLayout;
    this.seat = seat;
    this.zone = zone;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStartSeasonTicketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStartSeasonTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the root to parent only when attachToParent is true, which then
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_start_season_ticket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStartSeasonTicketBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id below.
    int id;
    // If memberNo is missing, id still holds R.id.memberNo when the break lands below, so that
    // name is reported even if seat or zone are also absent.
    missingId: {
      id = R.id.fullName;
      TextView fullName = ViewBindings.findChildViewById(rootView, id);
      if (fullName == null) {
        break missingId;
      }

      id = R.id.memberNo;
      TextView memberNo = ViewBindings.findChildViewById(rootView, id);
      if (memberNo == null) {
        break missingId;
      }

      id = R.id.personalLayout;
      LinearLayout personalLayout = ViewBindings.findChildViewById(rootView, id);
      if (personalLayout == null) {
        break missingId;
      }

      id = R.id.seat;
      TextView seat = ViewBindings.findChildViewById(rootView, id);
      if (seat == null) {
        break missingId;
      }

      id = R.id.zone;
      TextView zone = ViewBindings.findChildViewById(rootView, id);
      if (zone == null) {
        break missingId;
      }

      // The root must be a FrameLayout; the cast runs only after every child lookup has succeeded.
      return new FragmentStartSeasonTicketBinding((FrameLayout) rootView, fullName, memberNo,
          personalLayout, seat, zone);
    }
    // The resource name of the failing id goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
