/*
 * Binds the dialog_preview_prompt layout: a MaterialCardView root holding a close image, a try
 * button, a FrameLayout frVideo, a type icon, a ShapeableImageView, a media3 PlayerView, a
 * progress bar and four text views. inflate builds the tree and hands the root to bind, which
 * finds eleven children by id in a fixed order and creates the binding only when all are present.
 * The root is also exposed as layout, so layout and getRoot return one object. No field is ever
 * null, because the only constructor call sits after every null check.
 */
package com.galsavel.chatai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.galsavel.chatai.AppResources;

public final class DialogPreviewPromptBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final AppCompatButton btnTry;

  @NonNull
  public final FrameLayout frVideo;

  @NonNull
  public final ImageView icType;

  @NonNull
  public final ShapeableImageView imgView;

  @NonNull
  public final MaterialCardView layout;

  /**
   * PlayerView comes from the media3 UI library; it is found like any other view, and this binding
   * does not attach a player to it.
   */
  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvCredit;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final TextView txtDescription;

  @NonNull
  public final TextView txtPrompt;

  private DialogPreviewPromptBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageView btnClose, @NonNull AppCompatButton btnTry, @NonNull FrameLayout frVideo,
      @NonNull ImageView icType, @NonNull ShapeableImageView imgView,
      @NonNull MaterialCardView layout, @NonNull PlayerView playerView,
      @NonNull ProgressBar progressBar, @NonNull TextView tvCredit, @NonNull TextView tvType,
      @NonNull TextView txtDescription, @NonNull TextView txtPrompt) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnTry = btnTry;
    this.frVideo = frVideo;
    this.icType = icType;
    this.imgView = imgView;
    this.layout = layout;
    this.playerView = playerView;
    this.progressBar = progressBar;
    this.tvCredit = tvCredit;
    this.tvType = tvType;
    this.txtDescription = txtDescription;
    this.txtPrompt = txtPrompt;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPreviewPromptBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent, no attachment: the root is returned detached, without layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPreviewPromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false makes the call return the layout root for bind; parent only lends
    // layout parameters. The addView below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(AppResources.layout.dialog_preview_prompt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPreviewPromptBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Each lookup first stores its id, so after a break id is the first one not found in this
      // order. For example, with both frVideo and txtPrompt absent, the message names frVideo.
      id = AppResources.id.btnClose;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = AppResources.id.btnTry;
      AppCompatButton btnTry = ViewBindings.findChildViewById(rootView, id);
      if (btnTry == null) {
        break missingId;
      }

      id = AppResources.id.frVideo;
      FrameLayout frVideo = ViewBindings.findChildViewById(rootView, id);
      if (frVideo == null) {
        break missingId;
      }

      id = AppResources.id.icType;
      ImageView icType = ViewBindings.findChildViewById(rootView, id);
      if (icType == null) {
        break missingId;
      }

      id = AppResources.id.imgView;
      ShapeableImageView imgView = ViewBindings.findChildViewById(rootView, id);
      if (imgView == null) {
        break missingId;
      }

      // layout is the root itself, not a lookup, so id is not reassigned; the cast throws
      // ClassCastException for a root that is not a MaterialCardView.
      MaterialCardView layout = (MaterialCardView) rootView;

      id = AppResources.id.playerView;
      // Found among all descendants of the root, not only its direct children, so it may be nested
      // inside frVideo or any other group.
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = AppResources.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = AppResources.id.tvCredit;
      TextView tvCredit = ViewBindings.findChildViewById(rootView, id);
      if (tvCredit == null) {
        break missingId;
      }

      id = AppResources.id.tvType;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      id = AppResources.id.txtDescription;
      TextView txtDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtDescription == null) {
        break missingId;
      }

      id = AppResources.id.txtPrompt;
      TextView txtPrompt = ViewBindings.findChildViewById(rootView, id);
      if (txtPrompt == null) {
        break missingId;
      }

      return new DialogPreviewPromptBinding((MaterialCardView) rootView, btnClose, btnTry, frVideo,
          icType, imgView, layout, playerView, progressBar, tvCredit, tvType, txtDescription,
          txtPrompt);
    }
    // getResourceName expands the int id to its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
