/*
 * Binds the thank-you layout's views, including an embedded loading-ad layout, into one holder.
 * inflate creates the layout and passes its root to bind. bind finds each required view under the
 * root in a fixed order and wraps the embedded layout in its own binding. If an id is missing,
 * bind throws, naming the first missing id.
 */
package com.galsavel.chatai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsavel.chatai.AppResources;

public final class ActivityThankyouBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnDone;

  @NonNull
  public final FrameLayout layoutAdNative;

  /**
   * Holds the included layout_ads view as a nested binding instead of a plain View, so callers
   * reach its inner views through this object.
   */
  @NonNull
  public final LayoutLoadingAdsNativeBinding layoutAds;

  @NonNull
  public final LinearLayout vContent;

  private ActivityThankyouBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnDone, @NonNull FrameLayout layoutAdNative,
      @NonNull LayoutLoadingAdsNativeBinding layoutAds, @NonNull LinearLayout vContent) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.layoutAdNative = layoutAdNative;
    this.layoutAds = layoutAds;
    this.vContent = vContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityThankyouBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityThankyouBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Leaves attach false and adds the view by hand below, so bind gets the inflated root and not
    // the parent.
    View root = inflater.inflate(AppResources.layout.activity_thankyou, parent, false);
    // A true attachToParent needs a non-null parent; a null parent makes addView throw.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityThankyouBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id for the error message.
    int id;
    missingId: {
      id = AppResources.id.btnDone;
      AppCompatButton btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = AppResources.id.layoutAdNative;
      FrameLayout layoutAdNative = ViewBindings.findChildViewById(rootView, id);
      if (layoutAdNative == null) {
        break missingId;
      }

      // The lookup uses the resource id layout_ads, not the field name layoutAds, so renaming the
      // field does not change which view is found.
      id = AppResources.id.layout_ads;
      View layoutAds = ViewBindings.findChildViewById(rootView, id);
      if (layoutAds == null) {
        break missingId;
      }
      // Runs only after the null check above, so the nested bind is never handed null.
      LayoutLoadingAdsNativeBinding binding_layoutAds = LayoutLoadingAdsNativeBinding.bind(layoutAds);

      id = AppResources.id.vContent;
      LinearLayout vContent = ViewBindings.findChildViewById(rootView, id);
      if (vContent == null) {
        break missingId;
      }

      // Requires a ConstraintLayout root. Any other root type throws a ClassCastException here,
      // after every lookup has already succeeded.
      return new ActivityThankyouBinding((ConstraintLayout) rootView, btnDone, layoutAdNative,
          binding_layoutAds, vContent);
    }
    // Turns the failing numeric id into its resource name, so the exception names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
