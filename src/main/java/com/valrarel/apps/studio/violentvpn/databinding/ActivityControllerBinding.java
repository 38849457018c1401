/*
 * Holds the views of activity_controller: a LinearLayout root with a fragment container and a
 * SmoothBottomBar. inflate inflates without attaching and adds the root to the parent only when
 * asked. bind then finds both children by id. If either is missing, bind throws a
 * NullPointerException that names the missing id's resource.
 */
package com.valrarel.apps.studio.violentvpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.ibrahimsn.lib.SmoothBottomBar;

import com.valrarel.apps.studio.violentvpn.R;

/** A view binding instance for activity_controller.xml. */
@SuppressWarnings({"unchecked", "UnnecessaryParentheses"})
public final class ActivityControllerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FragmentContainerView fragmentContainerView;

  @NonNull
  public final SmoothBottomBar mainBottomNav;

  // Private, so instances come only from bind, after both views have been found.
  private ActivityControllerBinding(@NonNull LinearLayout rootView, @NonNull FragmentContainerView fragmentContainerView, @NonNull SmoothBottomBar mainBottomNav) {
    this.rootView = rootView;
    this.fragmentContainerView = fragmentContainerView;
    this.mainBottomNav = mainBottomNav;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityControllerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  // The root is added by hand, not by the inflater, so bind receives the layout root itself. A
  // true attachToParent with a null parent throws.
  @NonNull
  public static ActivityControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_controller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityControllerBinding bind(@NonNull View rootView) {
    int id;
    // The fragment container is checked first. If both views are missing, the error names
    // fragmentContainerView.
    missingId: {
      id = R.id.fragmentContainerView;
      FragmentContainerView fragmentContainerView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainerView == null) {
        break missingId;
      }

      id = R.id.main_bottom_nav;
      SmoothBottomBar mainBottomNav = ViewBindings.findChildViewById(rootView, id);
      if (mainBottomNav == null) {
        break missingId;
      }

      // The cast requires activity_controller's root element to be a LinearLayout.
      return new ActivityControllerBinding((LinearLayout) rootView, fragmentContainerView, mainBottomNav);
    }
    // Reached only through a break, and id names the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
