/*
 * Binds the row_first_team layout. inflate builds the tree and bind resolves the bgImg and card
 * views beneath the FrameLayout root, storing them in a binding whose fields never change. If
 * either id has no view, bind throws a NullPointerException carrying that id's resource name.
 */
package com.alletia.clubin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alletia.clubin.R;

public final class RowFirstTeamBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView bgImg;

    @NonNull
    public final CardView card;

    private RowFirstTeamBinding(@NonNull FrameLayout rootView, @NonNull ImageView bgImg, @NonNull CardView card) {
        this.rootView = rootView;
        this.bgImg = bgImg;
        this.card = card;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RowFirstTeamBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RowFirstTeamBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                              boolean attachToParent) {
        // The parent is used here only for the root's layout params. The row joins the parent
        // through addView when attachToParent is true, which requires parent to be non-null.
        View root = inflater.inflate(R.layout.row_first_team, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RowFirstTeamBinding bind(@NonNull View rootView) {
        // Each lookup stores its id first so a missing view can be reported by name.
        int id;
        // Lookups run in the order bgImg then card, so the error reports whichever of the two is
        // missing first in that order.
        missingId: {
            id = R.id.bgImg;
            ImageView bgImg = ViewBindings.findChildViewById(rootView, id);
            if (bgImg == null) {
                break missingId;
            }

            id = R.id.card;
            CardView card = ViewBindings.findChildViewById(rootView, id);
            if (card == null) {
                break missingId;
            }

            // The root must be a FrameLayout, or this cast throws ClassCastException.
            return new RowFirstTeamBinding((FrameLayout) rootView, bgImg, card);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
