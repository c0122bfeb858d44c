/*
 * Binds the dialog_no_internet layout, a CardView root with two image views, a retry button and
 * two text views. inflate builds the tree and hands the root to bind, which finds each child by id
 * in a fixed order and builds the binding only once all are present. The root is stored twice, as
 * rootView behind getRoot and as the public layout field, both pointing to one CardView.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsavel.chatai.AppResources;

public final class DialogNoInternetBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final AppCompatButton btnRetry;

  @NonNull
  public final ImageView imgRate;

  @NonNull
  public final CardView layout;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  private DialogNoInternetBinding(@NonNull CardView rootView, @NonNull ImageView btnClose,
      @NonNull AppCompatButton btnRetry, @NonNull ImageView imgRate, @NonNull CardView layout,
      @NonNull TextView textView1, @NonNull TextView textView2) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnRetry = btnRetry;
    this.imgRate = imgRate;
    this.layout = layout;
    this.textView1 = textView1;
    this.textView2 = textView2;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNoInternetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNoInternetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root; parent, if any, only supplies layout
    // parameters. Attaching is done separately, so parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(AppResources.layout.dialog_no_internet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNoInternetBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = AppResources.id.btnClose;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = AppResources.id.btnRetry;
      AppCompatButton btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = AppResources.id.imgRate;
      ImageView imgRate = ViewBindings.findChildViewById(rootView, id);
      if (imgRate == null) {
        break missingId;
      }

      // No lookup happens here: layout is the root cast to CardView, so id still holds imgRate's
      // value. That lookup already succeeded, and the next one overwrites id.
      CardView layout = (CardView) rootView;

      id = AppResources.id.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = AppResources.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      return new DialogNoInternetBinding((CardView) rootView, btnClose, btnRetry, imgRate, layout,
          textView1, textView2);
    }
    // Reached only through a break, so id is the id whose lookup returned null; getResourceName
    // gives its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
