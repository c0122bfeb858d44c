/*
 * Binds layout_banner, whose RelativeLayout root holds a TabLayout and a ViewPager2, and exposes
 * that root a second time as viewBanner. inflate turns the layout resource into a view tree and
 * passes its root to bind. bind looks up the two children and throws, naming the id, when either
 * is missing.
 */
package com.galsavel.chatai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.galsavel.chatai.AppResources;

public final class LayoutBannerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final RelativeLayout viewBanner;

  @NonNull
  public final ViewPager2 viewPager;

  private LayoutBannerBinding(@NonNull RelativeLayout rootView, @NonNull TabLayout tabLayout,
      @NonNull RelativeLayout viewBanner, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.viewBanner = viewBanner;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached form: no parent, no attachment, default layout params on the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that attachment depends only on the flag. A true flag needs a
    // non-null parent.
    View root = inflater.inflate(AppResources.layout.layout_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBannerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = AppResources.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // viewBanner is the root itself, so it is taken by cast rather than by a child lookup. id is
      // not changed here, so a later break still reports viewPager's id.
      RelativeLayout viewBanner = (RelativeLayout) rootView;

      id = AppResources.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // viewBanner and getRoot() return the same object.
      return new LayoutBannerBinding((RelativeLayout) rootView, tabLayout, viewBanner, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
