/*
 * Binds the item_bottom_nav layout, a LinearLayout with an icon image and a label text, to fields
 * navItemIcon and navItemText, which map to the IDs nav_item_icon and nav_item_text. inflate
 * inflates the layout and calls bind, and bind can also be used on an existing tree. A missing
 * icon or text stops binding with an exception that names it.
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

public final class ItemBottomNavBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView navItemIcon;

  @NonNull
  public final TextView navItemText;

  private ItemBottomNavBinding(@NonNull LinearLayout rootView, @NonNull ImageView navItemIcon,
      @NonNull TextView navItemText) {
    this.rootView = rootView;
    this.navItemIcon = navItemIcon;
    this.navItemText = navItemText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBottomNavBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBottomNavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the parent must be non-null, since addView is called on it
    // directly.
    View root = inflater.inflate(com.galsavel.chatai.AppResources.layout.item_bottom_nav, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBottomNavBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The field name differs from the resource ID; code that looks up the view by ID must use
      // nav_item_icon.
      id = com.galsavel.chatai.AppResources.id.nav_item_icon;
      ImageView navItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (navItemIcon == null) {
        break missingId;
      }

      id = com.galsavel.chatai.AppResources.id.nav_item_text;
      TextView navItemText = ViewBindings.findChildViewById(rootView, id);
      if (navItemText == null) {
        break missingId;
      }

      // Reached only when both children exist; a root that is not a LinearLayout makes this cast
      // throw ClassCastException.
      return new ItemBottomNavBinding((LinearLayout) rootView, navItemIcon, navItemText);
    }
    // Only reached through a break, with id still holding the ID of the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
