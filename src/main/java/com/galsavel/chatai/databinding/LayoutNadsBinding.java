/*
 * Binds the layout_nads layout, a CardView root containing a RelativeLayout, to typed fields. bind
 * takes the root itself as cardView, then finds rl_native_ad by ID among its descendants and
 * throws a NullPointerException with the resource name if it is absent. inflate creates the tree
 * and passes it to bind.
 */
package com.galsavel.chatai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsavel.chatai.AppResources;

public final class LayoutNadsBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final RelativeLayout rlNativeAd;

  private LayoutNadsBinding(@NonNull CardView rootView, @NonNull CardView cardView,
      @NonNull RelativeLayout rlNativeAd) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.rlNativeAd = rlNativeAd;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNadsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNadsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached; addView below attaches it, which needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(AppResources.layout.layout_nads, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNadsBinding bind(@NonNull View rootView) {
    // The cast runs before any lookup, so a root that is not a CardView throws ClassCastException
    // first; cardView and rootView are the same view.
    CardView cardView = (CardView) rootView;

    int id;
    missingId: {
      id = AppResources.id.rl_native_ad;
      RelativeLayout rlNativeAd = ViewBindings.findChildViewById(rootView, id);
      if (rlNativeAd == null) {
        break missingId;
      }

      return new LayoutNadsBinding((CardView) rootView, cardView, rlNativeAd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
