/*
 * Binds the row_matchheader layout, whose root is a single TextView with no bound children.
 * inflate builds it and bind wraps the root as that TextView.
 */
package com.alletia.clubin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alletia.clubin.R;

public final class RowMatchheaderBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    private RowMatchheaderBinding(@NonNull TextView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static RowMatchheaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RowMatchheaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                boolean attachToParent) {
        // Attaching is done with addView after inflation, so attachToParent true needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.row_matchheader, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RowMatchheaderBinding bind(@NonNull View rootView) {
        // No child lookups are done, so the only checks are this explicit null test on the
        // argument and the TextView cast below. The cast throws ClassCastException for any other
        // root type.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new RowMatchheaderBinding((TextView) rootView);
    }
}
