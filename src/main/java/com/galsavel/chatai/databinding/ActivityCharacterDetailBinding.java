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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsavel.chatai.AppResources;

/**
 * Holds the views of activity_character_detail, the character preview screen. layoutAds is the
 * included layout's binding, of type LayoutLoadingNativeMediumBinding, since this screen shows a
 * medium native ad.
 */
public final class ActivityCharacterDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnChat;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final ImageView imgView;

  @NonNull
  public final LayoutLoadingNativeMediumBinding layoutAds;

  @NonNull
  public final FrameLayout nativeAdView;

  @NonNull
  public final TextView txtBio;

  @NonNull
  public final TextView txtName;

  private ActivityCharacterDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnChat, @NonNull ImageView btnClose, @NonNull ImageView imgView,
      @NonNull LayoutLoadingNativeMediumBinding layoutAds, @NonNull FrameLayout nativeAdView,
      @NonNull TextView txtBio, @NonNull TextView txtName) {
    this.rootView = rootView;
    this.btnChat = btnChat;
    this.btnClose = btnClose;
    this.imgView = imgView;
    this.layoutAds = layoutAds;
    this.nativeAdView = nativeAdView;
    this.txtBio = txtBio;
    this.txtName = txtName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCharacterDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCharacterDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached first so the parent's layout params apply; attaching follows only on
    // request, and then needs a non-null parent.
    View root = inflater.inflate(AppResources.layout.activity_character_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCharacterDetailBinding bind(@NonNull View rootView) {
    int id;
    // On the first missing view, breaks out with its id for the error message.
    missingId: {
      id = AppResources.id.btnChat;
      AppCompatButton btnChat = ViewBindings.findChildViewById(rootView, id);
      if (btnChat == null) {
        break missingId;
      }

      id = AppResources.id.btnClose;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = AppResources.id.imgView;
      ImageView imgView = ViewBindings.findChildViewById(rootView, id);
      if (imgView == null) {
        break missingId;
      }

      id = AppResources.id.layout_ads;
      // Only the include's root is checked here; its inner views are resolved by
      // LayoutLoadingNativeMediumBinding.bind.
      View layoutAds = ViewBindings.findChildViewById(rootView, id);
      if (layoutAds == null) {
        break missingId;
      }
      LayoutLoadingNativeMediumBinding binding_layoutAds = LayoutLoadingNativeMediumBinding.bind(layoutAds);

      id = AppResources.id.nativeAdView;
      FrameLayout nativeAdView = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdView == null) {
        break missingId;
      }

      id = AppResources.id.txtBio;
      TextView txtBio = ViewBindings.findChildViewById(rootView, id);
      if (txtBio == null) {
        break missingId;
      }

      id = AppResources.id.txtName;
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ActivityCharacterDetailBinding((ConstraintLayout) rootView, btnChat, btnClose,
          imgView, binding_layoutAds, nativeAdView, txtBio, txtName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
