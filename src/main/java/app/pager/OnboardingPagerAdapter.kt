package app.pager

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager

/**
 * The single-activity onboarding's pages in order, shown in the activity's pager. Only the current
 * page is resumed, so a page's view events fire as it comes on screen.
 */
class OnboardingPagerAdapter(
    fragmentManager: FragmentManager,
    val pages: List<OnboardingPage>,
    val activity: FragmentActivity
) : FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount(): Int = pages.size

    override fun getItem(position: Int) = pages[position].fragment

    fun bind(viewPager: ViewPager) {
        viewPager.adapter = this
    }
}
