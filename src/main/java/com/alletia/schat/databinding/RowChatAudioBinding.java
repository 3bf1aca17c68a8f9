/*
 * Wraps the inflated audio chat row so callers reach its views through typed, non-null fields
 * instead of repeated lookups. Both inflate overloads build the layout and pass the root to bind.
 * bind looks up seven required children by ID and constructs the binding only when every one is
 * found; otherwise it throws, naming the first ID that was absent. The root is returned by getRoot
 * and is also stored as frame.
 */
package com.alletia.schat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alletia.sbaseobjects.views.SProgressBar;
import com.alletia.schat.R;

public final class RowChatAudioBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout bubble;

  @NonNull
  public final TextView date;

  @NonNull
  public final ImageView download;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final SProgressBar loading;

  @NonNull
  public final ImageView play;

  @NonNull
  public final SeekBar seekbar;

  @NonNull
  public final TextView time;

  /**
   * Private, so instances come only from bind, after each view has been checked for null.
   */
  private RowChatAudioBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout bubble,
      @NonNull TextView date, @NonNull ImageView download, @NonNull FrameLayout frame,
      @NonNull SProgressBar loading, @NonNull ImageView play, @NonNull SeekBar seekbar,
      @NonNull TextView time) {
    this.rootView = rootView;
    this.bubble = bubble;
    this.date = date;
    this.download = download;
    this.frame = frame;
    this.loading = loading;
    this.play = play;
    this.seekbar = seekbar;
    this.time = time;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowChatAudioBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowChatAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params, and attaching is done by hand just below, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.row_chat_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowChatAudioBinding bind(@NonNull View rootView) {
    // Keeps the ID looked up last, so after a break it names the absent view; a missing play view
    // leaves id at R.id.play.
    int id;
    missingId: {
      id = R.id.bubble;
      // findChildViewById searches below rootView and returns null when no descendant carries the
      // ID.
      LinearLayout bubble = ViewBindings.findChildViewById(rootView, id);
      if (bubble == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.download;
      ImageView download = ViewBindings.findChildViewById(rootView, id);
      if (download == null) {
        break missingId;
      }

      // The root doubles as frame, and the cast throws ClassCastException if the layout root is
      // not a FrameLayout.
      FrameLayout frame = (FrameLayout) rootView;

      id = R.id.loading;
      SProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.play;
      ImageView play = ViewBindings.findChildViewById(rootView, id);
      if (play == null) {
        break missingId;
      }

      id = R.id.seekbar;
      SeekBar seekbar = ViewBindings.findChildViewById(rootView, id);
      if (seekbar == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      return new RowChatAudioBinding((FrameLayout) rootView, bubble, date, download, frame,
          loading, play, seekbar, time);
    }
    // Reached only through a break. Lookups run in field order, so when several views are absent
    // only the first is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
