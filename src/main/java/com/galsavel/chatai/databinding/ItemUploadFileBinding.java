/*
 * Binds the item_upload_file layout, a RelativeLayout root with a delete button image, a file
 * image and a TextView, to typed fields, and also exposes the root as viewFile. inflate creates
 * the tree and passes its root to bind, which resolves the three children by ID in order and
 * throws naming the first one it cannot find.
 */
package com.galsavel.chatai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsavel.chatai.R;

public final class ItemUploadFileBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnDelete;

  @NonNull
  public final ImageView imvFile;

  @NonNull
  public final TextView tvPlus;

  /**
   * Same object as rootView, assigned from the root in bind instead of a child lookup.
   */
  @NonNull
  public final RelativeLayout viewFile;

  private ItemUploadFileBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnDelete,
      @NonNull ImageView imvFile, @NonNull TextView tvPlus, @NonNull RelativeLayout viewFile) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.imvFile = imvFile;
    this.tvPlus = tvPlus;
    this.viewFile = viewFile;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUploadFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUploadFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation with the parent but attachToParent false gives the root layout params for that
    // parent; attaching is done separately below.
    View root = inflater.inflate(R.layout.item_upload_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUploadFileBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btnDelete;
      ImageView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.imvFile;
      ImageView imvFile = ViewBindings.findChildViewById(rootView, id);
      if (imvFile == null) {
        break missingId;
      }

      id = R.id.tvPlus;
      TextView tvPlus = ViewBindings.findChildViewById(rootView, id);
      if (tvPlus == null) {
        break missingId;
      }

      // Runs only after all three lookups succeed; a root that is not a RelativeLayout throws
      // ClassCastException here rather than the missing-view error.
      RelativeLayout viewFile = (RelativeLayout) rootView;

      return new ItemUploadFileBinding((RelativeLayout) rootView, btnDelete, imvFile, tvPlus,
          viewFile);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
