/*
 * Binds the credit package screen's layout to typed fields so callers can use its views without
 * repeated lookups. Callers go through one of the two inflate methods, or call bind on a view they
 * already have. Both inflate methods end in bind, which looks up each required child by id, in a
 * fixed order, and builds the binding only if all of them are found. The first missing child stops
 * the lookups, and bind throws an error naming that child's resource id. Each binding holds its
 * views in final fields for its whole lifetime and shares no state with other bindings.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsavel.chatai.AppResources;

/**
 * Holds the views of activity_iap, the credit package screen. viewIap1 and viewIap2 are the two
 * selectable packages, each holding its price text.
 */
public final class ActivityIapBinding implements ViewBinding {
  /**
   * The inflated layout root, handed out only through getRoot, which satisfies the ViewBinding
   * interface.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final AppCompatButton btnContinue;

  @NonNull
  public final TextView btnRestore;

  @NonNull
  public final TextView tvCreditPrice1;

  @NonNull
  public final TextView tvCreditPrice2;

  @NonNull
  public final TextView tvPolicy;

  @NonNull
  public final TextView tvTerm;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final LinearLayout viewIap1;

  @NonNull
  public final LinearLayout viewIap2;

  /**
   * Private, so instances come only from bind, and every field of a built instance refers to a
   * view that was found.
   */
  private ActivityIapBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnClose,
      @NonNull AppCompatButton btnContinue, @NonNull TextView btnRestore,
      @NonNull TextView tvCreditPrice1, @NonNull TextView tvCreditPrice2,
      @NonNull TextView tvPolicy, @NonNull TextView tvTerm, @NonNull TextView tvTitle,
      @NonNull LinearLayout viewIap1, @NonNull LinearLayout viewIap2) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnContinue = btnContinue;
    this.btnRestore = btnRestore;
    this.tvCreditPrice1 = tvCreditPrice1;
    this.tvCreditPrice2 = tvCreditPrice2;
    this.tvPolicy = tvPolicy;
    this.tvTerm = tvTerm;
    this.tvTitle = tvTitle;
    this.viewIap1 = viewIap1;
    this.viewIap2 = viewIap2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIapBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater ignores the layout params declared on the root element of
    // the layout.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching is done once by addView, which needs a non-
    // null parent.
    View root = inflater.inflate(AppResources.layout.activity_iap, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so when a view is missing the root is already attached to the
    // parent when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static ActivityIapBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so its last value survives the break and identifies the
    // view that was not found.
    int id;
    // Looks up each required child; the first missing one is reported by its resource name.
    missingId: {
      // The order of the lookups decides which view the error names: if both btnClose and viewIap2
      // are absent, the message names btnClose.
      id = AppResources.id.btnClose;
      // The generic result is cast by this assignment, so a view of another class under this id
      // throws ClassCastException instead of the missing-view error.
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = AppResources.id.btnContinue;
      AppCompatButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = AppResources.id.btnRestore;
      TextView btnRestore = ViewBindings.findChildViewById(rootView, id);
      if (btnRestore == null) {
        break missingId;
      }

      id = AppResources.id.tvCreditPrice1;
      // The price texts sit inside viewIap1 and viewIap2; findChildViewById searches the whole
      // subtree, so nesting does not matter here.
      TextView tvCreditPrice1 = ViewBindings.findChildViewById(rootView, id);
      if (tvCreditPrice1 == null) {
        break missingId;
      }

      id = AppResources.id.tvCreditPrice2;
      TextView tvCreditPrice2 = ViewBindings.findChildViewById(rootView, id);
      if (tvCreditPrice2 == null) {
        break missingId;
      }

      id = AppResources.id.tvPolicy;
      TextView tvPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvPolicy == null) {
        break missingId;
      }

      id = AppResources.id.tvTerm;
      TextView tvTerm = ViewBindings.findChildViewById(rootView, id);
      if (tvTerm == null) {
        break missingId;
      }

      id = AppResources.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = AppResources.id.viewIap1;
      LinearLayout viewIap1 = ViewBindings.findChildViewById(rootView, id);
      if (viewIap1 == null) {
        break missingId;
      }

      id = AppResources.id.viewIap2;
      LinearLayout viewIap2 = ViewBindings.findChildViewById(rootView, id);
      if (viewIap2 == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ActivityIapBinding((ConstraintLayout) rootView, btnClose, btnContinue, btnRestore,
          tvCreditPrice1, tvCreditPrice2, tvPolicy, tvTerm, tvTitle, viewIap1, viewIap2);
    }
    // Reached only through a break; getResourceName returns the full package:type/entry name, so a
    // missing tvTitle yields a message ending in id/tvTitle.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException, so a handler for any other exception type does not catch a
    // layout that lacks a view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
