/*
 * Wraps the item_suggest_2 layout, a LinearLayout root with one title TextView, in a binding whose
 * historyLy field is that same root. inflate delegates to bind after optional attachment, and bind
 * throws when the suggest_title child cannot be found.
 */
package com.galsavel.chatai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsavel.chatai.R;

public final class ItemSuggest2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Alias of rootView, set from the root in bind rather than found by ID.
   */
  @NonNull
  public final LinearLayout historyLy;

  @NonNull
  public final TextView suggestTitle;

  private ItemSuggest2Binding(@NonNull LinearLayout rootView, @NonNull LinearLayout historyLy,
      @NonNull TextView suggestTitle) {
    this.rootView = rootView;
    this.historyLy = historyLy;
    this.suggestTitle = suggestTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSuggest2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSuggest2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the caller must pass a parent, since addView is called on it
    // directly.
    View root = inflater.inflate(R.layout.item_suggest_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSuggest2Binding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // Cast before the lookup, so a root of the wrong type fails with ClassCastException even
      // when suggest_title is present.
      LinearLayout historyLy = (LinearLayout) rootView;

      id = R.id.suggest_title;
      TextView suggestTitle = ViewBindings.findChildViewById(rootView, id);
      if (suggestTitle == null) {
        break missingId;
      }

      return new ItemSuggest2Binding((LinearLayout) rootView, historyLy, suggestTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
