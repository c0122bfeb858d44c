/*
 * Binds the image_item layout, a RelativeLayout root with two ImageViews, btnDelete and imvPhoto,
 * and makes them available as fields. inflate creates the view tree and then calls bind, which
 * checks btnDelete before imvPhoto and throws naming the first one absent.
 */
package com.galsavel.chatai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ImageItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A plain ImageView; the binding attaches no listener to it.
   */
  @NonNull
  public final ImageView btnDelete;

  @NonNull
  public final ImageView imvPhoto;

  private ImageItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnDelete,
      @NonNull ImageView imvPhoto) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.imvPhoto = imvPhoto;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating against parent without attaching gives the root the right layout params;
    // attaching, if requested, happens next and requires a non-null parent.
    View root = inflater.inflate(com.galsavel.chatai.AppResources.layout.image_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked first, so when both children are missing the error names btnDelete.
      id = com.galsavel.chatai.AppResources.id.btnDelete;
      ImageView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = com.galsavel.chatai.AppResources.id.imvPhoto;
      ImageView imvPhoto = ViewBindings.findChildViewById(rootView, id);
      if (imvPhoto == null) {
        break missingId;
      }

      return new ImageItemBinding((RelativeLayout) rootView, btnDelete, imvPhoto);
    }
    // getResourceName turns the integer ID into a readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
