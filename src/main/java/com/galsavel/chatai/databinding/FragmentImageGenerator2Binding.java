/*
 * Turns the fragment_image_generator_2 layout into one object whose fields are its required child
 * views. Both inflate overloads inflate the layout and hand its root to bind. bind looks up each
 * child by id in a fixed order and stops at the first one that is absent, throwing
 * NullPointerException with that view's resource name. The header include is checked by its root
 * and then wrapped in LayoutHeaderBinding, so callers reach its inner views through layoutHeader.
 * All fields are final and set once in the private constructor, so a binding can only come from
 * bind.
 */
package com.galsavel.chatai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsavel.chatai.AppResources;

/**
 * Holds the views of fragment_image_generator_2. viewImage and viewVideo are the two tabs, each
 * holding its icon and label; rcvImage and rcvVideo are the lists they switch between. layoutHeader
 * is the included header's binding.
 */
public final class FragmentImageGenerator2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imvImage;

  @NonNull
  public final ImageView imvVideo;

  @NonNull
  public final LayoutHeaderBinding layoutHeader;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rcvImage;

  @NonNull
  public final RecyclerView rcvVideo;

  @NonNull
  public final TextView tvImage;

  @NonNull
  public final TextView tvVideo;

  @NonNull
  public final LinearLayout viewImage;

  @NonNull
  public final LinearLayout viewVideo;

  private FragmentImageGenerator2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imvImage, @NonNull ImageView imvVideo,
      @NonNull LayoutHeaderBinding layoutHeader, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView rcvImage, @NonNull RecyclerView rcvVideo, @NonNull TextView tvImage,
      @NonNull TextView tvVideo, @NonNull LinearLayout viewImage, @NonNull LinearLayout viewVideo) {
    this.rootView = rootView;
    this.imvImage = imvImage;
    this.imvVideo = imvVideo;
    this.layoutHeader = layoutHeader;
    this.progressBar = progressBar;
    this.rcvImage = rcvImage;
    this.rcvVideo = rcvVideo;
    this.tvImage = tvImage;
    this.tvVideo = tvVideo;
    this.viewImage = viewImage;
    this.viewVideo = viewVideo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentImageGenerator2Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and stays detached,
    // so the caller must add getRoot() to a view tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentImageGenerator2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached first so the parent's layout params apply; attaching follows only on
    // request, and then needs a non-null parent.
    View root = inflater.inflate(AppResources.layout.fragment_image_generator_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentImageGenerator2Binding bind(@NonNull View rootView) {
    // Keeps the id of the view being looked up, so after a break it names exactly the view that
    // was not found.
    int id;
    // Looks up each required child; the first missing one is reported by its resource name.
    missingId: {
      id = AppResources.id.imvImage;
      // findChildViewById searches the views below rootView, not rootView itself, and yields null
      // when rootView is not a ViewGroup, so such a root fails at this first lookup.
      ImageView imvImage = ViewBindings.findChildViewById(rootView, id);
      if (imvImage == null) {
        break missingId;
      }

      id = AppResources.id.imvVideo;
      ImageView imvVideo = ViewBindings.findChildViewById(rootView, id);
      if (imvVideo == null) {
        break missingId;
      }

      id = AppResources.id.layoutHeader;
      // Only the include's root is checked here; its inner views are resolved by
      // LayoutHeaderBinding.bind.
      View layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }
      // Any failure inside LayoutHeaderBinding.bind surfaces here, before the lookups below have
      // run.
      LayoutHeaderBinding binding_layoutHeader = LayoutHeaderBinding.bind(layoutHeader);

      id = AppResources.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = AppResources.id.rcvImage;
      RecyclerView rcvImage = ViewBindings.findChildViewById(rootView, id);
      if (rcvImage == null) {
        break missingId;
      }

      id = AppResources.id.rcvVideo;
      RecyclerView rcvVideo = ViewBindings.findChildViewById(rootView, id);
      if (rcvVideo == null) {
        break missingId;
      }

      id = AppResources.id.tvImage;
      TextView tvImage = ViewBindings.findChildViewById(rootView, id);
      if (tvImage == null) {
        break missingId;
      }

      id = AppResources.id.tvVideo;
      TextView tvVideo = ViewBindings.findChildViewById(rootView, id);
      if (tvVideo == null) {
        break missingId;
      }

      id = AppResources.id.viewImage;
      LinearLayout viewImage = ViewBindings.findChildViewById(rootView, id);
      if (viewImage == null) {
        break missingId;
      }

      id = AppResources.id.viewVideo;
      LinearLayout viewVideo = ViewBindings.findChildViewById(rootView, id);
      if (viewVideo == null) {
        // Lookups run in field order, so when several views are absent only the first is reported.
        // For example, with tvImage and viewVideo both missing, the message names tvImage.
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new FragmentImageGenerator2Binding((ConstraintLayout) rootView, imvImage, imvVideo,
          binding_layoutHeader, progressBar, rcvImage, rcvVideo, tvImage, tvVideo, viewImage,
          viewVideo);
    }
    // getResourceName gives the package:type/entry form of the id, so the message points at the
    // layout entry rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
