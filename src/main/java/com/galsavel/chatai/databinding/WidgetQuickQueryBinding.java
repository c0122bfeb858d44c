/*
 * Binds the widget_quick_query layout, which holds llView, three LinearLayouts with ids
 * widget_ai_photo, widget_characters and widget_history, a text field and two image views. inflate
 * builds the tree, and bind finds all seven children by id under the LinearLayout root, which is
 * the only field not looked up. A binding is returned only when all seven are found. Otherwise
 * bind throws with the name of the first missing id, checked in the order the fields are declared.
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

import com.galsavel.chatai.AppResources;

public final class WidgetQuickQueryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Unlike the single-widget bindings, the root here is not exposed under a second name; llView is
   * a separate child found by id.
   */
  @NonNull
  public final LinearLayout llView;

  @NonNull
  public final LinearLayout widgetAiPhoto;

  @NonNull
  public final LinearLayout widgetCharacters;

  @NonNull
  public final LinearLayout widgetHistory;

  @NonNull
  public final TextView widgetInputField;

  @NonNull
  public final ImageView widgetSendButton;

  @NonNull
  public final ImageView widgetVoice;

  private WidgetQuickQueryBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llView,
      @NonNull LinearLayout widgetAiPhoto, @NonNull LinearLayout widgetCharacters,
      @NonNull LinearLayout widgetHistory, @NonNull TextView widgetInputField,
      @NonNull ImageView widgetSendButton, @NonNull ImageView widgetVoice) {
    this.rootView = rootView;
    this.llView = llView;
    this.widgetAiPhoto = widgetAiPhoto;
    this.widgetCharacters = widgetCharacters;
    this.widgetHistory = widgetHistory;
    this.widgetInputField = widgetInputField;
    this.widgetSendButton = widgetSendButton;
    this.widgetVoice = widgetVoice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetQuickQueryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetQuickQueryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached, taking layout params from parent when one is given, and is
    // added to parent only when attachToParent is true.
    View root = inflater.inflate(AppResources.layout.widget_quick_query, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetQuickQueryBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = AppResources.id.llView;
      // The lookup searches beneath rootView and yields null when no view there has this id.
      LinearLayout llView = ViewBindings.findChildViewById(rootView, id);
      if (llView == null) {
        break missingId;
      }

      id = AppResources.id.widget_ai_photo;
      LinearLayout widgetAiPhoto = ViewBindings.findChildViewById(rootView, id);
      if (widgetAiPhoto == null) {
        break missingId;
      }

      id = AppResources.id.widget_characters;
      LinearLayout widgetCharacters = ViewBindings.findChildViewById(rootView, id);
      if (widgetCharacters == null) {
        break missingId;
      }

      id = AppResources.id.widget_history;
      LinearLayout widgetHistory = ViewBindings.findChildViewById(rootView, id);
      if (widgetHistory == null) {
        break missingId;
      }

      id = AppResources.id.widget_input_field;
      TextView widgetInputField = ViewBindings.findChildViewById(rootView, id);
      if (widgetInputField == null) {
        break missingId;
      }

      id = AppResources.id.widget_send_button;
      ImageView widgetSendButton = ViewBindings.findChildViewById(rootView, id);
      if (widgetSendButton == null) {
        break missingId;
      }

      id = AppResources.id.widget_voice;
      ImageView widgetVoice = ViewBindings.findChildViewById(rootView, id);
      if (widgetVoice == null) {
        break missingId;
      }

      // All seven lookups have succeeded at this point. The root is cast only now, so a
      // non-LinearLayout root that has every child throws ClassCastException here.
      return new WidgetQuickQueryBinding((LinearLayout) rootView, llView, widgetAiPhoto,
          widgetCharacters, widgetHistory, widgetInputField, widgetSendButton, widgetVoice);
    }
    // Example: if llView, widget_ai_photo and widget_characters are found but widget_history is
    // not, id holds widget_history, the remaining three ids are never searched, and the message
    // names widget_history.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
