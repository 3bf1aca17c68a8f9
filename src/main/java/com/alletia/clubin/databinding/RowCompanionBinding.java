/*
 * Gives typed access to the views of the row_companion layout. inflate builds the view tree from
 * that layout and passes its root to bind, which looks up nine required child views by id and
 * wraps them with the ConstraintLayout root in one object. bind can also be used on a tree
 * inflated elsewhere, if its root is a ConstraintLayout and all nine ids exist below it. Fields
 * are final and set only in the private constructor, so a binding always points at the same views.
 */
package com.alletia.clubin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alletia.clubin.R;

public final class RowCompanionBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView companionNum;

    @NonNull
    public final ImageView delete;

    @NonNull
    public final View divider;

    @NonNull
    public final EditText name;

    @NonNull
    public final LinearLayout nameLayout;

    @NonNull
    public final EditText phone;

    @NonNull
    public final LinearLayout phoneLayout;

    @NonNull
    public final EditText surname;

    @NonNull
    public final LinearLayout surnameLayout;

    private RowCompanionBinding(@NonNull ConstraintLayout rootView, @NonNull TextView companionNum,
                                @NonNull ImageView delete, @NonNull View divider, @NonNull EditText name,
                                @NonNull LinearLayout nameLayout, @NonNull EditText phone,
                                @NonNull LinearLayout phoneLayout, @NonNull EditText surname,
                                @NonNull LinearLayout surnameLayout) {
        this.rootView = rootView;
        this.companionNum = companionNum;
        this.delete = delete;
        this.divider = divider;
        this.name = name;
        this.nameLayout = nameLayout;
        this.phone = phone;
        this.phoneLayout = phoneLayout;
        this.surname = surname;
        this.surnameLayout = surnameLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RowCompanionBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater does not turn the root's layout_ attributes into layout
        // params, so the row has none until a container supplies them.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RowCompanionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                              boolean attachToParent) {
        // Passing parent without attaching here lets the inflater build layout params that fit the
        // parent's type. The row is then attached by addView, which needs a non-null parent
        // whenever attachToParent is true.
        View root = inflater.inflate(R.layout.row_companion, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RowCompanionBinding bind(@NonNull View rootView) {
        // Each lookup stores its id first so a missing view can be reported by name.
        int id;
        // Every failed lookup breaks out of this block, while the success path returns inside it.
        // Example: if companionNum and delete are found but divider is not, id still holds
        // R.id.divider at the break, the six later lookups are skipped and the message names
        // divider.
        missingId: {
            id = R.id.companionNum;
            TextView companionNum = ViewBindings.findChildViewById(rootView, id);
            if (companionNum == null) {
                break missingId;
            }

            id = R.id.delete;
            ImageView delete = ViewBindings.findChildViewById(rootView, id);
            if (delete == null) {
                break missingId;
            }

            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.name;
            EditText name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            id = R.id.nameLayout;
            LinearLayout nameLayout = ViewBindings.findChildViewById(rootView, id);
            if (nameLayout == null) {
                break missingId;
            }

            id = R.id.phone;
            EditText phone = ViewBindings.findChildViewById(rootView, id);
            if (phone == null) {
                break missingId;
            }

            id = R.id.phoneLayout;
            LinearLayout phoneLayout = ViewBindings.findChildViewById(rootView, id);
            if (phoneLayout == null) {
                break missingId;
            }

            id = R.id.surname;
            EditText surname = ViewBindings.findChildViewById(rootView, id);
            if (surname == null) {
                break missingId;
            }

            id = R.id.surnameLayout;
            LinearLayout surnameLayout = ViewBindings.findChildViewById(rootView, id);
            if (surnameLayout == null) {
                break missingId;
            }

            // Assumes the root is a ConstraintLayout. Any other root type passes every lookup and
            // then throws ClassCastException here.
            return new RowCompanionBinding((ConstraintLayout) rootView, companionNum, delete, divider, name,
                    nameLayout, phone, phoneLayout, surname, surnameLayout);
        }
        // Reached only through a break, so id is the missing view's id. getResourceName expands it
        // to its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
