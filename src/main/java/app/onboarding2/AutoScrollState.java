/*
 * Holds onboarding auto-scroll progress as an immutable value: time per screen, screen count, a
 * progress percent and the current page index. copy derives a new instance from an existing one.
 * equals, hashCode and toString all cover the same four fields, so states with equal fields
 * compare equal.
 */
package app.onboarding2;

import androidx.gridlayout.widget.a_2;

import app.util.MiscHelpersKt;

public final class AutoScrollState {
   public final long timePerScreen;
   public final int totalScreen;
   public final int percent;
   public final int currentPageIndex;

   public AutoScrollState(int totalScreens, int percent, int currentPage, long timePerScreen) {
      this.timePerScreen = timePerScreen;
      this.totalScreen = totalScreens;
      this.percent = percent;
      this.currentPageIndex = currentPage;
   }

   /**
    * Always keeps timePerScreen from current and always uses the given percent and currentPage.
    * totalScreens comes from current when bit 2 of mask is set, otherwise from the argument. For
    * example, OnboardingPageListener passes mask 3 with totalScreens 0, so the existing screen
    * count is kept.
    */
   public static AutoScrollState copy(AutoScrollState current, int totalScreens, int percent, int currentPage, int mask) {
      long verifyFile = current.timePerScreen;

      int logFile = (mask & 2) != 0 ? current.totalScreen : totalScreens;

      current.getClass();

      return new AutoScrollState(logFile, percent, currentPage, verifyFile);
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof AutoScrollState)) {
         return false;
      } else {
         AutoScrollState state = (AutoScrollState) other;
         if (this.timePerScreen != state.timePerScreen) {
            return false;
         } else if (this.totalScreen != state.totalScreen) {
            return false;
         } else if (this.percent != state.percent) {
            return false;
         } else {
            return this.currentPageIndex == state.currentPageIndex;
         }
      }
   }

   @Override
   public final int hashCode() {
      // Hashes exactly the fields that equals compares, starting from timePerScreen, so equal
      // states always get equal hashes.
      return Integer.hashCode(this.currentPageIndex) + a_2.a(this.percent, a_2.a(this.totalScreen,
              Long.hashCode(this.timePerScreen) * 31, 31), 31);
   }

   @Override
   public final String toString() {
      // The label reads AutoScrollUiState, not the class name. The last field and the closing ')'
      // go through MiscHelpersKt.appendIntChar, whose result is the returned string.
      StringBuilder builder = new StringBuilder("AutoScrollUiState(timePerScreen=");
      builder.append(this.timePerScreen);
      builder.append(", totalScreen=");
      builder.append(this.totalScreen);
      builder.append(", percent=");
      builder.append(this.percent);
      builder.append(", currentPageIndex=");
      return MiscHelpersKt.appendIntChar(builder, this.currentPageIndex, ')');
   }
}
