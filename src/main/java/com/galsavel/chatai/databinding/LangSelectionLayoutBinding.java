/*
 * Binds the lang_selection_layout tree: a RelativeLayout root, an alertLay container and four text
 * views. inflate builds the tree from the layout resource and delegates to bind. bind resolves the
 * five children in a fixed order and throws if any is absent, so a binding it returns has every
 * field set. Fields are final and public, so callers read the views directly without further
 * lookups.
 */
package com.galsavel.chatai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsavel.chatai.AppResources;

public final class LangSelectionLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout alertLay;

  @NonNull
  public final TextView txtAr;

  @NonNull
  public final TextView txtEn;

  @NonNull
  public final TextView txtHi;

  @NonNull
  public final TextView txtMsg;

  private LangSelectionLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout alertLay, @NonNull TextView txtAr, @NonNull TextView txtEn,
      @NonNull TextView txtHi, @NonNull TextView txtMsg) {
    this.rootView = rootView;
    this.alertLay = alertLay;
    this.txtAr = txtAr;
    this.txtEn = txtEn;
    this.txtHi = txtHi;
    this.txtMsg = txtMsg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LangSelectionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Yields a root with no parent and default layout params. The caller must add it to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LangSelectionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params. Attaching happens through the addView call, so one
    // path serves both values of attachToParent.
    View root = inflater.inflate(AppResources.layout.lang_selection_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LangSelectionLayoutBinding bind(@NonNull View rootView) {
    int id;
    // If several views are missing, for example txt_en and txt_msg, only txt_en is named. The
    // block exits at the first null, and id still holds that lookup's id.
    missingId: {
      id = AppResources.id.alertLay;
      LinearLayout alertLay = ViewBindings.findChildViewById(rootView, id);
      if (alertLay == null) {
        break missingId;
      }

      id = AppResources.id.txt_ar;
      TextView txtAr = ViewBindings.findChildViewById(rootView, id);
      if (txtAr == null) {
        break missingId;
      }

      id = AppResources.id.txt_en;
      TextView txtEn = ViewBindings.findChildViewById(rootView, id);
      if (txtEn == null) {
        break missingId;
      }

      id = AppResources.id.txt_hi;
      TextView txtHi = ViewBindings.findChildViewById(rootView, id);
      if (txtHi == null) {
        break missingId;
      }

      id = AppResources.id.txt_msg;
      TextView txtMsg = ViewBindings.findChildViewById(rootView, id);
      if (txtMsg == null) {
        break missingId;
      }

      return new LangSelectionLayoutBinding((RelativeLayout) rootView, alertLay, txtAr, txtEn,
          txtHi, txtMsg);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message. It
    // throws Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
