/*
 * Shows a subscription paywall: a pager of three raw-resource videos, two selectable plans (yearly
 * and weekly), and buttons to buy, restore, close, or open the terms and privacy pages. onCreate
 * wires these in a fixed order: the purchase listener first, then the onboarding list the pager
 * adapter needs, then the buttons, which also fetch prices into priceWeek, priceYear and
 * currencyCode. A purchase starts in purchaseSubscription, but its outcome arrives in the
 * listener, which grants credits, logs revenue from those stored prices and leaves the screen.
 * When opened from the splash, leaving goes through nextScreen; otherwise the activity only
 * finishes.
 */
package com.galsavel.chatai.activity

import android.annotation.SuppressLint
import android.graphics.Paint
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.android.billingclient.api.BillingClient
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.galsavel.chatai.R
import com.galsavel.chatai.ad.InterstitialAdLoader
import com.galsavel.chatai.ad.InterstitialAdRepository
import com.galsavel.chatai.ad.InterstitialAdShower
import com.galsavel.chatai.ad.PreloadManager
import com.galsavel.chatai.adapter.OnboardingAdapter
import com.galsavel.chatai.databinding.ActivityPayWallBinding
import com.galsavel.chatai.model.OnboardingModel
import com.galsavel.chatai.network.PaymentApiClient
import com.galsavel.chatai.utils.BillingClientManager
import com.galsavel.chatai.utils.ConfigHelper
import com.galsavel.chatai.utils.CreditManager
import com.galsavel.chatai.utils.FirebaseAnalyticsHelper
import com.galsavel.chatai.utils.RemoteConfigManager
import com.galsavel.chatai.utils.SharedPrefs
import com.galsavel.chatai.utils.Utils
import com.galsavel.chatai.utils.UtilsKotlin
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * onboardingAdapter is assigned only in setupViewPager, so onPause, onResume and onDestroy depend
 * on onCreate having run that step.
 */
class PayWallActivity : BaseActivity() {

    lateinit var binding: ActivityPayWallBinding
    private val adLoader = InterstitialAdLoader()
    private val adShower = InterstitialAdShower()
    /**
     * Caller tag read from the "from" extra. Only "SplashActivity" changes behaviour: ad loading,
     * ad preloading, the close-button interstitial and routing. Null or any other value makes
     * every exit a plain finish.
     */
    private var from: String? = null
    /**
     * Product ID sent to billing. It defaults to the yearly plan and is switched by the two plan
     * views. The purchase listener reads it to choose credits and revenue, so it must still name
     * the plan that was bought.
     */
    private var packageSelected = "chatdi_pro_yearly"
    /**
     * Micros of the yearly plan's first pricing phase, filled asynchronously from setupButtons. It
     * stays 0 until that callback runs.
     */
    private var priceYear: Long? = 0L
    /**
     * Taken from the yearly plan's first pricing phase. It is used both for the per-week label and
     * for revenue tracking of either plan.
     */
    private var currencyCode: String = "USD"
    /**
     * Micros of the weekly plan's first pricing phase, filled the same way as priceYear.
     */
    private var priceWeek: Long? = 0L

    lateinit var onboardingAdapter: OnboardingAdapter
    private lateinit var onboardingItems: List<OnboardingModel>
    private lateinit var billingManager: BillingClientManager
    private lateinit var paymentApiClient: PaymentApiClient

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPayWallBinding.inflate(layoutInflater)
        enableEdgeToEdge()
        setContentView(binding.root)

        hideNavigationBar()
        paddingStatusBar(binding.root)

        from = intent.getStringExtra("from")

        billingManager = BillingClientManager.getInstance()
        paymentApiClient = PaymentApiClient(this)

        // The skip interstitial is loaded only from the splash, which is also the only case in
        // which btnClose tries to show it.
        if (from == "SplashActivity") {
            adLoader.loadAdInterSkipOldUser(this, lifecycleScope)
        }

        // Khởi tạo callback lắng nghe mua hàng
        setupPurchaseListener()

        // Khởi tạo danh sách onboarding
        setupOnboardingItems()

        // Thiết lập ViewPager2 và Adapter
        setupViewPager()

        // Runs after setupPurchaseListener, so every purchase started from these buttons already
        // has its result listener registered.
        setupButtons()

        preloadAds()

        FirebaseAnalyticsHelper.customTrackingView(
            this, "Pay_wall_screen_view"
        )
    }

    /**
     * Picks the next screen and always finishes this activity. From the splash the checks go in
     * order. First comes the new-user popup, if it has not been shown and is enabled. Next comes
     * the old-user popup, if it is enabled and the stored date is not an exact string match of
     * today's yyyy-MM-dd. Otherwise it opens the main screen. From any other caller it only
     * finishes, returning to the previous screen.
     */
    fun nextScreen() {
        if (from == "SplashActivity") {
            val isShowPopupNewUser = SharedPrefs.isShowPopupNewUser(this)
            val isPopupNewUserEnabled = ConfigHelper.isPopupNewUserEnabled()
            val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            val currentDate = dateFormat.format(Date())
            val dateShowPopup = SharedPrefs.getDateShowPopup(this)

            if (!isShowPopupNewUser && isPopupNewUserEnabled) {
                UtilsKotlin.nextToPopupNewUserScreen(this)
            } else if (RemoteConfigManager.enablePopupOldUser && dateShowPopup != currentDate) {
                UtilsKotlin.nextToPopupOldUserScreen(this)
            } else {
                UtilsKotlin.nextToMainScreen(this)
            }
        }

        finish()
    }

    /**
     * Warms up ads for later screens only on the path that starts at the splash.
     */
    private fun preloadAds() {
        if (from == "SplashActivity") {

            PreloadManager.preloadAdsHistory(this)
            PreloadManager.preloadAdsImageGen(this)
            PreloadManager.preloadAdsAssistant(this)
            PreloadManager.preloadBannerHome(this)
        }
    }

    /**
     * Starts the billing flow for packageSelected. The callback only reports whether the flow
     * could start; on failure it restores the button and shows the error. A started purchase ends
     * in the listener from setupPurchaseListener, which re-enables the button for every response
     * code.
     */
    private fun purchaseSubscription() {
        // An active subscription stops the flow before the button is changed, so nothing needs
        // restoring.
        if (billingManager.hasActiveSubscription()) {
            Utils.showToast(this@PayWallActivity, getString(R.string.sub_already))
            return
        }

        // Disabled so a second tap cannot launch the flow again while one is pending.
        binding.btnContinue.isEnabled = false
        binding.btnContinue.text = getString(R.string.processing)

        billingManager.purchaseSubscriptionWithCallback(
            activity = this,
            productId = packageSelected
        ) { success, errorMessage ->
            runOnUiThread {
                if (!success) {
                    binding.btnContinue.isEnabled = true
                    binding.btnContinue.text = getString(R.string.txt_continue)
                    Utils.showToast(
                        this@PayWallActivity,
                        "Không thể khởi động mua hàng: $errorMessage"
                    )
                }
            }
        }
    }

    /**
     * The restore button stays disabled until the result callback runs. Then each outcome shows
     * its own toast, except UserCanceled, which stays silent.
     */
    private fun restorePurchases() {
        binding.btnRestore.isEnabled = false
        billingManager.restorePurchases { result ->
            runOnUiThread {
                binding.btnRestore.isEnabled = true

                when (result) {
                    is BillingClientManager.RestoreResult.Success -> {
                        val product = result.purchase.products.firstOrNull()

                        Utils.showToast(
                            this@PayWallActivity,
                            getString(R.string.sub_restore)
                        )
                    }

                    is BillingClientManager.RestoreResult.Error -> {
                        Utils.showToast(
                            this@PayWallActivity,
                            "Restore failed: ${result.message}"
                        )
                    }

                    is BillingClientManager.RestoreResult.NoActiveSubscription -> {
                        Utils.showToast(
                            this@PayWallActivity,
                            getString(R.string.sub_not_found)
                        )
                    }

                    is BillingClientManager.RestoreResult.UserCanceled -> {
                    }
                }
            }
        }
    }

    /**
     * Sets the click handlers and the delayed close button, then requests prices. The four billing
     * callbacks can arrive in any order; each one updates only its own views and fields on the UI
     * thread.
     */
    @SuppressLint("SetTextI18n")
    private fun setupButtons() {

        // Selection is shown by swapping backgrounds: the chosen view gets bg_chat_header and the
        // other gets bg_border_white.
        binding.viewYear.setOnClickListener {
            packageSelected = "chatdi_pro_yearly"
            binding.viewYear.setBackgroundResource(R.drawable.bg_chat_header)
            binding.viewWeek.setBackgroundResource(R.drawable.bg_border_white)
        }
        binding.viewWeek.setOnClickListener {
            packageSelected = "chatdi_pro_weekly"
            binding.viewWeek.setBackgroundResource(R.drawable.bg_chat_header)
            binding.viewYear.setBackgroundResource(R.drawable.bg_border_white)
        }

        binding.btnContinue.setOnClickListener {
            purchaseSubscription()
        }

        // The close button appears after a remotely configured number of seconds; for example, 5
        // becomes 5000 ms.
        Handler(Looper.getMainLooper()).postDelayed({
            binding.btnClose.visibility = View.VISIBLE
        }, RemoteConfigManager.getNumberShowBtnClosePaywall().toLong() * 1000)

        binding.btnClose.setOnClickListener {
            if (from == "SplashActivity") {
                // The interstitial is tried only from the splash, when either remote flag is on
                // and the user has no active subscription. Both dismissal and failure to show lead
                // to nextScreen.
                if (RemoteConfigManager.enableInterSkipPopupOldUser1 ||
                    RemoteConfigManager.enableInterSkipPopupOldUser2
                ) {
                    if (!BillingClientManager.getInstance().hasActiveSubscription()) {
                        adShower.showAd(
                            activity = this@PayWallActivity,
                            adType = InterstitialAdRepository.AdType.SKIP_POPUP_OLD,
                            onAdDismissed = {
                                nextScreen()
                            },
                            onAdFailedToShow = {
                                nextScreen()
                            }
                        )

                        // Returns here so nextScreen runs only once, from the ad callbacks,
                        // instead of also below.
                        return@setOnClickListener
                    }
                }
            }

            nextScreen()
        }

        binding.btnRestore.setOnClickListener {
            restorePurchases()
        }

        binding.btnTerm.setOnClickListener {
            UtilsKotlin.openTerm(this@PayWallActivity)
        }

        binding.btnPrivacy.setOnClickListener {
            UtilsKotlin.openPrivacy(this@PayWallActivity)
        }


        // Shows the store's formatted price, or the fixed fallback text when the returned string
        // is empty.
        billingManager.getProductPrice("chatdi_pro_weekly", BillingClient.ProductType.SUBS) { price ->
            runOnUiThread {
                if (price.isNotEmpty()) {
                    binding.tvWeekPrice.text = getString(R.string.weekly_price, price)
                } else {
                    binding.tvWeekPrice.text = getString(R.string.weekly_price, "$6.99")
                }
            }
        }

        billingManager.getProductPrice("chatdi_pro_yearly", BillingClient.ProductType.SUBS) { price ->
            runOnUiThread {
                if (price.isNotEmpty()) {
                    binding.tvPriceYear.text = getString(R.string.yearly_price, price)
                } else {
                    binding.tvPriceYear.text = getString(R.string.yearly_price, "$134.21")
                }
            }
        }

        // Keeps the weekly plan's first-phase micros for revenue tracking after a weekly purchase.
        billingManager.getSubscriptionPricingPhase("chatdi_pro_weekly") { subscriptionOfferDetails ->

            runOnUiThread {
                if (subscriptionOfferDetails != null) {
                    val listPricingPhase =
                        subscriptionOfferDetails.pricingPhases.pricingPhaseList

                    if (listPricingPhase.isNotEmpty()) {
                        val price = listPricingPhase.firstOrNull()
                        priceWeek = price?.priceAmountMicros
                    }
                }
            }
        }

        // Besides storing the yearly micros and currency, this callback computes the per-week
        // equivalent shown in tvPerMonth.
        billingManager.getSubscriptionPricingPhase("chatdi_pro_yearly") { subscriptionOfferDetails ->
            runOnUiThread {
                if (subscriptionOfferDetails != null) {
                    val listPricingPhase =
                        subscriptionOfferDetails.pricingPhases.pricingPhaseList

                    if (listPricingPhase.isNotEmpty()) {
                        val price = listPricingPhase.firstOrNull()
                        priceYear = price?.priceAmountMicros
                        // This local reads the same first phase as price, and it shadows the field
                        // priceWeek, which keeps holding the weekly value.
                        val priceWeek = listPricingPhase.firstOrNull()
                        currencyCode =
                            priceWeek?.priceCurrencyCode.toString()
                        priceYear?.let { yearly ->
                            val weekly = String.format(Locale.US, "%.2f", yearly / 52 / 1E06)

                            val priceFormat = UtilsKotlin.formatPriceWithComma(
                                price = weekly.toDouble(),
                                currencyCode = currencyCode
                            )

                            binding.tvPerMonth.text =
                                getString(R.string.weekly_price, priceFormat)
                        }
                    }
                }
            }
        }

    }

    /**
     * Builds the three pager items from raw videos, addressed by android.resource URIs and paired
     * with paywall texts, and underlines the terms and privacy links. It must run before
     * setupViewPager, which reads onboardingItems.
     */
    private fun setupOnboardingItems() {
        binding.btnTerm.paintFlags = Paint.UNDERLINE_TEXT_FLAG
        binding.btnPrivacy.paintFlags = Paint.UNDERLINE_TEXT_FLAG

        val onboardingVideoUri1 =
            Uri.parse("android.resource://${this.packageName}/${R.raw.video_1}")
        val onboardingVideoContent1 = getString(R.string.pay_wall_1)

        val onboardingVideoUri2 =
            Uri.parse("android.resource://${this.packageName}/${R.raw.video_2}")
        val onboardingVideoContent2 = getString(R.string.pay_wall_2)
        val onboardingVideoUri3 =
            Uri.parse("android.resource://${this.packageName}/${R.raw.video_3}")
        val onboardingVideoContent3 = getString(R.string.pay_wall_3)


        onboardingItems = listOf(
            OnboardingModel(onboardingVideoUri1, onboardingVideoContent1),
            OnboardingModel(onboardingVideoUri2, onboardingVideoContent2),
            OnboardingModel(onboardingVideoUri3, onboardingVideoContent3)
        )
    }

    /**
     * Registers the callback for every purchase update. It first restores btnContinue, which
     * purchaseSubscription left disabled, and then branches on the response code.
     */
    private fun setupPurchaseListener() {
        billingManager.setPurchaseUpdateListener { billingResult, purchases ->
            runOnUiThread {

                binding.btnContinue.isEnabled = true
                binding.btnContinue.text = getString(R.string.txt_continue)

                when (billingResult.responseCode) {
                    BillingClient.BillingResponseCode.OK -> {
                        Utils.showToast(
                            this@PayWallActivity,
                            getString(R.string.purchase_successful)
                        )

                        UtilsKotlin.initBillingSDK()

                        CreditManager.getInstance()
                            .totalCredits()

                        // Credits and revenue follow packageSelected at the time of the update.
                        // Yearly adds 5000 to the current remaining credits, and weekly adds 100.
                        if (packageSelected == "chatdi_pro_yearly") {
                            CreditManager.getInstance()
                                .apply { setRemainingCredits(getRemainingCredits() + 5000) }

                            FirebaseAnalyticsHelper.logRevenuePurchase(this@PayWallActivity,
                                packageSelected,
                                134.21
                            )

                            // Tracked revenue comes from the stored micros, for example 6_990_000
                            // / 1_000_000.0 = 6.99, in currencyCode.
                            FirebaseAnalyticsHelper.trackingRevAdjust(
                                (priceYear!! / 1_000_000.0),
                                currencyCode
                            )
                        } else {
                            CreditManager.getInstance()
                                .apply { setRemainingCredits(getRemainingCredits() + 100) }

                            FirebaseAnalyticsHelper.logRevenuePurchase(this@PayWallActivity,
                                packageSelected,
                                7.0
                            )

                            FirebaseAnalyticsHelper.trackingRevAdjust(
                                (priceWeek!! / 1_000_000.0),
                                currencyCode
                            )
                        }


                        paymentApiClient.getRemainCredit(null)

                        // From the splash it goes straight to the main screen. Otherwise it
                        // finishes 3000 ms later, returning to whichever screen opened the
                        // paywall.
                        if (from == "SplashActivity") {
                            UtilsKotlin.nextToMainScreen(this@PayWallActivity)
                            finish()
                        } else {
                            Handler(Looper.getMainLooper()).postDelayed({
                                finish()
                            }, 3000L)
                        }
                    }

                    // A cancel only needs the button reset, which already happened above.
                    BillingClient.BillingResponseCode.USER_CANCELED -> {}

                    // An already-owned item leaves the screen like a success does, but grants no
                    // credits and logs no revenue.
                    BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> {
                        Utils.showToast(
                            this@PayWallActivity,
                            getString(R.string.sub_already)
                        )
                        // The main screen opens only from the splash; finish runs in both cases.
                        if(from =="SplashActivity"){
                            UtilsKotlin.nextToMainScreen(this@PayWallActivity)
                        }

                        finish()
                    }

                    else -> {
                        // Any other code shows the failure text with the billing debug message
                        // appended.
                        Utils.showToast(
                            this@PayWallActivity,
                            getString(R.string.purchase_failed) + ": ${billingResult.debugMessage}"
                        )
                    }
                }
            }
        }
    }

    /**
     * When the adapter invokes its callback with a position, the pager advances one page after 100
     * ms. On the last item it stays put, so paging never wraps around.
     */
    private fun setupViewPager() {
        onboardingAdapter = OnboardingAdapter(onboardingItems) { position ->
            if (position < onboardingItems.size - 1) {
                binding.viewPagerOnboarding.postDelayed({
                    binding.viewPagerOnboarding.currentItem = position + 1
                }, 100)
            }
        }
        binding.viewPagerOnboarding.adapter = onboardingAdapter

        binding.viewPagerOnboarding.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            // Each page change stops every other video, resets the selected one and starts it 300
            // ms later.
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Dừng tất cả video khác và phát video tại vị trí hiện tại
                onboardingAdapter.stopAllVideosExcept(position)

                onboardingAdapter.resetVideoAtPosition(position)
                binding.viewPagerOnboarding.postDelayed({
                    onboardingAdapter.playVideoAtPosition(position)
                }, 300)
            }
        })

        // Kết nối TabLayout với ViewPager2
        TabLayoutMediator(
            binding.tabLayout,
            binding.viewPagerOnboarding
        ) { tab: TabLayout.Tab, position: Int ->
            tab.setCustomView(R.layout.custom_tab_indicator)
        }.attach()
    }

    /**
     * Releases the adapter's video resources when the activity is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        onboardingAdapter.release()
    }

    /**
     * Stops every video while the activity is not in the foreground; onResume restarts only the
     * current page.
     */
    override fun onPause() {
        super.onPause()
        // Dừng tất cả video khi activity không hoạt động
        onboardingAdapter.stopAllVideos()
    }

    override fun onResume() {
        super.onResume()
        // Tiếp tục phát video ở vị trí hiện tại
        val currentPosition = binding.viewPagerOnboarding.currentItem
        onboardingAdapter.resumeVideoAtPosition(currentPosition)
    }
}
