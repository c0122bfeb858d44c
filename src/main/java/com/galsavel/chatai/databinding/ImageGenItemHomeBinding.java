/*
 * Binds the image_gen_item_home layout, whose LinearLayout root holds one ShapeableImageView, and
 * exposes that image as imvImage. inflate builds the layout and hands it to bind, and bind can
 * also wrap a tree that is already inflated.
 */
package com.galsavel.chatai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

public final class ImageGenItemHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeableImageView imvImage;

  private ImageGenItemHomeBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeableImageView imvImage) {
    this.rootView = rootView;
    this.imvImage = imvImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageGenItemHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageGenItemHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the layout params match it; attach stays false here, and the
    // addView below attaches when asked, which needs a non-null parent.
    View root = inflater.inflate(com.galsavel.chatai.AppResources.layout.image_gen_item_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageGenItemHomeBinding bind(@NonNull View rootView) {
    int id;
    // With one required child, the break path runs only when imvImage is absent, and id then names
    // it in the error.
    missingId: {
      id = com.galsavel.chatai.AppResources.id.imvImage;
      ShapeableImageView imvImage = ViewBindings.findChildViewById(rootView, id);
      if (imvImage == null) {
        break missingId;
      }

      // Throws ClassCastException if the given root is not a LinearLayout.
      return new ImageGenItemHomeBinding((LinearLayout) rootView, imvImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
