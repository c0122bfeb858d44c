/*
 * Gives typed access to the seventeen required child views of the activity_pay_wall layout.
 * inflate builds the layout and passes its root to bind. bind searches for each child by id in a
 * fixed order and, only when all are found, stores them with the ConstraintLayout root in final
 * fields of one object. Nothing here sets text, listeners or visibility; the fields only expose
 * the views. A child that cannot be found stops binding with a NullPointerException naming that
 * id.
 */
package com.galsavel.chatai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;
import com.galsavel.chatai.AppResources;

public final class ActivityPayWallBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final AppCompatButton btnContinue;

  /**
   * Typed as TextView, as is btnTerm; the layout must declare each as a TextView or subclass, or
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final TextView btnPrivacy;

  /**
   * Named like a button but typed as a MaterialCardView; the cast in bind requires that type in
   * the layout.
   */
  @NonNull
  public final MaterialCardView btnRestore;

  @NonNull
  public final TextView btnTerm;

  @NonNull
  public final LinearLayout buttonLayout;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvPerMonth;

  @NonNull
  public final TextView tvPriceYear;

  @NonNull
  public final TextView tvWeekPrice;

  @NonNull
  public final TextView tvWeekly;

  @NonNull
  public final TextView tvYearly;

  @NonNull
  public final LinearLayout viewOption;

  /**
   * A LinearLayout despite its name; the pager is viewPagerOnboarding.
   */
  @NonNull
  public final LinearLayout viewPager;

  @NonNull
  public final ViewPager2 viewPagerOnboarding;

  /**
   * viewWeek and viewYear are RelativeLayout groups found by their own ids, separate from the
   * tvWeekPrice and tvPriceYear texts.
   */
  @NonNull
  public final RelativeLayout viewWeek;

  @NonNull
  public final RelativeLayout viewYear;

  /**
   * Parameters are positional and seven of them are TextView, so a reordered argument list still
   * compiles but binds the wrong views; keep it in line with the call at the end of bind.
   */
  private ActivityPayWallBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnClose,
      @NonNull AppCompatButton btnContinue, @NonNull TextView btnPrivacy,
      @NonNull MaterialCardView btnRestore, @NonNull TextView btnTerm,
      @NonNull LinearLayout buttonLayout, @NonNull TabLayout tabLayout,
      @NonNull TextView tvPerMonth, @NonNull TextView tvPriceYear, @NonNull TextView tvWeekPrice,
      @NonNull TextView tvWeekly, @NonNull TextView tvYearly, @NonNull LinearLayout viewOption,
      @NonNull LinearLayout viewPager, @NonNull ViewPager2 viewPagerOnboarding,
      @NonNull RelativeLayout viewWeek, @NonNull RelativeLayout viewYear) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnContinue = btnContinue;
    this.btnPrivacy = btnPrivacy;
    this.btnRestore = btnRestore;
    this.btnTerm = btnTerm;
    this.buttonLayout = buttonLayout;
    this.tabLayout = tabLayout;
    this.tvPerMonth = tvPerMonth;
    this.tvPriceYear = tvPriceYear;
    this.tvWeekPrice = tvWeekPrice;
    this.tvWeekly = tvWeekly;
    this.tvYearly = tvYearly;
    this.viewOption = viewOption;
    this.viewPager = viewPager;
    this.viewPagerOnboarding = viewPagerOnboarding;
    this.viewWeek = viewWeek;
    this.viewYear = viewYear;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPayWallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPayWallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root that bind needs. parent, if given,
    // only informs layout params, and it must be non-null when attachToParent is true.
    View root = inflater.inflate(AppResources.layout.activity_pay_wall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPayWallBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before every search, so a break leaves it on the first missing view. If the first
    // sixteen views are found and viewYear is not, id equals AppResources.id.viewYear at the
    // throw. Later views are never searched, so one run reports at most one missing id.
    missingId: {
      id = AppResources.id.btnClose;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = AppResources.id.btnContinue;
      AppCompatButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = AppResources.id.btnPrivacy;
      TextView btnPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (btnPrivacy == null) {
        break missingId;
      }

      id = AppResources.id.btnRestore;
      // The generic search casts to MaterialCardView at this assignment, so a different view type
      // under this id throws ClassCastException here rather than returning null.
      MaterialCardView btnRestore = ViewBindings.findChildViewById(rootView, id);
      if (btnRestore == null) {
        break missingId;
      }

      id = AppResources.id.btnTerm;
      TextView btnTerm = ViewBindings.findChildViewById(rootView, id);
      if (btnTerm == null) {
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

      id = AppResources.id.tvPerMonth;
      TextView tvPerMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvPerMonth == null) {
        break missingId;
      }

      id = AppResources.id.tvPriceYear;
      TextView tvPriceYear = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceYear == null) {
        break missingId;
      }

      id = AppResources.id.tvWeekPrice;
      TextView tvWeekPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvWeekPrice == null) {
        break missingId;
      }

      id = AppResources.id.tvWeekly;
      TextView tvWeekly = ViewBindings.findChildViewById(rootView, id);
      if (tvWeekly == null) {
        break missingId;
      }

      id = AppResources.id.tvYearly;
      TextView tvYearly = ViewBindings.findChildViewById(rootView, id);
      if (tvYearly == null) {
        break missingId;
      }

      id = AppResources.id.viewOption;
      LinearLayout viewOption = ViewBindings.findChildViewById(rootView, id);
      if (viewOption == null) {
        break missingId;
      }

      id = AppResources.id.viewPager;
      LinearLayout viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = AppResources.id.viewPagerOnboarding;
      ViewPager2 viewPagerOnboarding = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerOnboarding == null) {
        break missingId;
      }

      id = AppResources.id.viewWeek;
      RelativeLayout viewWeek = ViewBindings.findChildViewById(rootView, id);
      if (viewWeek == null) {
        break missingId;
      }

      id = AppResources.id.viewYear;
      RelativeLayout viewYear = ViewBindings.findChildViewById(rootView, id);
      if (viewYear == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeed; the argument order must match the
      // constructor, and the cast needs a ConstraintLayout root.
      return new ActivityPayWallBinding((ConstraintLayout) rootView, btnClose, btnContinue,
          btnPrivacy, btnRestore, btnTerm, buttonLayout, tabLayout, tvPerMonth, tvPriceYear,
          tvWeekPrice, tvWeekly, tvYearly, viewOption, viewPager, viewPagerOnboarding, viewWeek,
          viewYear);
    }
    // getResourceName yields the id's package:type/entry name, which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
