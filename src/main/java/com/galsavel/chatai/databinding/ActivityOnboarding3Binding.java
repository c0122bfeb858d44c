/*
 * Gives typed access to the views of the activity_onboarding_3 layout. inflate builds the layout
 * and passes its root to bind. bind looks up eight required children in a fixed order, turns the
 * included layout_ads view into a LayoutLoadingAdsNativeBinding, and keeps all of them in final
 * fields behind a ConstraintLayout root. The first child not found stops binding with a
 * NullPointerException that names its id.
 */
package com.galsavel.chatai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.galsavel.chatai.AppResources;

public final class ActivityOnboarding3Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as AppCompatButton here, while activity_ob_screen_2 binds the same btnBack id as an
   * ImageView; each binding casts to the type its own layout declares.
   */
  @NonNull
  public final AppCompatButton btnBack;

  @NonNull
  public final AppCompatButton btnNextOnboarding;

  @NonNull
  public final LinearLayout buttonLayout;

  @NonNull
  public final FrameLayout layoutAdNative;

  /**
   * A binding object for the included layout_ads view, not a view itself.
   */
  @NonNull
  public final LayoutLoadingAdsNativeBinding layoutAds;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Despite its name, this is a LinearLayout; the pager is viewPagerOnboarding, a ViewPager2.
   */
  @NonNull
  public final LinearLayout viewPager;

  @NonNull
  public final ViewPager2 viewPagerOnboarding;

  private ActivityOnboarding3Binding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnBack, @NonNull AppCompatButton btnNextOnboarding,
      @NonNull LinearLayout buttonLayout, @NonNull FrameLayout layoutAdNative,
      @NonNull LayoutLoadingAdsNativeBinding layoutAds, @NonNull TabLayout tabLayout,
      @NonNull LinearLayout viewPager, @NonNull ViewPager2 viewPagerOnboarding) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnNextOnboarding = btnNextOnboarding;
    this.buttonLayout = buttonLayout;
    this.layoutAdNative = layoutAdNative;
    this.layoutAds = layoutAds;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
    this.viewPagerOnboarding = viewPagerOnboarding;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnboarding3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnboarding3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root that bind expects, while a non-null
    // parent is still used for its layout params. With attachToParent true, parent must not be
    // null.
    View root = inflater.inflate(AppResources.layout.activity_onboarding_3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnboarding3Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Because id is assigned before each search, a break leaves it on the first missing view. If
    // both buttons and buttonLayout are found but layoutAdNative is not, the message names
    // layoutAdNative and later views are never searched.
    missingId: {
      id = AppResources.id.btnBack;
      AppCompatButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = AppResources.id.btnNextOnboarding;
      AppCompatButton btnNextOnboarding = ViewBindings.findChildViewById(rootView, id);
      if (btnNextOnboarding == null) {
        break missingId;
      }

      id = AppResources.id.buttonLayout;
      LinearLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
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
      // The nested binding is built from the found include root before the lookups continue.
      LayoutLoadingAdsNativeBinding binding_layoutAds = LayoutLoadingAdsNativeBinding.bind(layoutAds);

      id = AppResources.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = AppResources.id.viewPager;
      LinearLayout viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = AppResources.id.viewPagerOnboarding;
      ViewPager2 viewPagerOnboarding = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerOnboarding == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast requires a ConstraintLayout at the top
      // of the layout.
      return new ActivityOnboarding3Binding((ConstraintLayout) rootView, btnBack, btnNextOnboarding,
          buttonLayout, layoutAdNative, binding_layoutAds, tabLayout, viewPager,
          viewPagerOnboarding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
