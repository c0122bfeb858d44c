/*
 * Binds layout_character_home: a LinearLayout root with a categories RecyclerView and a text view.
 * Callers either inflate the layout fresh or bind an existing tree. Either way, bind is the one
 * place that resolves both children, and it throws rather than return a partly filled binding.
 */
package com.galsavel.chatai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsavel.chatai.AppResources;

public final class LayoutCharacterHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView categoriesRecyclerview;

  @NonNull
  public final TextView txtAllCharacter;

  private LayoutCharacterHomeBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView categoriesRecyclerview, @NonNull TextView txtAllCharacter) {
    this.rootView = rootView;
    this.categoriesRecyclerview = categoriesRecyclerview;
    this.txtAllCharacter = txtAllCharacter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCharacterHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a parentless, unattached inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCharacterHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root that parent's layout params.
    // addView then attaches it only when asked.
    View root = inflater.inflate(AppResources.layout.layout_character_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCharacterHomeBinding bind(@NonNull View rootView) {
    int id;
    // Suppose categories_recyclerview is found but txtAllCharacter is missing. Then id holds
    // txtAllCharacter's id at the break, and the message names that entry.
    missingId: {
      id = AppResources.id.categories_recyclerview;
      RecyclerView categoriesRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (categoriesRecyclerview == null) {
        break missingId;
      }

      id = AppResources.id.txtAllCharacter;
      TextView txtAllCharacter = ViewBindings.findChildViewById(rootView, id);
      if (txtAllCharacter == null) {
        break missingId;
      }

      // The unchecked cast throws ClassCastException if the root is not a LinearLayout.
      return new LayoutCharacterHomeBinding((LinearLayout) rootView, categoriesRecyclerview,
          txtAllCharacter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
