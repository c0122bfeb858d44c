/*
 * Gives typed access to the item_uninstall_1 layout: a LinearLayout root with a report button, an
 * icon and a report text. inflate builds the view tree and delegates to bind, which looks up
 * btnReport, imgIcon and tvReport in that order and constructs the binding only when all three are
 * present.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsavel.chatai.R;

public final class ItemUninstall1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as AppCompatButton; a view with this ID that is not of that type would fail the
   * assignment from findChildViewById with ClassCastException.
   */
  @NonNull
  public final AppCompatButton btnReport;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final TextView tvReport;

  private ItemUninstall1Binding(@NonNull LinearLayout rootView, @NonNull AppCompatButton btnReport,
      @NonNull ImageView imgIcon, @NonNull TextView tvReport) {
    this.rootView = rootView;
    this.btnReport = btnReport;
    this.imgIcon = imgIcon;
    this.tvReport = tvReport;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUninstall1Binding inflate(@NonNull LayoutInflater inflater) {
    // Detached result: no parent, no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUninstall1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by addView below rather than by the inflater; true with a null
    // parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.item_uninstall_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUninstall1Binding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btnReport;
      AppCompatButton btnReport = ViewBindings.findChildViewById(rootView, id);
      if (btnReport == null) {
        break missingId;
      }

      id = R.id.imgIcon;
      ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.tvReport;
      TextView tvReport = ViewBindings.findChildViewById(rootView, id);
      if (tvReport == null) {
        break missingId;
      }

      return new ItemUninstall1Binding((LinearLayout) rootView, btnReport, imgIcon, tvReport);
    }
    // Converts the recorded ID to its resource name so the error identifies which required child
    // was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
