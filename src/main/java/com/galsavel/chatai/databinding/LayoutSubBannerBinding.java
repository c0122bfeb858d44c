/*
 * Binds the layout_sub_banner layout: a LinearLayout root holding a required AppCompatButton and
 * TextView. inflate builds the tree and hands it to bind, which looks up btnContinue, then
 * tv_price, and wraps them with the root. The root also fills viewSubBanner, so that field and
 * getRoot() return one object, and a missing child ends bind with a NullPointerException naming
 * it.
 */
package com.galsavel.chatai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsavel.chatai.AppResources;

public final class LayoutSubBannerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnContinue;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final LinearLayout viewSubBanner;

  private LayoutSubBannerBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnContinue, @NonNull TextView tvPrice,
      @NonNull LinearLayout viewSubBanner) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.tvPrice = tvPrice;
    this.viewSubBanner = viewSubBanner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSubBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSubBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done apart from inflating, so the view joins parent only when asked; parent
    // must then be non-null.
    View root = inflater.inflate(AppResources.layout.layout_sub_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSubBannerBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id left in {@code id}.
    int id;
    missingId: {
      id = AppResources.id.btnContinue;
      AppCompatButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      // Checked only after btnContinue, so with both children absent the exception names
      // btnContinue.
      id = AppResources.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      // viewSubBanner is the root itself, so it is taken by cast and needs no null check; a root
      // of another class throws ClassCastException here.
      LinearLayout viewSubBanner = (LinearLayout) rootView;

      return new LayoutSubBannerBinding((LinearLayout) rootView, btnContinue, tvPrice,
          viewSubBanner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
