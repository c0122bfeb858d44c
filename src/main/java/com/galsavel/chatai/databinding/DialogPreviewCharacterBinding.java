/*
 * Binds the dialog_preview_character layout: a MaterialCardView root holding a chat button, a
 * close image, a ShapeableImageView and two text views. Both inflate overloads end in bind, which
 * resolves the children in a fixed order and builds the binding only when every one is found;
 * otherwise it throws with the name of the first one missing. layout and getRoot return the same
 * card object.
 */
package com.galsavel.chatai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.galsavel.chatai.AppResources;

public final class DialogPreviewCharacterBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final AppCompatButton btnChat;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final ShapeableImageView imgView;

  @NonNull
  public final MaterialCardView layout;

  @NonNull
  public final TextView txtBio;

  @NonNull
  public final TextView txtName;

  private DialogPreviewCharacterBinding(@NonNull MaterialCardView rootView,
      @NonNull AppCompatButton btnChat, @NonNull ImageView btnClose,
      @NonNull ShapeableImageView imgView, @NonNull MaterialCardView layout,
      @NonNull TextView txtBio, @NonNull TextView txtName) {
    this.rootView = rootView;
    this.btnChat = btnChat;
    this.btnClose = btnClose;
    this.imgView = imgView;
    this.layout = layout;
    this.txtBio = txtBio;
    this.txtName = txtName;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPreviewCharacterBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attachment returns the root detached, with no layout parameters taken
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPreviewCharacterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the layout root, which is what bind expects. When
    // attachToParent is true, the addView below requires a non-null parent.
    View root = inflater.inflate(AppResources.layout.dialog_preview_character, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPreviewCharacterBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = AppResources.id.btnChat;
      AppCompatButton btnChat = ViewBindings.findChildViewById(rootView, id);
      if (btnChat == null) {
        break missingId;
      }

      id = AppResources.id.btnClose;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = AppResources.id.imgView;
      // findChildViewById takes its type from the variable, so a view with this id that is not a
      // ShapeableImageView fails with ClassCastException rather than the missing-view message.
      ShapeableImageView imgView = ViewBindings.findChildViewById(rootView, id);
      if (imgView == null) {
        break missingId;
      }

      // This is a cast of the root, not a lookup, so id is left unchanged; a root that is not a
      // MaterialCardView throws ClassCastException.
      MaterialCardView layout = (MaterialCardView) rootView;

      id = AppResources.id.txtBio;
      TextView txtBio = ViewBindings.findChildViewById(rootView, id);
      if (txtBio == null) {
        break missingId;
      }

      id = AppResources.id.txtName;
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      return new DialogPreviewCharacterBinding((MaterialCardView) rootView, btnChat, btnClose,
          imgView, layout, txtBio, txtName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
