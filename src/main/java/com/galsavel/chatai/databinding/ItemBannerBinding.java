/*
 * Gives typed access to the item_banner layout, a FrameLayout holding a banner image and a
 * progress bar. Callers get it through inflate, which inflates and then binds, or through bind on
 * a view already inflated from that layout. Both children must be present; bind stops at the first
 * missing one and throws with its resource name.
 */
package com.galsavel.chatai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

public final class ItemBannerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ShapeableImageView imageBanner;

  @NonNull
  public final ProgressBar progressBar;

  private ItemBannerBinding(@NonNull FrameLayout rootView, @NonNull ShapeableImageView imageBanner,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.imageBanner = imageBanner;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for use without a container, the same as passing a null parent and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only resolves layout params; the view is added by hand below when attachToParent
    // is true, and that needs a non-null parent.
    View root = inflater.inflate(com.galsavel.chatai.AppResources.layout.item_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBannerBinding bind(@NonNull View rootView) {
    // Holds whichever ID was looked up last, so a break reports the right missing child.
    int id;
    missingId: {
      id = com.galsavel.chatai.AppResources.id.imageBanner;
      ShapeableImageView imageBanner = ViewBindings.findChildViewById(rootView, id);
      if (imageBanner == null) {
        break missingId;
      }

      id = com.galsavel.chatai.AppResources.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Both views were found; the cast requires the root to be a FrameLayout.
      return new ItemBannerBinding((FrameLayout) rootView, imageBanner, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
