/*
 * Binds the item_reason layout to typed fields for a checkbox image, a reason text and the root
 * LinearLayout. The inflate overloads inflate the layout and funnel into bind, which looks up the
 * two children by ID and reuses the root as viewReason.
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

import com.galsavel.chatai.R;

public final class ItemReasonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgCheckbox;

  @NonNull
  public final TextView tvReason;

  /**
   * Refers to the same LinearLayout as rootView; changes through either field affect the one root
   * view.
   */
  @NonNull
  public final LinearLayout viewReason;

  private ItemReasonBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgCheckbox,
      @NonNull TextView tvReason, @NonNull LinearLayout viewReason) {
    this.rootView = rootView;
    this.imgCheckbox = imgCheckbox;
    this.tvReason = tvReason;
    this.viewReason = viewReason;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReasonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater; the root is attached by addView below,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_reason, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReasonBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.imgCheckbox;
      ImageView imgCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (imgCheckbox == null) {
        break missingId;
      }

      id = R.id.tvReason;
      TextView tvReason = ViewBindings.findChildViewById(rootView, id);
      if (tvReason == null) {
        break missingId;
      }

      // viewReason comes from the root, not from a child lookup, so it can never be the missing
      // view named in the exception; a non-LinearLayout root throws ClassCastException here.
      LinearLayout viewReason = (LinearLayout) rootView;

      return new ItemReasonBinding((LinearLayout) rootView, imgCheckbox, tvReason, viewReason);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
