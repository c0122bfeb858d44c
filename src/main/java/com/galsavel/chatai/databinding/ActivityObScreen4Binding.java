/*
 * Gives typed access to the views of the activity_ob_screen_4 layout, which is rooted in a
 * RelativeLayout. inflate builds the layout and hands its root to bind. bind finds four required
 * children by id, wraps the included loading layout in its own binding, and stores them in final
 * fields. A missing child makes bind throw a NullPointerException naming its id.
 */
package com.galsavel.chatai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsavel.chatai.AppResources;

public final class ActivityObScreen4Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnSkip;

  @NonNull
  public final FrameLayout frAds;

  /**
   * A nested binding over the included layoutLoading view, built in bind from that view.
   */
  @NonNull
  public final LayoutShimmerOnboardingFullscreenBinding layoutLoading;

  @NonNull
  public final PlayerView playerViewLoop;

  private ActivityObScreen4Binding(@NonNull RelativeLayout rootView, @NonNull TextView btnSkip,
      @NonNull FrameLayout frAds, @NonNull LayoutShimmerOnboardingFullscreenBinding layoutLoading,
      @NonNull PlayerView playerViewLoop) {
    this.rootView = rootView;
    this.btnSkip = btnSkip;
    this.frAds = frAds;
    this.layoutLoading = layoutLoading;
    this.playerViewLoop = playerViewLoop;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityObScreen4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityObScreen4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root for bind; parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(AppResources.layout.activity_ob_screen_4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityObScreen4Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each search so the throw below names the first absent view; with
    // btnSkip present and frAds absent, the message names frAds.
    missingId: {
      id = AppResources.id.btnSkip;
      TextView btnSkip = ViewBindings.findChildViewById(rootView, id);
      if (btnSkip == null) {
        break missingId;
      }

      id = AppResources.id.frAds;
      FrameLayout frAds = ViewBindings.findChildViewById(rootView, id);
      if (frAds == null) {
        break missingId;
      }

      id = AppResources.id.layoutLoading;
      View layoutLoading = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoading == null) {
        break missingId;
      }
      LayoutShimmerOnboardingFullscreenBinding binding_layoutLoading = LayoutShimmerOnboardingFullscreenBinding.bind(layoutLoading);

      // The id entry is player_view_loop while the field is playerViewLoop; the search uses only
      // the id.
      id = AppResources.id.player_view_loop;
      PlayerView playerViewLoop = ViewBindings.findChildViewById(rootView, id);
      if (playerViewLoop == null) {
        break missingId;
      }

      // The cast fails with ClassCastException unless the layout's top element is a
      // RelativeLayout.
      return new ActivityObScreen4Binding((RelativeLayout) rootView, btnSkip, frAds,
          binding_layoutLoading, playerViewLoop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
