/*
 * Binds the radio_item layout to typed fields: inflate builds the view tree from the layout and
 * hands the root to bind, which looks up the image and text children by id and wraps them with the
 * root. The root also serves as viewItem, so getRoot and viewItem return the same LinearLayout. If
 * either child is missing, bind throws instead of returning a partial binding.
 */
package com.galsavel.chatai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsavel.chatai.AppResources;

public final class RadioItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgRadio;

  @NonNull
  public final TextView textRadio;

  @NonNull
  public final LinearLayout viewItem;

  private RadioItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgRadio,
      @NonNull TextView textRadio, @NonNull LinearLayout viewItem) {
    this.rootView = rootView;
    this.imgRadio = imgRadio;
    this.textRadio = textRadio;
    this.viewItem = viewItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RadioItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RadioItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag passed here is false, and parent only lends the root matching layout params;
    // attaching is done afterwards by addView.
    View root = inflater.inflate(AppResources.layout.radio_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RadioItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = AppResources.id.imgRadio;
      ImageView imgRadio = ViewBindings.findChildViewById(rootView, id);
      if (imgRadio == null) {
        break missingId;
      }

      id = AppResources.id.textRadio;
      TextView textRadio = ViewBindings.findChildViewById(rootView, id);
      if (textRadio == null) {
        break missingId;
      }

      // This field is the root itself, so the cast throws ClassCastException if the layout root is
      // not a LinearLayout.
      LinearLayout viewItem = (LinearLayout) rootView;

      return new RadioItemBinding((LinearLayout) rootView, imgRadio, textRadio, viewItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
