/*
 * Binds layout_header: a ConstraintLayout root holding a logo, a settings icon, a credit icon, a
 * credit text and a name text. The root is exposed twice, through getRoot() and as viewHeader.
 * inflate builds the tree and forwards it to bind. bind resolves the five children in field order,
 * then takes viewHeader from the root, and throws on the first child it cannot find.
 */
package com.galsavel.chatai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsavel.chatai.AppResources;

public final class LayoutHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView appLogo;

  @NonNull
  public final ImageView btnSetting;

  @NonNull
  public final ImageView iconCredit;

  @NonNull
  public final TextView tvCredit;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final ConstraintLayout viewHeader;

  private LayoutHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView appLogo,
      @NonNull ImageView btnSetting, @NonNull ImageView iconCredit, @NonNull TextView tvCredit,
      @NonNull TextView tvName, @NonNull ConstraintLayout viewHeader) {
    this.rootView = rootView;
    this.appLogo = appLogo;
    this.btnSetting = btnSetting;
    this.iconCredit = iconCredit;
    this.tvCredit = tvCredit;
    this.tvName = tvName;
    this.viewHeader = viewHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the header comes back detached with default layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false at inflation; the addView below does it. attachToParent true with a
    // null parent fails there.
    View root = inflater.inflate(AppResources.layout.layout_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHeaderBinding bind(@NonNull View rootView) {
    int id;
    // All five lookups run before anything is built. If btnSetting and tvName are both absent, the
    // search stops at btnSetting, and only that name reaches the exception.
    missingId: {
      id = AppResources.id.appLogo;
      ImageView appLogo = ViewBindings.findChildViewById(rootView, id);
      if (appLogo == null) {
        break missingId;
      }

      id = AppResources.id.btnSetting;
      ImageView btnSetting = ViewBindings.findChildViewById(rootView, id);
      if (btnSetting == null) {
        break missingId;
      }

      id = AppResources.id.iconCredit;
      ImageView iconCredit = ViewBindings.findChildViewById(rootView, id);
      if (iconCredit == null) {
        break missingId;
      }

      id = AppResources.id.tvCredit;
      TextView tvCredit = ViewBindings.findChildViewById(rootView, id);
      if (tvCredit == null) {
        break missingId;
      }

      id = AppResources.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // viewHeader is the root, obtained by cast rather than by a search of the children. A root
      // that is not a ConstraintLayout throws ClassCastException here. Since this step sets no id,
      // it cannot be the source of a missing-view message.
      ConstraintLayout viewHeader = (ConstraintLayout) rootView;

      // rootView and viewHeader are the same instance.
      return new LayoutHeaderBinding((ConstraintLayout) rootView, appLogo, btnSetting, iconCredit,
          tvCredit, tvName, viewHeader);
    }
    // Reached only through a break, so id is always the id of the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
