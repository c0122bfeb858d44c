/*
 * Binds the item_children_image_gen layout, a LinearLayout that holds a thumbnail image, a Media3
 * PlayerView, a name text and a CardView, as typed fields. inflate builds the tree and calls bind,
 * which finds the four children in the order imvThumb, playerView, tvName, viewVideo and throws at
 * the first absent one, naming its resource. The binding only holds references; it neither creates
 * a player nor sets one on playerView.
 */
package com.galsavel.chatai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

public final class ItemChildrenImageGenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeableImageView imvThumb;

  /**
   * A Media3 UI view; this binding leaves its player unset, so callers supply one before playback.
   */
  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final CardView viewVideo;

  private ItemChildrenImageGenBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeableImageView imvThumb, @NonNull PlayerView playerView,
      @NonNull TextView tvName, @NonNull CardView viewVideo) {
    this.rootView = rootView;
    this.imvThumb = imvThumb;
    this.playerView = playerView;
    this.tvName = tvName;
    this.viewVideo = viewVideo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChildrenImageGenBinding inflate(@NonNull LayoutInflater inflater) {
    // With no container this is the same as passing null and false to the overload below.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChildrenImageGenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets matching layout params, while attaching is left to the
    // explicit addView below, which needs a non-null parent.
    View root = inflater.inflate(com.galsavel.chatai.AppResources.layout.item_children_image_gen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChildrenImageGenBinding bind(@NonNull View rootView) {
    // Tracks the ID being resolved; for example, if playerView is absent the block is left with id
    // equal to playerView's ID, and tvName and viewVideo are never looked up.
    int id;
    missingId: {
      id = com.galsavel.chatai.AppResources.id.imvThumb;
      ShapeableImageView imvThumb = ViewBindings.findChildViewById(rootView, id);
      if (imvThumb == null) {
        break missingId;
      }

      id = com.galsavel.chatai.AppResources.id.playerView;
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = com.galsavel.chatai.AppResources.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = com.galsavel.chatai.AppResources.id.viewVideo;
      CardView viewVideo = ViewBindings.findChildViewById(rootView, id);
      if (viewVideo == null) {
        break missingId;
      }

      // All four children were found; the cast throws ClassCastException if the layout root is not
      // a LinearLayout.
      return new ItemChildrenImageGenBinding((LinearLayout) rootView, imvThumb, playerView, tvName,
          viewVideo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
