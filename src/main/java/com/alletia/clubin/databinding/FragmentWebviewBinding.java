/*
 * Gives typed access to the fragment_webview layout: a LinearLayout root holding an ImageView, a
 * ProgressBar, a TextView and a WebView. The inflate methods build the view tree and pass it to
 * bind, which looks up each child by id once and stores it in a final field, so the fields never
 * change afterwards.
 */
package com.alletia.clubin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alletia.clubin.R;

/**
 * Holds the web page screen's views: the back/menu button, the title, the progress bar and the web view.
 */
public final class FragmentWebviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ProgressBar webProgress;

  @NonNull
  public final TextView webTitle;

  @NonNull
  public final WebView webview;

  /**
   * Only bind calls this, and only after every view was found, so none of the fields is null.
   */
  private FragmentWebviewBinding(@NonNull LinearLayout rootView, @NonNull ImageView back, @NonNull ProgressBar webProgress, @NonNull TextView webTitle, @NonNull WebView webview) {
    this.rootView = rootView;
    this.back = back;
    this.webProgress = webProgress;
    this.webTitle = webTitle;
    this.webview = webview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater take layout params from parent
    // without adding the view, which is attached below instead. If attachToParent is true, parent
    // must not be null, because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first view of the layout that is missing.
   */
  @NonNull
  public static FragmentWebviewBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup so that after a break it still holds the failing id. For
    // example, if back is found but webProgress is missing, id is left at R.id.webProgress and the
    // message names it.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.webProgress;
      ProgressBar webProgress = ViewBindings.findChildViewById(rootView, id);
      if (webProgress == null) {
        break missingId;
      }

      id = R.id.webTitle;
      TextView webTitle = ViewBindings.findChildViewById(rootView, id);
      if (webTitle == null) {
        break missingId;
      }

      id = R.id.webview;
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // Throws ClassCastException if the root of the tree is not a LinearLayout.
      return new FragmentWebviewBinding((LinearLayout) rootView, back, webProgress, webTitle, webview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
