/*
 * Binds the chat header layout's views to typed fields. inflate builds header_activity_chat and
 * passes its root to bind, which finds each required child by ID in alphabetical order and throws
 * on the first one missing. The root must be a RelativeLayout and is exposed both through getRoot
 * and the top field.
 */
package com.galsavel.chatai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsavel.chatai.AppResources;

public final class HeaderActivityChatBinding implements ViewBinding {
  /**
   * Same reference as top, since bind fills both from the cast root view.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backArrow;

  @NonNull
  public final ImageView imgChat;

  @NonNull
  public final ImageView imgImage;

  @NonNull
  public final LinearLayout tabChat;

  @NonNull
  public final LinearLayout tabImage;

  /**
   * Not found by ID: bind assigns the cast root here, so it always equals rootView.
   */
  @NonNull
  public final RelativeLayout top;

  @NonNull
  public final TextView tvCredit;

  @NonNull
  public final TextView txtChat;

  @NonNull
  public final TextView txtImage;

  @NonNull
  public final LinearLayout viewCredit;

  /**
   * Private, so only bind creates instances, after every argument has passed its null check.
   */
  private HeaderActivityChatBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView backArrow, @NonNull ImageView imgChat, @NonNull ImageView imgImage,
      @NonNull LinearLayout tabChat, @NonNull LinearLayout tabImage, @NonNull RelativeLayout top,
      @NonNull TextView tvCredit, @NonNull TextView txtChat, @NonNull TextView txtImage,
      @NonNull LinearLayout viewCredit) {
    this.rootView = rootView;
    this.backArrow = backArrow;
    this.imgChat = imgChat;
    this.imgImage = imgImage;
    this.tabChat = tabChat;
    this.tabImage = tabImage;
    this.top = top;
    this.tvCredit = tvCredit;
    this.txtChat = txtChat;
    this.txtImage = txtImage;
    this.viewCredit = viewCredit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * inflate(@NonNull LayoutInflater inflater) to get binding objects
   */
  @NonNull
  public static HeaderActivityChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Overloaded inflate method that takes a layout inflater to get
   * binding objects
   */
  @NonNull
  public static HeaderActivityChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent only supplies LayoutParams; when attachToParent is
    // true the parent must be non-null or addView throws before bind runs.
    View root = inflater.inflate(AppResources.layout.header_activity_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderActivityChatBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id holding the first missing view's
    // ID for the error below.
    missingId: {
      id = AppResources.id.backArrow;
      ImageView backArrow = ViewBindings.findChildViewById(rootView, id);
      if (backArrow == null) {
        break missingId;
      }

      id = AppResources.id.imgChat;
      ImageView imgChat = ViewBindings.findChildViewById(rootView, id);
      if (imgChat == null) {
        break missingId;
      }

      id = AppResources.id.imgImage;
      ImageView imgImage = ViewBindings.findChildViewById(rootView, id);
      if (imgImage == null) {
        break missingId;
      }

      id = AppResources.id.tabChat;
      LinearLayout tabChat = ViewBindings.findChildViewById(rootView, id);
      if (tabChat == null) {
        break missingId;
      }

      id = AppResources.id.tabImage;
      LinearLayout tabImage = ViewBindings.findChildViewById(rootView, id);
      if (tabImage == null) {
        break missingId;
      }

      // No lookup because this is the root itself, which the child search skips; the cast throws
      // ClassCastException if the root is not a RelativeLayout.
      RelativeLayout top = (RelativeLayout) rootView;

      id = AppResources.id.tvCredit;
      TextView tvCredit = ViewBindings.findChildViewById(rootView, id);
      if (tvCredit == null) {
        break missingId;
      }

      id = AppResources.id.txtChat;
      TextView txtChat = ViewBindings.findChildViewById(rootView, id);
      if (txtChat == null) {
        break missingId;
      }

      id = AppResources.id.txtImage;
      TextView txtImage = ViewBindings.findChildViewById(rootView, id);
      if (txtImage == null) {
        break missingId;
      }

      id = AppResources.id.viewCredit;
      LinearLayout viewCredit = ViewBindings.findChildViewById(rootView, id);
      if (viewCredit == null) {
        break missingId;
      }

      return new HeaderActivityChatBinding((RelativeLayout) rootView, backArrow, imgChat, imgImage,
          tabChat, tabImage, top, tvCredit, txtChat, txtImage, viewCredit);
    }
    // Reached only after a break; the thrown message names the single ID that stopped the lookups.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
