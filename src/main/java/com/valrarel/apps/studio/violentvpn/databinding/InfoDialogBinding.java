/*
 * Holds references to the root card and the four content views of the info_dialog layout. inflate
 * inflates the layout and passes its root to bind, which looks up the button, detail text, image
 * and title ids in turn. The instance is built only when all four are found; otherwise the first
 * missing id is named in a NullPointerException.
 */
package com.valrarel.apps.studio.violentvpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrarel.apps.studio.violentvpn.R;

/** A view binding instance for info_dialog.xml. */
@SuppressWarnings({"unchecked", "UnnecessaryParentheses"})
public final class InfoDialogBinding implements ViewBinding {
  // Root of the dialog; bind casts the passed view to CardView, so a root of another class fails
  // with ClassCastException once all four lookups have succeeded.
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button infoDialogBtn;

  @NonNull
  public final TextView infoDialogDetails;

  @NonNull
  public final ImageView infoDialogImage;

  @NonNull
  public final TextView infoDialogTitle;

  private InfoDialogBinding(@NonNull CardView rootView, @NonNull Button infoDialogBtn,
      @NonNull TextView infoDialogDetails, @NonNull ImageView infoDialogImage,
      @NonNull TextView infoDialogTitle) {
    this.rootView = rootView;
    this.infoDialogBtn = infoDialogBtn;
    this.infoDialogDetails = infoDialogDetails;
    this.infoDialogImage = infoDialogImage;
    this.infoDialogTitle = infoDialogTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static InfoDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the card itself rather than the parent;
    // attaching is done by hand below.
    View root = inflater.inflate(R.layout.info_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfoDialogBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it holds the id that could not be found.
    int id;
    missingId: {
      id = R.id.info_dialog_btn;
      Button infoDialogBtn = ViewBindings.findChildViewById(rootView, id);
      if (infoDialogBtn == null) {
        break missingId;
      }

      id = R.id.info_dialog_details;
      TextView infoDialogDetails = ViewBindings.findChildViewById(rootView, id);
      if (infoDialogDetails == null) {
        break missingId;
      }

      id = R.id.info_dialog_image;
      ImageView infoDialogImage = ViewBindings.findChildViewById(rootView, id);
      if (infoDialogImage == null) {
        break missingId;
      }

      id = R.id.info_dialog_title;
      TextView infoDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (infoDialogTitle == null) {
        break missingId;
      }

      return new InfoDialogBinding((CardView) rootView, infoDialogBtn, infoDialogDetails,
          infoDialogImage, infoDialogTitle);
    }
    // Example: if info_dialog_btn and info_dialog_details are found but info_dialog_image is not,
    // id equals R.id.info_dialog_image and the message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
