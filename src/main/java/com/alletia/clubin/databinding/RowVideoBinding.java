/*
 * Binds the row_video layout to typed final fields: a ConstraintLayout root, a more-videos text
 * view, a title text view and a RecyclerView. An inflate overload creates the view tree and hands
 * its root to bind, or bind is called directly on an existing view. bind resolves each child by id
 * in a fixed order and throws on the first one not found, so a returned binding never holds a null
 * field.
 */
package com.alletia.clubin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alletia.clubin.R;

public final class RowVideoBinding implements ViewBinding {
    @NonNull
    public final TextView moreVideosButton;
    @NonNull
    public final TextView title;
    @NonNull
    public final RecyclerView videosRecyclerView;
    @NonNull
    private final ConstraintLayout rootView;

    private RowVideoBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView moreVideosButton, @NonNull TextView title,
            @NonNull RecyclerView videosRecyclerView) {
        this.rootView = rootView;
        this.moreVideosButton = moreVideosButton;
        this.title = title;
        this.videosRecyclerView = videosRecyclerView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RowVideoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RowVideoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false the call returns the row root itself; with true it would return
        // parent instead. Parent then only supplies layout params, and attachToParent true with a
        // null parent throws from addView.
        View root = inflater.inflate(R.layout.row_video, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RowVideoBinding bind(@NonNull View rootView) {
        int id;
        // On a missing view the break leaves id set to that view's resource id, which the code
        // after this block turns into the exception message.
        missingId: {
            id = R.id.more_videos_button;
            TextView moreVideosButton = ViewBindings.findChildViewById(rootView, id);
            if (moreVideosButton == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.videos_recycler_view;
            // The lookup's generic return is cast to RecyclerView on assignment, so a view with
            // this id of another type throws ClassCastException instead of yielding null.
            RecyclerView videosRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (videosRecyclerView == null) {
                break missingId;
            }

            // The root is cast, not searched for, and must be a ConstraintLayout.
            return new RowVideoBinding((ConstraintLayout) rootView, moreVideosButton, title,
                    videosRecyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
