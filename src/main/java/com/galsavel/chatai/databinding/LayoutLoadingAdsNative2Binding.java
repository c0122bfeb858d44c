/*
 * Binds layout_loading_ads_native_2: a ShimmerFrameLayout root containing an app icon, body text,
 * call-to-action button, headline and label. The root is also exposed as shimmerContainerNative,
 * so getRoot() and that field return one object. inflate creates the tree and passes it to bind.
 * bind resolves the five children by id in field order, takes the shimmer container from the root,
 * and throws naming the first missing child.
 */
package com.galsavel.chatai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.galsavel.chatai.AppResources;

public final class LayoutLoadingAdsNative2Binding implements ViewBinding {
  @NonNull
  private final ShimmerFrameLayout rootView;

  @NonNull
  public final ShapeableImageView adAppIcon;

  @NonNull
  public final TextView adBody;

  @NonNull
  public final AppCompatButton adCallToAction;

  @NonNull
  public final TextView adHeadline;

  @NonNull
  public final TextView adLabel;

  @NonNull
  public final ShimmerFrameLayout shimmerContainerNative;

  private LayoutLoadingAdsNative2Binding(@NonNull ShimmerFrameLayout rootView,
      @NonNull ShapeableImageView adAppIcon, @NonNull TextView adBody,
      @NonNull AppCompatButton adCallToAction, @NonNull TextView adHeadline,
      @NonNull TextView adLabel, @NonNull ShimmerFrameLayout shimmerContainerNative) {
    this.rootView = rootView;
    this.adAppIcon = adAppIcon;
    this.adBody = adBody;
    this.adCallToAction = adCallToAction;
    this.adHeadline = adHeadline;
    this.adLabel = adLabel;
    this.shimmerContainerNative = shimmerContainerNative;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLoadingAdsNative2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the root has default layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLoadingAdsNative2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that attaching depends only on the flag. addView below does the
    // work and needs a non-null parent when the flag is true.
    View root = inflater.inflate(AppResources.layout.layout_loading_ads_native_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLoadingAdsNative2Binding bind(@NonNull View rootView) {
    int id;
    // Each id is written just before its lookup, so on a break id names the failed one. If ad_body
    // and ad_label are both missing, only ad_body is reported because the search stops there.
    missingId: {
      id = AppResources.id.ad_app_icon;
      ShapeableImageView adAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (adAppIcon == null) {
        break missingId;
      }

      id = AppResources.id.ad_body;
      TextView adBody = ViewBindings.findChildViewById(rootView, id);
      if (adBody == null) {
        break missingId;
      }

      id = AppResources.id.ad_call_to_action;
      AppCompatButton adCallToAction = ViewBindings.findChildViewById(rootView, id);
      if (adCallToAction == null) {
        break missingId;
      }

      id = AppResources.id.ad_headline;
      TextView adHeadline = ViewBindings.findChildViewById(rootView, id);
      if (adHeadline == null) {
        break missingId;
      }

      id = AppResources.id.ad_label;
      TextView adLabel = ViewBindings.findChildViewById(rootView, id);
      if (adLabel == null) {
        break missingId;
      }

      // shimmerContainerNative is the root, taken by cast, since the child lookups do not return
      // rootView itself. A root that is not a ShimmerFrameLayout throws ClassCastException here.
      ShimmerFrameLayout shimmerContainerNative = (ShimmerFrameLayout) rootView;

      return new LayoutLoadingAdsNative2Binding((ShimmerFrameLayout) rootView, adAppIcon, adBody,
          adCallToAction, adHeadline, adLabel, shimmerContainerNative);
    }
    // getResourceName throws Resources.NotFoundException if the id has no resource name. Otherwise
    // the message carries the full package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
