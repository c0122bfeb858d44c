package com.galsavel.chatai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.ChipGroup;
import com.galsavel.chatai.AppResources;

/**
 * Holds the views of activity_ob_question. progressFill sits inside progressBackground, and its
 * width is set to a share of the background's width.
 */
public final class ActivityObQuestionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ChipGroup chipGroup;

  @NonNull
  public final FrameLayout progressBackground;

  @NonNull
  public final View progressFill;

  @NonNull
  public final TextView txtQuestion;

  private ActivityObQuestionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ChipGroup chipGroup, @NonNull FrameLayout progressBackground,
      @NonNull View progressFill, @NonNull TextView txtQuestion) {
    this.rootView = rootView;
    this.chipGroup = chipGroup;
    this.progressBackground = progressBackground;
    this.progressFill = progressFill;
    this.txtQuestion = txtQuestion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityObQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityObQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached first so the parent's layout params apply; attaching follows only on
    // request, and then needs a non-null parent.
    View root = inflater.inflate(AppResources.layout.activity_ob_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityObQuestionBinding bind(@NonNull View rootView) {
    int id;
    // On the first missing view, breaks out with its id for the error message.
    missingId: {
      id = AppResources.id.chipGroup;
      // The result is assigned as a material ChipGroup, so a view of another class under this id
      // fails with ClassCastException, not with the missing-view error.
      ChipGroup chipGroup = ViewBindings.findChildViewById(rootView, id);
      if (chipGroup == null) {
        break missingId;
      }

      id = AppResources.id.progressBackground;
      FrameLayout progressBackground = ViewBindings.findChildViewById(rootView, id);
      if (progressBackground == null) {
        break missingId;
      }

      id = AppResources.id.progressFill;
      // progressFill is typed as plain View: only its layout params are used, so any view kind
      // carrying this id satisfies the lookup.
      View progressFill = ViewBindings.findChildViewById(rootView, id);
      if (progressFill == null) {
        break missingId;
      }

      id = AppResources.id.txtQuestion;
      TextView txtQuestion = ViewBindings.findChildViewById(rootView, id);
      if (txtQuestion == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ActivityObQuestionBinding((ConstraintLayout) rootView, chipGroup,
          progressBackground, progressFill, txtQuestion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
