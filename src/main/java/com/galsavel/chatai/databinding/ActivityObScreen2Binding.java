/*
 * Gives typed access to the views of the activity_ob_screen_2 layout. inflate builds the layout
 * and passes its root to bind. bind finds each required child by id, wraps the included
 * loading-ads layout in its own binding, and stores everything in final fields of one object. If a
 * required child is absent, bind throws a NullPointerException naming that id instead of returning
 * a partial binding.
 */
package com.galsavel.chatai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsavel.chatai.AppResources;

public final class ActivityObScreen2Binding implements ViewBinding {
  /**
   * Private and returned only through getRoot, which the ViewBinding interface requires; its
   * runtime type is fixed by the cast at the end of bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView btnNext;

  @NonNull
  public final FrameLayout layoutAdNative;

  /**
   * A nested binding for the included layout_ads view, not a view itself; that layout's children
   * are reached through it.
   */
  @NonNull
  public final LayoutLoadingAdsNativeBinding layoutAds;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView txtHelp;

  @NonNull
  public final RelativeLayout viewControl;

  @NonNull
  public final LinearLayout viewWelcome;

  /**
   * Private, so every instance comes from bind, and only after all required views were found
   * non-null.
   */
  private ActivityObScreen2Binding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnBack,
      @NonNull TextView btnNext, @NonNull FrameLayout layoutAdNative,
      @NonNull LayoutLoadingAdsNativeBinding layoutAds, @NonNull RecyclerView rvList,
      @NonNull TextView txtHelp, @NonNull RelativeLayout viewControl,
      @NonNull LinearLayout viewWelcome) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnNext = btnNext;
    this.layoutAdNative = layoutAdNative;
    this.layoutAds = layoutAds;
    this.rvList = rvList;
    this.txtHelp = txtHelp;
    this.viewControl = viewControl;
    this.viewWelcome = viewWelcome;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityObScreen2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with attachToRoot false makes inflate return the layout's own root, which bind
   * needs, while a non-null parent still supplies fitting layout params. Attaching then happens
   * through addView, so parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static ActivityObScreen2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.activity_ob_screen_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityObScreen2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id before its search, so a break leaves id at the first missing view. For
    // example, if btnBack and btnNext are found but layoutAdNative is not, control jumps past the
    // return with id equal to AppResources.id.layoutAdNative, and only that name is reported.
    missingId: {
      id = AppResources.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = AppResources.id.btnNext;
      TextView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = AppResources.id.layoutAdNative;
      FrameLayout layoutAdNative = ViewBindings.findChildViewById(rootView, id);
      if (layoutAdNative == null) {
        break missingId;
      }

      id = AppResources.id.layout_ads;
      View layoutAds = ViewBindings.findChildViewById(rootView, id);
      if (layoutAds == null) {
        break missingId;
      }
      // The included layout's root is found as a plain View and turned into its own binding here,
      // before the remaining lookups run.
      LayoutLoadingAdsNativeBinding binding_layoutAds = LayoutLoadingAdsNativeBinding.bind(layoutAds);

      id = AppResources.id.rvList;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = AppResources.id.txtHelp;
      TextView txtHelp = ViewBindings.findChildViewById(rootView, id);
      if (txtHelp == null) {
        break missingId;
      }

      id = AppResources.id.viewControl;
      RelativeLayout viewControl = ViewBindings.findChildViewById(rootView, id);
      if (viewControl == null) {
        break missingId;
      }

      id = AppResources.id.viewWelcome;
      LinearLayout viewWelcome = ViewBindings.findChildViewById(rootView, id);
      if (viewWelcome == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed; the cast throws ClassCastException if the
      // layout's top element is not a ConstraintLayout.
      return new ActivityObScreen2Binding((ConstraintLayout) rootView, btnBack, btnNext,
          layoutAdNative, binding_layoutAds, rvList, txtHelp, viewControl, viewWelcome);
    }
    // getResourceName gives the id's package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
