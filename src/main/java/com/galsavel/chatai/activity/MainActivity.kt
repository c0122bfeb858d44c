/*
 * Hosts the app's main screen: a five-tab bottom bar that swaps a fresh fragment into one
 * container, a home banner, and the category, character, image-generator and video-generator lists
 * those fragments show. onCreate builds the bar, then restores the saved tab or follows a launcher
 * shortcut, and starts a connectivity check. Each connected state from the app-wide live data
 * fetches only the lists that are still empty and pushes them into whichever fragment is in the
 * container. Tab id and bar position are saved together in SharedPrefs. Character data passes
 * through a local database on a single-thread executor, and results are posted back to the main
 * thread.
 */
package com.galsavel.chatai.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout

import androidx.activity.enableEdgeToEdge
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.onesignal.Continue
import com.onesignal.OneSignal
import com.galsavel.chatai.MyChatAi
import com.galsavel.chatai.R
import com.galsavel.chatai.ad.BannerHelper
import com.galsavel.chatai.ad.InterstitialAdLoader
import com.galsavel.chatai.ad.NativeHelper
import com.galsavel.chatai.ad.PreloadManager
import com.galsavel.chatai.adapter.BottomNavAdapter
import com.galsavel.chatai.db.CharacterManager
import com.galsavel.chatai.db.ImageGeneratorManager
import com.galsavel.chatai.db.MyDBHelper
import com.galsavel.chatai.dialog.DialogNetwork
import com.galsavel.chatai.fragment.AiAssistants
import com.galsavel.chatai.fragment.Characters
import com.galsavel.chatai.fragment.ChatAi
import com.galsavel.chatai.fragment.FragmentCommunicationListener
import com.galsavel.chatai.fragment.History
import com.galsavel.chatai.fragment.ImageGenerator
import com.galsavel.chatai.fragment.KeyboardVisibilityListener
import com.galsavel.chatai.model.BottomNavItem
import com.galsavel.chatai.model.Category
import com.galsavel.chatai.model.CharacterModel
import com.galsavel.chatai.model.ImageGenerator2
import com.galsavel.chatai.model.ImageGeneratorItem
import com.galsavel.chatai.network.CategoriesApiClient
import com.galsavel.chatai.network.CharacterApiClient
import com.galsavel.chatai.network.ChatService
import com.galsavel.chatai.network.ImageGeneratorApiClient
import com.galsavel.chatai.network.PaymentApiClient
import com.galsavel.chatai.utils.BillingClientManager
import com.galsavel.chatai.utils.ChatHelper
import com.galsavel.chatai.utils.ConfigHelper
import com.galsavel.chatai.utils.RatingManager
import com.galsavel.chatai.utils.RemoteConfigManager
import com.galsavel.chatai.utils.SharedPrefs
import com.galsavel.chatai.utils.UpdateManager
import com.galsavel.chatai.utils.Utils
import com.galsavel.chatai.utils.UtilsKotlin

import ads.banner.BannerAdController
import ads.nativead.NativeAdController
import ads.RequestReasonRetry

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Besides the bar's click listener, the activity serves as the callback target that fragments use
 * to switch tabs, jump to a category or item, and report a hidden keyboard.
 */
class MainActivity : BaseActivity(), BottomNavAdapter.OnNavItemClickListener, FragmentCommunicationListener, KeyboardVisibilityListener {
    private lateinit var bottomNavRecyclerView: RecyclerView
    /**
     * Assigned in setupBottomNav during onCreate; the callers that use !! on it rely on onCreate
     * having already run.
     */
    private var adapter: BottomNavAdapter? = null
    private var billingManager: BillingClientManager? = null
    private lateinit var adLoader: InterstitialAdLoader
    /**
     * Stays null until loadNativeByIdAds creates it, which needs the history native flag and no
     * active subscription. A History fragment receives whatever value this holds when its view is
     * created.
     */
    private var nativeAdHelper: NativeAdController? = null
    private var bannerAdHelper: BannerAdController? = null
    private lateinit var bannerAdView: FrameLayout
    /**
     * The handler and runnable show the rating dialog 2000 ms after onCreate. onStop cancels it
     * and nothing posts it again, so a stop inside that window skips the dialog for this instance.
     */
    private var ratingHandler: Handler? = null
    private var ratingRunnable: Runnable? = null
    private lateinit var dbHelper: MyDBHelper
    private var chatService: ChatService? = null

    // Background thread executor
    private var backgroundExecutor: ExecutorService? = null
    /**
     * Main-looper handler that the executor tasks use to hand database results back before the
     * shared lists are changed.
     */
    private var mainHandler: Handler? = null

    private var paymentApiClient: PaymentApiClient? = null
    private lateinit var categoriesApiClient: CategoriesApiClient
    private lateinit var characterApiClient: CharacterApiClient
    private lateinit var imageGeneratorApiClient: ImageGeneratorApiClient

    private lateinit var characterManager: CharacterManager
    private lateinit var imageGeneratorManager: ImageGeneratorManager

    /**
     * Any broadcast with action "language_changed" recreates the activity. The new instance starts
     * with empty lists, so strings and the language-dependent category fetch are redone.
     */
    private val languageChangeReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            restartActivity()
        }
    }
    /**
     * Guards onDestroy so that unregisterReceiver runs only once, and only after a registration.
     */
    private var isReceiverRegistered = false

    /**
     * These list objects keep their identity for the activity's lifetime. Every update replaces
     * their contents with clear and addAll, and an empty list is what triggers a fetch in
     * handleNetworkState.
     */
    private val categoriesList = mutableListOf<Category>()
    private val CharactersList = mutableListOf<CharacterModel>()
    private val ImageGeneratorList = mutableListOf<ImageGenerator2>()
    private val VideoGenerators = mutableListOf<ImageGeneratorItem>()

    /**
     * Preload flags start true, so nothing is preloaded before a tab is first visited.
     * handlePreloadAds clears a flag on entering its tab and preloads once on leaving it.
     */
    private var isPreloadAssistant = true
    private var isPreloadHistory = true
    private var isPreloadImageGen = true
    private var isPreloadCharacter = true
    /**
     * Starts at 1 and lives only in this instance, so recreate() after a language change resets
     * it.
     */
    private var tryButtonClickCount = 1

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // ChatHelper sees each touch first. When it returns true, the event is consumed and never
        // reaches the view hierarchy.
        return ChatHelper.handleTouchEvent(this, ev) || super.dispatchTouchEvent(ev)
    }
    // ✅ Method để increment count
    fun incrementTryButtonClickCount() {
        // Called from outside this class; nothing here reads the count except
        // getTryButtonClickCount.
        tryButtonClickCount++
    }
    // ✅ Method để lấy count
    fun getTryButtonClickCount(): Int {
        return tryButtonClickCount
    }

    /**
     * Order matters here. setupBottomNav must create the adapter before navigationBottom, because
     * the reset and shortcut paths call adapter?.setSelectedPosition, which would otherwise do
     * nothing. The API clients are assigned before the network callback, whose connected path
     * calls them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(R.layout.activity_main)
        paddingStatusBar(findViewById(R.id.main))
        hideNavigationBar()
        changeStatusBarColor(R.color.start)

        dbHelper = MyDBHelper(this)
        billingManager = BillingClientManager.getInstance()
        chatService = MyChatAi.getInstance().chatService
        adLoader = InterstitialAdLoader()
        bottomNavRecyclerView = findViewById(R.id.bottom_nav_recyclerview)

        bannerAdView = findViewById(R.id.bannerAdView)

        val filter = IntentFilter("language_changed")
        // RECEIVER_NOT_EXPORTED restricts the receiver to broadcasts sent from inside this app.
        ContextCompat.registerReceiver(this, languageChangeReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED)
        isReceiverRegistered = true

        setupBottomNav()
        navigationBottom()

        categoriesApiClient = CategoriesApiClient(this)
        characterApiClient = CharacterApiClient(this)
        imageGeneratorApiClient = ImageGeneratorApiClient(this)
        paymentApiClient = PaymentApiClient(this)

        // The callback both shows the offline dialog and starts the live-data observer and startup
        // work; see onNetworkStatusChanged.
        UtilsKotlin.isNetworkAvailableAsync(this) { isConnected ->
            onNetworkStatusChanged(isConnected)
        }

        ratingHandler = Handler(Looper.getMainLooper())
        ratingRunnable = Runnable { showRatingDialog() }
        ratingHandler?.postDelayed(ratingRunnable!!, 2000)

        characterManager = CharacterManager(dbHelper)
        imageGeneratorManager = ImageGeneratorManager(dbHelper)

        // A single worker thread runs database tasks one at a time, in the order they were
        // submitted. fetchCharacters relies on this order.
        backgroundExecutor = Executors.newSingleThreadExecutor()
        mainHandler = Handler(Looper.getMainLooper())
    }

    private fun setupBottomNav() {
        // The order of these items fixes bar positions 0 to 4. getPositionFromItemId and the
        // numbers in currentShortcut must stay in step with it.
        val navItems = mutableListOf<BottomNavItem>()
        navItems.add(BottomNavItem(R.id.chat, getString(R.string.chat), R.drawable.ic_explore))
        navItems.add(BottomNavItem(R.id.ai_assistants, getString(R.string.ai_assistants), R.drawable.ic_assistant))
        navItems.add(BottomNavItem(R.id.image_generator, getString(R.string.image_generator), R.drawable.ic_draw))
        navItems.add(BottomNavItem(R.id.character, getString(R.string.characters), R.drawable.ic_character))
        navItems.add(BottomNavItem(R.id.history, getString(R.string.history), R.drawable.ic_history))

        // A shortcut overrides the saved highlight here only for Assistants (1) and History (4).
        // For ImageGen and Characters, currentShortcut sets the highlight afterwards.
        var finalPosition = SharedPrefs.getSelectedNavPosition(this)
        if (intent.getBooleanExtra("shortcut", false)) {
            val data = intent.getStringExtra("screen")
            if (data == "Assistants") finalPosition = 1
            if (data == "History") finalPosition = 4
        }

        adapter = BottomNavAdapter(this, navItems, this, finalPosition)
        // A span count of 5 puts all five items in a single row.
        bottomNavRecyclerView.layoutManager = GridLayoutManager(this, 5)
        bottomNavRecyclerView.adapter = adapter
    }

    private fun navigationBottom() {
        val shortcut = intent.getBooleanExtra("shortcut", false)
        if (shortcut) {
            val data =  intent.getStringExtra("screen")
            currentShortcut(data)
        } else {
            // 0 means no tab was saved. Any id that is not one of the five tabs also falls back to
            // the chat tab, and the saved state is rewritten.
            val savedFragmentId = SharedPrefs.getCurrentFragment(this)

            if (savedFragmentId != 0 && isValidFragmentId(savedFragmentId)) {
                navigateTo(savedFragmentId)
                checkVisibleBanner(savedFragmentId)
            } else {
                resetToChatTab()
            }
        }
    }

    /**
     * Writes both the fragment id and position 0 before showing chat, so a later restart reopens
     * chat.
     */
    private fun resetToChatTab() {
        SharedPrefs.setCurrentFragment(this, R.id.chat)
        SharedPrefs.setSelectedNavPosition(this, 0)
        adapter?.setSelectedPosition(0)
        navigateTo(R.id.chat)
        checkVisibleBanner(R.id.chat)
    }

    /**
     * Maps the shortcut's "screen" extra to a tab and a bar position: Assistants to 1, ImageGen to
     * 2, Characters to 3, History to 4. Any other value changes nothing.
     */
    private fun currentShortcut(data :String?) {
        if (data == "Assistants"){
            navigateTo(R.id.ai_assistants)
            SharedPrefs.setCurrentFragment(this, R.id.ai_assistants)
            SharedPrefs.setSelectedNavPosition(this, 1
            )
            adapter?.setSelectedPosition(1)
        }
        if (data == "History"){
            navigateTo(R.id.history)
            SharedPrefs.setCurrentFragment(this, R.id.history)
            SharedPrefs.setSelectedNavPosition(this, 4
            )
            adapter?.setSelectedPosition(4)
        }
        if (data == "ImageGen"){
            navigateTo(R.id.image_generator)
            SharedPrefs.setCurrentFragment(this, R.id.image_generator)
            SharedPrefs.setSelectedNavPosition(this,2
            )
            adapter?.setSelectedPosition(2)
        }
        if (data == "Characters"){
            navigateTo(R.id.character)
            SharedPrefs.setCurrentFragment(this, R.id.character)
            SharedPrefs.setSelectedNavPosition(this,3
            )
            adapter?.setSelectedPosition(3)
        }
    }
    private fun isValidFragmentId(fragmentId: Int): Boolean {
        return fragmentId == R.id.chat ||
                fragmentId == R.id.ai_assistants ||
                fragmentId == R.id.image_generator ||
                fragmentId == R.id.character ||
                fragmentId == R.id.history
    }

    /**
     * Builds a new fragment instance on every call, so no fragment state carries over between tab
     * switches. Assistants, History, Image Generator and Characters receive their data in a
     * view-created callback, while the lists are read at that moment.
     */
    private fun navigateTo(fragmentId: Int) {
        var fragment: Fragment? = null

        when (fragmentId) {
            R.id.chat -> {
                fragment = ChatAi()
            }
            R.id.ai_assistants -> {
                fragment = AiAssistants()
                // Thêm callback khi fragment được tạo
                fragment.setOnViewCreatedListener {
                    setupAssistantsFragment(fragment as AiAssistants)
                }
            }
            R.id.history -> {
                fragment = History()
                // Thêm callback khi fragment được tạo
                fragment.setOnViewCreatedListener {
                    showHistoryAds(fragment as History)
                }
            }
            R.id.image_generator -> {
                fragment = ImageGenerator()
                // Thêm callback khi fragment được tạo
                fragment.setOnViewCreatedListener(MainActivityViewCreatedListener(this, fragment, 0))
            }
            R.id.character -> {
                fragment = Characters()
                // Thêm callback khi fragment được tạo
                fragment.setOnViewCreatedListener {
                    setupCharactersFragment(fragment as Characters)
                }
            }
        }

        // Banner visibility is updated for every id, including unknown ones where fragment stays
        // null and no transaction is committed.
        checkVisibleBanner(fragmentId)

        fragment?.let {
            when (it) {
                is ChatAi -> {
                    supportFragmentManager.beginTransaction()
                        .replace(R.id.fragment_container, it)
                        .commit()

                    // executePendingTransactions runs the commit immediately, so the setters below
                    // act on a fragment that is already attached rather than one still queued.
                    supportFragmentManager.executePendingTransactions()
                    it.setCategories(categoriesList)
                    it.setCharacters(CharactersList)
                }
                is History -> {
                    supportFragmentManager.beginTransaction()
                        .replace(R.id.fragment_container, it)
                        .commit()
                    supportFragmentManager.executePendingTransactions()
                    it.setKeyboardVisibilityListener(this)
                }
                else -> {
                    supportFragmentManager.beginTransaction()
                        .replace(R.id.fragment_container, it)
                        .commit()
                }
            }
        }
    }

    private fun setupAssistantsFragment(assistants: AiAssistants) {
        assistants.setCategories(categoriesList)
    }

    private fun showHistoryAds(history: History) {
        history.showAds(nativeAdHelper)
    }

    /**
     * Public so the view-created listener can call it. The true flag is the only difference from
     * setupVideoGenerator, which passes false; both hand over the same VideoGenerators list.
     */
    fun setupImageGeneratorFragment(generator: ImageGenerator) {
        generator.setImageGenerators(ImageGeneratorList, true)
        generator.setVideoGenerators(VideoGenerators)
    }

    private fun setupCharactersFragment(characters: Characters) {
        characters.setCharacters(CharactersList)
    }

    /**
     * OneSignal requests notification permission on every tab tap; false means it never falls back
     * to opening system settings. The steps then run in order: save tab, banner, preload
     * bookkeeping, show fragment.
     */
    override fun onItemClick(fragmentId: Int) {
        OneSignal.getNotifications().requestPermission(false, Continue.none())

        SharedPrefs.setCurrentFragment(this, fragmentId)
        SharedPrefs.setSelectedNavPosition(this, getPositionFromItemId(fragmentId))

        // ✅ Show/hide banner based on fragment
        handleBannerAds(fragmentId)

        handlePreloadAds(fragmentId)

        navigateTo(fragmentId)
    }

    override fun navigateToFragment(fragmentId: Int) {
        val position = getPositionFromItemId(fragmentId)
        // Moves the bar highlight first, because onItemClick saves state but does not touch the
        // adapter's selection.
        adapter!!.setSelectedPosition(position)
        onItemClick(fragmentId)
    }

    /**
     * This path skips onItemClick, so it neither requests notification permission nor updates the
     * preload flags.
     */
    override fun navigateToAiAssistantsWithCategory(category: Category, charPosition: Int) {
        navigateTo(R.id.ai_assistants)
        val position = getPositionFromItemId(R.id.ai_assistants)
        SharedPrefs.setCurrentFragment(this, R.id.ai_assistants)
        SharedPrefs.setSelectedNavPosition(this, position)
        adapter!!.setSelectedPosition(position)

        // The 500 ms delay lets the new fragment build its views and receive categories before
        // scrolling. If another fragment is in the container by then, the scroll is skipped.
        Handler().postDelayed({
            scrollAiAssistantsToCategory(category, charPosition)
        }, 500)
    }

    /**
     * Looks the fragment up again instead of keeping a reference, so it acts on whatever the
     * container holds when the delay ends.
     */
    private fun scrollAiAssistantsToCategory(category: Category, charPosition: Int) {
        val fragment = supportFragmentManager.findFragmentById(R.id.fragment_container)
        if (fragment is AiAssistants) {
            fragment.scrollToCategory(category, charPosition)
        }
    }

    override fun navigateToImageGeneratorWithPosition(position: Int) {
        navigateTo(R.id.image_generator)
        val navPosition = getPositionFromItemId(R.id.image_generator)
        SharedPrefs.setCurrentFragment(this, R.id.image_generator)
        SharedPrefs.setSelectedNavPosition(this, navPosition)
        adapter!!.setSelectedPosition(navPosition)
        // Same 500 ms pattern as the category jump. The scroll is skipped if the container no
        // longer holds an ImageGenerator.
        Handler().postDelayed({
            scrollImageGeneratorToItem(position)
        }, 500)
    }

    /**
     * Mirrors onItemClick's bookkeeping but builds the ImageGenerator itself with listener
     * argument 1, bypassing navigateTo. No permission request is made on this path.
     */
    override fun navigateToImageGenVideo(fragmentId: Int) {
        val position = getPositionFromItemId(fragmentId)
        adapter!!.setSelectedPosition(position)

        SharedPrefs.setCurrentFragment(this, fragmentId)
        SharedPrefs.setSelectedNavPosition(this, getPositionFromItemId(fragmentId))

        // ✅ Handle ads for fragment
        handleBannerAds(fragmentId)

        handlePreloadAds(fragmentId)

        val fragment = ImageGenerator()

        checkVisibleBanner(fragmentId)
        fragment.setOnViewCreatedListener(MainActivityViewCreatedListener(this, fragment, 1))
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, fragment)
            .commit()
    }

    /**
     * Public for the view-created listener. It uses the same lists as setupImageGeneratorFragment,
     * but with the flag set to false.
     */
    fun setupVideoGenerator(it: ImageGenerator) {
        it.setImageGenerators(ImageGeneratorList, false)
        it.setVideoGenerators(VideoGenerators)
    }

    fun scrollImageGeneratorToItem(position: Int) {
        val fragment = supportFragmentManager.findFragmentById(R.id.fragment_container)
        if (fragment is ImageGenerator) {
            fragment.scrollToItem(position)
        }
    }

    /**
     * Inverse of the item order in setupBottomNav. Any unknown id maps to 0, which is the chat
     * position.
     */
    private fun getPositionFromItemId(itemId: Int): Int {
        return when (itemId) {
            R.id.chat -> 0
            R.id.ai_assistants -> 1
            R.id.image_generator -> 2
            R.id.character -> 3
            R.id.history -> 4
            else -> 0
        }
    }

    /**
     * Runs the offline dialog check, then subscribes to live connectivity, then starts the startup
     * work whatever the state. The returned empty string is ignored by the caller in onCreate.
     */
    private fun onNetworkStatusChanged(isConnected: Boolean): String {
        if (!isConnected) {
            DialogNetwork.show(this)
        }

        checkNetwork()

        performHeavyOperations()

        return ""
    }

    private fun checkNetwork() {
        // The observer is tied to this activity's lifecycle. It receives the current value once
        // the activity is started and again on every later change.
        MyChatAi.isConnectedLiveData().observe(this) { isConnected ->
            handleNetworkState(isConnected)
        }
    }

    /**
     * Each connected emission reconnects chat if needed and refetches only the lists that are
     * still empty, so data loaded earlier is not fetched again. Payments and remaining credit are
     * requested on every connected emission.
     */
    private fun handleNetworkState(isConnected: Boolean) {
        when (isConnected) {
            true -> {
                DialogNetwork.dismissDialog(this)
                connectSSE()
                if (categoriesList.isEmpty()) fetchCategories()
                if (CharactersList.isEmpty()) fetchCharacters()
                if (ImageGeneratorList.isEmpty()) fetchImageGenerator()
                paymentApiClient?.getPayments { "" }
                paymentApiClient?.getRemainCredit(object : PaymentApiClient.SubscriptionCallback {
                    override fun onSuccess(remainCredit: Int) {
                        notifyCurrentFragmentCreditUpdate(remainCredit)
                    }

                    override fun onError(error: String) {}
                })
                if (VideoGenerators.isEmpty()) fetchVideoGenerator()
            }
            else -> {
                DialogNetwork.show(this)
            }
        }
    }

    /**
     * Startup bookkeeping runs on a plain new thread. Ad setup goes through runOnUiThread, which
     * runs at once on the main thread and is queued there otherwise.
     */
    private fun performHeavyOperations() {
        Thread {
            runStartupTasks()
        }.start()

        runOnUiThread {
            runDeferredAds()
        }
    }

    private fun initRemoteConfig() {
        // Any exception from initialization is caught and dropped, so the background thread ends
        // quietly.
        try {
            RemoteConfigManager.initialize(this)
        } catch (e: Exception) {
        }
    }

    /**
     * Runs on the startup thread. A version string other than "1.0.0" shows the update dialog on
     * the UI thread; only an exact "1.0.0" goes on to initialize remote config.
     */
    private fun checkUpdate() {
        val currentVersion = RemoteConfigManager.getCurrentVersion()

        if (currentVersion != "1.0.0") {
            runOnUiThread {
                showUpdateDialog(currentVersion)
            }
        } else {
            Thread {
                initRemoteConfig()
            }.start()
        }
    }

    private fun showUpdateDialog(version: String) {
        UpdateManager.checkAndShowUpdateDialog(this, version, false)
    }

    private fun showRatingDialog() {
        // Checked because this runs from a delayed post that may fire after the activity has begun
        // finishing.
        if (!isFinishing && !isDestroyed) {
            RatingManager.checkAndShowRatingDialog(this)
        }
    }

    private fun preloadAds() {
        // Subscribers skip all preloading.
        if (billingManager?.hasActiveSubscription() == true) return

        // The chat banner is preloaded if either flag is on. Whether the first flag is on is
        // passed through so the preload can choose between the two unit ids.
        if (ConfigHelper.isBannerChat1Enabled() || ConfigHelper.isBannerChat2Enabled()) {
            PreloadManager.preloadBannerByKey(
                this,
                "YOUR_BANNER_CHAT_AD_UNIT_ID",
                "YOUR_BANNER_CHAT2_AD_UNIT_ID",
                ConfigHelper.isBannerChat1Enabled(),
                "PRELOAD_KEY_BANNER_CHAT"
            )
        }


        if (ConfigHelper.isInterBackHomeButton1Enabled() || ConfigHelper.isInterBackHomeButton2Enabled() || RemoteConfigManager.enableInterBackHomeM()) {
            // The interstitial loads in lifecycleScope, so its coroutine is cancelled when the
            // activity is destroyed.
            val scope = (this as LifecycleOwner).lifecycleScope
            adLoader.loadAdInterBack(this, scope)
        }
    }

    /**
     * Builds the home banner helper unless both home flags are off or a subscription is active.
     * Either of those cases hides the view.
     */
    private fun loadBanner() {
        if (ConfigHelper.isBannerHome1Enabled() || ConfigHelper.isBannerHome2Enabled()) {
            if (billingManager?.hasActiveSubscription() == true) {
                bannerAdView.visibility = View.GONE
                return
            }
            bannerAdHelper = BannerHelper.initBannerAds(
                this, this,
                "YOUR_BANNER_HOME_AD_UNIT_ID",
                "YOUR_BANNER_HOME2_AD_UNIT_ID",
                ConfigHelper.isBannerHome1Enabled()
            )
            // Set the preload key and hook the ad callback into an already preloaded slot
            bannerAdHelper?.isCacheEnabled = true
            bannerAdHelper?.adUnitId = "PRELOAD_KEY_BANNER_HOME"
            // If a preloaded entry exists under the home preload key, the helper's adFlow is added
            // as a callback on that entry's loader, so an ad loaded by that entry reaches this
            // banner. The view is then attached and a request is made.
            bannerAdHelper?.adCacheManager?.getEntry("PRELOAD_KEY_BANNER_HOME")
                ?.let { bannerAdHelper?.adFlow?.let { it1 -> it.loader.addCallback(it1) } }
            bannerAdHelper?.attachNativeView(bannerAdView)
            bannerAdHelper?.requestAd(RequestReasonRetry)
        } else {
            bannerAdView.visibility = View.GONE
        }
    }

    /**
     * Changes visibility only and never loads. Both home flags off gives GONE, and so does an
     * active subscription. The History tab with no history rows cancels the helper and gives GONE.
     * Every other case gives VISIBLE.
     */
    private fun checkVisibleBanner(fragmentId: Int){
        if (ConfigHelper.isBannerHome1Enabled() || ConfigHelper.isBannerHome2Enabled()) {
            if (billingManager?.hasActiveSubscription() == true) {
                bannerAdView.visibility = View.GONE
                return
            }
            if (fragmentId == R.id.history && !dbHelper.hasHistoryData()) {
                bannerAdHelper?.cancel()
                bannerAdView.visibility = View.GONE
            }else{
                bannerAdView.visibility = View.VISIBLE
            }
        } else {
            bannerAdView.visibility = View.GONE
        }
    }

    /**
     * Each of the three flags works independently. Example: tapping History sets isPreloadHistory
     * to false, so the next tap on Chat preloads history ads and sets it back to true. Tapping
     * History twice in a row preloads nothing.
     */
    private fun handlePreloadAds(itemId: Int) {
        if (itemId != R.id.history && !isPreloadHistory){
            PreloadManager.preloadAdsHistory(this)
            isPreloadHistory = true
        } else if (itemId == R.id.history){
            isPreloadHistory = false
        }
        if (itemId != R.id.image_generator && !isPreloadImageGen){
            PreloadManager.preloadAdsImageGen(this)
            isPreloadImageGen = true
        } else if (itemId == R.id.image_generator){
            isPreloadImageGen = false
        }
        if (itemId != R.id.ai_assistants && !isPreloadAssistant){
            PreloadManager.preloadAdsAssistant(this)
            isPreloadAssistant = true
        } else if (itemId == R.id.ai_assistants){
            isPreloadAssistant = false
        }
    }

    private fun handleBannerAds(fragmentId: Int) {
        checkVisibleBanner(fragmentId)
    }

    /**
     * Reads the character cache on the executor and posts only when the table has rows. Exceptions
     * are caught, and the lists stay as they were.
     */
    private fun loadCharactersFromDatabase() {
        backgroundExecutor?.execute(Runnable {
            try {
                if (characterManager.hasCharacters()) {
                    val cachedCharacters = characterManager.getAllCharacters()
                    mainHandler?.post(Runnable {
                        applyLoadedCharacters(cachedCharacters)
                    })
                }
            } catch (e: Exception) {
                e.message
            }
        })
    }

    fun applyLoadedCharacters(characters : List<CharacterModel>){
        // An empty result is ignored, so an empty read never wipes characters that were already
        // loaded.
        if (characters.isNotEmpty()) {
            CharactersList.clear()
            CharactersList.addAll(characters)
            updateCharactersUI(characters)
        }
    }
    /**
     * Because the executor is single-threaded, the cache read queued here runs before the sync
     * queued on API success. Cached characters appear first and are then replaced by the synced
     * set.
     */
    private fun fetchCharacters() {
        // ✅ Load from database first
        loadCharactersFromDatabase()

        // ✅ Then sync with API
        characterApiClient.getCharacters(object : CharacterApiClient.CharactersCallback {
            override fun onSuccess(characters: List<CharacterModel>) {
                syncCharactersInBackground(characters)
            }

            override fun onError(error: String) {
                if (CharactersList.isEmpty()) {
                }
            }
        })
    }

    /**
     * Skipped when the executor is null or has been shut down after onDestroy. The API list is
     * written to the database first, and then the whole table is read back.
     */
    fun syncCharactersInBackground(apiCharacters: List<CharacterModel>) {
        backgroundExecutor?.let { executor ->
            if (!executor.isShutdown) {
                executor.execute(Runnable {
                    try {
                        characterManager.syncCharacters(apiCharacters)
                        val syncedCharacters = characterManager.getAllCharacters()
                        mainHandler?.post(Runnable {
                            applySyncedCharacters(syncedCharacters)
                        })
                    } catch (e: Exception) {
                    }
                })
            }
        }
    }

    /**
     * Unlike applyLoadedCharacters, this replaces the list even when the synced result is empty.
     */
    fun applySyncedCharacters(characters: List<CharacterModel>) {
        CharactersList.clear()
        CharactersList.addAll(characters)
        updateCharactersUI(characters)
    }

    /**
     * Only ChatAi and Characters are updated in place. Other tabs pick up CharactersList the next
     * time they are created.
     */
    private fun updateCharactersUI(characters : List<CharacterModel>) {
        val fragment = supportFragmentManager.findFragmentById(R.id.fragment_container)
        if (fragment is ChatAi) {
            fragment.setCharacters(characters)
        } else if (fragment is Characters) {
            fragment.setCharacters(characters)
        }
    }

    /**
     * Same pattern as the character cache read, using the image-generator table instead.
     */
    private fun loadImageFromDatabase() {
        backgroundExecutor?.execute(Runnable {
            try {
                if (imageGeneratorManager.hasImageGenerators()) {
                    val cachedImages = imageGeneratorManager.getAllImageGenerators()
                    mainHandler?.post(Runnable {
                        applyLoadedImages(cachedImages)
                    })
                }
            } catch (e: Exception) {
                e.message
            }
        })
    }

    /**
     * An empty read is ignored, so existing image generators are kept.
     */
    fun applyLoadedImages(Images : List<ImageGenerator2>){
        if (Images.isNotEmpty()) {
            ImageGeneratorList.clear()
            ImageGeneratorList.addAll(Images)
            updateImageUI(Images)
        }
    }
    /**
     * The API result goes straight into ImageGeneratorList and the current fragment, without
     * passing through the database.
     */
    private fun fetchImageGenerator() {
        imageGeneratorApiClient.getImageGenerators(object : ImageGeneratorApiClient.ImageGeneratorCallback {
            override fun onSuccess(imageGenerators: List<ImageGenerator2>) {
                ImageGeneratorList.clear()
                ImageGeneratorList.addAll(imageGenerators)
                updateImageUI(imageGenerators)
            }

            override fun onError(error: String) {
            }
        })
    }

    fun syncImageInBackground(apiImages : List<ImageGenerator2>) {
        // Skipped when there is no executor or it has been shut down. The list posted to
        // applySyncedImages is apiImages.
        backgroundExecutor?.let { executor ->
            if (!executor.isShutdown) {
                executor.execute(Runnable {
                    try {
                        imageGeneratorManager.getAllImageGenerators()
                        mainHandler?.post(Runnable {
                            applySyncedImages(apiImages)
                        })
                    } catch (e: Exception) {
                    }
                })
            }
        }
    }

    fun applySyncedImages(images : List<ImageGenerator2>){
        ImageGeneratorList.clear()
        ImageGeneratorList.addAll(images)
        updateImageUI(images)
    }

    /**
     * Passes a new list made by toMutableList, with the flag set to true, even if the fragment was
     * opened through navigateToImageGenVideo with false.
     */
    private fun updateImageUI(Images : List<ImageGenerator2>){
        val fragment = supportFragmentManager.findFragmentById(R.id.fragment_container)
        if (fragment is ImageGenerator) {
            fragment.setImageGenerators(Images.toMutableList(), true)
        }
    }

    /**
     * Replaces VideoGenerators and sends a copy to ImageGenerator if it is showing. Other tabs
     * read the list when they are created.
     */
    private fun fetchVideoGenerator(){
        imageGeneratorApiClient.getVideoGenerators(object : ImageGeneratorApiClient.VideoGeneratorCallback {
            override fun onSuccess(videoGenerator: List<ImageGeneratorItem>) {
                VideoGenerators.clear()
                VideoGenerators.addAll(videoGenerator)

                val currentFragment = supportFragmentManager.findFragmentById(R.id.fragment_container)
                if (currentFragment is ImageGenerator) {
                    currentFragment.setVideoGenerators(videoGenerator.toMutableList())
                }
            }

            override fun onError(error: String) {
            }
        })
    }

    private fun fetchCategories() {
        // ✅ Get language code allow to API
        val languageCode = Utils.getLanguage(this)

        categoriesApiClient.getCategories(languageCode, object : CategoriesApiClient.CategoriesCallback {
            override fun onSuccess(apiCategories: List<Category>) {
                // Sorts in place so that "Mystical" comes first. The other categories compare as
                // equal, and sortWith is stable, so [A, Mystical, B] becomes [Mystical, A, B].
                if (apiCategories.isNotEmpty()) {
                    (apiCategories as MutableList<Category>).sortWith { category1, category2 ->
                        compareCategories(category1, category2)
                    }
                }
                categoriesList.clear()
                categoriesList.addAll(apiCategories)
                updateFragmentsWithCategories(apiCategories)
            }

            override fun onError(error: String) {
            }
        })
    }

    /**
     * Returns -1 when only the first id is "Mystical" and 1 when only the second is. All other
     * pairs tie, including two "Mystical" ids (which give -1).
     */
    private fun compareCategories(category1: Category, category2: Category): Int {
        return when {
            category1.id == "Mystical" -> -1
            category2.id == "Mystical" -> 1
            else -> 0
        }
    }

    /**
     * Only ChatAi and AiAssistants display categories. Other fragments are left alone.
     */
    private fun updateFragmentsWithCategories(categories: List<Category>) {
        val fragment = supportFragmentManager.findFragmentById(R.id.fragment_container)
        when (fragment) {
            is ChatAi -> {
                fragment.setCategories(categories)
            }
            is AiAssistants -> {
                fragment.setCategories(categories)
            }
        }
    }

    /**
     * Creates the history native helper only when a history native flag is on and no subscription
     * is active. The preload key links it to the slot filled by PreloadManager.preloadAdsHistory.
     */
    private fun loadNativeByIdAds() {
        if (ConfigHelper.isNativeHistory1Enabled() || ConfigHelper.isNativeHistory2Enabled()) {
            if (billingManager?.hasActiveSubscription() == true) return
            nativeAdHelper = NativeHelper.initNativeAds(
                this, this,
                "YOUR_NATIVE_HISTORY_AD_UNIT_ID",
                "YOUR_NATIVE_HISTORY2_AD_UNIT_ID",
                ConfigHelper.isNativeHistory1Enabled(),
                R.layout.layout_native_ads
            )
            nativeAdHelper?.setPreloadKey("PRELOAD_KEY_HISTORY")
        }
    }

    /**
     * Runs off the main thread. All steps share one try block, so an exception in checkUpdate
     * skips the launch-time and launch-count bookkeeping.
     */
    private fun runStartupTasks() {
        try {
            checkUpdate()
            RatingManager.setFirstLaunchTime(this)
            RatingManager.incrementLaunchCount(this)
            UtilsKotlin.getDeviceId(this)
        } catch (e: Exception) {
            e.message
        }
    }

    private fun runDeferredAds() {
        try {
            loadNativeByIdAds()
            // Visibility was set by checkVisibleBanner during navigationBottom. A banner hidden by
            // flags, a subscription or an empty History tab is therefore never loaded here.
            if (bannerAdView.visibility == View.VISIBLE) {
                loadBanner()
            }
            preloadAds()
        } catch (e: Exception) {
            e.message
        }
    }

    /**
     * Connects only when the service exists and reports it is not already connected, so repeated
     * connected emissions do not reconnect.
     */
    private fun connectSSE() {
        if (chatService != null) {
            if (!chatService!!.isConnected) {
                chatService!!.connect()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        hideNavigationBar()
        changeStatusBarColor(R.color.start)

        // Credit is fetched on every resume, and the result goes only to the current fragment.
        paymentApiClient?.getRemainCredit(object : PaymentApiClient.SubscriptionCallback {
            override fun onSuccess(remainCredit: Int) {
                notifyCurrentFragmentCreditUpdate(remainCredit)
            }

            override fun onError(error: String) {}
        })
    }

    override fun onStop() {
        super.onStop()
        // Only the delayed rating dialog is cancelled. The other handler posts and executor work
        // carry on.
        if (ratingHandler != null && ratingRunnable != null) {
            ratingHandler?.removeCallbacks(ratingRunnable!!)
        }
    }

    private fun restartActivity() {
        // recreate() rebuilds the activity, and navigationBottom then reopens the tab saved in
        // SharedPrefs.
        recreate()
    }

    /**
     * Only a fragment that implements FragmentCommunicationListener receives the credit value. Any
     * other fragment gets nothing.
     */
    private fun notifyCurrentFragmentCreditUpdate(remainCredit: Int) {
        val currentFragment = supportFragmentManager.findFragmentById(R.id.fragment_container)
        when (currentFragment) {
            is FragmentCommunicationListener -> {
                currentFragment.onCreditUpdated(remainCredit)
            }
        }
    }

    /**
     * Hides the navigation bar again whenever the window regains focus, such as after a dialog
     * closes.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus)
            hideNavigationBar() // keep bar hiding always
    }

    /**
     * Teardown order: unregister the receiver, then drop every pending rating message, then shut
     * down the executor. Shutdown lets queued tasks finish but rejects new ones, which is why the
     * sync methods check isShutdown. The database helper is closed last.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (isReceiverRegistered) {
            unregisterReceiver(languageChangeReceiver)
            isReceiverRegistered = false
        }
        ratingHandler?.removeCallbacksAndMessages(null)
        backgroundExecutor?.let { executor ->
            if (!executor.isShutdown) {
                executor.shutdown()
            }
        }
        dbHelper.close()
    }

    /**
     * The activity keeps no credit state of its own; credit values are forwarded to the current
     * fragment by notifyCurrentFragmentCreditUpdate.
     */
    override fun onCreditUpdated(remainCredit: Int) {
    }

    /**
     * History registers this activity in navigateTo, so the navigation bar is hidden again after
     * the keyboard closes there.
     */
    override fun onKeyboardHidden() {
        hideNavigationBar()
    }

    /**
     * Repeats ad setup when returning from a stopped state. The banner is reloaded only if it is
     * currently visible.
     */
    override fun onRestart() {
        super.onRestart()
        preloadAds()
        loadNativeByIdAds()
        if (this.bannerAdView != null && bannerAdView.isVisible){
            loadBanner()
        }
    }

    /**
     * Only shortcut intents switch tabs. Any other new intent leaves the current fragment in
     * place.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        val shortcut = intent.getBooleanExtra("shortcut", false)
        if (shortcut) {
            val data =  intent.getStringExtra("screen")
            currentShortcut(data)
        }
    }
}
