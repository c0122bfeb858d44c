/*
 * Gathers the welcome-back screen's views into one holder: a next button, a countdown frame with a
 * progress bar and text, a skip label, a media player view, a native ad frame and an embedded
 * loading layout. inflate builds the layout and hands its root to bind, adding the root to a
 * parent only when asked. bind looks up eight ids in declaration order and wraps the embedded
 * layout in its own binding. It throws, naming the first absent id, or else casts the root and
 * returns the holder.
 */
package com.galsavel.chatai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsavel.chatai.AppResources;

public final class ActivityWelcomeBackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnNext;

  @NonNull
  public final FrameLayout frCountdown;

  /**
   * Typed as LayoutLoadingNativeMediumBinding, so the layout_ads include here is bound through
   * that class's bind, not through LayoutLoadingAdsNativeBinding as on other screens.
   */
  @NonNull
  public final LayoutLoadingNativeMediumBinding layoutAds;

  @NonNull
  public final FrameLayout nativeAdView;

  /**
   * Only referenced here; the holder attaches no player to this view.
   */
  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final ProgressBar progressCountdown;

  @NonNull
  public final TextView tvCountdown;

  @NonNull
  public final TextView tvSkip;

  /**
   * Private, so construction goes through bind, which checks each view before passing it in.
   */
  private ActivityWelcomeBackBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnNext, @NonNull FrameLayout frCountdown,
      @NonNull LayoutLoadingNativeMediumBinding layoutAds, @NonNull FrameLayout nativeAdView,
      @NonNull PlayerView playerView, @NonNull ProgressBar progressCountdown,
      @NonNull TextView tvCountdown, @NonNull TextView tvSkip) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.frCountdown = frCountdown;
    this.layoutAds = layoutAds;
    this.nativeAdView = nativeAdView;
    this.playerView = playerView;
    this.progressCountdown = progressCountdown;
    this.tvCountdown = tvCountdown;
    this.tvSkip = tvSkip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWelcomeBackBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWelcomeBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeps attach false so inflate returns the layout root. Any attaching happens below, so bind
    // always gets that root.
    View root = inflater.inflate(AppResources.layout.activity_welcome_back, parent, false);
    // attachToParent true requires a non-null parent; a null parent makes addView throw a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWelcomeBackBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id for the error message.
    int id;
    missingId: {
      // Each step records its id before the lookup. For example, if btnNext and frCountdown exist
      // but layout_ads does not, id holds layout_ads at the break, the nested bind is skipped, and
      // the message names layout_ads.
      id = AppResources.id.btnNext;
      AppCompatButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = AppResources.id.frCountdown;
      FrameLayout frCountdown = ViewBindings.findChildViewById(rootView, id);
      if (frCountdown == null) {
        break missingId;
      }

      id = AppResources.id.layout_ads;
      View layoutAds = ViewBindings.findChildViewById(rootView, id);
      if (layoutAds == null) {
        break missingId;
      }
      // Runs only after the include is found, so the nested bind is never handed null.
      LayoutLoadingNativeMediumBinding binding_layoutAds = LayoutLoadingNativeMediumBinding.bind(layoutAds);

      id = AppResources.id.nativeAdView;
      FrameLayout nativeAdView = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdView == null) {
        break missingId;
      }

      id = AppResources.id.playerView;
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = AppResources.id.progressCountdown;
      ProgressBar progressCountdown = ViewBindings.findChildViewById(rootView, id);
      if (progressCountdown == null) {
        break missingId;
      }

      id = AppResources.id.tvCountdown;
      TextView tvCountdown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountdown == null) {
        break missingId;
      }

      id = AppResources.id.tvSkip;
      TextView tvSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      // Needs a ConstraintLayout root; any other type throws a ClassCastException after all eight
      // lookups have passed.
      return new ActivityWelcomeBackBinding((ConstraintLayout) rootView, btnNext, frCountdown,
          binding_layoutAds, nativeAdView, playerView, progressCountdown, tvCountdown, tvSkip);
    }
    // Turns the id left by the break into its resource name, so the exception states which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
