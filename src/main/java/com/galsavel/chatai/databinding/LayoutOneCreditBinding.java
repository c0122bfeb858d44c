/*
 * Wraps the layout_one_credit layout, whose root LinearLayout is the only view it exposes;
 * viewOneCredit and the private rootView hold the same object, so bind does no child lookups and
 * cannot report a missing id.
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

public final class LayoutOneCreditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout viewOneCredit;

  private LayoutOneCreditBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout viewOneCredit) {
    this.rootView = rootView;
    this.viewOneCredit = viewOneCredit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOneCreditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOneCreditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.layout_one_credit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOneCreditBinding bind(@NonNull View rootView) {
    // The annotation is not enforced at runtime, so this check is what stops a null root being
    // stored; the exception message is rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout fails here with ClassCastException.
    LinearLayout viewOneCredit = (LinearLayout) rootView;

    return new LayoutOneCreditBinding((LinearLayout) rootView, viewOneCredit);
  }
}
