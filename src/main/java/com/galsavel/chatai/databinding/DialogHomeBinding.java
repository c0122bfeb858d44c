/*
 * Binds the dialog_home layout. Both inflate overloads build the view tree and pass its root to
 * bind, which looks up two buttons, an image and two text views and keeps them in final fields.
 * The card root is held both as the private rootView returned by getRoot and as the public layout
 * field, which are the same object. bind either returns a full binding or throws, so no field is
 * ever null.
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
import com.galsavel.chatai.AppResources;

public final class DialogHomeBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final AppCompatButton btnOk;

  @NonNull
  public final AppCompatButton btnUpgrade;

  @NonNull
  public final ImageView imgView;

  @NonNull
  public final MaterialCardView layout;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView txtBio;

  private DialogHomeBinding(@NonNull MaterialCardView rootView, @NonNull AppCompatButton btnOk,
      @NonNull AppCompatButton btnUpgrade, @NonNull ImageView imgView,
      @NonNull MaterialCardView layout, @NonNull TextView tvTitle, @NonNull TextView txtBio) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.btnUpgrade = btnUpgrade;
    this.imgView = imgView;
    this.layout = layout;
    this.tvTitle = tvTitle;
    this.txtBio = txtBio;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false, so the call returns the layout root rather than
    // parent, while parent still supplies layout parameters. Attaching by hand afterwards keeps
    // bind working on the right view. When attachToParent is true, parent must not be null.
    View root = inflater.inflate(AppResources.layout.dialog_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHomeBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // id is set before each lookup, so after a break it names the view that was not found. For
      // example, with btnUpgrade and txtBio both absent, the message names btnUpgrade.
      id = AppResources.id.btnOk;
      AppCompatButton btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = AppResources.id.btnUpgrade;
      AppCompatButton btnUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (btnUpgrade == null) {
        break missingId;
      }

      id = AppResources.id.imgView;
      ImageView imgView = ViewBindings.findChildViewById(rootView, id);
      if (imgView == null) {
        break missingId;
      }

      // layout is the root itself, so id is not updated here; the cast throws ClassCastException
      // if the root is not a MaterialCardView.
      MaterialCardView layout = (MaterialCardView) rootView;

      id = AppResources.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = AppResources.id.txtBio;
      TextView txtBio = ViewBindings.findChildViewById(rootView, id);
      if (txtBio == null) {
        break missingId;
      }

      return new DialogHomeBinding((MaterialCardView) rootView, btnOk, btnUpgrade, imgView, layout,
          tvTitle, txtBio);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
