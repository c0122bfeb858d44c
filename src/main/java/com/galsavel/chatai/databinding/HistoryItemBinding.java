/*
 * Binds the history_item layout to typed fields, so callers reach its date text, message text,
 * three images and root row without calling findViewById themselves. A binding is made by inflate,
 * which builds the layout and passes the new tree to bind, or by calling bind directly on a tree
 * that already exists. bind looks up each child in turn and stops at the first one that is absent,
 * throwing an exception that carries that child's resource name.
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

public final class HistoryItemBinding implements ViewBinding {
  /**
   * Same object as historyLy; it stays private and is exposed through getRoot as the ViewBinding
   * interface requires.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView date;

  @NonNull
  public final LinearLayout historyLy;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imvAvatar;

  @NonNull
  public final ImageView imvTime;

  @NonNull
  public final TextView userMessage;

  private HistoryItemBinding(@NonNull LinearLayout rootView, @NonNull TextView date,
      @NonNull LinearLayout historyLy, @NonNull ImageView imageView, @NonNull ImageView imvAvatar,
      @NonNull ImageView imvTime, @NonNull TextView userMessage) {
    this.rootView = rootView;
    this.date = date;
    this.historyLy = historyLy;
    this.imageView = imageView;
    this.imvAvatar = imvAvatar;
    this.imvTime = imvTime;
    this.userMessage = userMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and the root's layout parameters from the
    // XML are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false lets the inflater build layout params for that
    // parent without adding the view; attaching is done by hand just below, and a true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(com.galsavel.chatai.AppResources.layout.history_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HistoryItemBinding bind(@NonNull View rootView) {
    // id always holds the last ID looked up, so after a break it names the child that was missing.
    int id;
    missingId: {
      id = com.galsavel.chatai.AppResources.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      // historyLy is the root itself rather than a child lookup, so it needs no null check; the
      // cast throws ClassCastException if the root is not a LinearLayout.
      LinearLayout historyLy = (LinearLayout) rootView;

      id = com.galsavel.chatai.AppResources.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = com.galsavel.chatai.AppResources.id.imvAvatar;
      ImageView imvAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imvAvatar == null) {
        break missingId;
      }

      id = com.galsavel.chatai.AppResources.id.imvTime;
      ImageView imvTime = ViewBindings.findChildViewById(rootView, id);
      if (imvTime == null) {
        break missingId;
      }

      id = com.galsavel.chatai.AppResources.id.userMessage;
      TextView userMessage = ViewBindings.findChildViewById(rootView, id);
      if (userMessage == null) {
        break missingId;
      }

      return new HistoryItemBinding((LinearLayout) rootView, date, historyLy, imageView, imvAvatar,
          imvTime, userMessage);
    }
    // Reached only through a break; getResourceName turns the numeric ID into the readable name
    // used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
