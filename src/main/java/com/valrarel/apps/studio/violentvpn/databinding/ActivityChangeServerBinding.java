/*
 * Holds the views of activity_change_server: a LinearLayout root and six required children.
 * inflate always inflates without attaching, adds the root to the parent itself when asked, then
 * hands the root to bind. bind looks up each child by id in a fixed order. The first missing id
 * ends the labelled block and throws a NullPointerException that names that resource. The root
 * must be a LinearLayout, or the cast in bind fails.
 */
package com.valrarel.apps.studio.violentvpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrarel.apps.studio.violentvpn.R;

/** A view binding instance for activity_change_server.xml. */
@SuppressWarnings({"unchecked", "UnnecessaryParentheses"})
public final class ActivityChangeServerBinding implements ViewBinding {
  // Kept private and exposed only through getRoot, which returns it under the LinearLayout type.
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout bannerLayout;

  @NonNull
  public final TextView changeServerInfoBtn;

  @NonNull
  public final TextView changeServerRefreshBtn;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final TextView serverBackButton;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  private ActivityChangeServerBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout bannerLayout, @NonNull TextView changeServerInfoBtn, @NonNull TextView changeServerRefreshBtn, @NonNull RecyclerView recyclerview, @NonNull TextView serverBackButton, @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.bannerLayout = bannerLayout;
    this.changeServerInfoBtn = changeServerInfoBtn;
    this.changeServerRefreshBtn = changeServerRefreshBtn;
    this.recyclerview = recyclerview;
    this.serverBackButton = serverBackButton;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  // Passes no parent and does not attach, so the caller must add getRoot() to a view or set it as
  // content.
  @NonNull
  public static ActivityChangeServerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangeServerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false on purpose. This way inflate returns the layout's own root
    // and not the parent, which is what bind expects. If attachToParent is true, parent must be
    // non-null, or addView throws.
    View root = inflater.inflate(R.layout.activity_change_server, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangeServerBinding bind(@NonNull View rootView) {
    int id;
    // Any break inside this block jumps to the throw below, with id still holding the id that
    // failed.
    missingId: {
      // id is set before each lookup so the error names the view that is missing. For example, if
      // banner_layout and the info button are found but the refresh button is not, the message
      // names change_server_refresh_btn.
      id = R.id.banner_layout;
      // Searches the children of rootView and returns null when no child has this id.
      RelativeLayout bannerLayout = ViewBindings.findChildViewById(rootView, id);
      if (bannerLayout == null) {
        break missingId;
      }

      id = R.id.change_server_info_btn;
      TextView changeServerInfoBtn = ViewBindings.findChildViewById(rootView, id);
      if (changeServerInfoBtn == null) {
        break missingId;
      }

      id = R.id.change_server_refresh_btn;
      TextView changeServerRefreshBtn = ViewBindings.findChildViewById(rootView, id);
      if (changeServerRefreshBtn == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.server_back_button;
      TextView serverBackButton = ViewBindings.findChildViewById(rootView, id);
      if (serverBackButton == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      // Runs only after all six lookups succeed.
      return new ActivityChangeServerBinding((LinearLayout) rootView, bannerLayout, changeServerInfoBtn, changeServerRefreshBtn, recyclerview, serverBackButton, swipeRefresh);
    }
    // getResourceName returns the "package:type/entry" form of the id, which makes the message
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
