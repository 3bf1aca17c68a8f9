/*
 * Binds the row_match layout, which has twenty-four views besides the root. inflate builds the
 * tree and bind resolves each view by id in the order the fields are declared, stopping at the
 * first one that is missing. Besides text and image views it holds ConstraintLayout helpers (three
 * Barriers and a Group), plus a card, two LinearLayouts and a separator view. The constraint field
 * is the root itself, so the root can be read either through getRoot or through constraint.
 */
package com.alletia.clubin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alletia.clubin.R;

public final class RowMatchBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView addEvent;

    @NonNull
    public final TextView buyTicket;

    @NonNull
    public final TextView buyVipTicket;

    @NonNull
    public final CardView card;

    /**
     * A ConstraintLayout Barrier takes its position from the outermost edge of the views it
     * references and draws nothing itself.
     */
    @NonNull
    public final Barrier cardBarrier;

    /**
     * Same object as rootView. bind casts the root into this field instead of searching for it, so
     * constraint and getRoot() always refer to one view.
     */
    @NonNull
    public final ConstraintLayout constraint;

    @NonNull
    public final TextView date;

    /**
     * A ConstraintLayout Group, so setting its visibility or elevation applies to every view it
     * references, letting those views be shown or hidden together.
     */
    @NonNull
    public final Group groupData;

    @NonNull
    public final TextView header;

    @NonNull
    public final TextView hour;

    @NonNull
    public final LinearLayout linearDataAway;

    @NonNull
    public final LinearLayout linearDataHome;

    @NonNull
    public final ImageView logoAway;

    @NonNull
    public final ImageView logoHome;

    @NonNull
    public final TextView matchDataTitle;

    @NonNull
    public final TextView matchName;

    @NonNull
    public final TextView nameAway;

    @NonNull
    public final TextView nameHome;

    @NonNull
    public final Barrier resultBarrier;

    @NonNull
    public final TextView score;

    @NonNull
    public final View separator;

    @NonNull
    public final TextView stadium;

    @NonNull
    public final ImageView texture;

    @NonNull
    public final Barrier ticketBarrier;

    /**
     * Only stores views that bind has already resolved. Being private, it is reached only through
     * bind, so no binding can exist with a null field.
     */
    private RowMatchBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView addEvent,
                            @NonNull TextView buyTicket, @NonNull TextView buyVipTicket, @NonNull CardView card,
                            @NonNull Barrier cardBarrier, @NonNull ConstraintLayout constraint,
                            @NonNull TextView date, @NonNull Group groupData, @NonNull TextView header,
                            @NonNull TextView hour, @NonNull LinearLayout linearDataAway,
                            @NonNull LinearLayout linearDataHome, @NonNull ImageView logoAway,
                            @NonNull ImageView logoHome, @NonNull TextView matchDataTitle,
                            @NonNull TextView matchName, @NonNull TextView nameAway, @NonNull TextView nameHome,
                            @NonNull Barrier resultBarrier, @NonNull TextView score, @NonNull View separator,
                            @NonNull TextView stadium, @NonNull ImageView texture,
                            @NonNull Barrier ticketBarrier) {
        this.rootView = rootView;
        this.addEvent = addEvent;
        this.buyTicket = buyTicket;
        this.buyVipTicket = buyVipTicket;
        this.card = card;
        this.cardBarrier = cardBarrier;
        this.constraint = constraint;
        this.date = date;
        this.groupData = groupData;
        this.header = header;
        this.hour = hour;
        this.linearDataAway = linearDataAway;
        this.linearDataHome = linearDataHome;
        this.logoAway = logoAway;
        this.logoHome = logoHome;
        this.matchDataTitle = matchDataTitle;
        this.matchName = matchName;
        this.nameAway = nameAway;
        this.nameHome = nameHome;
        this.resultBarrier = resultBarrier;
        this.score = score;
        this.separator = separator;
        this.stadium = stadium;
        this.texture = texture;
        this.ticketBarrier = ticketBarrier;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RowMatchBinding inflate(@NonNull LayoutInflater inflater) {
        // Builds a detached row. With a null parent the inflater does not turn the root's layout_
        // attributes into layout params, so the root has none until a container supplies them.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RowMatchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                          boolean attachToParent) {
        // Passing parent without attaching lets the inflater build layout params matching the
        // parent's type. With attachToParent true the row is added by addView, which needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.row_match, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs whether or not the row was attached. Attaching does not change which views are
        // found, since the lookups search only below the root.
        return bind(root);
    }

    @NonNull
    public static RowMatchBinding bind(@NonNull View rootView) {
        // Each lookup stores its id first so a missing view can be reported by name.
        int id;
        // Each failed lookup breaks here with id still set to the missing view's id. Example: if
        // the first five lookups succeed and date is missing, id equals R.id.date at the break,
        // the seventeen later lookups are skipped and the message names date.
        missingId: {
            id = R.id.addEvent;
            ImageView addEvent = ViewBindings.findChildViewById(rootView, id);
            if (addEvent == null) {
                break missingId;
            }

            id = R.id.buyTicket;
            TextView buyTicket = ViewBindings.findChildViewById(rootView, id);
            if (buyTicket == null) {
                break missingId;
            }

            id = R.id.buyVipTicket;
            TextView buyVipTicket = ViewBindings.findChildViewById(rootView, id);
            if (buyVipTicket == null) {
                break missingId;
            }

            id = R.id.card;
            CardView card = ViewBindings.findChildViewById(rootView, id);
            if (card == null) {
                break missingId;
            }

            id = R.id.cardBarrier;
            Barrier cardBarrier = ViewBindings.findChildViewById(rootView, id);
            if (cardBarrier == null) {
                break missingId;
            }

            // The root becomes the constraint view directly rather than being looked up among its
            // children. This cast runs before the date lookup, so a root that is not a
            // ConstraintLayout throws ClassCastException instead of the missing-view error, even
            // when later views are absent.
            ConstraintLayout constraint = (ConstraintLayout) rootView;

            id = R.id.date;
            TextView date = ViewBindings.findChildViewById(rootView, id);
            if (date == null) {
                break missingId;
            }

            id = R.id.groupData;
            Group groupData = ViewBindings.findChildViewById(rootView, id);
            if (groupData == null) {
                break missingId;
            }

            id = R.id.header;
            TextView header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }

            id = R.id.hour;
            TextView hour = ViewBindings.findChildViewById(rootView, id);
            if (hour == null) {
                break missingId;
            }

            id = R.id.linearDataAway;
            LinearLayout linearDataAway = ViewBindings.findChildViewById(rootView, id);
            if (linearDataAway == null) {
                break missingId;
            }

            id = R.id.linearDataHome;
            LinearLayout linearDataHome = ViewBindings.findChildViewById(rootView, id);
            if (linearDataHome == null) {
                break missingId;
            }

            id = R.id.logoAway;
            ImageView logoAway = ViewBindings.findChildViewById(rootView, id);
            if (logoAway == null) {
                break missingId;
            }

            id = R.id.logoHome;
            ImageView logoHome = ViewBindings.findChildViewById(rootView, id);
            if (logoHome == null) {
                break missingId;
            }

            id = R.id.matchDataTitle;
            TextView matchDataTitle = ViewBindings.findChildViewById(rootView, id);
            if (matchDataTitle == null) {
                break missingId;
            }

            id = R.id.matchName;
            TextView matchName = ViewBindings.findChildViewById(rootView, id);
            if (matchName == null) {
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

            id = R.id.resultBarrier;
            Barrier resultBarrier = ViewBindings.findChildViewById(rootView, id);
            if (resultBarrier == null) {
                break missingId;
            }

            id = R.id.score;
            TextView score = ViewBindings.findChildViewById(rootView, id);
            if (score == null) {
                break missingId;
            }

            id = R.id.separator;
            View separator = ViewBindings.findChildViewById(rootView, id);
            if (separator == null) {
                break missingId;
            }

            id = R.id.stadium;
            TextView stadium = ViewBindings.findChildViewById(rootView, id);
            if (stadium == null) {
                break missingId;
            }

            id = R.id.texture;
            ImageView texture = ViewBindings.findChildViewById(rootView, id);
            if (texture == null) {
                break missingId;
            }

            id = R.id.ticketBarrier;
            Barrier ticketBarrier = ViewBindings.findChildViewById(rootView, id);
            if (ticketBarrier == null) {
                break missingId;
            }

            // The root is cast a second time for the rootView argument. It is the same object as
            // constraint, which the earlier cast has already proven to be a ConstraintLayout.
            return new RowMatchBinding((ConstraintLayout) rootView, addEvent, buyTicket, buyVipTicket, card,
                    cardBarrier, constraint, date, groupData, header, hour, linearDataAway, linearDataHome,
                    logoAway, logoHome, matchDataTitle, matchName, nameAway, nameHome, resultBarrier, score,
                    separator, stadium, texture, ticketBarrier);
        }
        // Reached only by a break, so id is the first id in lookup order whose view was not found.
        // getResourceName expands it to its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
