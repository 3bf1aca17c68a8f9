/*
 * Binds the chat room layout to typed view references, so callers reach each view through a field
 * instead of repeated lookups. Both inflate variants inflate R.layout.activity_chat_room and hand
 * its root to bind. bind fetches each required child by id in a fixed order, stops at the first
 * one that is absent and throws a NullPointerException naming it; otherwise it passes every view
 * to the private constructor. The root itself must be a ConstraintLayout, because it is cast and
 * stored both as rootView and as constraint.
 */
package com.alletia.schat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.alletia.schat.R;

/**
 * Instances come only from bind, so every public field holds a non-null view found under one root,
 * and each is assigned once and never changes.
 */
public final class ActivityChatRoomBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object as the constraint field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView attach;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView bg;

  @NonNull
  public final ConstraintLayout bottomAudioBar;

  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final View bottomBarShadow;

  @NonNull
  public final CardView bottomCard;

  @NonNull
  public final TextView camera;

  @NonNull
  public final TextView cancel;

  /**
   * Not a child lookup: bind stores the root view here, so this equals rootView.
   */
  @NonNull
  public final ConstraintLayout constraint;

  @NonNull
  public final TextView document;

  @NonNull
  public final View fakeToolbar;

  @NonNull
  public final TextView gallery;

  @NonNull
  public final EditText inputMessage;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView playerName;

  @NonNull
  public final ImageView recordAudio;

  @NonNull
  public final LottieAnimationView recordingAnimation;

  @NonNull
  public final TextView recordingCancel;

  @NonNull
  public final ImageView recordingStop;

  @NonNull
  public final TextView recordingTime;

  @NonNull
  public final ImageView send;

  @NonNull
  public final View shadow;

  @NonNull
  public final View toolBarShadow;

  /**
   * Private so that only bind can build an instance, and only after every view has been found;
   * arguments are stored exactly as bind passes them.
   */
  private ActivityChatRoomBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView attach,
      @NonNull ImageView avatar, @NonNull ImageView back, @NonNull ImageView bg,
      @NonNull ConstraintLayout bottomAudioBar, @NonNull LinearLayout bottomBar,
      @NonNull View bottomBarShadow, @NonNull CardView bottomCard, @NonNull TextView camera,
      @NonNull TextView cancel, @NonNull ConstraintLayout constraint, @NonNull TextView document,
      @NonNull View fakeToolbar, @NonNull TextView gallery, @NonNull EditText inputMessage,
      @NonNull RecyclerView list, @NonNull TextView name, @NonNull TextView playerName,
      @NonNull ImageView recordAudio, @NonNull LottieAnimationView recordingAnimation,
      @NonNull TextView recordingCancel, @NonNull ImageView recordingStop,
      @NonNull TextView recordingTime, @NonNull ImageView send, @NonNull View shadow,
      @NonNull View toolBarShadow) {
    this.rootView = rootView;
    this.attach = attach;
    this.avatar = avatar;
    this.back = back;
    this.bg = bg;
    this.bottomAudioBar = bottomAudioBar;
    this.bottomBar = bottomBar;
    this.bottomBarShadow = bottomBarShadow;
    this.bottomCard = bottomCard;
    this.camera = camera;
    this.cancel = cancel;
    this.constraint = constraint;
    this.document = document;
    this.fakeToolbar = fakeToolbar;
    this.gallery = gallery;
    this.inputMessage = inputMessage;
    this.list = list;
    this.name = name;
    this.playerName = playerName;
    this.recordAudio = recordAudio;
    this.recordingAnimation = recordingAnimation;
    this.recordingCancel = recordingCancel;
    this.recordingStop = recordingStop;
    this.recordingTime = recordingTime;
    this.send = send;
    this.shadow = shadow;
    this.toolBarShadow = toolBarShadow;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout, which bind guarantees through its
   * cast of the root.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent the layout gets no parent layout params during inflation and stays detached.
   */
  @NonNull
  public static ActivityChatRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent supplies layout params during inflation even when attachToParent is false; when
   * attachToParent is true, parent must be non-null, because addView is called on it directly.
   */
  @NonNull
  public static ActivityChatRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so this returns the layout's own root; an attaching inflate
    // would return parent instead, and bind would then search the wrong tree.
    View root = inflater.inflate(R.layout.activity_chat_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also works on a view tree inflated elsewhere, as long as it holds these ids under rootView; a
   * view that exists with the right id but a different type fails with ClassCastException, not the
   * missing-view error.
   */
  @NonNull
  public static ActivityChatRoomBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // The labeled block lets any failed lookup jump straight to the throw after it; the return at
    // its end is the only normal way out. Since views are checked in this order, when several are
    // missing only the first one, starting from attach, is reported.
    missingId: {
      id = R.id.attach;
      ImageView attach = ViewBindings.findChildViewById(rootView, id);
      if (attach == null) {
        break missingId;
      }

      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.bg;
      ImageView bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.bottomAudioBar;
      ConstraintLayout bottomAudioBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomAudioBar == null) {
        break missingId;
      }

      id = R.id.bottomBar;
      LinearLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.bottomBarShadow;
      View bottomBarShadow = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarShadow == null) {
        break missingId;
      }

      id = R.id.bottomCard;
      CardView bottomCard = ViewBindings.findChildViewById(rootView, id);
      if (bottomCard == null) {
        break missingId;
      }

      id = R.id.camera;
      TextView camera = ViewBindings.findChildViewById(rootView, id);
      if (camera == null) {
        break missingId;
      }

      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      // The root is used directly, so a root that is not a ConstraintLayout throws
      // ClassCastException here, after the ten lookups before it have passed.
      ConstraintLayout constraint = (ConstraintLayout) rootView;

      id = R.id.document;
      TextView document = ViewBindings.findChildViewById(rootView, id);
      if (document == null) {
        break missingId;
      }

      id = R.id.fakeToolbar;
      View fakeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (fakeToolbar == null) {
        break missingId;
      }

      id = R.id.gallery;
      TextView gallery = ViewBindings.findChildViewById(rootView, id);
      if (gallery == null) {
        break missingId;
      }

      id = R.id.inputMessage;
      EditText inputMessage = ViewBindings.findChildViewById(rootView, id);
      if (inputMessage == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.playerName;
      TextView playerName = ViewBindings.findChildViewById(rootView, id);
      if (playerName == null) {
        break missingId;
      }

      id = R.id.recordAudio;
      ImageView recordAudio = ViewBindings.findChildViewById(rootView, id);
      if (recordAudio == null) {
        break missingId;
      }

      id = R.id.recordingAnimation;
      LottieAnimationView recordingAnimation = ViewBindings.findChildViewById(rootView, id);
      if (recordingAnimation == null) {
        break missingId;
      }

      id = R.id.recordingCancel;
      TextView recordingCancel = ViewBindings.findChildViewById(rootView, id);
      if (recordingCancel == null) {
        break missingId;
      }

      id = R.id.recordingStop;
      ImageView recordingStop = ViewBindings.findChildViewById(rootView, id);
      if (recordingStop == null) {
        break missingId;
      }

      id = R.id.recordingTime;
      TextView recordingTime = ViewBindings.findChildViewById(rootView, id);
      if (recordingTime == null) {
        break missingId;
      }

      id = R.id.send;
      ImageView send = ViewBindings.findChildViewById(rootView, id);
      if (send == null) {
        break missingId;
      }

      id = R.id.shadow;
      View shadow = ViewBindings.findChildViewById(rootView, id);
      if (shadow == null) {
        break missingId;
      }

      id = R.id.toolBarShadow;
      View toolBarShadow = ViewBindings.findChildViewById(rootView, id);
      if (toolBarShadow == null) {
        break missingId;
      }

      // Reached only when all 25 looked-up views exist; the root is cast again for rootView, so
      // rootView and constraint refer to the same object.
      return new ActivityChatRoomBinding((ConstraintLayout) rootView, attach, avatar, back, bg,
          bottomAudioBar, bottomBar, bottomBarShadow, bottomCard, camera, cancel, constraint,
          document, fakeToolbar, gallery, inputMessage, list, name, playerName, recordAudio,
          recordingAnimation, recordingCancel, recordingStop, recordingTime, send, shadow,
          toolBarShadow);
    }
    // id still names the view that failed, so the message reports the full resource name, for
    // example "com.alletia.schat:id/list", rather than a bare integer. getResourceName throws
    // Resources.NotFoundException instead if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means bind and both inflate methods never hand back a
    // partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
