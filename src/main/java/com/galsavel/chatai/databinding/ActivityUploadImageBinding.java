/*
 * Holds the upload-image screen's views so callers skip repeated lookups: a back arrow, a generate
 * button, description and title text, a plain View named line, a file list and a top bar. inflate
 * creates the layout and hands its root to bind, optionally adding the root to a parent first.
 * bind may also be called on an existing root. bind looks up seven ids in a fixed order and throws
 * on the first one absent. Otherwise it casts the root to RelativeLayout and builds the holder.
 */
package com.galsavel.chatai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsavel.chatai.AppResources;

public final class ActivityUploadImageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backArrow;

  @NonNull
  public final AppCompatButton btnGenerate;

  @NonNull
  public final TextView description;

  /**
   * Typed as a plain View, so the lookup succeeds for a view of any type carrying this id.
   */
  @NonNull
  public final View line;

  @NonNull
  public final RecyclerView rcvFile;

  @NonNull
  public final TextView titleTV;

  @NonNull
  public final RelativeLayout top;

  /**
   * Private, so instances come only from bind, after every lookup has returned non-null.
   */
  private ActivityUploadImageBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView backArrow, @NonNull AppCompatButton btnGenerate,
      @NonNull TextView description, @NonNull View line, @NonNull RecyclerView rcvFile,
      @NonNull TextView titleTV, @NonNull RelativeLayout top) {
    this.rootView = rootView;
    this.backArrow = backArrow;
    this.btnGenerate = btnGenerate;
    this.description = description;
    this.line = line;
    this.rcvFile = rcvFile;
    this.titleTV = titleTV;
    this.top = top;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUploadImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUploadImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false, so the result is the layout root. The optional attach follows,
    // keeping bind's input the same either way.
    View root = inflater.inflate(AppResources.layout.activity_upload_image, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUploadImageBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id for the error message.
    int id;
    missingId: {
      // If backArrow is absent, id still holds its value at the break, so the message names
      // backArrow and none of the other six lookups runs.
      id = AppResources.id.backArrow;
      ImageView backArrow = ViewBindings.findChildViewById(rootView, id);
      if (backArrow == null) {
        break missingId;
      }

      id = AppResources.id.btnGenerate;
      AppCompatButton btnGenerate = ViewBindings.findChildViewById(rootView, id);
      if (btnGenerate == null) {
        break missingId;
      }

      id = AppResources.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = AppResources.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = AppResources.id.rcvFile;
      // Only the RecyclerView reference is held; the holder sets no adapter or layout manager on
      // it.
      RecyclerView rcvFile = ViewBindings.findChildViewById(rootView, id);
      if (rcvFile == null) {
        break missingId;
      }

      id = AppResources.id.titleTV;
      TextView titleTV = ViewBindings.findChildViewById(rootView, id);
      if (titleTV == null) {
        break missingId;
      }

      id = AppResources.id.top;
      RelativeLayout top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }

      // Requires the root to be a RelativeLayout; a different root type throws a
      // ClassCastException even though every lookup succeeded.
      return new ActivityUploadImageBinding((RelativeLayout) rootView, backArrow, btnGenerate,
          description, line, rcvFile, titleTV, top);
    }
    // Resolves the id left by the break into a resource name, so the exception text identifies the
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
