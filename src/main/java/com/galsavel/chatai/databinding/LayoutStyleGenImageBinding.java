/*
 * Binds the layout_style_gen_image layout, whose root is a HorizontalScrollView, to five required
 * descendants and the root itself. inflate produces the tree and passes its root to bind; bind
 * checks the children in a fixed order and stops with a NullPointerException naming the first
 * missing one. The root is stored twice, privately as rootView and publicly as layoutStyle, so
 * getRoot() and layoutStyle return the same view.
 */
package com.galsavel.chatai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsavel.chatai.AppResources;

public final class LayoutStyleGenImageBinding implements ViewBinding {
  @NonNull
  private final HorizontalScrollView rootView;

  @NonNull
  public final ImageView imvGenType;

  @NonNull
  public final HorizontalScrollView layoutStyle;

  @NonNull
  public final LinearLayout llGenType;

  @NonNull
  public final LinearLayout llRadio;

  @NonNull
  public final LinearLayout llStyle;

  @NonNull
  public final TextView tvGenType;

  private LayoutStyleGenImageBinding(@NonNull HorizontalScrollView rootView,
      @NonNull ImageView imvGenType, @NonNull HorizontalScrollView layoutStyle,
      @NonNull LinearLayout llGenType, @NonNull LinearLayout llRadio, @NonNull LinearLayout llStyle,
      @NonNull TextView tvGenType) {
    this.rootView = rootView;
    this.imvGenType = imvGenType;
    this.layoutStyle = layoutStyle;
    this.llGenType = llGenType;
    this.llRadio = llRadio;
    this.llStyle = llStyle;
    this.tvGenType = tvGenType;
  }

  @Override
  @NonNull
  public HorizontalScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStyleGenImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStyleGenImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given for layout params only; attaching happens below with addView, which
    // needs parent non-null when attachToParent is true.
    View root = inflater.inflate(AppResources.layout.layout_style_gen_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStyleGenImageBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id left in {@code id}.
    int id;
    missingId: {
      // Lookups run in the order imvGenType, llGenType, llRadio, llStyle, tvGenType; with both
      // llRadio and tvGenType absent, the exception names llRadio.
      id = AppResources.id.imvGenType;
      ImageView imvGenType = ViewBindings.findChildViewById(rootView, id);
      if (imvGenType == null) {
        break missingId;
      }

      // layoutStyle is the root view itself, obtained by cast because findChildViewById searches
      // below the root; this step assigns no id and cannot break out, though a root that is not a
      // HorizontalScrollView throws ClassCastException here.
      HorizontalScrollView layoutStyle = (HorizontalScrollView) rootView;

      id = AppResources.id.llGenType;
      LinearLayout llGenType = ViewBindings.findChildViewById(rootView, id);
      if (llGenType == null) {
        break missingId;
      }

      id = AppResources.id.llRadio;
      LinearLayout llRadio = ViewBindings.findChildViewById(rootView, id);
      if (llRadio == null) {
        break missingId;
      }

      id = AppResources.id.llStyle;
      LinearLayout llStyle = ViewBindings.findChildViewById(rootView, id);
      if (llStyle == null) {
        break missingId;
      }

      id = AppResources.id.tvGenType;
      TextView tvGenType = ViewBindings.findChildViewById(rootView, id);
      if (tvGenType == null) {
        break missingId;
      }

      return new LayoutStyleGenImageBinding((HorizontalScrollView) rootView, imvGenType,
          layoutStyle, llGenType, llRadio, llStyle, tvGenType);
    }
    // getResourceName turns the integer id back into its full resource name, in the form
    // package:id/entry, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
