package com.galsavel.chatai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.galsavel.chatai.R;

public final class ItemObScreen2Binding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialCardView cardview;

  @NonNull
  public final ImageView imageview;

  @NonNull
  public final TextView txtDesc;

  @NonNull
  public final TextView txtFeature;

  private ItemObScreen2Binding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView cardview, @NonNull ImageView imageview, @NonNull TextView txtDesc,
      @NonNull TextView txtFeature) {
    this.rootView = rootView;
    this.cardview = cardview;
    this.imageview = imageview;
    this.txtDesc = txtDesc;
    this.txtFeature = txtFeature;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemObScreen2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemObScreen2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater size the root for that parent; the manual
    // addView afterwards is the only place attachment happens.
    View root = inflater.inflate(R.layout.item_ob_screen_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemObScreen2Binding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // The root cast comes first, so a root that is not a MaterialCardView throws
      // ClassCastException before any child lookup runs.
      MaterialCardView cardview = (MaterialCardView) rootView;

      id = R.id.imageview;
      ImageView imageview = ViewBindings.findChildViewById(rootView, id);
      if (imageview == null) {
        break missingId;
      }

      id = R.id.txtDesc;
      TextView txtDesc = ViewBindings.findChildViewById(rootView, id);
      if (txtDesc == null) {
        break missingId;
      }

      id = R.id.txtFeature;
      TextView txtFeature = ViewBindings.findChildViewById(rootView, id);
      if (txtFeature == null) {
        break missingId;
      }

      return new ItemObScreen2Binding((MaterialCardView) rootView, cardview, imageview, txtDesc,
          txtFeature);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
