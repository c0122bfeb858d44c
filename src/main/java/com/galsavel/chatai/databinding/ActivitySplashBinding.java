/*
 * Holds direct references to the splash screen's views so callers can reach them without repeated
 * lookups. A caller either calls inflate, which creates the splash layout and hands its root to
 * bind, or passes an existing root straight to bind. bind looks up each required view under the
 * root in a fixed order and builds the holder only when every one is present. Otherwise it throws,
 * naming the first missing id. The root itself also serves as the main field.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsavel.chatai.AppResources;

public final class ActivitySplashBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the passed view to RelativeLayout, so a root of any other type
   * fails with a ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView appLogo;

  @NonNull
  public final FrameLayout bannerAdView;

  @NonNull
  public final RelativeLayout logoLay;

  /**
   * Same object as rootView: bind casts the root instead of searching for it, so this field is
   * never reported missing.
   */
  @NonNull
  public final RelativeLayout main;

  @NonNull
  public final TextView tvSlogan;

  @NonNull
  public final LinearLayout viewAds;

  private ActivitySplashBinding(@NonNull RelativeLayout rootView, @NonNull ImageView appLogo,
      @NonNull FrameLayout bannerAdView, @NonNull RelativeLayout logoLay,
      @NonNull RelativeLayout main, @NonNull TextView tvSlogan, @NonNull LinearLayout viewAds) {
    this.rootView = rootView;
    this.appLogo = appLogo;
    this.bannerAdView = bannerAdView;
    this.logoLay = logoLay;
    this.main = main;
    this.tvSlogan = tvSlogan;
    this.viewAds = viewAds;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    // Supplies no parent, so the inflated root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when a parent is given, so inflate returns the layout's own
    // root and not the parent. Attaching happens separately below, so bind always receives the
    // right view.
    View root = inflater.inflate(AppResources.layout.activity_splash, parent, false);
    // A true attachToParent needs a non-null parent; with null, the addView call throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id for the error message.
    int id;
    missingId: {
      // Each lookup first stores its id in id, so a break reports the right view. For example, if
      // appLogo is found but bannerAdView is not, id still holds bannerAdView's id when the block
      // exits, and the message names bannerAdView.
      id = AppResources.id.appLogo;
      ImageView appLogo = ViewBindings.findChildViewById(rootView, id);
      if (appLogo == null) {
        break missingId;
      }

      id = AppResources.id.bannerAdView;
      FrameLayout bannerAdView = ViewBindings.findChildViewById(rootView, id);
      if (bannerAdView == null) {
        break missingId;
      }

      id = AppResources.id.logoLay;
      RelativeLayout logoLay = ViewBindings.findChildViewById(rootView, id);
      if (logoLay == null) {
        break missingId;
      }

      RelativeLayout main = (RelativeLayout) rootView;

      id = AppResources.id.tvSlogan;
      TextView tvSlogan = ViewBindings.findChildViewById(rootView, id);
      if (tvSlogan == null) {
        break missingId;
      }

      id = AppResources.id.viewAds;
      LinearLayout viewAds = ViewBindings.findChildViewById(rootView, id);
      if (viewAds == null) {
        break missingId;
      }

      return new ActivitySplashBinding((RelativeLayout) rootView, appLogo, bannerAdView, logoLay,
          main, tvSlogan, viewAds);
    }
    // Reached only through a break, since the block otherwise returns. Converts the numeric id
    // into its full resource name (package:type/entry) for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
