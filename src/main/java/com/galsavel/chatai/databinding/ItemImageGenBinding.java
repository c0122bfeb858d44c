/*
 * Binds the item_image_gen layout, a LinearLayout with a style text and a nested RecyclerView, to
 * typed fields. inflate inflates the layout and hands it to bind, and bind may also be called on
 * an existing row view. rcvChildren is checked before tvStyle, and the first missing child stops
 * binding with an exception carrying its resource name.
 */
package com.galsavel.chatai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemImageGenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Only the RecyclerView reference is bound; its adapter and layout manager are left for callers
   * to set.
   */
  @NonNull
  public final RecyclerView rcvChildren;

  @NonNull
  public final TextView tvStyle;

  private ItemImageGenBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rcvChildren,
      @NonNull TextView tvStyle) {
    this.rootView = rootView;
    this.rcvChildren = rcvChildren;
    this.tvStyle = tvStyle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImageGenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImageGenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only helps resolve layout params; when attachToParent is true the view is added
    // below, so parent must not be null.
    View root = inflater.inflate(com.galsavel.chatai.AppResources.layout.item_image_gen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImageGenBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = com.galsavel.chatai.AppResources.id.rcvChildren;
      RecyclerView rcvChildren = ViewBindings.findChildViewById(rootView, id);
      if (rcvChildren == null) {
        break missingId;
      }

      id = com.galsavel.chatai.AppResources.id.tvStyle;
      TextView tvStyle = ViewBindings.findChildViewById(rootView, id);
      if (tvStyle == null) {
        break missingId;
      }

      // Both children exist; the cast requires a LinearLayout root.
      return new ItemImageGenBinding((LinearLayout) rootView, rcvChildren, tvStyle);
    }
    // Reached only after a break; getResourceName gives the readable name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
