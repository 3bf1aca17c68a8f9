/*
 * Binds the social_network_button layout, whose root is itself a TextView, exposing that one view
 * both as getRoot() and as tv. No child lookups are made, so bind only checks for null and casts.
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

public final class SocialNetworkButtonBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    /**
     * Same object as rootView.
     */
    @NonNull
    public final TextView tv;

    private SocialNetworkButtonBinding(@NonNull TextView rootView, @NonNull TextView tv) {
        this.rootView = rootView;
        this.tv = tv;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static SocialNetworkButtonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SocialNetworkButtonBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.social_network_button, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SocialNetworkButtonBinding bind(@NonNull View rootView) {
        // No lookup runs here that would fail on a null root, so it is checked explicitly. The
        // message names the parameter.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the root is not a TextView.
        TextView tv = (TextView) rootView;
        return new SocialNetworkButtonBinding((TextView) rootView, tv);
    }
}
