/*
 * Binds the row_week_match layout to typed fields for one match row: home and away names and
 * logos, score, status, date, a texture image and an inner card. Callers use an inflate overload,
 * which inflates the layout and passes the root to bind, or call bind directly on an existing
 * view. bind resolves nine children by id in a fixed order and throws naming the first one absent.
 * The ConstraintLayout root itself is kept twice, as rootView and as constraint.
 */
package com.alletia.clubin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alletia.clubin.R;

public final class RowWeekMatchBinding implements ViewBinding {
    /**
     * Unlike the root, card is a child found by id, so the row's root and its card are two
     * distinct views.
     */
    @NonNull
    public final CardView card;
    /**
     * Same object as rootView and getRoot(); bind casts the root into it rather than searching.
     */
    @NonNull
    public final ConstraintLayout constraint;
    @NonNull
    public final TextView date;
    @NonNull
    public final ImageView logoAway;
    @NonNull
    public final ImageView logoHome;
    @NonNull
    public final TextView nameAway;
    @NonNull
    public final TextView nameHome;
    @NonNull
    public final TextView score;
    @NonNull
    public final TextView status;
    @NonNull
    public final ImageView texture;
    @NonNull
    private final ConstraintLayout rootView;

    private RowWeekMatchBinding(@NonNull ConstraintLayout rootView, @NonNull CardView card,
            @NonNull ConstraintLayout constraint, @NonNull TextView date,
            @NonNull ImageView logoAway, @NonNull ImageView logoHome, @NonNull TextView nameAway,
            @NonNull TextView nameHome, @NonNull TextView score, @NonNull TextView status,
            @NonNull ImageView texture) {
        this.rootView = rootView;
        this.card = card;
        this.constraint = constraint;
        this.date = date;
        this.logoAway = logoAway;
        this.logoHome = logoHome;
        this.nameAway = nameAway;
        this.nameHome = nameHome;
        this.score = score;
        this.status = status;
        this.texture = texture;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RowWeekMatchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RowWeekMatchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the row root comes back, not parent; parent only lends layout
        // params. Attaching is done below, and attachToParent true with a null parent makes
        // addView throw.
        View root = inflater.inflate(R.layout.row_week_match, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RowWeekMatchBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup sets id first, so a break leaves the missing view's id in it. For example,
        // if card, date and both logos resolve but nameAway does not, the exception names
        // id/nameAway, and nameHome and later ids are never searched.
        missingId: {
            id = R.id.card;
            CardView card = ViewBindings.findChildViewById(rootView, id);
            if (card == null) {
                break missingId;
            }

            // Cast after the card lookup, so a missing card is reported first. A root that is not
            // a ConstraintLayout only throws ClassCastException once card has been found.
            ConstraintLayout constraint = (ConstraintLayout) rootView;

            id = R.id.date;
            TextView date = ViewBindings.findChildViewById(rootView, id);
            if (date == null) {
                break missingId;
            }

            id = R.id.logoAway;
            // The generic lookup result is cast to ImageView on assignment, so a view with this id
            // of another type throws ClassCastException.
            ImageView logoAway = ViewBindings.findChildViewById(rootView, id);
            if (logoAway == null) {
                break missingId;
            }

            id = R.id.logoHome;
            ImageView logoHome = ViewBindings.findChildViewById(rootView, id);
            if (logoHome == null) {
                break missingId;
            }

            id = R.id.nameAway;
            TextView nameAway = ViewBindings.findChildViewById(rootView, id);
            if (nameAway == null) {
                break missingId;
            }

            id = R.id.nameHome;
            TextView nameHome = ViewBindings.findChildViewById(rootView, id);
            if (nameHome == null) {
                break missingId;
            }

            id = R.id.score;
            TextView score = ViewBindings.findChildViewById(rootView, id);
            if (score == null) {
                break missingId;
            }

            id = R.id.status;
            TextView status = ViewBindings.findChildViewById(rootView, id);
            if (status == null) {
                break missingId;
            }

            id = R.id.texture;
            ImageView texture = ViewBindings.findChildViewById(rootView, id);
            if (texture == null) {
                break missingId;
            }

            // constraint is passed twice, filling both the private root and the public constraint
            // field.
            return new RowWeekMatchBinding(constraint, card, constraint, date, logoAway, logoHome,
                    nameAway, nameHome, score, status, texture);
        }
        // getResourceName returns the package:type/entry form, so the message ends in id/ followed
        // by the entry name; it throws Resources.NotFoundException if the id has no name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
