/*
 * Binds layout_image_preview: a LinearLayout root, also exposed as imagePreviewContainer, with a
 * RecyclerView of images and a remove icon. inflate produces the tree and forwards it to bind.
 * bind takes the container from the root, then looks up the two children, and throws with the name
 * of a missing one.
 */
package com.galsavel.chatai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsavel.chatai.AppResources;

public final class LayoutImagePreviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout imagePreviewContainer;

  @NonNull
  public final RecyclerView rcvImage;

  @NonNull
  public final ImageView removeImageIcon;

  private LayoutImagePreviewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout imagePreviewContainer, @NonNull RecyclerView rcvImage,
      @NonNull ImageView removeImageIcon) {
    this.rootView = rootView;
    this.imagePreviewContainer = imagePreviewContainer;
    this.rcvImage = rcvImage;
    this.removeImageIcon = removeImageIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutImagePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent; the caller places the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutImagePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is deferred to addView so the parent only supplies layout params. A true flag
    // requires a non-null parent.
    View root = inflater.inflate(AppResources.layout.layout_image_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutImagePreviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The container is the root, so it is cast first, without a lookup. A root that is not a
      // LinearLayout fails here with ClassCastException, before any child is checked. No id is set
      // yet, but the block can only be left by a break after a lookup has set id.
      LinearLayout imagePreviewContainer = (LinearLayout) rootView;

      id = AppResources.id.rcvImage;
      RecyclerView rcvImage = ViewBindings.findChildViewById(rootView, id);
      if (rcvImage == null) {
        break missingId;
      }

      id = AppResources.id.removeImageIcon;
      ImageView removeImageIcon = ViewBindings.findChildViewById(rootView, id);
      if (removeImageIcon == null) {
        break missingId;
      }

      // imagePreviewContainer and getRoot() refer to the same view.
      return new LayoutImagePreviewBinding((LinearLayout) rootView, imagePreviewContainer, rcvImage,
          removeImageIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
