/*
 * Binds the widget_input layout: inflate builds the tree, and bind fetches the input TextView and
 * the send and voice ImageViews by id, then stores them with the LinearLayout root, which also
 * serves as llMain. The lookups run in field order (input field, send button, voice), and the
 * first one absent ends binding with an exception naming its resource. A binding is therefore
 * returned only when all three children exist.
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

public final class WidgetInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llMain;

  @NonNull
  public final TextView widgetInputField;

  @NonNull
  public final ImageView widgetSendButton;

  @NonNull
  public final ImageView widgetVoice;

  private WidgetInputBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llMain,
      @NonNull TextView widgetInputField, @NonNull ImageView widgetSendButton,
      @NonNull ImageView widgetVoice) {
    this.rootView = rootView;
    this.llMain = llMain;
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
  public static WidgetInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params at inflate time.
    View root = inflater.inflate(AppResources.layout.widget_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetInputBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root of another view type throws ClassCastException
      // before a missing child could be reported.
      LinearLayout llMain = (LinearLayout) rootView;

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

      return new WidgetInputBinding((LinearLayout) rootView, llMain, widgetInputField,
          widgetSendButton, widgetVoice);
    }
    // Example: with the input field and send button present but the voice view absent, id was last
    // set to widget_voice, so getResourceName turns that id into the name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
