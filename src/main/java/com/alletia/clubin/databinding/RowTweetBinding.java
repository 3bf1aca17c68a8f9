/*
 * Wraps an inflated row_tweet view tree in typed final fields: a CardView root holding two text
 * views (content and date) and an image view. Both inflate overloads create the tree and pass its
 * root to bind. bind finds each child by id in a fixed order and throws on the first one absent,
 * so no field of a returned binding is null. The root is also stored as card, so card and
 * getRoot() return the same CardView.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alletia.clubin.R;

public final class RowTweetBinding implements ViewBinding {
    /**
     * Not a child lookup: bind casts the root view itself into this field.
     */
    @NonNull
    public final CardView card;
    @NonNull
    public final TextView content;
    @NonNull
    public final TextView date;
    @NonNull
    public final ImageView image;
    @NonNull
    private final CardView rootView;

    private RowTweetBinding(@NonNull CardView rootView, @NonNull CardView card,
            @NonNull TextView content, @NonNull TextView date, @NonNull ImageView image) {
        this.rootView = rootView;
        this.card = card;
        this.content = content;
        this.date = date;
        this.image = image;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static RowTweetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RowTweetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so this call returns the row root rather than parent, and bind
        // always gets the CardView. Parent only supplies layout params here, and attachToParent
        // true needs a non-null parent or addView throws.
        View root = inflater.inflate(R.layout.row_tweet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RowTweetBinding bind(@NonNull View rootView) {
        CardView card = (CardView) rootView;

        int id;
        // A failed lookup breaks out with id still holding the missing view's id. For example,
        // with content and date found but image absent, the message below ends in id/image.
        missingId: {
            id = R.id.content;
            TextView content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = R.id.date;
            TextView date = ViewBindings.findChildViewById(rootView, id);
            if (date == null) {
                break missingId;
            }

            id = R.id.image;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            return new RowTweetBinding((CardView) rootView, card, content, date, image);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
