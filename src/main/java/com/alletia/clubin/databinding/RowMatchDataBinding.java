/*
 * Binds the row_match_data layout. inflate builds the tree and bind finds icon, name and time by
 * id beneath the LinearLayout root, returning them in one immutable binding or throwing a
 * NullPointerException that names the first missing id. The linear field is the root itself, so
 * linear and getRoot return the same LinearLayout.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alletia.clubin.R;

public final class RowMatchDataBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final LinearLayout linear;

    @NonNull
    public final TextView name;

    @NonNull
    public final TextView time;

    private RowMatchDataBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
                                @NonNull LinearLayout linear, @NonNull TextView name, @NonNull TextView time) {
        this.rootView = rootView;
        this.icon = icon;
        this.linear = linear;
        this.name = name;
        this.time = time;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RowMatchDataBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RowMatchDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                              boolean attachToParent) {
        // The parent shapes only the root's layout params here. Attaching is done afterwards with
        // addView, so attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.row_match_data, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RowMatchDataBinding bind(@NonNull View rootView) {
        // Each lookup stores its id first so a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            // The root is cast into linear rather than looked up among its children. This cast
            // runs between the icon and name lookups, so a root that is not a LinearLayout throws
            // ClassCastException before name and time are checked.
            LinearLayout linear = (LinearLayout) rootView;

            id = R.id.name;
            TextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            id = R.id.time;
            TextView time = ViewBindings.findChildViewById(rootView, id);
            if (time == null) {
                break missingId;
            }

            // Casts the root again for rootView; it is the same object as linear.
            return new RowMatchDataBinding((LinearLayout) rootView, icon, linear, name, time);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
