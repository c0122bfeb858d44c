/*
 * Binds the fragment_onboarding_full_screen layout. inflate builds the view tree, and bind
 * collects the close button, the ad container and the included shimmer placeholder, failing with
 * NullPointerException that names the first absent view. The root must be a FrameLayout.
 */
package com.galsavel.chatai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsavel.chatai.AppResources;

/**
 * Holds the views of fragment_onboarding_full_screen: the full-screen native ad container with its
 * loading placeholder, and the close button shown once the ad settles.
 */
public final class FragmentOnboardingFullScreenBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final FrameLayout nativeAdView;

  @NonNull
  public final LayoutShimmerOnboardingFullscreenBinding shimmerContainerNative;

  private FragmentOnboardingFullScreenBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView btnClose, @NonNull FrameLayout nativeAdView,
      @NonNull LayoutShimmerOnboardingFullscreenBinding shimmerContainerNative) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.nativeAdView = nativeAdView;
    this.shimmerContainerNative = shimmerContainerNative;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingFullScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingFullScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets parent supply layout params only; the add below
    // attaches the root on request, which then requires a non-null parent.
    View root = inflater.inflate(AppResources.layout.fragment_onboarding_full_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingFullScreenBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still set to the view it sought, so the
    // code after the block reports that view.
    missingId: {
      id = AppResources.id.btnClose;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = AppResources.id.nativeAdView;
      FrameLayout nativeAdView = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdView == null) {
        break missingId;
      }

      // The include keeps the layout's underscored id while the field is camelCase. Only the
      // include's root is looked up here; LayoutShimmerOnboardingFullscreenBinding.bind resolves
      // the views inside it.
      id = AppResources.id.shimmer_container_native;
      View shimmerContainerNative = ViewBindings.findChildViewById(rootView, id);
      if (shimmerContainerNative == null) {
        break missingId;
      }
      LayoutShimmerOnboardingFullscreenBinding binding_shimmerContainerNative = LayoutShimmerOnboardingFullscreenBinding.bind(shimmerContainerNative);

      // A root that is not a FrameLayout throws ClassCastException here, after all child lookups
      // have passed.
      return new FragmentOnboardingFullScreenBinding((FrameLayout) rootView, btnClose, nativeAdView,
          binding_shimmerContainerNative);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
