/*
 * Binds the settings screen's inflated view tree to typed, non-null fields so callers can reach
 * each view without their own findViewById calls. inflate builds the tree from the
 * fragment_setting layout and passes its root to bind. bind looks up every required child by ID in
 * a fixed order and either returns a fully populated binding or throws, naming the first view it
 * could not find. The root itself must be a LinearLayout, and it is exposed both through getRoot
 * and the main field. All fields are final, so a binding never changes after construction.
 */
package com.galsavel.chatai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsavel.chatai.AppResources;

public final class FragmentSettingBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; bind stores this same reference in main, so the
   * two fields always point at one view.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout aboutRl;

  @NonNull
  public final RelativeLayout aboutUsRl;

  @NonNull
  public final TextView appVersion;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final AppCompatButton btnGet;

  @NonNull
  public final LinearLayout btnRestore;

  @NonNull
  public final RelativeLayout generalRl;

  @NonNull
  public final RelativeLayout generalRlLang;

  @NonNull
  public final ImageView icShare;

  @NonNull
  public final ImageView icWidget;

  @NonNull
  public final ImageView ivAbout;

  @NonNull
  public final ImageView ivArrowForward;

  @NonNull
  public final ImageView ivContact;

  @NonNull
  public final ImageView ivDarkMode;

  @NonNull
  public final ImageView ivKinda;

  @NonNull
  public final ImageView ivLanguage;

  @NonNull
  public final ImageView ivPrivacy;

  @NonNull
  public final ImageView ivReport;

  @NonNull
  public final ImageView ivTerm;

  @NonNull
  public final LinearLayout languageLy;

  @NonNull
  public final FrameLayout layoutAdNative;

  @NonNull
  public final LinearLayout linear;

  /**
   * Not looked up by ID: bind fills it by casting the root, so it is always the same object as
   * rootView.
   */
  @NonNull
  public final LinearLayout main;

  @NonNull
  public final RelativeLayout privacyRl;

  @NonNull
  public final RelativeLayout rateRl;

  @NonNull
  public final RelativeLayout relativeAppDetails;

  @NonNull
  public final RelativeLayout relativeDarkMode;

  @NonNull
  public final RelativeLayout reportRl;

  @NonNull
  public final RelativeLayout shareRl;

  @NonNull
  public final RelativeLayout termRl;

  @NonNull
  public final TextView titleTV;

  @NonNull
  public final SwitchCompat toggleIcon;

  @NonNull
  public final RelativeLayout top;

  /**
   * Declared as plain View, so any view class carrying this ID is accepted; every other field
   * requires its specific widget type.
   */
  @NonNull
  public final View topDivider;

  @NonNull
  public final TextView tvAbout;

  @NonNull
  public final TextView tvAboutTitle;

  @NonNull
  public final TextView tvContact;

  @NonNull
  public final TextView tvDarkMode;

  @NonNull
  public final TextView tvGeneralTitle;

  @NonNull
  public final TextView tvLangName;

  @NonNull
  public final TextView tvLanguage;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final TextView tvReport;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvTerm;

  @NonNull
  public final TextView tvWidget;

  @NonNull
  public final LinearLayout viewRestore;

  @NonNull
  public final RelativeLayout widgetRl;

  /**
   * Private, so instances come only from bind (directly or through inflate), which has already
   * checked every argument for null; the constructor itself does no checks and only stores the
   * references.
   */
  private FragmentSettingBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout aboutRl,
      @NonNull RelativeLayout aboutUsRl, @NonNull TextView appVersion,
      @NonNull ImageView btnBack, @NonNull AppCompatButton btnGet,
      @NonNull LinearLayout btnRestore, @NonNull RelativeLayout generalRl,
      @NonNull RelativeLayout generalRlLang, @NonNull ImageView icShare,
      @NonNull ImageView icWidget, @NonNull ImageView ivAbout, @NonNull ImageView ivArrowForward,
      @NonNull ImageView ivContact, @NonNull ImageView ivDarkMode, @NonNull ImageView ivKinda,
      @NonNull ImageView ivLanguage, @NonNull ImageView ivPrivacy, @NonNull ImageView ivReport,
      @NonNull ImageView ivTerm, @NonNull LinearLayout languageLy,
      @NonNull FrameLayout layoutAdNative, @NonNull LinearLayout linear, @NonNull LinearLayout main,
      @NonNull RelativeLayout privacyRl, @NonNull RelativeLayout rateRl,
      @NonNull RelativeLayout relativeAppDetails, @NonNull RelativeLayout relativeDarkMode,
      @NonNull RelativeLayout reportRl, @NonNull RelativeLayout shareRl,
      @NonNull RelativeLayout termRl, @NonNull TextView titleTV, @NonNull SwitchCompat toggleIcon,
      @NonNull RelativeLayout top, @NonNull View topDivider, @NonNull TextView tvAbout,
      @NonNull TextView tvAboutTitle, @NonNull TextView tvContact, @NonNull TextView tvDarkMode,
      @NonNull TextView tvGeneralTitle, @NonNull TextView tvLangName, @NonNull TextView tvLanguage,
      @NonNull TextView tvPrivacy, @NonNull TextView tvReport, @NonNull TextView tvShare,
      @NonNull TextView tvTerm, @NonNull TextView tvWidget, @NonNull LinearLayout viewRestore,
      @NonNull RelativeLayout widgetRl) {
    this.rootView = rootView;
    this.aboutRl = aboutRl;
    this.aboutUsRl = aboutUsRl;
    this.appVersion = appVersion;
    this.btnBack = btnBack;
    this.btnGet = btnGet;
    this.btnRestore = btnRestore;
    this.generalRl = generalRl;
    this.generalRlLang = generalRlLang;
    this.icShare = icShare;
    this.icWidget = icWidget;
    this.ivAbout = ivAbout;
    this.ivArrowForward = ivArrowForward;
    this.ivContact = ivContact;
    this.ivDarkMode = ivDarkMode;
    this.ivKinda = ivKinda;
    this.ivLanguage = ivLanguage;
    this.ivPrivacy = ivPrivacy;
    this.ivReport = ivReport;
    this.ivTerm = ivTerm;
    this.languageLy = languageLy;
    this.layoutAdNative = layoutAdNative;
    this.linear = linear;
    this.main = main;
    this.privacyRl = privacyRl;
    this.rateRl = rateRl;
    this.relativeAppDetails = relativeAppDetails;
    this.relativeDarkMode = relativeDarkMode;
    this.reportRl = reportRl;
    this.shareRl = shareRl;
    this.termRl = termRl;
    this.titleTV = titleTV;
    this.toggleIcon = toggleIcon;
    this.top = top;
    this.topDivider = topDivider;
    this.tvAbout = tvAbout;
    this.tvAboutTitle = tvAboutTitle;
    this.tvContact = tvContact;
    this.tvDarkMode = tvDarkMode;
    this.tvGeneralTitle = tvGeneralTitle;
    this.tvLangName = tvLangName;
    this.tvLanguage = tvLanguage;
    this.tvPrivacy = tvPrivacy;
    this.tvReport = tvReport;
    this.tvShare = tvShare;
    this.tvTerm = tvTerm;
    this.tvWidget = tvWidget;
    this.viewRestore = viewRestore;
    this.widgetRl = widgetRl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout that bind cast and stored, which is also the main field.
    return rootView;
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attach, so the root's layout_ attributes from XML have no parent to
    // turn them into LayoutParams and are dropped; use the three-argument form when the view will
    // go into a known container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attachToParent is true, so the parent
    // only supplies matching LayoutParams and the returned view is the layout's own root rather
    // than the parent, which is what bind expects.
    View root = inflater.inflate(AppResources.layout.fragment_setting, parent, false);
    // When attachToParent is true the parent must be non-null, otherwise addView is called on null
    // and a NullPointerException is thrown before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind can still throw here if the inflated layout lacks any required ID.
    return bind(root);
  }

  @NonNull
  public static FragmentSettingBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after any break it still holds the ID whose
    // lookup failed, for the error message below.
    int id;
    // The labeled block is a single error exit: each step assigns id first, then breaks on null,
    // and reaching the return means every view was found. Example: if about_rl is present but
    // about_us_rl is not, the second check breaks with id set to about_us_rl and no later IDs are
    // looked up.
    missingId: {
      id = AppResources.id.about_rl;
      // findChildViewById searches the root's descendants, not the root itself, and its result is
      // cast to the declared type, so a view with the right ID but a different class fails here
      // with ClassCastException instead of the missing-view error.
      RelativeLayout aboutRl = ViewBindings.findChildViewById(rootView, id);
      if (aboutRl == null) {
        break missingId;
      }

      id = AppResources.id.about_us_rl;
      RelativeLayout aboutUsRl = ViewBindings.findChildViewById(rootView, id);
      if (aboutUsRl == null) {
        break missingId;
      }

      id = AppResources.id.appVersion;
      TextView appVersion = ViewBindings.findChildViewById(rootView, id);
      if (appVersion == null) {
        break missingId;
      }

      id = AppResources.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = AppResources.id.btnGet;
      AppCompatButton btnGet = ViewBindings.findChildViewById(rootView, id);
      if (btnGet == null) {
        break missingId;
      }

      id = AppResources.id.btnRestore;
      LinearLayout btnRestore = ViewBindings.findChildViewById(rootView, id);
      if (btnRestore == null) {
        break missingId;
      }

      id = AppResources.id.general_rl;
      RelativeLayout generalRl = ViewBindings.findChildViewById(rootView, id);
      if (generalRl == null) {
        break missingId;
      }

      id = AppResources.id.general_rl_lang;
      RelativeLayout generalRlLang = ViewBindings.findChildViewById(rootView, id);
      if (generalRlLang == null) {
        break missingId;
      }

      id = AppResources.id.ic_share;
      ImageView icShare = ViewBindings.findChildViewById(rootView, id);
      if (icShare == null) {
        break missingId;
      }

      id = AppResources.id.ic_widget;
      ImageView icWidget = ViewBindings.findChildViewById(rootView, id);
      if (icWidget == null) {
        break missingId;
      }

      id = AppResources.id.iv_about;
      ImageView ivAbout = ViewBindings.findChildViewById(rootView, id);
      if (ivAbout == null) {
        break missingId;
      }

      id = AppResources.id.iv_arrow_forward;
      ImageView ivArrowForward = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowForward == null) {
        break missingId;
      }

      id = AppResources.id.iv_contact;
      ImageView ivContact = ViewBindings.findChildViewById(rootView, id);
      if (ivContact == null) {
        break missingId;
      }

      id = AppResources.id.iv_darkMode;
      ImageView ivDarkMode = ViewBindings.findChildViewById(rootView, id);
      if (ivDarkMode == null) {
        break missingId;
      }

      id = AppResources.id.iv_kinda;
      ImageView ivKinda = ViewBindings.findChildViewById(rootView, id);
      if (ivKinda == null) {
        break missingId;
      }

      id = AppResources.id.iv_language;
      ImageView ivLanguage = ViewBindings.findChildViewById(rootView, id);
      if (ivLanguage == null) {
        break missingId;
      }

      id = AppResources.id.iv_privacy;
      ImageView ivPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (ivPrivacy == null) {
        break missingId;
      }

      id = AppResources.id.iv_report;
      ImageView ivReport = ViewBindings.findChildViewById(rootView, id);
      if (ivReport == null) {
        break missingId;
      }

      id = AppResources.id.iv_term;
      ImageView ivTerm = ViewBindings.findChildViewById(rootView, id);
      if (ivTerm == null) {
        break missingId;
      }

      id = AppResources.id.language_ly;
      LinearLayout languageLy = ViewBindings.findChildViewById(rootView, id);
      if (languageLy == null) {
        break missingId;
      }

      id = AppResources.id.layoutAdNative;
      FrameLayout layoutAdNative = ViewBindings.findChildViewById(rootView, id);
      if (layoutAdNative == null) {
        break missingId;
      }

      id = AppResources.id.linear;
      LinearLayout linear = ViewBindings.findChildViewById(rootView, id);
      if (linear == null) {
        break missingId;
      }

      // No lookup for main because it is the root itself, which a child search would not find;
      // this cast throws ClassCastException if the bound view is not a LinearLayout.
      LinearLayout main = (LinearLayout) rootView;

      id = AppResources.id.privacy_rl;
      RelativeLayout privacyRl = ViewBindings.findChildViewById(rootView, id);
      if (privacyRl == null) {
        break missingId;
      }

      id = AppResources.id.rate_rl;
      RelativeLayout rateRl = ViewBindings.findChildViewById(rootView, id);
      if (rateRl == null) {
        break missingId;
      }

      id = AppResources.id.relativeAppDetails;
      RelativeLayout relativeAppDetails = ViewBindings.findChildViewById(rootView, id);
      if (relativeAppDetails == null) {
        break missingId;
      }

      id = AppResources.id.relativeDarkMode;
      RelativeLayout relativeDarkMode = ViewBindings.findChildViewById(rootView, id);
      if (relativeDarkMode == null) {
        break missingId;
      }

      id = AppResources.id.report_rl;
      RelativeLayout reportRl = ViewBindings.findChildViewById(rootView, id);
      if (reportRl == null) {
        break missingId;
      }

      id = AppResources.id.share_rl;
      RelativeLayout shareRl = ViewBindings.findChildViewById(rootView, id);
      if (shareRl == null) {
        break missingId;
      }

      id = AppResources.id.term_rl;
      RelativeLayout termRl = ViewBindings.findChildViewById(rootView, id);
      if (termRl == null) {
        break missingId;
      }

      id = AppResources.id.titleTV;
      TextView titleTV = ViewBindings.findChildViewById(rootView, id);
      if (titleTV == null) {
        break missingId;
      }

      id = AppResources.id.toggleIcon;
      SwitchCompat toggleIcon = ViewBindings.findChildViewById(rootView, id);
      if (toggleIcon == null) {
        break missingId;
      }

      id = AppResources.id.top;
      RelativeLayout top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }

      id = AppResources.id.topDivider;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      id = AppResources.id.tv_about;
      TextView tvAbout = ViewBindings.findChildViewById(rootView, id);
      if (tvAbout == null) {
        break missingId;
      }

      id = AppResources.id.tv_about_title;
      TextView tvAboutTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAboutTitle == null) {
        break missingId;
      }

      id = AppResources.id.tv_contact;
      TextView tvContact = ViewBindings.findChildViewById(rootView, id);
      if (tvContact == null) {
        break missingId;
      }

      id = AppResources.id.tv_dark_mode;
      TextView tvDarkMode = ViewBindings.findChildViewById(rootView, id);
      if (tvDarkMode == null) {
        break missingId;
      }

      id = AppResources.id.tv_general_title;
      TextView tvGeneralTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGeneralTitle == null) {
        break missingId;
      }

      id = AppResources.id.tv_lang_name;
      TextView tvLangName = ViewBindings.findChildViewById(rootView, id);
      if (tvLangName == null) {
        break missingId;
      }

      id = AppResources.id.tv_language;
      TextView tvLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tvLanguage == null) {
        break missingId;
      }

      id = AppResources.id.tv_privacy;
      TextView tvPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacy == null) {
        break missingId;
      }

      id = AppResources.id.tv_report;
      TextView tvReport = ViewBindings.findChildViewById(rootView, id);
      if (tvReport == null) {
        break missingId;
      }

      id = AppResources.id.tv_share;
      TextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      id = AppResources.id.tv_term;
      TextView tvTerm = ViewBindings.findChildViewById(rootView, id);
      if (tvTerm == null) {
        break missingId;
      }

      id = AppResources.id.tv_widget;
      TextView tvWidget = ViewBindings.findChildViewById(rootView, id);
      if (tvWidget == null) {
        break missingId;
      }

      id = AppResources.id.viewRestore;
      LinearLayout viewRestore = ViewBindings.findChildViewById(rootView, id);
      if (viewRestore == null) {
        break missingId;
      }

      // Last lookup; lookups run in alphabetical order of field name, so when several IDs are
      // absent the alphabetically first one is reported.
      id = AppResources.id.widget_rl;
      RelativeLayout widgetRl = ViewBindings.findChildViewById(rootView, id);
      if (widgetRl == null) {
        break missingId;
      }

      // The root is cast again and passed next to main, so rootView and main end up holding the
      // same reference.
      return new FragmentSettingBinding((LinearLayout) rootView, aboutRl, aboutUsRl, appVersion,
          btnBack, btnGet, btnRestore, generalRl, generalRlLang, icShare, icWidget, ivAbout,
          ivArrowForward, ivContact, ivDarkMode, ivKinda, ivLanguage, ivPrivacy, ivReport, ivTerm,
          languageLy, layoutAdNative, linear, main, privacyRl, rateRl, relativeAppDetails,
          relativeDarkMode, reportRl, shareRl, termRl, titleTV, toggleIcon, top, topDivider, tvAbout,
          tvAboutTitle, tvContact, tvDarkMode, tvGeneralTitle, tvLangName, tvLanguage, tvPrivacy,
          tvReport, tvShare, tvTerm, tvWidget, viewRestore, widgetRl);
    }
    // Reached only through a break; getResourceName turns the failing numeric ID into its readable
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, so callers never receive a partly filled binding, and
    // only the first missing ID is named.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
