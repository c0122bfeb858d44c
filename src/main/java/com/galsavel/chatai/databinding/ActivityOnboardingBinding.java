/*
 * Gives typed access to the views of the activity_onboarding layout. inflate builds it and hands
 * the root to bind, which finds four required children by id and stores them with the
 * ConstraintLayout root in final fields. Unlike activity_onboarding_3, the pager here is the older
 * androidx.viewpager ViewPager. A missing child makes bind throw a NullPointerException naming its
 * id.
 */
package com.galsavel.chatai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.galsavel.chatai.AppResources;

public final class ActivityOnboardingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A TextView here, though activity_onboarding_3 binds the same id as an AppCompatButton; code
   * shared by both screens can rely only on TextView.
   */
  @NonNull
  public final TextView btnNextOnboarding;

  @NonNull
  public final LinearLayout buttonLayout;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager viewPagerOnboarding;

  private ActivityOnboardingBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnNextOnboarding, @NonNull LinearLayout buttonLayout,
      @NonNull TabLayout tabLayout, @NonNull ViewPager viewPagerOnboarding) {
    this.rootView = rootView;
    this.btnNextOnboarding = btnNextOnboarding;
    this.buttonLayout = buttonLayout;
    this.tabLayout = tabLayout;
    this.viewPagerOnboarding = viewPagerOnboarding;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root for bind; parent must be non-null if
    // attachToParent is true.
    View root = inflater.inflate(AppResources.layout.activity_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnboardingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id tracks the view being searched, so the throw names the first missing one; with
    // btnNextOnboarding found but buttonLayout absent, the message names buttonLayout.
    missingId: {
      id = AppResources.id.btnNextOnboarding;
      TextView btnNextOnboarding = ViewBindings.findChildViewById(rootView, id);
      if (btnNextOnboarding == null) {
        break missingId;
      }

      id = AppResources.id.buttonLayout;
      LinearLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = AppResources.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = AppResources.id.viewPagerOnboarding;
      ViewPager viewPagerOnboarding = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerOnboarding == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout as the layout's top element.
      return new ActivityOnboardingBinding((ConstraintLayout) rootView, btnNextOnboarding,
          buttonLayout, tabLayout, viewPagerOnboarding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
