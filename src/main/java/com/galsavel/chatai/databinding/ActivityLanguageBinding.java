/*
 * Binds the language screen's layout to typed fields. It creates the layout with inflate, or wraps
 * a view the caller already has with bind. bind checks for five required children in a fixed
 * order. The first one missing makes it throw with that view's resource name. Otherwise it casts
 * the root to a LinearLayout and returns the binding.
 */
package com.galsavel.chatai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrino.firstopen.view.FOLanguageRecyclerView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.galsavel.chatai.AppResources;

/**
 * Holds the views of activity_language, the layout the app's language screen shares with the
 * first-open library: the language list, Next, the back button (shown when opened from settings)
 * and the native ad container with its shimmer.
 */
public final class ActivityLanguageBinding implements ViewBinding {
  /**
   * Typed as LinearLayout, so getRoot returns that type rather than a plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView buttonLanguageNext;

  @NonNull
  public final FrameLayout nativeAdView;

  @NonNull
  public final FOLanguageRecyclerView recyclerViewLanguageList;

  @NonNull
  public final ShimmerFrameLayout shimmerContainerNative;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private ActivityLanguageBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBack,
      @NonNull TextView buttonLanguageNext, @NonNull FrameLayout nativeAdView,
      @NonNull FOLanguageRecyclerView recyclerViewLanguageList,
      @NonNull ShimmerFrameLayout shimmerContainerNative) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.buttonLanguageNext = buttonLanguageNext;
    this.nativeAdView = nativeAdView;
    this.recyclerViewLanguageList = recyclerViewLanguageList;
    this.shimmerContainerNative = shimmerContainerNative;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout params declared on the root element of the layout are not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached. When attachToParent is true, addView then attaches the root, and a
    // null parent throws NullPointerException there.
    View root = inflater.inflate(AppResources.layout.activity_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is already attached when bind runs, so a failed lookup leaves it in the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityLanguageBinding bind(@NonNull View rootView) {
    // Kept outside the block so the error path can read the id of the view that was not found.
    int id;
    missingId: {
      id = AppResources.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = AppResources.id.buttonLanguageNext;
      TextView buttonLanguageNext = ViewBindings.findChildViewById(rootView, id);
      if (buttonLanguageNext == null) {
        break missingId;
      }

      id = AppResources.id.nativeAdView;
      FrameLayout nativeAdView = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdView == null) {
        break missingId;
      }

      id = AppResources.id.recyclerViewLanguageList;
      // The assignment casts the result, so a view of another class under this id throws
      // ClassCastException, not the missing-view error.
      FOLanguageRecyclerView recyclerViewLanguageList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewLanguageList == null) {
        break missingId;
      }

      // The resource id is shimmer_container_native, so an error for this view names that id, not
      // the field name.
      id = AppResources.id.shimmer_container_native;
      ShimmerFrameLayout shimmerContainerNative = ViewBindings.findChildViewById(rootView, id);
      if (shimmerContainerNative == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, even when all five views
      // were found.
      return new ActivityLanguageBinding((LinearLayout) rootView, btnBack, buttonLanguageNext,
          nativeAdView, recyclerViewLanguageList, shimmerContainerNative);
    }
    // A missing btnBack, for example, gives a message that ends in id/btnBack.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
