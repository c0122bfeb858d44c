/*
 * Reacts to page selection in the onboarding ViewPager of FOOnboardingSingleActivity; scroll
 * callbacks do nothing. On each selection it relabels the next button. When the selected page
 * differs from the index stored in the view model's page state, it also cancels and clears the
 * auto-scroll job and stores a new AutoScrollState with the selected index and a matching percent.
 * It then restarts auto-scroll through the view model.
 */
package app.onboarding2;

import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.elrino.firstopen.R;
import com.elrino.firstopen.template1.onboarding.single.FOOnboardingSingleActivity;
import com.elrino.firstopen.template1.onboarding.single.FOOnboardingSingleViewModel;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class OnboardingPageListener implements ViewPager.OnPageChangeListener {

   public final FOOnboardingSingleActivity activity;

   public OnboardingPageListener(FOOnboardingSingleActivity activity){
      this.activity = activity;
   }

   @Override
   public void onPageScrollStateChanged(int state) {
   }

   @Override
   public void onPageScrolled(int position, float friction, int trigger) {
   }

   @Override
   public void onPageSelected(int screenIndex) {

      // The last index comes from the adapter's page list: with three pages, index 2 gets the
      // get-started label and indices 0 and 1 get next.
      int label = screenIndex == CollectionsKt.getLastIndex(this.activity.getPagerAdapter().getPages())
              ? R.string.fo_label_get_started : R.string.fo_label_next;

      TextView nextButton = (TextView) this.activity.findViewById(R.id.btnNextOnboarding);
      // The button may be missing from the current layout, so the text is set only when
      // findViewById finds it.
      if (nextButton != null) {
         nextButton.setText(this.activity.getString(label));
      }

      FOOnboardingSingleViewModel fOOnboardingSingleViewModel = this.activity.getViewModel();
      MutableStateFlow<AutoScrollState> pageState = fOOnboardingSingleViewModel.getPageState();
      // Reselecting the page already stored does nothing further, so the running job is neither
      // cancelled nor restarted.
      if (screenIndex != pageState.getValue().currentPageIndex) {
         Job autoScrollJob = fOOnboardingSingleViewModel.getAutoScrollJob();
         if (autoScrollJob != null) {
            autoScrollJob.cancel(null);
         }

         // The reference is cleared before startAutoScroll, so the cancelled job is not kept in
         // the view model.
         fOOnboardingSingleViewModel.setAutoScrollJob(null);

         Object current;
         AutoScrollState msg;
         Object step;
         // Retries until pageState.compareAndSet accepts a copy built from the value read in that same pass.
         do {
            current = pageState.getValue();
            msg = (AutoScrollState) current;
            msg.getClass();

            try {
               // Percent per screen is 100 over the number of gaps between screens. With 5 screens
               // the step is 25.0, so index 3 gives 75. With 4 screens the step is 33.33, intValue
               // truncates it to 33, and index 3 gives 99, not 100. One screen gives Infinity,
               // whose intValue is Integer.MAX_VALUE, but its only index is 0, so the percent is
               // 0.
               step = 100.0F / (msg.totalScreen - 1);
            } catch (Throwable e) {
               step = ResultKt.createFailure(e);
            }

            // fall back to a step of 1 when the percent per screen could not be computed
            Integer fallback = 1;
            if (step instanceof Result.Failure) {
               step = fallback;
            }
         } while (!pageState.compareAndSet((AutoScrollState) current, AutoScrollState.copy(msg, 0, ((Number) step).intValue() * screenIndex, screenIndex, 3)));

         // Runs only after the compare-and-set has stored the new state.
         fOOnboardingSingleViewModel.startAutoScroll();
      }
   }
}
