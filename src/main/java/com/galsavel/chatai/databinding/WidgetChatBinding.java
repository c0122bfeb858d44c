/*
 * Wraps the widget_chat layout's LinearLayout root in a binding, with llMain and getRoot pointing
 * to that same view. inflate builds the tree, and bind only checks and casts the root, with no
 * child lookups.
 */
package com.galsavel.chatai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsavel.chatai.AppResources;

public final class WidgetChatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llMain;

  private WidgetChatBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llMain) {
    this.rootView = rootView;
    this.llMain = llMain;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetChatBinding inflate(@NonNull LayoutInflater inflater) {
    // The no-parent form inflates the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.widget_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetChatBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Both fields get this one cast, so a root of another view type throws ClassCastException
    // rather than binding.
    LinearLayout llMain = (LinearLayout) rootView;

    return new WidgetChatBinding((LinearLayout) rootView, llMain);
  }
}
