/*
 * Binds the layout_shimmer_onboarding_fullscreen layout: inflate builds the view tree, and bind
 * collects six required children plus the root into final public fields. The root is a
 * ShimmerFrameLayout exposed both through getRoot and as shimmerContainerBannerFull, one object
 * under two names. bind fails fast: the first child missing in lookup order produces a
 * NullPointerException carrying its resource name, and no binding is returned.
 */
package com.galsavel.chatai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.nativead.MediaView;
import com.galsavel.chatai.AppResources;

public final class LayoutShimmerOnboardingFullscreenBinding implements ViewBinding {
  @NonNull
  private final ShimmerFrameLayout rootView;

  @NonNull
  public final TextView adBody;

  @NonNull
  public final TextView adCallToAction;

  @NonNull
  public final TextView adHeadline;

  @NonNull
  public final MediaView adMedia;

  @NonNull
  public final ConstraintLayout constraintLayout3;

  @NonNull
  public final ShimmerFrameLayout shimmerContainerBannerFull;

  @NonNull
  public final TextView txtAds;

  private LayoutShimmerOnboardingFullscreenBinding(@NonNull ShimmerFrameLayout rootView,
      @NonNull TextView adBody, @NonNull TextView adCallToAction, @NonNull TextView adHeadline,
      @NonNull MediaView adMedia, @NonNull ConstraintLayout constraintLayout3,
      @NonNull ShimmerFrameLayout shimmerContainerBannerFull, @NonNull TextView txtAds) {
    this.rootView = rootView;
    this.adBody = adBody;
    this.adCallToAction = adCallToAction;
    this.adHeadline = adHeadline;
    this.adMedia = adMedia;
    this.constraintLayout3 = constraintLayout3;
    this.shimmerContainerBannerFull = shimmerContainerBannerFull;
    this.txtAds = txtAds;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutShimmerOnboardingFullscreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShimmerOnboardingFullscreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params fitted to parent;
    // the manual addView afterwards needs parent non-null whenever attachToParent is true.
    View root = inflater.inflate(AppResources.layout.layout_shimmer_onboarding_fullscreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutShimmerOnboardingFullscreenBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id left in {@code id}.
    int id;
    missingId: {
      id = AppResources.id.ad_body;
      TextView adBody = ViewBindings.findChildViewById(rootView, id);
      if (adBody == null) {
        break missingId;
      }

      id = AppResources.id.ad_call_to_action;
      // Typed as TextView, so any TextView subclass under this id satisfies the binding, a button
      // included.
      TextView adCallToAction = ViewBindings.findChildViewById(rootView, id);
      if (adCallToAction == null) {
        break missingId;
      }

      id = AppResources.id.ad_headline;
      TextView adHeadline = ViewBindings.findChildViewById(rootView, id);
      if (adHeadline == null) {
        break missingId;
      }

      id = AppResources.id.ad_media;
      MediaView adMedia = ViewBindings.findChildViewById(rootView, id);
      if (adMedia == null) {
        break missingId;
      }

      id = AppResources.id.constraintLayout3;
      // The generic return type means a view of another class under this id fails with
      // ClassCastException at this assignment rather than giving null.
      ConstraintLayout constraintLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout3 == null) {
        break missingId;
      }

      // Taken from the root by cast rather than a lookup, so this step cannot break out; it sits
      // between lookups but leaves id untouched, so it never changes which id is reported.
      ShimmerFrameLayout shimmerContainerBannerFull = (ShimmerFrameLayout) rootView;

      id = AppResources.id.txtAds;
      TextView txtAds = ViewBindings.findChildViewById(rootView, id);
      if (txtAds == null) {
        break missingId;
      }

      return new LayoutShimmerOnboardingFullscreenBinding((ShimmerFrameLayout) rootView, adBody, adCallToAction,
          adHeadline, adMedia, constraintLayout3, shimmerContainerBannerFull, txtAds);
    }
    // id still holds the last value assigned before the break, e.g. txtAds when the first five
    // children were found and txtAds was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
