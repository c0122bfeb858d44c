/*
 * Runs the third onboarding step as a ViewPager2 of three pages, each pairing a raw video resource
 * with a title string, with one custom tab indicator per page. Video playback is driven by the
 * page-change callback: when a page is selected, the other videos stop, the selected one rewinds,
 * and it starts playing 300 ms later. When the adapter reports a position, onPageChanged moves the
 * pager to the next page after 100 ms, except on the last page. Playback stops in onPause and
 * resumes on the current page in onResume.
 */
package com.galsavel.chatai.activity

import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import com.galsavel.chatai.AppResources
import com.galsavel.chatai.adapter.OnboardingAdapter
import com.galsavel.chatai.databinding.ActivityOnboarding3Binding
import com.galsavel.chatai.model.OnboardingModel
import com.galsavel.chatai.utils.FirebaseAnalyticsHelper

class Onboarding3Activity : BaseActivity() {

    /**
     * These are public lateinit properties so that the companion helpers can reach the pager
     * through the activity they are given.
     */
    lateinit var binding: ActivityOnboarding3Binding
    lateinit var onboardingAdapter: OnboardingAdapter
    private lateinit var onboardingItems: List<OnboardingModel>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOnboarding3Binding.inflate(layoutInflater)
        setContentView(binding.root)
        hideNavigationBar()
        paddingStatusBar(binding.root)

        // The order matters here: setupViewPager reads onboardingItems, so the items must be built
        // first or the lateinit access throws.
        setupOnboardingItems()
        setupViewPager()
        setupButtons()
        showAdsNative()
        preloadAdsOB4()
        FirebaseAnalyticsHelper.customTrackingView(this, "onboarding_3_view")
    }
    private fun preloadAdsOB4() {

    }

    private fun showAdsNative() {

    }

    private fun setupOnboardingItems() {
        val videoUris = listOf(
            Uri.parse("android.resource://$packageName/${AppResources.raw.video_1}"),
            Uri.parse("android.resource://$packageName/${AppResources.raw.video_2}"),
            Uri.parse("android.resource://$packageName/${AppResources.raw.video_3}"),
        )

        val titles = listOf(
            getString(AppResources.string.turn_ideas_images),
            getString(AppResources.string.versatile_assistant),
            getString(AppResources.string.chat_with_ai_characters)
        )

        // Titles are matched to videos by index, so titles needs at least as many entries as
        // videoUris, or titles[index] throws.
        onboardingItems = videoUris.mapIndexed { index, uri ->
            OnboardingModel(
                videoUri = uri,
                title = titles[index]
            )
        }
    }

    private fun setupViewPager() {
        // The adapter calls this lambda with a page position, and that call is what triggers
        // automatic advancing.
        onboardingAdapter = OnboardingAdapter(onboardingItems) { position ->
            onPageChanged(this,position)
        }

        binding.viewPagerOnboarding.adapter = onboardingAdapter

        // Page change callback
        binding.viewPagerOnboarding.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)

                // Stop other videos and rewind the current one
                onboardingAdapter.stopAllVideosExcept(position)
                // Rewinding the newly selected video makes a page that is revisited start from the
                // beginning.
                onboardingAdapter.resetVideoAtPosition(position)

                // Play the current video after a short delay
                binding.viewPagerOnboarding.postDelayed({
                    onboardingAdapter.playVideoAtPosition(position)
                }, 300)

            }
        })

        // Setup TabLayout with ViewPager2
        TabLayoutMediator(binding.tabLayout, binding.viewPagerOnboarding) { tab, _ ->
            tab.setCustomView(AppResources.layout.custom_tab_indicator)
        }.attach()
    }

    private fun setupButtons() {
        val isBack = intent.getBooleanExtra("isBack", true)
        if (!isBack) {
            binding.btnBack.visibility = View.GONE
        }
    }

    companion object{
        private fun onPageChanged(activity: Onboarding3Activity,position: Int) {
                // With three items, positions 0 and 1 advance to the next page, while position 2,
                // the last page, does not.
                if (position < activity.onboardingItems.size - 1) {
                    activity.binding.viewPagerOnboarding.postDelayed({
                        advanceToNextPage(activity,position)
                    }, 100)
                }
        }

        @JvmStatic fun advanceToNextPage(activity: Onboarding3Activity,position: Int) {
                // This uses setCurrentItem's default smooth scroll, and the page change fires
                // onPageSelected, which starts that page's video.
                activity.binding.viewPagerOnboarding.setCurrentItem(position + 1)
        }
    }

    override fun onPause() {
        super.onPause()
        // All videos stop while the activity is not in the foreground.
        onboardingAdapter.stopAllVideos()
    }

    override fun onResume() {
        super.onResume()
        // Resume video at current position
        val currentPosition = binding.viewPagerOnboarding.currentItem
        onboardingAdapter.resumeVideoAtPosition(currentPosition)
    }
}
