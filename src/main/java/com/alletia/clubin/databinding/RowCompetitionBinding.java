/*
 * Binds the row_competition layout. inflate builds the tree and passes the root to bind, which
 * resolves the competition_title and separador views by id. It returns them with the
 * RelativeLayout root in one immutable object, or throws a NullPointerException naming the first
 * id it cannot find.
 */
package com.alletia.clubin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alletia.clubin.R;

public final class RowCompetitionBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView competitionTitle;

    @NonNull
    public final View separador;

    private RowCompetitionBinding(@NonNull RelativeLayout rootView, @NonNull TextView competitionTitle,
                                  @NonNull View separador) {
        this.rootView = rootView;
        this.competitionTitle = competitionTitle;
        this.separador = separador;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RowCompetitionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RowCompetitionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                boolean attachToParent) {
        // Passing parent without attaching lets the inflater give the root layout params derived
        // from the parent. When attachToParent is true the row is added explicitly with addView,
        // which requires a non-null parent.
        View root = inflater.inflate(R.layout.row_competition, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RowCompetitionBinding bind(@NonNull View rootView) {
        // Each lookup stores its id first so a missing view can be reported by name.
        int id;
        // competition_title is checked before separador, so if both are missing the error names
        // competition_title only.
        missingId: {
            id = R.id.competition_title;
            TextView competitionTitle = ViewBindings.findChildViewById(rootView, id);
            if (competitionTitle == null) {
                break missingId;
            }

            id = R.id.separador;
            View separador = ViewBindings.findChildViewById(rootView, id);
            if (separador == null) {
                break missingId;
            }

            // Casts the root to RelativeLayout; any other root type throws ClassCastException
            // here, after both lookups succeed.
            return new RowCompetitionBinding((RelativeLayout) rootView, competitionTitle, separador);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
