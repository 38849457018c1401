/*
 * Binds the fragment_home layout: a ConstraintLayout root plus twenty-five descendant views, each
 * exposed as a public final field. Both inflate overloads end in bind, which looks up every id in
 * a fixed sequence and constructs the binding only after all twenty-five are found, so a
 * constructed instance never holds a null view field. The private constructor only stores the
 * references it is given; no view is created or changed here. A lookup that fails stops the
 * sequence at once, and the exception names that id, so the order of lookups decides which missing
 * view gets reported.
 */
package com.valrarel.apps.studio.violentvpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrarel.apps.studio.violentvpn.R;

/** A view binding instance for fragment_home.xml. */
@SuppressWarnings({"unchecked", "UnnecessaryParentheses"})
public final class FragmentHomeBinding implements ViewBinding {
  // Kept private and reached through getRoot; bind requires the passed view itself to be a
  // ConstraintLayout, since it casts it without checking.
  @NonNull
  private final ConstraintLayout rootView;

  // Found under R.id.atas_kedua; field names are camel-case forms of the ids, and ids that are
  // already camel case, such as imageView, imageView6 and the three status ids, keep their
  // spelling.
  @NonNull
  public final ConstraintLayout atasKedua;

  @NonNull
  public final RelativeLayout bannerLayout;

  // Typed as Button; because findChildViewById is generic, a view of another class under
  // btn_connect fails with ClassCastException at bind's assignment, not with the missing-id
  // exception.
  @NonNull
  public final Button btnConnect;

  @NonNull
  public final ConstraintLayout constraintBtn;

  @NonNull
  public final ConstraintLayout constraintDownload;

  @NonNull
  public final ConstraintLayout constraintUpload;

  @NonNull
  public final ConstraintLayout downloadDetailBlock;

  @NonNull
  public final ImageView downloadIcon;

  @NonNull
  public final TextView downloadSpeed;

  @NonNull
  public final TextView downloadText;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imageView6;

  @NonNull
  public final ImageView imgConnect;

  @NonNull
  public final ConstraintLayout mainToolbar;

  @NonNull
  public final TextView serverFlagDes;

  @NonNull
  public final ImageView serverFlagExtend;

  @NonNull
  public final ImageView serverFlagImage;

  @NonNull
  public final TextView serverFlagName;

  @NonNull
  public final ConstraintLayout serverSelectionBlock;

  // Unlike most container fields here, this one is a LinearLayout, matching the class bind assigns
  // it to.
  @NonNull
  public final LinearLayout statusConstrainer;

  @NonNull
  public final TextView statusDetails;

  @NonNull
  public final TextView statusGan;

  @NonNull
  public final ConstraintLayout uploadBlock;

  @NonNull
  public final TextView uploadSpeed;

  @NonNull
  public final TextView uploadText;

  // Private, so bind is the only caller, and it calls it only once every lookup has returned a
  // view.
  private FragmentHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout atasKedua, @NonNull RelativeLayout bannerLayout,
      @NonNull Button btnConnect, @NonNull ConstraintLayout constraintBtn,
      @NonNull ConstraintLayout constraintDownload, @NonNull ConstraintLayout constraintUpload,
      @NonNull ConstraintLayout downloadDetailBlock, @NonNull ImageView downloadIcon,
      @NonNull TextView downloadSpeed, @NonNull TextView downloadText, @NonNull ImageView imageView,
      @NonNull ImageView imageView6, @NonNull ImageView imgConnect,
      @NonNull ConstraintLayout mainToolbar, @NonNull TextView serverFlagDes,
      @NonNull ImageView serverFlagExtend, @NonNull ImageView serverFlagImage,
      @NonNull TextView serverFlagName, @NonNull ConstraintLayout serverSelectionBlock,
      @NonNull LinearLayout statusConstrainer, @NonNull TextView statusDetails,
      @NonNull TextView statusGan, @NonNull ConstraintLayout uploadBlock,
      @NonNull TextView uploadSpeed, @NonNull TextView uploadText) {
    this.rootView = rootView;
    this.atasKedua = atasKedua;
    this.bannerLayout = bannerLayout;
    this.btnConnect = btnConnect;
    this.constraintBtn = constraintBtn;
    this.constraintDownload = constraintDownload;
    this.constraintUpload = constraintUpload;
    this.downloadDetailBlock = downloadDetailBlock;
    this.downloadIcon = downloadIcon;
    this.downloadSpeed = downloadSpeed;
    this.downloadText = downloadText;
    this.imageView = imageView;
    this.imageView6 = imageView6;
    this.imgConnect = imgConnect;
    this.mainToolbar = mainToolbar;
    this.serverFlagDes = serverFlagDes;
    this.serverFlagExtend = serverFlagExtend;
    this.serverFlagImage = serverFlagImage;
    this.serverFlagName = serverFlagName;
    this.serverSelectionBlock = serverSelectionBlock;
    this.statusConstrainer = statusConstrainer;
    this.statusDetails = statusDetails;
    this.statusGan = statusGan;
    this.uploadBlock = uploadBlock;
    this.uploadSpeed = uploadSpeed;
    this.uploadText = uploadText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  // Passes no parent, so the inflated root takes no layout params from a parent and is not
  // attached; the caller must add getRoot() to a container itself.
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false here because, when attaching, LayoutInflater returns the parent
    // rather than the new view, and bind must receive the fragment_home root itself.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    // Attaching is done by hand after inflation, so the binding's root is the newly inflated view
    // whether or not attachToParent is set.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  // Also usable on a view that was inflated elsewhere, as long as that view is the fragment_home
  // root and not one of its children.
  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so when a break leaves the block it still holds the id that was
    // not found.
    int id;
    // Every break jumps past the return to the exception below, so the code after this block runs
    // only when a lookup has failed.
    missingId: {
      id = R.id.atas_kedua;
      ConstraintLayout atasKedua = ViewBindings.findChildViewById(rootView, id);
      if (atasKedua == null) {
        break missingId;
      }

      id = R.id.banner_layout;
      RelativeLayout bannerLayout = ViewBindings.findChildViewById(rootView, id);
      if (bannerLayout == null) {
        break missingId;
      }

      id = R.id.btn_connect;
      Button btnConnect = ViewBindings.findChildViewById(rootView, id);
      if (btnConnect == null) {
        break missingId;
      }

      id = R.id.constraint_btn;
      ConstraintLayout constraintBtn = ViewBindings.findChildViewById(rootView, id);
      if (constraintBtn == null) {
        break missingId;
      }

      id = R.id.constraint_download;
      ConstraintLayout constraintDownload = ViewBindings.findChildViewById(rootView, id);
      if (constraintDownload == null) {
        break missingId;
      }

      id = R.id.constraint_upload;
      ConstraintLayout constraintUpload = ViewBindings.findChildViewById(rootView, id);
      if (constraintUpload == null) {
        break missingId;
      }

      id = R.id.download_detail_block;
      ConstraintLayout downloadDetailBlock = ViewBindings.findChildViewById(rootView, id);
      if (downloadDetailBlock == null) {
        break missingId;
      }

      id = R.id.download_icon;
      ImageView downloadIcon = ViewBindings.findChildViewById(rootView, id);
      if (downloadIcon == null) {
        break missingId;
      }

      id = R.id.download_speed;
      TextView downloadSpeed = ViewBindings.findChildViewById(rootView, id);
      if (downloadSpeed == null) {
        break missingId;
      }

      id = R.id.download_text;
      TextView downloadText = ViewBindings.findChildViewById(rootView, id);
      if (downloadText == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // imageView and imageView6 are separate ids, and both must be present for bind to succeed.
      id = R.id.imageView6;
      ImageView imageView6 = ViewBindings.findChildViewById(rootView, id);
      if (imageView6 == null) {
        break missingId;
      }

      id = R.id.img_connect;
      ImageView imgConnect = ViewBindings.findChildViewById(rootView, id);
      if (imgConnect == null) {
        break missingId;
      }

      id = R.id.main_toolbar;
      ConstraintLayout mainToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mainToolbar == null) {
        break missingId;
      }

      id = R.id.server_flag_des;
      TextView serverFlagDes = ViewBindings.findChildViewById(rootView, id);
      if (serverFlagDes == null) {
        break missingId;
      }

      id = R.id.server_flag_extend;
      ImageView serverFlagExtend = ViewBindings.findChildViewById(rootView, id);
      if (serverFlagExtend == null) {
        break missingId;
      }

      id = R.id.server_flag_image;
      ImageView serverFlagImage = ViewBindings.findChildViewById(rootView, id);
      if (serverFlagImage == null) {
        break missingId;
      }

      id = R.id.server_flag_name;
      TextView serverFlagName = ViewBindings.findChildViewById(rootView, id);
      if (serverFlagName == null) {
        break missingId;
      }

      id = R.id.server_selection_block;
      ConstraintLayout serverSelectionBlock = ViewBindings.findChildViewById(rootView, id);
      if (serverSelectionBlock == null) {
        break missingId;
      }

      id = R.id.statusConstrainer;
      LinearLayout statusConstrainer = ViewBindings.findChildViewById(rootView, id);
      if (statusConstrainer == null) {
        break missingId;
      }

      id = R.id.statusDetails;
      TextView statusDetails = ViewBindings.findChildViewById(rootView, id);
      if (statusDetails == null) {
        break missingId;
      }

      id = R.id.statusGan;
      TextView statusGan = ViewBindings.findChildViewById(rootView, id);
      if (statusGan == null) {
        break missingId;
      }

      id = R.id.upload_block;
      ConstraintLayout uploadBlock = ViewBindings.findChildViewById(rootView, id);
      if (uploadBlock == null) {
        break missingId;
      }

      id = R.id.upload_speed;
      TextView uploadSpeed = ViewBindings.findChildViewById(rootView, id);
      if (uploadSpeed == null) {
        break missingId;
      }

      id = R.id.upload_text;
      TextView uploadText = ViewBindings.findChildViewById(rootView, id);
      if (uploadText == null) {
        break missingId;
      }

      // The cast comes only after all lookups succeed, so a root of the wrong class still gets
      // through every lookup before failing here.
      return new FragmentHomeBinding((ConstraintLayout) rootView, atasKedua, bannerLayout,
          btnConnect, constraintBtn, constraintDownload, constraintUpload, downloadDetailBlock,
          downloadIcon, downloadSpeed, downloadText, imageView, imageView6, imgConnect, mainToolbar,
          serverFlagDes, serverFlagExtend, serverFlagImage, serverFlagName, serverSelectionBlock,
          statusConstrainer, statusDetails, statusGan, uploadBlock, uploadSpeed, uploadText);
    }
    // Example: if the first twenty-four lookups succeed but upload_text is absent, id is
    // R.id.upload_text and the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
