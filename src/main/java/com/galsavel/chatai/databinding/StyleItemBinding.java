/*
 * Binds the style_item layout to typed fields: inflate builds the views from the layout and passes
 * the root to bind, which finds the ShapeableImageView and TextView children by id and stores them
 * with the RelativeLayout root. viewStyle is the root itself, so viewStyle and getRoot hold one
 * object. bind checks imgStyle before textStyle and stops at the first one that is absent.
 */
package com.galsavel.chatai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.galsavel.chatai.AppResources;

public final class StyleItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ShapeableImageView imgStyle;

  @NonNull
  public final TextView textStyle;

  @NonNull
  public final RelativeLayout viewStyle;

  private StyleItemBinding(@NonNull RelativeLayout rootView, @NonNull ShapeableImageView imgStyle,
      @NonNull TextView textStyle, @NonNull RelativeLayout viewStyle) {
    this.rootView = rootView;
    this.imgStyle = imgStyle;
    this.textStyle = textStyle;
    this.viewStyle = viewStyle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StyleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StyleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater give the root layout params for
    // that container. The actual attach is left to the addView below, which runs only when asked.
    View root = inflater.inflate(AppResources.layout.style_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StyleItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = AppResources.id.imgStyle;
      ShapeableImageView imgStyle = ViewBindings.findChildViewById(rootView, id);
      if (imgStyle == null) {
        break missingId;
      }

      id = AppResources.id.textStyle;
      TextView textStyle = ViewBindings.findChildViewById(rootView, id);
      if (textStyle == null) {
        break missingId;
      }

      RelativeLayout viewStyle = (RelativeLayout) rootView;

      return new StyleItemBinding((RelativeLayout) rootView, imgStyle, textStyle, viewStyle);
    }
    // Example: if imgStyle is found but textStyle is not, id still holds the textStyle id here, so
    // the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
