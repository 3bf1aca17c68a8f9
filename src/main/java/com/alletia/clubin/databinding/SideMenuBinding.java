/*
 * Binds the side_menu layout to typed final fields: a ConstraintLayout root and the views found
 * below it. Those views are 30 text views, two image views, a Guideline, a ScrollView and three
 * LinearLayout containers. An inflate overload creates the tree and passes its root to bind, or
 * bind is called on an existing view. bind makes 37 lookups by id in field order and stops at the
 * first missing view, throwing with its resource name. Only when all succeed does it call the
 * private constructor, so every field of a returned binding is non-null. The root is held twice,
 * as rootView and as sideMenuConstraint.
 */
package com.alletia.clubin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alletia.clubin.R;

public final class SideMenuBinding implements ViewBinding {
    /**
     * The text view fields are plain references filled once by bind; reading them needs no further
     * lookup, and they cannot be reassigned.
     */
    @NonNull
    public final TextView baseTeams;
    @NonNull
    public final TextView beGreat;
    @NonNull
    public final TextView calendar;
    @NonNull
    public final TextView calendarFemale;
    @NonNull
    public final TextView campus;
    @NonNull
    public final TextView clubEmpreses;
    @NonNull
    public final TextView community;
    @NonNull
    public final TextView displacements;
    @NonNull
    public final TextView fiatc;
    /**
     * A Guideline is a view, so it is looked up and required like the others; removing it from the
     * layout makes bind throw.
     */
    @NonNull
    public final Guideline guideline;
    @NonNull
    public final TextView logout;
    @NonNull
    public final TextView news;
    @NonNull
    public final TextView notifications;
    @NonNull
    public final TextView profile;
    /**
     * Typed as ScrollView, so the view with id scroll must be a ScrollView or the assignment in
     * bind throws ClassCastException.
     */
    @NonNull
    public final ScrollView scroll;
    @NonNull
    public final TextView shop;
    /**
     * Not a child: this is the root view itself, the same ConstraintLayout that getRoot() returns.
     */
    @NonNull
    public final ConstraintLayout sideMenuConstraint;
    /**
     * Only these containers are bound; views inside them get a field only if their own id is
     * looked up in bind.
     */
    @NonNull
    public final LinearLayout sideMenuContainer;
    @NonNull
    public final TextView socialNetworks;
    @NonNull
    public final TextView sponsors;
    @NonNull
    public final TextView standings;
    @NonNull
    public final TextView standingsFemale;
    @NonNull
    public final TextView start;
    @NonNull
    public final TextView team;
    @NonNull
    public final TextView teamFemale;
    /**
     * teamLogo and watermark are the only ImageView fields; both must exist below the root for
     * bind to succeed.
     */
    @NonNull
    public final ImageView teamLogo;
    @NonNull
    public final TextView titleMenuMen;
    @NonNull
    public final TextView titleMenuWomen;
    @NonNull
    public final TextView userField;
    @NonNull
    public final TextView vehicles;
    @NonNull
    public final TextView version;
    @NonNull
    public final TextView videos;
    @NonNull
    public final TextView volunteers;
    @NonNull
    public final ImageView watermark;
    @NonNull
    public final TextView weekMatches;
    @NonNull
    public final TextView weekMatchesFemale;
    @NonNull
    public final LinearLayout wsPlayersSideMenuContainer;
    @NonNull
    public final LinearLayout wsSideMenuContainer;
    /**
     * Private, yet callers still reach the root through getRoot() or sideMenuConstraint, which
     * hold the same object.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Private, so instances come only from bind. Parameters follow the alphabetical field order
     * after rootView, and bind must pass all 39 in exactly this order. Most share the TextView
     * type, so two swapped arguments would still compile.
     */
    private SideMenuBinding(@NonNull ConstraintLayout rootView, @NonNull TextView baseTeams,
            @NonNull TextView beGreat, @NonNull TextView calendar,
            @NonNull TextView calendarFemale, @NonNull TextView campus,
            @NonNull TextView clubEmpreses, @NonNull TextView community,
            @NonNull TextView displacements, @NonNull TextView fiatc, @NonNull Guideline guideline,
            @NonNull TextView logout, @NonNull TextView news, @NonNull TextView notifications,
            @NonNull TextView profile, @NonNull ScrollView scroll, @NonNull TextView shop,
            @NonNull ConstraintLayout sideMenuConstraint, @NonNull LinearLayout sideMenuContainer,
            @NonNull TextView socialNetworks, @NonNull TextView sponsors,
            @NonNull TextView standings, @NonNull TextView standingsFemale,
            @NonNull TextView start, @NonNull TextView team, @NonNull TextView teamFemale,
            @NonNull ImageView teamLogo, @NonNull TextView titleMenuMen,
            @NonNull TextView titleMenuWomen, @NonNull TextView userField,
            @NonNull TextView vehicles, @NonNull TextView version, @NonNull TextView videos,
            @NonNull TextView volunteers, @NonNull ImageView watermark,
            @NonNull TextView weekMatches, @NonNull TextView weekMatchesFemale,
            @NonNull LinearLayout wsPlayersSideMenuContainer,
            @NonNull LinearLayout wsSideMenuContainer) {
        this.rootView = rootView;
        this.baseTeams = baseTeams;
        this.beGreat = beGreat;
        this.calendar = calendar;
        this.calendarFemale = calendarFemale;
        this.campus = campus;
        this.clubEmpreses = clubEmpreses;
        this.community = community;
        this.displacements = displacements;
        this.fiatc = fiatc;
        this.guideline = guideline;
        this.logout = logout;
        this.news = news;
        this.notifications = notifications;
        this.profile = profile;
        this.scroll = scroll;
        this.shop = shop;
        this.sideMenuConstraint = sideMenuConstraint;
        this.sideMenuContainer = sideMenuContainer;
        this.socialNetworks = socialNetworks;
        this.sponsors = sponsors;
        this.standings = standings;
        this.standingsFemale = standingsFemale;
        this.start = start;
        this.team = team;
        this.teamFemale = teamFemale;
        this.teamLogo = teamLogo;
        this.titleMenuMen = titleMenuMen;
        this.titleMenuWomen = titleMenuWomen;
        this.userField = userField;
        this.vehicles = vehicles;
        this.version = version;
        this.videos = videos;
        this.volunteers = volunteers;
        this.watermark = watermark;
        this.weekMatches = weekMatches;
        this.weekMatchesFemale = weekMatchesFemale;
        this.wsPlayersSideMenuContainer = wsPlayersSideMenuContainer;
        this.wsSideMenuContainer = wsSideMenuContainer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the same object as sideMenuConstraint.
        return rootView;
    }

    @NonNull
    public static SideMenuBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent means the root gets no layout params from a container and is not attached to
        // one.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SideMenuBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the side menu root comes back, not parent; parent only supplies
        // layout params. attachToParent true with a null parent makes addView throw.
        View root = inflater.inflate(R.layout.side_menu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SideMenuBinding bind(@NonNull View rootView) {
        // id is set before every lookup, so at any break it holds exactly the id whose view was
        // not found.
        int id;
        // Any null lookup breaks out of this labelled block to the exception path; falling through
        // to the return means every lookup succeeded.
        missingId: {
            // Lookups run in field order and the first null stops the search. With several views
            // absent, only the earliest in this order is named.
            id = R.id.baseTeams;
            TextView baseTeams = ViewBindings.findChildViewById(rootView, id);
            if (baseTeams == null) {
                break missingId;
            }

            id = R.id.beGreat;
            TextView beGreat = ViewBindings.findChildViewById(rootView, id);
            if (beGreat == null) {
                break missingId;
            }

            id = R.id.calendar;
            TextView calendar = ViewBindings.findChildViewById(rootView, id);
            if (calendar == null) {
                break missingId;
            }

            id = R.id.calendarFemale;
            TextView calendarFemale = ViewBindings.findChildViewById(rootView, id);
            if (calendarFemale == null) {
                break missingId;
            }

            id = R.id.campus;
            TextView campus = ViewBindings.findChildViewById(rootView, id);
            if (campus == null) {
                break missingId;
            }

            id = R.id.clubEmpreses;
            TextView clubEmpreses = ViewBindings.findChildViewById(rootView, id);
            if (clubEmpreses == null) {
                break missingId;
            }

            id = R.id.community;
            TextView community = ViewBindings.findChildViewById(rootView, id);
            if (community == null) {
                break missingId;
            }

            id = R.id.displacements;
            TextView displacements = ViewBindings.findChildViewById(rootView, id);
            if (displacements == null) {
                break missingId;
            }

            id = R.id.fiatc;
            TextView fiatc = ViewBindings.findChildViewById(rootView, id);
            if (fiatc == null) {
                break missingId;
            }

            // The generic lookup result is cast to Guideline on assignment; a different view type
            // under this id throws ClassCastException.
            id = R.id.guideline;
            Guideline guideline = ViewBindings.findChildViewById(rootView, id);
            if (guideline == null) {
                break missingId;
            }

            id = R.id.logout;
            TextView logout = ViewBindings.findChildViewById(rootView, id);
            if (logout == null) {
                break missingId;
            }

            id = R.id.news;
            TextView news = ViewBindings.findChildViewById(rootView, id);
            if (news == null) {
                break missingId;
            }

            id = R.id.notifications;
            TextView notifications = ViewBindings.findChildViewById(rootView, id);
            if (notifications == null) {
                break missingId;
            }

            id = R.id.profile;
            TextView profile = ViewBindings.findChildViewById(rootView, id);
            if (profile == null) {
                break missingId;
            }

            id = R.id.scroll;
            ScrollView scroll = ViewBindings.findChildViewById(rootView, id);
            if (scroll == null) {
                break missingId;
            }

            id = R.id.shop;
            TextView shop = ViewBindings.findChildViewById(rootView, id);
            if (shop == null) {
                break missingId;
            }

            // The root is cast here, after the first 16 lookups from baseTeams to shop. A missing
            // view among those is reported before a root of the wrong type fails with
            // ClassCastException.
            ConstraintLayout sideMenuConstraint = (ConstraintLayout) rootView;

            id = R.id.sideMenuContainer;
            // A view with this id that is not a LinearLayout throws ClassCastException on this
            // assignment.
            LinearLayout sideMenuContainer = ViewBindings.findChildViewById(rootView, id);
            if (sideMenuContainer == null) {
                break missingId;
            }

            id = R.id.socialNetworks;
            TextView socialNetworks = ViewBindings.findChildViewById(rootView, id);
            if (socialNetworks == null) {
                break missingId;
            }

            id = R.id.sponsors;
            TextView sponsors = ViewBindings.findChildViewById(rootView, id);
            if (sponsors == null) {
                break missingId;
            }

            id = R.id.standings;
            TextView standings = ViewBindings.findChildViewById(rootView, id);
            if (standings == null) {
                break missingId;
            }

            id = R.id.standingsFemale;
            TextView standingsFemale = ViewBindings.findChildViewById(rootView, id);
            if (standingsFemale == null) {
                break missingId;
            }

            id = R.id.start;
            TextView start = ViewBindings.findChildViewById(rootView, id);
            if (start == null) {
                break missingId;
            }

            id = R.id.team;
            TextView team = ViewBindings.findChildViewById(rootView, id);
            if (team == null) {
                break missingId;
            }

            id = R.id.teamFemale;
            TextView teamFemale = ViewBindings.findChildViewById(rootView, id);
            if (teamFemale == null) {
                break missingId;
            }

            id = R.id.teamLogo;
            // The first of the two image lookups; a null here stops bind before titleMenuMen and
            // every later id.
            ImageView teamLogo = ViewBindings.findChildViewById(rootView, id);
            if (teamLogo == null) {
                break missingId;
            }

            id = R.id.titleMenuMen;
            TextView titleMenuMen = ViewBindings.findChildViewById(rootView, id);
            if (titleMenuMen == null) {
                break missingId;
            }

            id = R.id.titleMenuWomen;
            TextView titleMenuWomen = ViewBindings.findChildViewById(rootView, id);
            if (titleMenuWomen == null) {
                break missingId;
            }

            id = R.id.userField;
            TextView userField = ViewBindings.findChildViewById(rootView, id);
            if (userField == null) {
                break missingId;
            }

            id = R.id.vehicles;
            TextView vehicles = ViewBindings.findChildViewById(rootView, id);
            if (vehicles == null) {
                break missingId;
            }

            id = R.id.version;
            TextView version = ViewBindings.findChildViewById(rootView, id);
            if (version == null) {
                break missingId;
            }

            id = R.id.videos;
            TextView videos = ViewBindings.findChildViewById(rootView, id);
            if (videos == null) {
                break missingId;
            }

            id = R.id.volunteers;
            TextView volunteers = ViewBindings.findChildViewById(rootView, id);
            if (volunteers == null) {
                break missingId;
            }

            id = R.id.watermark;
            ImageView watermark = ViewBindings.findChildViewById(rootView, id);
            if (watermark == null) {
                break missingId;
            }

            id = R.id.weekMatches;
            TextView weekMatches = ViewBindings.findChildViewById(rootView, id);
            if (weekMatches == null) {
                break missingId;
            }

            id = R.id.weekMatchesFemale;
            TextView weekMatchesFemale = ViewBindings.findChildViewById(rootView, id);
            if (weekMatchesFemale == null) {
                break missingId;
            }

            id = R.id.wsPlayersSideMenuContainer;
            // The two ws containers are looked up separately, so each must have its own id in the
            // layout.
            LinearLayout wsPlayersSideMenuContainer = ViewBindings.findChildViewById(rootView, id);
            if (wsPlayersSideMenuContainer == null) {
                break missingId;
            }

            // Last of the 37 lookups; passing this check means every view was found.
            id = R.id.wsSideMenuContainer;
            LinearLayout wsSideMenuContainer = ViewBindings.findChildViewById(rootView, id);
            if (wsSideMenuContainer == null) {
                break missingId;
            }

            // The cast root and sideMenuConstraint are the same object, passed both as the private
            // root and as the public field.
            return new SideMenuBinding((ConstraintLayout) rootView, baseTeams, beGreat, calendar,
                    calendarFemale, campus, clubEmpreses, community, displacements, fiatc,
                    guideline, logout, news, notifications, profile, scroll, shop,
                    sideMenuConstraint, sideMenuContainer, socialNetworks, sponsors, standings,
                    standingsFemale, start, team, teamFemale, teamLogo, titleMenuMen, titleMenuWomen,
                    userField, vehicles, version, videos, volunteers, watermark, weekMatches,
                    weekMatchesFemale, wsPlayersSideMenuContainer, wsSideMenuContainer);
        }
        // For example, if every view up to notifications resolves but profile is missing, id is
        // R.id.profile and the message ends in id/profile; scroll and everything after it are
        // never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
