package com.galsavel.chatai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsavel.chatai.AppResources;

/**
 * Holds the views of activity_reason, where the user picks the reasons for uninstalling. vInfo is
 * the hint shown while no reason is picked. layoutAds is exposed as the included layout's own
 * binding, not as a plain View.
 */
public final class ActivityReasonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final AppCompatButton btnUninstall;

  @NonNull
  public final ImageView icHome;

  @NonNull
  public final FrameLayout layoutAdNative;

  @NonNull
  public final LayoutLoadingAdsNativeBinding layoutAds;

  @NonNull
  public final RecyclerView rvReason;

  @NonNull
  public final TextView vInfo;

  private ActivityReasonBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnBack,
      @NonNull AppCompatButton btnCancel, @NonNull AppCompatButton btnUninstall,
      @NonNull ImageView icHome, @NonNull FrameLayout layoutAdNative,
      @NonNull LayoutLoadingAdsNativeBinding layoutAds, @NonNull RecyclerView rvReason,
      @NonNull TextView vInfo) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnCancel = btnCancel;
    this.btnUninstall = btnUninstall;
    this.icHome = icHome;
    this.layoutAdNative = layoutAdNative;
    this.layoutAds = layoutAds;
    this.rvReason = rvReason;
    this.vInfo = vInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReasonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params. If attachToParent is true, parent must not be null.
    View root = inflater.inflate(AppResources.layout.activity_reason, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReasonBinding bind(@NonNull View rootView) {
    int id;
    // Breaks out with the id of the first required child view that is missing.
    missingId: {
      id = AppResources.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = AppResources.id.btnCancel;
      AppCompatButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = AppResources.id.btnUninstall;
      AppCompatButton btnUninstall = ViewBindings.findChildViewById(rootView, id);
      if (btnUninstall == null) {
        break missingId;
      }

      id = AppResources.id.icHome;
      ImageView icHome = ViewBindings.findChildViewById(rootView, id);
      if (icHome == null) {
        break missingId;
      }

      id = AppResources.id.layoutAdNative;
      FrameLayout layoutAdNative = ViewBindings.findChildViewById(rootView, id);
      if (layoutAdNative == null) {
        break missingId;
      }

      id = AppResources.id.layout_ads;
      // layout_ads is the id on an included layout's root. The raw View is fetched here and handed
      // to the nested binding, which then requires that layout's own views.
      View layoutAds = ViewBindings.findChildViewById(rootView, id);
      if (layoutAds == null) {
        break missingId;
      }
      LayoutLoadingAdsNativeBinding binding_layoutAds = LayoutLoadingAdsNativeBinding.bind(layoutAds);

      id = AppResources.id.rvReason;
      RecyclerView rvReason = ViewBindings.findChildViewById(rootView, id);
      if (rvReason == null) {
        break missingId;
      }

      id = AppResources.id.vInfo;
      TextView vInfo = ViewBindings.findChildViewById(rootView, id);
      if (vInfo == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ActivityReasonBinding((ConstraintLayout) rootView, btnBack, btnCancel,
          btnUninstall, icHome, layoutAdNative, binding_layoutAds, rvReason, vInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
