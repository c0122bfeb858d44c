package onboardingpage

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.elrino.firstopen.core.onboarding.FOCoreOnboardingActivity
import screen.NativeAdHelperInitializer

/**
 * Holds the onboarding pages in order and shows them in the pager. Only the current page is
 * resumed, so a page's view events fire as it comes on screen.
 */
class ScreenManager(private val activity: FOCoreOnboardingActivity) {

    val items: List<NativeAdHelperInitializer> by lazy { activity.getScreens() }

    fun bindViewPager(viewPager: ViewPager) {
        viewPager.offscreenPageLimit = 1
        viewPager.adapter = object : FragmentPagerAdapter(
            activity.supportFragmentManager,
            BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
        ) {
            override fun getCount(): Int = items.size

            override fun getItem(position: Int): Fragment = items[position].page
        }
    }
}
