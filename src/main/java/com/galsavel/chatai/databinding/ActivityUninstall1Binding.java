/*
 * Collects the uninstall screen's views into one holder: back and action buttons, an image, a
 * title, a scrolling list and an embedded loading-ad layout. Callers get the holder by inflating
 * the layout through inflate, which adds the root to a parent only on request, or by passing an
 * existing root to bind. bind checks ten ids in the same order the fields are declared and stops
 * at the first one absent, throwing with that id's resource name. Only when all ten are found does
 * it cast the root and build the holder.
 */
package com.galsavel.chatai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsavel.chatai.AppResources;

public final class ActivityUninstall1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final AppCompatButton btnKeep;

  @NonNull
  public final AppCompatButton btnUninstall;

  @NonNull
  public final ImageView imgUninstall;

  @NonNull
  public final FrameLayout layoutAdNative;

  /**
   * Holds the included layout_ads view as a nested binding, so its inner views are reached through
   * this object and not by separate lookups.
   */
  @NonNull
  public final LayoutLoadingAdsNativeBinding layoutAds;

  @NonNull
  public final NestedScrollView nestedScroll;

  @NonNull
  public final RecyclerView rvReson;

  @NonNull
  public final TextView titleTV;

  @NonNull
  public final RelativeLayout top;

  /**
   * Private, so an instance comes only from bind, which passes each argument only after its null
   * check.
   */
  private ActivityUninstall1Binding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnBack,
      @NonNull AppCompatButton btnKeep, @NonNull AppCompatButton btnUninstall,
      @NonNull ImageView imgUninstall, @NonNull FrameLayout layoutAdNative,
      @NonNull LayoutLoadingAdsNativeBinding layoutAds, @NonNull NestedScrollView nestedScroll,
      @NonNull RecyclerView rvReson, @NonNull TextView titleTV, @NonNull RelativeLayout top) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnKeep = btnKeep;
    this.btnUninstall = btnUninstall;
    this.imgUninstall = imgUninstall;
    this.layoutAdNative = layoutAdNative;
    this.layoutAds = layoutAds;
    this.nestedScroll = nestedScroll;
    this.rvReson = rvReson;
    this.titleTV = titleTV;
    this.top = top;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUninstall1Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither attached nor added anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUninstall1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes attach false so inflate returns the layout root itself. Attaching, if requested,
    // happens on the next lines, so bind still gets the layout root.
    View root = inflater.inflate(AppResources.layout.activity_uninstall_1, parent, false);
    // A true attachToParent with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUninstall1Binding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id for the error message.
    int id;
    missingId: {
      // id is overwritten before each lookup. For example, with btnBack, btnKeep and btnUninstall
      // present but imgUninstall absent, the break leaves id at imgUninstall, so the message names
      // it, and the six later lookups never run.
      id = AppResources.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = AppResources.id.btnKeep;
      AppCompatButton btnKeep = ViewBindings.findChildViewById(rootView, id);
      if (btnKeep == null) {
        break missingId;
      }

      id = AppResources.id.btnUninstall;
      AppCompatButton btnUninstall = ViewBindings.findChildViewById(rootView, id);
      if (btnUninstall == null) {
        break missingId;
      }

      id = AppResources.id.imgUninstall;
      ImageView imgUninstall = ViewBindings.findChildViewById(rootView, id);
      if (imgUninstall == null) {
        break missingId;
      }

      id = AppResources.id.layoutAdNative;
      FrameLayout layoutAdNative = ViewBindings.findChildViewById(rootView, id);
      if (layoutAdNative == null) {
        break missingId;
      }

      id = AppResources.id.layout_ads;
      // Found as a plain View because it is then wrapped by its own binding, not used by its
      // widget type.
      View layoutAds = ViewBindings.findChildViewById(rootView, id);
      if (layoutAds == null) {
        break missingId;
      }
      // Runs only once the null check passes, so the nested bind never receives null.
      LayoutLoadingAdsNativeBinding binding_layoutAds = LayoutLoadingAdsNativeBinding.bind(layoutAds);

      id = AppResources.id.nestedScroll;
      NestedScrollView nestedScroll = ViewBindings.findChildViewById(rootView, id);
      if (nestedScroll == null) {
        break missingId;
      }

      id = AppResources.id.rvReson;
      RecyclerView rvReson = ViewBindings.findChildViewById(rootView, id);
      if (rvReson == null) {
        break missingId;
      }

      id = AppResources.id.titleTV;
      TextView titleTV = ViewBindings.findChildViewById(rootView, id);
      if (titleTV == null) {
        break missingId;
      }

      id = AppResources.id.top;
      RelativeLayout top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root; otherwise it throws a ClassCastException after all
      // ten lookups have passed.
      return new ActivityUninstall1Binding((ConstraintLayout) rootView, btnBack, btnKeep,
          btnUninstall, imgUninstall, layoutAdNative, binding_layoutAds, nestedScroll, rvReson,
          titleTV, top);
    }
    // Converts the stored id into its package:type/entry name so the exception shows which view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
