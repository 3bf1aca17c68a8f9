/*
 * Binds the fragment_id_linking layout, which has a FrameLayout root, to sixteen typed views,
 * among them two EditTexts, two SMorphButtons from the com.alletia.sbaseobjects.views package and
 * a CardView. inflate inflates the layout and passes the root to bind; bind can also be given a
 * root the caller inflated. bind looks up every view by ID, stops at the first one missing and
 * throws a NullPointerException naming it; otherwise it casts the root to FrameLayout and stores
 * all references in final non-null fields. Unlike the other bindings in this package, getRoot
 * returns a FrameLayout.
 */
package com.alletia.clubin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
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
import com.alletia.sbaseobjects.views.SMorphButton;

public final class FragmentIdLinkingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SMorphButton action;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final EditText code;

  @NonNull
  public final ConstraintLayout constraint;

  @NonNull
  public final TextView dniWarning;

  /**
   * An EditText whose layout ID is itself id, which is why bind must keep it apart from its
   * integer counter of the same name.
   */
  @NonNull
  public final EditText id;

  @NonNull
  public final ImageView idImage;

  @NonNull
  public final LinearLayout linearId;

  @NonNull
  public final SMorphButton linkAction;

  @NonNull
  public final CardView linkCard;

  @NonNull
  public final TextView linkIdSubtitle;

  @NonNull
  public final TextView linkIdTitle;

  @NonNull
  public final TextView linkSubtitle;

  @NonNull
  public final View shadow;

  @NonNull
  public final ImageView teamLogo;

  private FragmentIdLinkingBinding(@NonNull FrameLayout rootView, @NonNull SMorphButton action,
      @NonNull ImageView backgroundImage, @NonNull TextView cancel, @NonNull EditText code,
      @NonNull ConstraintLayout constraint, @NonNull TextView dniWarning, @NonNull EditText id,
      @NonNull ImageView idImage, @NonNull LinearLayout linearId,
      @NonNull SMorphButton linkAction, @NonNull CardView linkCard,
      @NonNull TextView linkIdSubtitle, @NonNull TextView linkIdTitle,
      @NonNull TextView linkSubtitle, @NonNull View shadow, @NonNull ImageView teamLogo) {
    this.rootView = rootView;
    this.action = action;
    this.backgroundImage = backgroundImage;
    this.cancel = cancel;
    this.code = code;
    this.constraint = constraint;
    this.dniWarning = dniWarning;
    this.id = id;
    this.idImage = idImage;
    this.linearId = linearId;
    this.linkAction = linkAction;
    this.linkCard = linkCard;
    this.linkIdSubtitle = linkIdSubtitle;
    this.linkIdTitle = linkIdTitle;
    this.linkSubtitle = linkSubtitle;
    this.shadow = shadow;
    this.teamLogo = teamLogo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIdLinkingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIdLinkingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that the inflater never adds the root; the addView below does so when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_id_linking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIdLinkingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The int id tracks the ID being looked up, so a break from any of the sixteen checks leaves
    // it pointing at the missing view; the checks follow field order, so with several views absent
    // the earliest one is named.
    missingId: {
      id = R.id.action;
      SMorphButton action = ViewBindings.findChildViewById(rootView, id);
      if (action == null) {
        break missingId;
      }

      id = R.id.backgroundImage;
      ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.code;
      EditText code = ViewBindings.findChildViewById(rootView, id);
      if (code == null) {
        break missingId;
      }

      id = R.id.constraint;
      ConstraintLayout constraint = ViewBindings.findChildViewById(rootView, id);
      if (constraint == null) {
        break missingId;
      }

      id = R.id.dniWarning;
      TextView dniWarning = ViewBindings.findChildViewById(rootView, id);
      if (dniWarning == null) {
        break missingId;
      }

      // Here the local int id takes the value of R.id.id, the ID of the view that is also named
      // id.
      id = R.id.id;
      // The found view is held in id_ because the name id already belongs to the int counter in
      // this method.
      EditText id_ = ViewBindings.findChildViewById(rootView, id);
      if (id_ == null) {
        break missingId;
      }

      id = R.id.idImage;
      ImageView idImage = ViewBindings.findChildViewById(rootView, id);
      if (idImage == null) {
        break missingId;
      }

      id = R.id.linearId;
      LinearLayout linearId = ViewBindings.findChildViewById(rootView, id);
      if (linearId == null) {
        break missingId;
      }

      id = R.id.linkAction;
      SMorphButton linkAction = ViewBindings.findChildViewById(rootView, id);
      if (linkAction == null) {
        break missingId;
      }

      id = R.id.linkCard;
      CardView linkCard = ViewBindings.findChildViewById(rootView, id);
      if (linkCard == null) {
        break missingId;
      }

      id = R.id.linkIdSubtitle;
      TextView linkIdSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (linkIdSubtitle == null) {
        break missingId;
      }

      id = R.id.linkIdTitle;
      TextView linkIdTitle = ViewBindings.findChildViewById(rootView, id);
      if (linkIdTitle == null) {
        break missingId;
      }

      id = R.id.linkSubtitle;
      TextView linkSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (linkSubtitle == null) {
        break missingId;
      }

      id = R.id.shadow;
      View shadow = ViewBindings.findChildViewById(rootView, id);
      if (shadow == null) {
        break missingId;
      }

      id = R.id.teamLogo;
      ImageView teamLogo = ViewBindings.findChildViewById(rootView, id);
      if (teamLogo == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout; id_ is passed in the position of
      // the id field.
      return new FragmentIdLinkingBinding((FrameLayout) rootView, action, backgroundImage, cancel,
          code, constraint, dniWarning, id_, idImage, linearId, linkAction, linkCard, linkIdSubtitle,
          linkIdTitle, linkSubtitle, shadow, teamLogo);
    }
    // Converts the ID left in id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
