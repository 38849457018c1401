/*
 * Holds typed references to the views of the test layout so callers don't repeat the lookups.
 * inflate builds the view tree from the layout resource and may attach it to a parent. It then
 * hands the root to bind, which looks up each required child by ID and builds the binding only
 * once all of them are found. A missing view stops binding with a NullPointerException naming the
 * resource of the first absent ID. The root must be a ConstraintLayout, because bind casts it to
 * one.
 */
package com.valrarel.apps.studio.violentvpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrarel.apps.studio.violentvpn.R;

/**
 * Implements ViewBinding so generic code can get the root through getRoot, while app code reads
 * the public fields directly.
 */
public final class TestBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it with its concrete ConstraintLayout
   * type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field below refers to a descendant of rootView found by bind, and none of them is
   * null once construction succeeds.
   */
  @NonNull
  public final RelativeLayout adView;

  @NonNull
  public final ConstraintLayout atasKedua;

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

  @NonNull
  public final ConstraintLayout statusConstrainer;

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

  /**
   * Private, so instances only come from bind, which has found every argument in the same tree
   * before this runs.
   */
  private TestBinding(@NonNull ConstraintLayout rootView, @NonNull RelativeLayout adView,
      @NonNull ConstraintLayout atasKedua, @NonNull Button btnConnect,
      @NonNull ConstraintLayout constraintBtn, @NonNull ConstraintLayout constraintDownload,
      @NonNull ConstraintLayout constraintUpload,
      @NonNull ConstraintLayout downloadDetailBlock, @NonNull ImageView downloadIcon,
      @NonNull TextView downloadSpeed, @NonNull TextView downloadText, @NonNull ImageView imageView,
      @NonNull ImageView imageView6, @NonNull ConstraintLayout mainToolbar,
      @NonNull TextView serverFlagDes, @NonNull ImageView serverFlagExtend,
      @NonNull ImageView serverFlagImage, @NonNull TextView serverFlagName,
      @NonNull ConstraintLayout serverSelectionBlock,
      @NonNull ConstraintLayout statusConstrainer, @NonNull TextView statusDetails,
      @NonNull TextView statusGan, @NonNull ConstraintLayout uploadBlock,
      @NonNull TextView uploadSpeed, @NonNull TextView uploadText) {
    this.rootView = rootView;
    this.adView = adView;
    this.atasKedua = atasKedua;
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

  /**
   * Inflates without a parent, so layout parameters declared on the root element are not resolved
   * against any container; use this when the caller places the root itself.
   */
  @NonNull
  public static TestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Always passes false so the inflater returns the layout root rather than the parent, while
    // the parent, if given, still supplies matching layout parameters; attaching happens in the
    // next step so bind receives the layout root.
    View root = inflater.inflate(R.layout.test, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any already-inflated tree whose root is the layout's ConstraintLayout; a root of
   * another type makes the final cast throw ClassCastException.
   */
  @NonNull
  public static TestBinding bind(@NonNull View rootView) {
    // Every lookup breaks out to the error below on the first missing view.
    int id;
    // Each break leaves id holding the ID that just failed; for example, if download_icon is
    // absent, id equals R.id.download_icon when control reaches the throw.
    missingId: {
      // Lookups run in the constructor's parameter order, which only decides which ID is reported
      // when several are missing.
      id = R.id.adView;
      // findChildViewById searches the descendants of rootView and returns null when nothing
      // matches; the result is assigned to the declared type unchecked, so a view of another class
      // under this ID fails with ClassCastException.
      RelativeLayout adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.atas_kedua;
      ConstraintLayout atasKedua = ViewBindings.findChildViewById(rootView, id);
      if (atasKedua == null) {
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

      id = R.id.imageView6;
      ImageView imageView6 = ViewBindings.findChildViewById(rootView, id);
      if (imageView6 == null) {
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
      ConstraintLayout statusConstrainer = ViewBindings.findChildViewById(rootView, id);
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

      // Reached only when every lookup found its view.
      return new TestBinding((ConstraintLayout) rootView, adView, atasKedua, btnConnect,
          constraintBtn, constraintDownload, constraintUpload, downloadDetailBlock, downloadIcon,
          downloadSpeed, downloadText, imageView, imageView6, mainToolbar, serverFlagDes,
          serverFlagExtend, serverFlagImage, serverFlagName, serverSelectionBlock,
          statusConstrainer, statusDetails, statusGan, uploadBlock, uploadSpeed, uploadText);
    }
    // Only reached through a break, so id is the ID that came back null; getResourceName turns it
    // into a readable package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
