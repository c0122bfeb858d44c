/*
 * Binds the layout_social layout, exposing the root LinearLayout through getRoot and three
 * required child LinearLayouts through final fields. inflate creates the tree and delegates to
 * bind, so both entry points share one check: each child is looked up in turn, and the first one
 * absent raises NullPointerException carrying its resource name.
 */
package com.galsavel.chatai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsavel.chatai.AppResources;

public final class LayoutSocialBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout viewInstagram;

  @NonNull
  public final LinearLayout viewLinkedin;

  @NonNull
  public final LinearLayout viewX;

  private LayoutSocialBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout viewInstagram,
      @NonNull LinearLayout viewLinkedin, @NonNull LinearLayout viewX) {
    this.rootView = rootView;
    this.viewInstagram = viewInstagram;
    this.viewLinkedin = viewLinkedin;
    this.viewX = viewX;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSocialBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is left detached and without container layout params, so the
    // caller must add it to a view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSocialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent must be non-null when attachToParent is true, since addView is called on it directly.
    View root = inflater.inflate(AppResources.layout.layout_social, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSocialBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id left in {@code id}.
    int id;
    missingId: {
      id = AppResources.id.viewInstagram;
      LinearLayout viewInstagram = ViewBindings.findChildViewById(rootView, id);
      if (viewInstagram == null) {
        break missingId;
      }

      id = AppResources.id.viewLinkedin;
      LinearLayout viewLinkedin = ViewBindings.findChildViewById(rootView, id);
      if (viewLinkedin == null) {
        break missingId;
      }

      id = AppResources.id.viewX;
      LinearLayout viewX = ViewBindings.findChildViewById(rootView, id);
      if (viewX == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; otherwise ClassCastException is
      // thrown after all three lookups succeed.
      return new LayoutSocialBinding((LinearLayout) rootView, viewInstagram, viewLinkedin, viewX);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
