/*
 * Moves the onboarding pager forward by one page, or, when it already shows the adapter's last
 * item, hands off to the app flow's next screen.
 */
package app.onboarding2

import androidx.viewpager.widget.ViewPager
import app.base.OnboardingPagerAdapter
import flow.AppFlow
import com.elrino.firstopen.template1.FOTemplateAdConfig
import com.elrino.firstopen.template1.FOTemplateUiConfig
import com.elrino.firstopen.template1.onboarding.single.FOOnboardingSingleActivity

class PageAdvanceLambda(
    val pager: ViewPager,
    val activity: FOOnboardingSingleActivity
) : suspend (Unit) -> Unit {

    override suspend fun invoke(unit: Unit) {
        val initialValue = FOOnboardingSingleActivity.INITIAL_VALUE
        val current = pager.currentItem
        // lastIndex is items.size - 1, so 3 items give 2; the cast fails if the lazy adapter is
        // another type.
        val adapterValue = (activity.pagerAdapter.value as OnboardingPagerAdapter).items.lastIndex

        // With 3 items, pages 0 and 1 move forward; on page 2 the next screen opens and the pager
        // stays where it is.
        if (current == adapterValue) {
            // last page: leave onboarding
            AppFlow.manager.openNextScreen(activity)
        } else {
            // advance to next page
            pager.currentItem = pager.currentItem + 1
        }
    }
}
