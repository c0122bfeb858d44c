/*
 * Lazily reads one of two values from an OnboardingFragment's argument Bundle, chosen by mode.
 * Mode 0 returns the OnboardingSingle parcelable under ARG_ONBOARDING_UI and throws
 * IllegalArgumentException when the arguments or that entry are missing. Any other mode returns
 * the ARG_PAGE_INDEX integer, or null when the fragment has no arguments.
 */
package app.onboarding2;

import android.os.BaseBundle;
import android.os.Bundle;

import com.elrino.firstopen.template1.FOOnboarding;

import kotlin.jvm.functions.Function0;

public final class ArgumentLoader implements Function0 {
   public final int mode;
   public final OnboardingFragment fragment;

   public ArgumentLoader(OnboardingFragment fragment, int mode) {
      this.mode = mode;
      this.fragment = fragment;
   }

   @Override
   public final Object invoke() {
      switch (this.mode) {
         case 0: {
            Bundle getParcelable = this.fragment.getArguments();
            if (getParcelable != null) {
               FOOnboarding.Ui.Content.OnboardingSingle onboardingUi = (FOOnboarding.Ui.Content.OnboardingSingle) getParcelable.getParcelable(
                       "ARG_ONBOARDING_UI");
               if (onboardingUi != null) {
                  return onboardingUi;
               }
            }

            throw new IllegalArgumentException("No arguments for ARG_ONBOARDING_UI");
         }
         default: {
            BaseBundle arguments = this.fragment.getArguments();
            // Bundle.getInt yields 0 for an absent key, so a Bundle without ARG_PAGE_INDEX gives 0
            // rather than null.
            return arguments != null ? Integer.valueOf(arguments.getInt("ARG_PAGE_INDEX")) : null;
         }
      }
   }
}
