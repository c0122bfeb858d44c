/*
 * Binds the layout_loading_ads_native_image layout to typed fields: a ShimmerFrameLayout root with
 * two TextViews and a ShapeableImageView. inflate produces the tree and delegates to bind, which
 * checks the three children by ID in order. It either returns a complete binding or throws a
 * NullPointerException naming the first child that is absent. rootView and shimmerContainerNative
 * are the same object.
 */
package com.galsavel.chatai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.galsavel.chatai.AppResources;

public final class LayoutLoadingAdsNativeImageBinding implements ViewBinding {
  @NonNull
  private final ShimmerFrameLayout rootView;

  @NonNull
  public final TextView adBody;

  @NonNull
  public final TextView adLabel;

  @NonNull
  public final ShapeableImageView imgView;

  @NonNull
  public final ShimmerFrameLayout shimmerContainerNative;

  private LayoutLoadingAdsNativeImageBinding(@NonNull ShimmerFrameLayout rootView,
      @NonNull TextView adBody, @NonNull TextView adLabel, @NonNull ShapeableImageView imgView,
      @NonNull ShimmerFrameLayout shimmerContainerNative) {
    this.rootView = rootView;
    this.adBody = adBody;
    this.adLabel = adLabel;
    this.imgView = imgView;
    this.shimmerContainerNative = shimmerContainerNative;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLoadingAdsNativeImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLoadingAdsNativeImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters; attaching is done by addView below, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(AppResources.layout.layout_loading_ads_native_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLoadingAdsNativeImageBinding bind(@NonNull View rootView) {
    int id;
    // The order of lookups decides which ID is reported: if only imgView is missing, both text
    // views are found first and the break leaves id equal to AppResources.id.imgView.
    missingId: {
      id = AppResources.id.ad_body;
      TextView adBody = ViewBindings.findChildViewById(rootView, id);
      if (adBody == null) {
        break missingId;
      }

      id = AppResources.id.ad_label;
      TextView adLabel = ViewBindings.findChildViewById(rootView, id);
      if (adLabel == null) {
        break missingId;
      }

      id = AppResources.id.imgView;
      ShapeableImageView imgView = ViewBindings.findChildViewById(rootView, id);
      if (imgView == null) {
        break missingId;
      }

      // Because the root is cast rather than searched for, a root that is not a ShimmerFrameLayout
      // throws ClassCastException, not the missing-view error.
      ShimmerFrameLayout shimmerContainerNative = (ShimmerFrameLayout) rootView;

      return new LayoutLoadingAdsNativeImageBinding((ShimmerFrameLayout) rootView, adBody, adLabel,
          imgView, shimmerContainerNative);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
