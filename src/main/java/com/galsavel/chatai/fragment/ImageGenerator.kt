/*
 * Shows a two-tab screen: grouped image styles in a vertical list and video style items in a
 * two-column grid, with credit, settings and ad hooks in the header. The host pushes data in
 * through setImageGenerators and setVideoGenerators. The image path runs on backgroundScope and
 * then switches to the main thread for addTrendingNow, updateDisplay and updateUI, in that order.
 * Both paths write into the binding inflated in onCreateView, so that method must have run before
 * data arrives. A tapped item goes to onItemClick, which may preload an interstitial, then shows
 * the preview dialog, and a confirmed choice leads to nextScreen.
 */
package com.galsavel.chatai.fragment

import ads.nativead.NativeAdController
import android.annotation.SuppressLint
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.galsavel.chatai.R
import com.galsavel.chatai.activity.MainActivity
import com.galsavel.chatai.activity.SettingActivity
import com.galsavel.chatai.activity.UploadImageActivity
import com.galsavel.chatai.ad.InterstitialAdLoader
import com.galsavel.chatai.ad.InterstitialAdShower
import com.galsavel.chatai.ad.NativeHelper
import com.galsavel.chatai.adapter.ImageGeneratorAdapter
import com.galsavel.chatai.adapter.OnItemClickListener
import com.galsavel.chatai.adapter.VerticalAdapter
import com.galsavel.chatai.databinding.FragmentImageGenerator2Binding
import com.galsavel.chatai.dialog.DialogHome
import com.galsavel.chatai.dialog.DialogPreviewPrompt
import com.galsavel.chatai.model.Category
import com.galsavel.chatai.model.ImageGenerator2
import com.galsavel.chatai.model.ImageGeneratorItem
import com.galsavel.chatai.utils.AnimationUtils
import com.galsavel.chatai.utils.BillingClientManager
import com.galsavel.chatai.utils.ConfigHelper
import com.galsavel.chatai.utils.CreditManager
import com.galsavel.chatai.utils.FirebaseAnalyticsHelper
import com.galsavel.chatai.utils.GradientUtils
import com.galsavel.chatai.utils.GridSpacingItemDecoration
import com.galsavel.chatai.utils.RemoteConfigManager
import com.galsavel.chatai.utils.UtilsKotlin
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ImageGenerator : Fragment(), OnItemClickListener, FragmentCommunicationListener {

    private lateinit var binding: FragmentImageGenerator2Binding
    private var imageGeneratorAdapter: VerticalAdapter? = null
    private var videoGeneratorAdapter: ImageGeneratorAdapter? = null
    /**
     * Notified from onCreateView, so it must be set through setOnViewCreatedListener before the
     * view is created to receive the call.
     */
    private var viewCreatedListener: History.OnViewCreatedListener? = null

    /**
     * Holds the caller's own list reference, not a copy; addTrendingNow edits it in place, so the
     * caller sees the inserted Trending Now group too.
     */
    private var imageGeneratorList: MutableList<ImageGenerator2> = mutableListOf()
    private var videoGeneratorList: MutableList<ImageGeneratorItem> = mutableListOf()

    private var currentTab = "Image"
    /**
     * Ad positions parsed from remote config in updateDisplay; the same list is passed as both the
     * mode and the item-type arguments of setPositionAds.
     */
    private var listInt: List<Int> = emptyList()

    // Ad helpers
    private val adLoader = InterstitialAdLoader()
    private val adShower = InterstitialAdShower()

    /**
     * Read once per fragment instance, on the first item click, and expected to be a
     * comma-separated list of click counts.
     */
    private val whenShowButtonTryRemote: String by lazy {
        getWhenShowInterTryConfig()
    }

    // Config helpers
    private val isEnableInterTryHf: Boolean by lazy {
        isInterTryHfEnabled()
    }

    /**
     * Like the flag above, this is evaluated lazily on first access, so a remote config change
     * only takes effect in a new fragment instance.
     */
    private val isEnableInterTryAP: Boolean by lazy {
        isInterTryAPEnabled()
    }

    /**
     * Created on first use by updateDisplay or updateDisplayVideo; requireActivity inside means
     * the fragment must be attached at that moment.
     */
    private val nativeAdHelper: NativeAdController by lazy {
        createNativeAdHelper()
    }

    /**
     * Not tied to the view lifecycle, so work launched here can outlive the view until onDestroy
     * cancels it; SupervisorJob keeps one failed child from cancelling the others.
     */
    private val backgroundScope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    companion object {
        @JvmStatic
        fun isInterTryHfEnabled(): Boolean {
            return ConfigHelper.isInterTryImageGen1Enabled()
        }

        @JvmStatic
        fun isInterTryAPEnabled(): Boolean {
            return ConfigHelper.isInterTryImageGen2Enabled()
        }

        @JvmStatic
        fun getWhenShowInterTryConfig(): String {
            return RemoteConfigManager.getWhenShowInterTry()
        }

        // Exact, case-sensitive match on the same literal that addTrendingNow uses when it inserts
        // the group.
        private fun isTrendingNowGroup(group: ImageGenerator2): Boolean {
            return group.name == "Trending Now"
        }
    }

    private fun createNativeAdHelper(): NativeAdController {
        return NativeHelper.initNativeAds(
            requireActivity(),
            this,
            "YOUR_NATIVE_AD_UNIT_ID_HF",
            "YOUR_NATIVE_AD_UNIT_ID_AP",
            ConfigHelper.isNativeImageGen1Enabled(),
            R.layout.layout_native_ads_image_2
        ).apply {
            setPreloadKey("PRELOAD_KEY_IMAGE_GENERATOR")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentImageGenerator2Binding.inflate(inflater, container, false)

        // Layout managers are attached here, before any adapter is set by updateDisplay or
        // updateDisplayVideo.
        setupRecyclerView()

        // Dispatchers.Main queues this block instead of running it inline, so the header text and
        // tab click listeners are bound only after onCreateView has returned.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            initView()
        }

        // Fires before the root view is returned, so the listener cannot rely on the view being
        // attached yet.
        viewCreatedListener?.onViewCreated()

        FirebaseAnalyticsHelper.customTrackingView(
            requireActivity(),
            "Image_gen_screen_view"
        )

        return binding.root
    }

    /**
     * May be called off the main thread; the activity check skips the update when the fragment is
     * detached.
     */
    override fun onCreditUpdated(remainingCredits: Int) {
        if (activity != null) {
            requireActivity().runOnUiThread { showCredit(remainingCredits) }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling here also drops a pending main-thread block from setImageGenerators, so no UI
        // update runs after destruction.
        backgroundScope.cancel()
        imageGeneratorAdapter?.releaseAllPlayers()
    }

    override fun navigateToFragment(id: Int) {

    }

    override fun onItemClick(imageGenerator: ImageGeneratorItem, position: Int) {

        val mainActivity = requireActivity() as? MainActivity
        // Falls back to 1 when the host is not MainActivity. The remote string is then split and
        // trimmed, and non-numeric entries are dropped: for example, "1, 3,x,5" gives [1, 3, 5],
        // so a count of 3 shows the ad unless the user is subscribed.
        val whenShowInterTry = mainActivity?.getTryButtonClickCount() ?: 1

        // Parse remote config to check if ad should be shown
        val rawIntList = whenShowButtonTryRemote
            .split(',')
            .mapNotNull { it.trim().toIntOrNull() } // Convert to Int safely

        // Check if ad should be shown
        val isShowNative = whenShowInterTry in rawIntList &&
                !BillingClientManager.getInstance().hasActiveSubscription()

        // Preload the interstitial ad if needed
        if (isShowNative &&
            (isEnableInterTryHf || isEnableInterTryAP)) {
            // The load is tied to the fragment's own lifecycleScope, not the view's, so it can
            // continue while the view is recreated.
            adLoader.loadAdInterTry(requireActivity() as AppCompatActivity, this@ImageGenerator.lifecycleScope)
        }
        
        // The first callback increments the try count and then opens the upload screen. The second
        // callback only increments the count, so both paths advance the counter that the next
        // click checks against the remote list.
        DialogPreviewPrompt.showDialog(
            requireActivity(),
            imageGenerator,
            isShowNative,
            {
                (requireActivity() as? MainActivity)?.let { mainActivity ->
                    mainActivity.incrementTryButtonClickCount()
                }

                nextScreen(imageGenerator)
            },
            {
                (requireActivity() as? MainActivity)?.incrementTryButtonClickCount()
            },
            adLoader,
            adShower,
            lifecycleScope
        )
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onResume() {
        super.onResume()

        // Check if ad should be shown
        val shouldShowAd = !BillingClientManager.getInstance().hasActiveSubscription() &&
                (isEnableInterTryHf || isEnableInterTryAP)

        // The interstitial is reloaded on every resume for non-subscribers when either config flag
        // is on; otherwise image-list ad positions are switched off.
        if (shouldShowAd) {
            adLoader.loadAdInterTry(requireActivity() as AppCompatActivity, this@ImageGenerator.lifecycleScope)
        } else {
            imageGeneratorAdapter?.setPositionAds(false)
        }

        // Update the credit count
        val credit = CreditManager.getInstance().getRemainingCredits()
        // Credits are re-read on every resume so that changes made in other screens show up on
        // return.
        binding.layoutHeader.tvCredit.text = credit.toString()
    }

    override fun navigateToImageGeneratorWithPosition(position: Int) {

    }

    override fun navigateToImageGenVideo(id: Int) {


    }

    override fun navigateToAiAssistantsWithCategory(category: Category?, position: Int) {

    }

    private fun nextScreen(item: ImageGeneratorItem) {

        val intent = Intent(requireContext(), UploadImageActivity::class.java)
        intent.putExtra("type", "New")
        // The item's name, style_id and the whole item are sent; passing the item itself requires
        // its type to be Parcelable or Serializable for this putExtra overload to compile.
        intent.putExtra("content", item.name)
        intent.putExtra("image_gen", item.style_id)
        intent.putExtra("gen_style", item)
        startActivity(intent)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun addTrendingNow(imageGenerators: MutableList<ImageGenerator2>) {
        // A blank config returns early and leaves any Trending Now group from an earlier call in
        // place.
        val config = RemoteConfigManager.getTrendingNow()
        if (config.isBlank()) {
            return
        }

        // Remove existing trending groups
        imageGenerators.removeAll { isTrendingNowGroup(it) }

        // Old trending groups are removed before scanning, so their items are not matched again as
        // duplicates.
        val tags = config.split(",").map { it.trim() }
        val trendingItems = mutableListOf<ImageGeneratorItem>()

        // Tags form the outer loop, so trending order follows config order. With "a, b", every
        // item whose UtilsKotlin.getSecondToLastElement(style_id) equals "a" comes before any
        // matching "b", in group-then-item order. The contains check, which uses equals, keeps an
        // item that matches twice from appearing twice.
        for (tag in tags) {
            for (categoryImage in imageGenerators) {
                for (item in categoryImage.stylish) {
                    val secondToLast = UtilsKotlin.getSecondToLastElement(item.style_id)
                    if (secondToLast == tag && !trendingItems.contains(item)) {
                        trendingItems.add(item)
                    }
                }
            }
        }

        // If no item matches, no group is added, but the old one has still been removed above.
        if (trendingItems.isNotEmpty()) {
            // Add trending items at the top of the list
            imageGenerators.add(
                0,
                ImageGenerator2("Trending Now", trendingItems)
            )
            // Runs only once an adapter exists; on the first load, updateDisplay runs right after
            // this and builds the adapter from the already-edited list.
            imageGeneratorAdapter?.notifyDataSetChanged()
        }
    }

    private fun initView() {
        binding.layoutHeader.tvName.text = getString(R.string.art_studio)
        GradientUtils.applyGradientToText(requireContext(), binding.layoutHeader.tvName)
        AnimationUtils.animateZoomIn(binding.layoutHeader.tvName)

        binding.layoutHeader.iconCredit.setOnClickListener { onCreditClick() }
        binding.layoutHeader.tvCredit.setOnClickListener { onCreditTextClick() }
        binding.viewImage.setOnClickListener { onImageTabClick() }
        binding.viewVideo.setOnClickListener { onVideoTabClick() }
    }

    private suspend fun processImageData(imageGroups: List<ImageGenerator2>): List<ImageGenerator2> {
        return withContext(Dispatchers.Default) {
            imageGroups
        }
    }

    private fun showCredit(number: Int) {
        binding.layoutHeader.tvCredit.text = number.toString()
    }

    /**
     * An empty list does nothing, which leaves the progress bar visible. The first non-empty call
     * builds the adapter and applies the ad settings; later calls only push the new data through
     * setData.
     */
    fun updateDisplay() {
        if (imageGeneratorList.isNotEmpty()) {
            if (imageGeneratorAdapter == null) {
                imageGeneratorAdapter =
                    VerticalAdapter(imageGeneratorList, this, nativeAdHelper)
                binding.rcvImage.adapter = imageGeneratorAdapter
                val rawPositions = RemoteConfigManager.getPositionShowAdsImageGenerator()
                    .ifEmpty { "1" }
                listInt = UtilsKotlin.convertStringToListInt(rawPositions)

                // Set ads based on conditions
                if (!BillingClientManager.getInstance().hasActiveSubscription()) {
                    val isAdsEnabled = ConfigHelper.isNativeImageGen1Enabled() || ConfigHelper.isNativeImageGen2Enabled()
                    val mode = listInt
                    val typeItem = listInt
                    imageGeneratorAdapter?.setPositionAds(isAdsEnabled, mode, typeItem)
                } else {
                    // Disable all ads if user has active subscription
                    imageGeneratorAdapter?.setPositionAds(false)
                }

                // The listener hides the progress bar once the list has laid out at least one
                // child. It then removes itself, so it runs only once.
                binding.rcvImage.viewTreeObserver.addOnGlobalLayoutListener(object :
                    ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        if (binding.rcvImage.childCount != 0) {
                            // The layout process is complete, you can now access
                            // the position of the layout params
                            binding.rcvImage.viewTreeObserver.removeOnGlobalLayoutListener(this)

                            binding.progressBar.visibility = View.GONE
                        }
                    }
                })
            } else {
                imageGeneratorAdapter?.setData(imageGeneratorList)
                // Reattaches the adapter only if the RecyclerView currently holds a different one,
                // to avoid a needless full rebind.
                if (binding.rcvImage.adapter !== imageGeneratorAdapter) {
                    binding.rcvImage.adapter = imageGeneratorAdapter
                }
                binding.progressBar.visibility = View.GONE
            }
        }
    }

    private fun setupRecyclerView() {
        binding.layoutHeader.btnSetting.setOnClickListener { onSettingClick() }
        
        binding.rcvImage.apply {
            layoutManager = LinearLayoutManager(requireActivity())
        }
        
        binding.rcvVideo.apply {
            // Two columns here must match the span count given to GridSpacingItemDecoration below.
            layoutManager = GridLayoutManager(requireActivity(), 2)
            addItemDecoration(
                GridSpacingItemDecoration(
                    2,
                    this@ImageGenerator.resources.getDimensionPixelSize(R.dimen.grid_12),
                    false
                )
            )
        }
    }

    fun setImageGenerators(
        imageGenerators: MutableList<ImageGenerator2>,
        isFocus: Boolean
    ) {
        // The list is stored even when the fragment is detached; in that case no display update is
        // scheduled and the data is only shown on a later updateDisplay call.
        imageGeneratorList = imageGenerators
        if (activity != null) {
            // processImageData runs on Default, and the UI steps then run on Main in a fixed
            // order: the trending group is inserted before the adapter is created or refreshed,
            // and the tab switch comes last.
            backgroundScope.launch {
                processImageData(imageGenerators)
                withContext(Dispatchers.Main) {
                    addTrendingNow(imageGenerators)
                    updateDisplay()
                    updateUI(isFocus)
                }
            }
        }
    }

    fun setVideoGenerators(videoGenerators: MutableList<ImageGeneratorItem>) {

        videoGeneratorList = videoGenerators
        if (activity != null) {
            // runOnUiThread runs at once when already on the main thread and posts otherwise; when
            // detached, only the stored list changes.
            requireActivity().runOnUiThread { updateDisplayVideo() }
        }

    }

    /**
     * Acts only when isFocus is false, forcing the video tab. It shows rcvVideo even if no video
     * adapter exists yet, unlike onVideoTabClick. When isFocus is true the current tab state is
     * left as it is.
     */
    fun updateUI (isFocus: Boolean) {
        // Switch to the video tab when the image tab is not focused
        if (!isFocus) {
            currentTab = "Video"
            binding.rcvImage.isVisible = false
            binding.rcvVideo.isVisible = true
            binding.viewImage.setBackgroundResource(R.drawable.bg_disable_rate)
            binding.viewVideo.setBackgroundResource(R.drawable.bg_category_item)
            binding.imvImage.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(requireActivity(), R.color.tab_unselected))
            binding.tvImage.setTextColor(ContextCompat.getColor(requireActivity(), R.color.tab_selected))
            binding.imvVideo.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(requireActivity(), R.color.gradient_start))
            binding.tvVideo.setTextColor(ContextCompat.getColor(requireActivity(), R.color.dark_text))
        }
    }

    /**
     * Subscribers get no response from this tap; onCreditTextClick applies the same rule to the
     * number next to the icon.
     */
    private fun onCreditClick() {
        if (!BillingClientManager.getInstance().hasActiveSubscription()) {
            DialogHome.showDialog(requireActivity())
        }
    }

    private fun onImageTabClick() {
        currentTab = "Image"
        binding.viewImage.setBackgroundResource(R.drawable.bg_category_item)
        binding.viewVideo.setBackgroundResource(R.drawable.bg_disable_rate)
        binding.imvImage.imageTintList = android.content.res.ColorStateList.valueOf(ContextCompat.getColor(requireActivity(), R.color.gradient_start))
        binding.tvImage.setTextColor(ContextCompat.getColor(requireActivity(), R.color.dark_text))
        binding.imvVideo.imageTintList = android.content.res.ColorStateList.valueOf(ContextCompat.getColor(requireActivity(), R.color.tab_unselected))
        binding.tvVideo.setTextColor(ContextCompat.getColor(requireActivity(), R.color.tab_selected))

        // Only show content if the image adapter exists
        if (imageGeneratorAdapter != null) {
            binding.rcvImage.isVisible = true
        }

        binding.rcvVideo.isVisible = false
    }

    private fun onVideoTabClick() {
        currentTab = "Video"
        binding.viewImage.setBackgroundResource(R.drawable.bg_disable_rate)
        binding.viewVideo.setBackgroundResource(R.drawable.bg_category_item)
        binding.imvImage.imageTintList = android.content.res.ColorStateList.valueOf(ContextCompat.getColor(requireActivity(), R.color.tab_unselected))
        binding.tvImage.setTextColor(ContextCompat.getColor(requireActivity(), R.color.tab_selected))
        binding.imvVideo.imageTintList =
            android.content.res.ColorStateList.valueOf(ContextCompat.getColor(requireActivity(), R.color.gradient_start))
        binding.tvVideo.setTextColor(ContextCompat.getColor(requireActivity(), R.color.dark_text))

        // Only show content if the video adapter exists
        if (videoGeneratorAdapter != null) {
            binding.rcvImage.isVisible = false
            binding.rcvVideo.isVisible = true
        }
    }
    private fun onCreditTextClick() {
        if (!BillingClientManager.getInstance().hasActiveSubscription()) {
            DialogHome.showDialog(requireActivity())
        }
    }

    private fun onSettingClick() {
        val intent = Intent(requireContext(), SettingActivity::class.java)
        startActivity(intent)
    }

    /**
     * Unlike updateDisplay, this builds a new adapter on every non-empty call, replacing the
     * previous one. Native ads are always turned off for the video grid, and an empty list leaves
     * everything untouched.
     */
    fun updateDisplayVideo() {
        if (videoGeneratorList.isNotEmpty()) {
            videoGeneratorAdapter = ImageGeneratorAdapter(requireContext(), videoGeneratorList, this, nativeAdHelper)
            binding.rcvVideo.adapter = videoGeneratorAdapter
            videoGeneratorAdapter?.setShowNativeAds(false)

            binding.rcvVideo.viewTreeObserver.addOnGlobalLayoutListener(object :
                ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    if (binding.rcvVideo.childCount != 0) {
                        // The layout process is complete, you can now access
                        // the position of the layout params
                        binding.rcvVideo.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        binding.progressBar.visibility = View.GONE
                    }
                }
            })
        }
    }

    /**
     * Ignored until the image adapter exists. When a Trending Now group has been inserted it sits
     * at index 0 of imageGeneratorList, which shifts every other group down by one.
     */
    fun scrollToItem(position: Int) {
        if (imageGeneratorAdapter != null) {
            binding.rcvImage.scrollToPosition(position)
        }
    }

    fun setOnViewCreatedListener(listener: History.OnViewCreatedListener) {
        this.viewCreatedListener = listener
    }
}
