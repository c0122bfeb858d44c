/*
 * Binds layout_image_gen_home: a RelativeLayout root with an AppCompatButton and two
 * RecyclerViews. inflate creates the tree from the layout and forwards the root to bind. bind
 * resolves the three children by id in order and throws a NullPointerException naming the first
 * absent one. As a result, a binding that bind returns has no null fields.
 */
package com.galsavel.chatai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsavel.chatai.AppResources;

public final class LayoutImageGenHomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton btnImageGen;

  @NonNull
  public final RecyclerView rcvImageGen1;

  @NonNull
  public final RecyclerView rcvImageGen2;

  private LayoutImageGenHomeBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton btnImageGen, @NonNull RecyclerView rcvImageGen1,
      @NonNull RecyclerView rcvImageGen2) {
    this.rootView = rootView;
    this.btnImageGen = btnImageGen;
    this.rcvImageGen1 = rcvImageGen1;
    this.rcvImageGen2 = rcvImageGen2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutImageGenHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless form; the result is unattached and has default layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutImageGenHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to produce layout params, and attachment is left to the flag check
    // that follows.
    View root = inflater.inflate(AppResources.layout.layout_image_gen_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutImageGenHomeBinding bind(@NonNull View rootView) {
    int id;
    // With btnImageGen present but rcvImageGen1 and rcvImageGen2 both missing, the break happens
    // at rcvImageGen1. The exception names only that id.
    missingId: {
      id = AppResources.id.btnImageGen;
      AppCompatButton btnImageGen = ViewBindings.findChildViewById(rootView, id);
      if (btnImageGen == null) {
        break missingId;
      }

      id = AppResources.id.rcvImageGen1;
      RecyclerView rcvImageGen1 = ViewBindings.findChildViewById(rootView, id);
      if (rcvImageGen1 == null) {
        break missingId;
      }

      id = AppResources.id.rcvImageGen2;
      RecyclerView rcvImageGen2 = ViewBindings.findChildViewById(rootView, id);
      if (rcvImageGen2 == null) {
        break missingId;
      }

      // The root cast is unchecked; a root of another type throws ClassCastException.
      return new LayoutImageGenHomeBinding((RelativeLayout) rootView, btnImageGen, rcvImageGen1,
          rcvImageGen2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
