/*
 * Wraps the image_generator_item layout, a RelativeLayout holding a shaped image, a second image
 * and a text, so callers get each one as a typed field. A binding comes from inflate, which
 * delegates to bind, or from bind on an existing tree; the private constructor only stores the
 * views bind found. Lookups run in the order imgView, imvVideo, textView, and the first one
 * missing ends binding with an exception.
 */
package com.galsavel.chatai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

public final class ImageGeneratorItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ShapeableImageView imgView;

  @NonNull
  public final ImageView imvVideo;

  @NonNull
  public final TextView textView;

  private ImageGeneratorItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ShapeableImageView imgView, @NonNull ImageView imvVideo, @NonNull TextView textView) {
    this.rootView = rootView;
    this.imgView = imgView;
    this.imvVideo = imvVideo;
    this.textView = textView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageGeneratorItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the result stands alone, and its root layout params are not derived from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageGeneratorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent with a null parent fails at addView with a NullPointerException.
    View root = inflater.inflate(com.galsavel.chatai.AppResources.layout.image_generator_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageGeneratorItemBinding bind(@NonNull View rootView) {
    // Updated before every lookup so the error after the labeled block reports the child that was
    // not found; for example, if imgView and imvVideo exist but textView does not, id holds
    // textView's ID when the block is left.
    int id;
    missingId: {
      id = com.galsavel.chatai.AppResources.id.imgView;
      ShapeableImageView imgView = ViewBindings.findChildViewById(rootView, id);
      if (imgView == null) {
        break missingId;
      }

      id = com.galsavel.chatai.AppResources.id.imvVideo;
      ImageView imvVideo = ViewBindings.findChildViewById(rootView, id);
      if (imvVideo == null) {
        break missingId;
      }

      id = com.galsavel.chatai.AppResources.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // All three children were found; the cast throws ClassCastException if the layout root is
      // not a RelativeLayout.
      return new ImageGeneratorItemBinding((RelativeLayout) rootView, imgView, imvVideo, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
