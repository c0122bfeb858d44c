/*
 * Binds the layout_loading_fragment layout, a ConstraintLayout root with one ProgressBar child, to
 * typed fields. bind first treats the root itself as constraintLoading, then looks up the progress
 * bar by ID and throws a NullPointerException naming it if it is absent. inflate builds the tree
 * and passes it to bind.
 */
package com.galsavel.chatai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsavel.chatai.AppResources;

public final class LayoutLoadingFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLoading;

  @NonNull
  public final ProgressBar progressBar;

  private LayoutLoadingFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLoading, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.constraintLoading = constraintLoading;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLoadingFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLoadingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is not attached during inflation; addView below does the attaching, so parent must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(AppResources.layout.layout_loading_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLoadingFragmentBinding bind(@NonNull View rootView) {
    // This cast runs before the lookup, so a root of another type fails with ClassCastException
    // before progressBar is checked; constraintLoading and rootView end up as the same view.
    ConstraintLayout constraintLoading = (ConstraintLayout) rootView;

    int id;
    missingId: {
      id = AppResources.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      return new LayoutLoadingFragmentBinding((ConstraintLayout) rootView, constraintLoading,
          progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
